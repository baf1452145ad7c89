/*
 * Robolectric tests of SecureSessionHelper through several of its constructors. They cover tiling
 * a SeekBar's drawables, loading an ImageView's source and tint from attributes and tinting it
 * again, preparing and then fading out an action mode through CompatDelegate, passing typeface
 * results to a TextView on the main looper, and printing a pair of insets. Each test builds its
 * views on the same Activity. Wherever work is posted to the main looper, the test idles the
 * shadow looper before it checks the effect.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.calvotia.R;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a freshly set-up
     * Activity.
     */
    final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void seekBarDrawablesAreTiled() {
        SeekBar seekBar = new SeekBar(activity);
        // Both drawables come from framework resources given as attributes. The checks below
        // expect the progress drawable back as a ShapeDrawable painted with a BitmapShader. They
        // expect the indeterminate drawable back as an AnimationDrawable whose frames are each a
        // ClipDrawable.
        new SecureSessionHelper(seekBar, (byte) 0).loadFromAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.indeterminateDrawable, "@android:drawable/progress_indeterminate_horizontal")
                .addAttribute(android.R.attr.progressDrawable, "@android:drawable/ic_delete")
                .build(), 0);
        ShapeDrawable progress = (ShapeDrawable) seekBar.getProgressDrawable();
        assertTrue(progress.getPaint().getShader() instanceof BitmapShader);
        AnimationDrawable frames = (AnimationDrawable) seekBar.getIndeterminateDrawable();
        // Requiring more than one frame keeps the loop below from passing without checking
        // anything.
        assertTrue(frames.getNumberOfFrames() > 1);
        for (int i = 0; i < frames.getNumberOfFrames(); i++) {
            assertTrue(frames.getFrame(i) instanceof ClipDrawable);
        }

        BitmapDrawable bitmap = (BitmapDrawable) activity.getDrawable(android.R.drawable.ic_delete);
        LayerDrawable layers = new LayerDrawable(new Drawable[] {bitmap});
        // The layer gets the progress id before tileify runs. The result must still be a
        // LayerDrawable, and its layer 0 must be a ClipDrawable around a rounded ShapeDrawable
        // with a bitmap shader.
        layers.setId(0, android.R.id.progress);
        Drawable layer = ((LayerDrawable) new SecureSessionHelper(seekBar, (byte) 0).tileify(layers, false)).getDrawable(0);
        ShapeDrawable clipped = (ShapeDrawable) ((ClipDrawable) layer).getDrawable();
        assertTrue(clipped.getShape() instanceof RoundRectShape);
        assertTrue(clipped.getPaint().getShader() instanceof BitmapShader);
    }

    @Test
    public void imageViewTakesSourceAndTint() {
        ImageView imageView = new ImageView(activity);
        SecureSessionHelper helper = new SecureSessionHelper(imageView, (byte) 6);
        // These attributes use the app's own R namespace. The tint "#FFFF0000" is opaque red, the
        // same int as Color.RED, which the assertion below relies on.
        helper.loadFromAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.srcCompat, "@android:drawable/ic_delete")
                .addAttribute(R.attr.tint, "#FFFF0000")
                .addAttribute(R.attr.tintMode, "src_atop")
                .build(), 0);
        assertNotNull(imageView.getDrawable());
        assertEquals(Color.RED, imageView.getImageTintList().getDefaultColor());
        assertEquals(PorterDuff.Mode.SRC_ATOP, imageView.getImageTintMode());

        // The TintSpec carries only a list and no mode. After applyTint, the drawable is expected
        // to carry a blue PorterDuffColorFilter in SRC_IN mode, which PorterDuffColorFilter.equals
        // compares by colour and mode.
        TintSpec tint = new TintSpec();
        tint.tintList = ColorStateList.valueOf(Color.BLUE);
        helper.secondary = tint;
        helper.applyTint();
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN), imageView.getDrawable().getColorFilter());
    }

    @Test
    public void actionModeIsPreparedThenFadedOut() {
        // Records the callback's arguments in order. Each prepare adds the mode and then the menu,
        // and destroy adds the mode. Two invalidates therefore give four entries, and finish gives
        // the fifth.
        List<Object> calls = new ArrayList<>();
        ActionMode.Callback callback = new ActionMode.Callback() {
            @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) { return false; }
            @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) { calls.add(mode); calls.add(menu); return true; }
            @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
            @Override public void onDestroyActionMode(ActionMode mode) { calls.add(mode); }
        };
        // The delegate's fields are set by hand, and its action-mode view is made the activity's
        // content so that it is attached to the window.
        CompatDelegate delegate = new CompatDelegate();
        delegate.window = activity.getWindow();
        delegate.subDecor = new FrameLayout(activity);
        delegate.actionModeView = new View(activity);
        activity.setContentView(delegate.actionModeView);
        SecureSessionHelper helper = new SecureSessionHelper(delegate, new CompatWrapper(activity, callback));
        // Every method of this proxy returns null, so a call to a CompatMenu method with a
        // primitive return type would throw NullPointerException during the test.
        CompatMenu menu = (CompatMenu) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CompatMenu.class}, (proxy, method, args) -> null);
        ActionModeWrapper mode = new ActionModeWrapper(helper, menu);
        delegate.actionMode = mode;

        mode.invalidate();
        mode.invalidate();
        // The first prepare receives an ActionModeAdapter around this mode. The second invalidate
        // passes the very same MenuWrapper (entries 1 and 3), not a new one.
        assertTrue(calls.get(0) instanceof ActionModeAdapter);
        assertSame(mode, ((ActionModeAdapter) calls.get(0)).mode);
        assertTrue(calls.get(1) instanceof MenuWrapper);
        assertSame(calls.get(1), calls.get(3));

        // finish records the destroy call and clears delegate.actionMode at once. The fade only
        // completes after one second of main-looper time, leaving the view at alpha 0, gone, and
        // with fadeAnimation cleared.
        mode.finish();
        assertEquals(5, calls.size());
        assertNull(delegate.actionMode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, delegate.actionModeView.getAlpha(), 0f);
        assertEquals(View.GONE, delegate.actionModeView.getVisibility());
        assertNull(delegate.fadeAnimation);
    }

    @Test
    public void typefaceResultsReachTheCallbackThroughTheExecutor() {
        TextView text = new TextView(activity);
        Typeface before = text.getTypeface();
        // Results go through a CallbackExecutor on the main Handler, so the TextView changes only
        // when the main looper is idled.
        SecureSessionHelper helper = new SecureSessionHelper(new ContextHelper(text, (byte) 3), new CallbackExecutor(new Handler(Looper.getMainLooper())), (byte) 3);
        // A null typeface with code 3 leaves the text's typeface as it was. It logs "Font request
        // failed: 3" under the tag ContextHelper.
        helper.onTypefaceResult(new TypefaceResult(null, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, text.getTypeface());
        assertEquals("Font request failed: 3", ShadowLog.getLogsForTag("ContextHelper").get(0).msg);

        helper.onTypefaceResult(new TypefaceResult(Typeface.MONOSPACE, 0));
        // Checked before idling to show that a successful result is also only posted, not applied
        // at once.
        assertSame(before, text.getTypeface());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Typeface.MONOSPACE, text.getTypeface());
    }

    @Test
    public void boundsPrintTheirInsets() {
        // The first InsetValues prints as lower and the second as upper, each with left, top,
        // right and bottom in constructor order.
        assertEquals("Bounds{lower=Insets{left=1, top=2, right=3, bottom=4} upper=Insets{left=5, top=6, right=7, bottom=8}}",
                new SecureSessionHelper(new InsetValues(1, 2, 3, 4), new InsetValues(5, 6, 7, 8), (byte) 14).toString());
    }
}
