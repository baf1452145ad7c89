/*
 * Holds one target per kind. get treats the target as a FragmentHostActivity and returns a view
 * model from its store. The typeface methods treat the target as a TextView; failures reach it
 * through ErrorTask.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import java.util.function.Supplier;

/**
 * Kind 1 hands out the view models of its activity, kind 5 is the context that biometrics are
 * asked in, kind 3 answers a font request for its TextView.
 */
public final class ContextHelper {
    public final Object target;
    public final byte kind;

    public ContextHelper(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public Object get(Class modelClass) {
        // The factory runs only when the store has no model under the class's name. It needs an
        // accessible no-argument constructor.
        Supplier factory = () -> {
            try {
                return modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // Any reflection failure, such as a missing no-argument constructor, becomes an
                // IllegalArgumentException that names the class.
                throw new IllegalArgumentException("Cannot create an instance of " + modelClass, e);
            }
        };
        // A new FragmentController is built on each call, but it reads the activity's single
        // HashMap. So repeated calls for one class return the same stored model.
        return new FragmentController(((FragmentHostActivity) this.target).getViewModelStore(), factory).getViewModel(modelClass);
    }

    /**
     * The target must be a TextView, as it is for kind 3.
     */
    public void onTypefaceRetrieved(Typeface typeface) {
        ((TextView) this.target).setTypeface(typeface);
    }

    // The view keeps the typeface it has.
    public void onTypefaceRequestFailed(int reason) {
        Log.w("ContextHelper", "Font request failed: " + reason);
    }
}
