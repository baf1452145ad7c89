/*
 * Finishes a key-creation request after the signing step. On failure it deletes the key stored
 * under id and forwards the status; on success it adds the encoded public key to the reply map and
 * reports no status.
 */
package unnamed;

import android.util.Base64;

import java.security.KeyPair;
import java.util.Map;

/** Ends a registration: the new key's public half joins the signature, or the key is deleted. */
public final class RegistrationCallback implements AuthCallback {
    public final SecureSessionHelper helper;
    public final String id;
    public final KeyGenCallback callback;
    public final KeyPair pair;

    public RegistrationCallback(SecureSessionHelper helper, String id, KeyGenCallback callback, KeyPair pair) {
        this.helper = helper;
        this.id = id;
        this.callback = callback;
        this.pair = pair;
    }

    @Override
    public void onAuthResult(Map result, KeyStatus status) {
        if (result == null) {
            // Deleting before reporting means a failed or cancelled registration leaves no key
            // behind under this id.
            this.helper.deleteKey(this.id);
            this.callback.onKeyResult(null, status);
            return;
        }
        // The map is changed in place, so the caller receives the signing fields and public_key
        // together in one map.
        result.put("public_key", Base64.encodeToString(this.pair.getPublic().getEncoded(), 11));
        this.callback.onKeyResult(result, null);
    }
}
