package unnamed;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
    // Per-view compat state; no view here has any.
    public static final WeakHashMap viewMap = new WeakHashMap();
}
