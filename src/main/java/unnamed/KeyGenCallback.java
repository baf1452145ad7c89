/*
 * One call for each key request carries either the result fields or the failure.
 */
package unnamed;

import java.util.Map;

public interface KeyGenCallback {
    /** Either the new key's reply fields, or null and the KeyStatus that ended the request. */
    void onKeyResult(Map result, Object status);
}
