/*
 * Presents a compat ActionModeWrapper through the framework's ActionMode API, so framework code
 * can drive it. Title, subtitle and custom view setters and getters read and write the wrapper's
 * public fields directly. invalidate and finish are forwarded to the wrapper, which calls its
 * SecureSessionHelper. The resource-id setters resolve the string through the held context before
 * storing it.
 */
package unnamed;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/** A compat action mode seen as the framework's ActionMode. */
public final class ActionModeAdapter extends ActionMode {
    public final Context context;
    public final ActionModeWrapper mode;

    public ActionModeAdapter(Context context, ActionModeWrapper mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.mode.title = title;
    }

    @Override
    public void setTitle(int resId) {
        this.mode.title = this.context.getString(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.mode.subtitle = subtitle;
    }

    @Override
    public void setSubtitle(int resId) {
        this.mode.subtitle = this.context.getString(resId);
    }

    @Override
    public void setCustomView(View view) {
        this.mode.customView = view;
    }

    @Override
    public void invalidate() {
        this.mode.invalidate();
    }

    @Override
    public void finish() {
        this.mode.finish();
    }

    @Override
    public Menu getMenu() {
        // Each call builds a new MenuWrapper around the same compat menu, so two calls give
        // distinct objects over one menu.
        return new MenuWrapper(this.context, this.mode.menu);
    }

    @Override
    public CharSequence getTitle() {
        return this.mode.title;
    }

    @Override
    public CharSequence getSubtitle() {
        return this.mode.subtitle;
    }

    @Override
    public View getCustomView() {
        return this.mode.customView;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Each call creates a fresh inflater bound to the adapter's context.
        return new MenuInflater(this.context);
    }
}
