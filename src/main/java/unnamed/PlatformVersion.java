/*
 * Captures the device's API level once, boxed, when the class loads.
 */
package unnamed;

import android.os.Build;

public final class PlatformVersion {
    public static final Integer sdkInt = Build.VERSION.SDK_INT;
}
