/*
 * Turns the prompt's outcome into an AuthCallback result. On success it feeds the challenge to the
 * authorised Signature and returns the Base64 signature together with the credential id. A signing
 * failure reports GONE, and any prompt error reports CANCELLED.
 */
package unnamed;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.Signature;
import java.util.HashMap;

/** Signs the challenge once the prompt succeeds; an error or the negative button cancels. */
public final class SignCallback {
    public final AuthCallback callback;
    public final byte[] challenge;
    public final String credentialId;

    public SignCallback(AuthCallback callback, byte[] challenge, String credentialId) {
        this.callback = callback;
        this.challenge = challenge;
        this.credentialId = credentialId;
    }

    public void onAuthenticationSucceeded(CompatWrapper crypto) {
        HashMap result = new HashMap();
        try {
            Signature signature = (Signature) crypto.target;
            signature.update(this.challenge);
            result.put("signature", Base64.encodeToString(signature.sign(), 11));
        } catch (GeneralSecurityException e) {
            this.callback.onAuthResult(null, KeyStatus.GONE);
            return;
        }
        // The id is added only after signing works, so a failure never returns a partial map.
        result.put("credential_id", this.credentialId);
        this.callback.onAuthResult(result, null);
    }

    public void onAuthenticationError(int code, CharSequence message) {
        // The code and message are dropped, so every prompt error reaches the page in the same
        // way.
        this.callback.onAuthResult(null, KeyStatus.CANCELLED);
    }
}
