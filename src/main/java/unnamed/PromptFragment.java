/*
 * Runs the biometric sign step for the shared PromptModel: onCreate fetches the model,
 * showPromptForAuthentication builds and shows the system prompt, and each outcome goes to the
 * model's SignCallback. The negative button opens the screen-lock confirmation when
 * negativeTextOverride is set, and otherwise reports BIOMETRIC_ERROR_NEGATIVE_BUTTON. onCreate
 * must run before any prompt is shown, since every other method reads viewModel.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.calvotia.MainActivity;

import java.security.Signature;

/** Shows Android's biometric prompt for the activity's PromptModel. */
public final class PromptFragment extends LifecycleFragment {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PromptModel viewModel;

    @Override
    public void onCreate() {
        // The lookup goes through the host activity, so the fragment gets the activity's one
        // PromptModel rather than a new one.
        this.viewModel = (PromptModel) new ContextHelper(getHostActivity(), (byte) 1).get(PromptModel.class);
    }

    public MainActivity getHostActivity() {
        // Null until host is set; the other methods use the result without a check, so they need
        // an attached fragment.
        return this.host == null ? null : this.host.activity;
    }

    // Only API 28's prompt lacks a device-credential button; credentials are allowed exactly when
    // the prompt has no negative text.
    public boolean isManagingDeviceCredentialButton() {
        // For example, API 28 with empty negative text gives true, while API 29 gives false
        // whatever the text.
        return Build.VERSION.SDK_INT <= 28 && TextUtils.isEmpty((CharSequence) this.viewModel.promptInfo.secondary);
    }

    public String resolveString(int id) {
        return getHostActivity().getString(id);
    }

    /** Asks for the screen lock in place of a biometric. */
    public void launchConfirmCredential() {
        MainActivity activity = getHostActivity();
        KeyguardManager keyguard = activity.getSystemService(KeyguardManager.class);
        Intent intent = keyguard.createConfirmDeviceCredentialIntent((CharSequence) this.viewModel.promptInfo.primary, null);
        // A null intent means the device has no screen lock, which ends the wait with
        // BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL.
        if (intent == null) {
            this.viewModel.awaitingResult = false;
            this.viewModel.callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL, null);
            return;
        }
        // The confirmation's Boolean outcome from ResultContract kind 3 goes to
        // ActivityResultCallback kind 2.
        activity.registerForActivityResult(new ActivityResultCallback(activity, (byte) 2), new ResultContract((byte) 3)).launch(intent);
    }

    public void showPromptForAuthentication() {
        PromptModel model = this.viewModel;
        CharSequence negativeText = model.negativeTextOverride != null ? model.negativeTextOverride : (CharSequence) model.promptInfo.secondary;
        BiometricPrompt prompt = new BiometricPrompt.Builder(getHostActivity())
                .setTitle((CharSequence) model.promptInfo.primary)
                .setNegativeButton(negativeText, model.executor, (dialog, which) -> {
                    // Read at click time, so the override's value then, not at build time, picks
                    // the path.
                    if (model.negativeTextOverride != null) {
                        launchConfirmCredential();
                    } else {
                        model.callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON, negativeText);
                    }
                })
                .build();
        // The callback signs with the model's crypto object, the Signature that this prompt
        // authorises. A failed try leaves the prompt up.
        prompt.authenticate(new BiometricPrompt.CryptoObject((Signature) model.cryptoObject.target), new CancellationSignal(), model.executor,
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int code, CharSequence message) {
                        // Every error code, user cancel and lockout alike, ends in SignCallback's
                        // cancel path.
                        model.callback.onAuthenticationError(code, message);
                    }

                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        // SignCallback then signs the challenge with the Signature inside this
                        // wrapper.
                        model.callback.onAuthenticationSucceeded(model.cryptoObject);
                    }
                });
    }
}
