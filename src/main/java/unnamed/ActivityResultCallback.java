/*
 * Takes the parsed result from an activity-result launcher and answers the MainActivity request
 * that its kind stands for. Each branch first reads the pending request or callback from
 * MainActivity and clears that field, then answers it, so the next request can be stored.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;

import app.calvotia.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 answers the page's permission request, kind 1 its file chooser, kind 2 the prompt that
 * asked for the screen lock.
 */
public final class ActivityResultCallback {
    public final MainActivity activity;
    public final byte kind;

    public ActivityResultCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                {
                    PermissionRequest request = this.activity.pendingPermissionRequest;
                    this.activity.pendingPermissionRequest = null;
                    // The result is the list of granted permissions. A web resource is kept when
                    // the permission that WebViewChromeClient.permissionFor gives for it is in
                    // that list. For example, resources A and B with only A's permission granted
                    // lead to grant([A]).
                    List granted = (List) result;
                    ArrayList resources = new ArrayList();
                    for (String resource : request.getResources()) {
                        if (granted.contains(WebViewChromeClient.permissionFor(resource))) {
                            resources.add(resource);
                        }
                    }
                    // When nothing is granted, the whole request is denied rather than granted an
                    // empty set.
                    if (resources.isEmpty()) {
                        request.deny();
                    } else {
                        request.grant((String[]) resources.toArray(new String[0]));
                    }
                    return;
                }
            case 1:
                {
                    ValueCallback callback = this.activity.filePathCallback;
                    this.activity.filePathCallback = null;
                    // If no chooser callback is pending, the result is dropped.
                    if (callback != null) {
                        callback.onReceiveValue(result);
                    }
                    return;
                }
            default:
                {
                    // Any kind other than 0 or 1 lands here. The prompt's PromptModel comes from
                    // MainActivity's view-model store through a kind-1 ContextHelper, and is
                    // created there if it is absent.
                    PromptModel model = (PromptModel) new ContextHelper(this.activity, (byte) 1).get(PromptModel.class);
                    // The flag is cleared before the callback runs, so the model stops waiting
                    // whatever the callback then does.
                    model.awaitingResult = false;
                    // A true result counts as a successful unlock and passes on the model's crypto
                    // object. False is reported as a user cancel with no message.
                    if ((Boolean) result) {
                        model.callback.onAuthenticationSucceeded(model.cryptoObject);
                    } else {
                        model.callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, null);
                    }
                    return;
                }
        }
    }
}
