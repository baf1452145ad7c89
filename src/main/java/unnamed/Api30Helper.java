/*
 * Adds the authentication requirement to a KeyGenParameterSpec builder. Only strong biometrics are
 * accepted, not the device credential.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

public final class Api30Helper {
    // A timeout of 0 asks for a strong biometric on every use of the key.
    public static void applyAuthParameters(KeyGenParameterSpec.Builder builder) {
        builder.setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG);
    }
}
