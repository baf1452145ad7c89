/*
 * Context bookkeeping for FragmentHostActivity: the listeners that are told once onCreate sets the
 * context.
 */
package unnamed;

import java.util.ArrayList;

public final class ContextAwareHelper {
    // Null until the activity's onCreate begins.
    public FragmentHostActivity context;
    public final ArrayList listeners = new ArrayList();
}
