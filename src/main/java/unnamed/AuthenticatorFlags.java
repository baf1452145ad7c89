/*
 * Tests a BiometricManager authenticator bitmask for the device-credential bit; all other bits are
 * ignored.
 */
package unnamed;

public final class AuthenticatorFlags {
    // 0x8000 is BiometricManager.Authenticators.DEVICE_CREDENTIAL.
    public static boolean allowsDeviceCredential(int authenticators) {
        return (authenticators & 0x8000) != 0;
    }
}
