/*
 * Registers itself with the registry under the Restarter key when built and, when state is saved,
 * writes the collected class names as a string list under classes_to_restore.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/** Saves the names of the classes to recreate with the registry's state. */
public final class RecreatorProvider implements StateProvider {
    /**
     * Insertion-ordered and free of duplicates, so each class is saved once, in the order it was
     * first added.
     */
    public final Set classNames = new LinkedHashSet();

    public RecreatorProvider(SecureSessionHelper registry) {
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("classes_to_restore", new ArrayList<>(this.classNames));
        return bundle;
    }
}
