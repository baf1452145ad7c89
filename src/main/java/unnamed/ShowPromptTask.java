/*
 * A Runnable that shows the fragment's biometric prompt when run, so the showing can be posted to
 * a handler.
 */
package unnamed;

public final class ShowPromptTask implements Runnable {
    public final PromptFragment fragment;

    public ShowPromptTask(PromptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.showPromptForAuthentication();
    }
}
