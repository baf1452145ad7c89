/*
 * Callback that ends one signing request, with either its reply or its failure status.
 */
package unnamed;

import java.util.Map;

public interface AuthCallback {
    /** Either the signature's reply fields, or null and the status that ended the request. */
    void onAuthResult(Map result, KeyStatus status);
}
