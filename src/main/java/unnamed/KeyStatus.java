/*
 * Failure outcomes of key requests; toString lowercases with Locale.ROOT, so CANCELLED becomes
 * "cancelled" whatever the device locale.
 */
package unnamed;

import java.util.Locale;

/** How a key request ends when it gives no result; the lower-case name is the page's error. */
public enum KeyStatus {
    UNAVAILABLE, GONE, CANCELLED;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
