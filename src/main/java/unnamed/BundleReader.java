/*
 * Reads a nested saved-state bundle by key. When it is absent, it throws IllegalArgumentException
 * with the key in the message.
 */
package unnamed;

import android.os.Bundle;

public final class BundleReader {
    public static Bundle requireBundle(Bundle bundle, String key) {
        Bundle value = bundle.getBundle(key);
        if (value == null) {
            Checks.illegalArgument("No valid saved state was found for the key '" + key + "'");
        }
        return value;
    }
}
