/*
 * Holds one wrapped object. For action modes it also holds a context and a cache of framework
 * menus, one per compat menu. wrapActionMode builds an ActionModeAdapter for a compat mode on that
 * context.
 */
package unnamed;

import android.content.Context;
import android.view.ActionMode;

/**
 * Wraps a target: the Signature of a biometric prompt (its crypto object), or the framework
 * ActionMode.Callback that a compat action mode is handed to.
 */
public final class CompatWrapper {
    public final Object target;
    public final Context context;
    // The framework Menu made for each compat menu.
    public final SimpleMap menus = new SimpleMap();

    public CompatWrapper(Object target) {
        this.target = target;
        // The crypto-object form has no context, so wrapActionMode belongs only to the form built
        // from a callback.
        this.context = null;
    }

    public CompatWrapper(Context context, ActionMode.Callback callback) {
        this.target = callback;
        this.context = context;
    }

    public ActionModeAdapter wrapActionMode(ActionModeWrapper mode) {
        return new ActionModeAdapter(this.context, mode);
    }
}
