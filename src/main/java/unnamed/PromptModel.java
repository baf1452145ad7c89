/*
 * PromptFragment reads this model to build the prompt and route its outcomes;
 * launchConfirmCredential clears awaitingResult when no screen lock exists.
 */
package unnamed;

import java.util.concurrent.Executor;

/** The biometric prompt's state, one per activity. */
public final class PromptModel {
    public Executor executor;
    public SignCallback callback;
    // A kind-4 SecureSessionHelper: the title, then the negative button's text.
    public SecureSessionHelper promptInfo;
    public CompatWrapper cryptoObject;
    public String negativeTextOverride;
    public boolean awaitingResult;
    public boolean delayingPrompt;
}
