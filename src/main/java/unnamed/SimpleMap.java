package unnamed;

import java.util.IdentityHashMap;

/** Keys by identity: one entry for each menu object. */
public final class SimpleMap extends IdentityHashMap {
}
