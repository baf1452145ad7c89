/*
 * Ties a request code to a ResultContract and the callback that takes the parsed result. launch
 * starts the contract's request under that code. FragmentHostActivity later finds the launcher by
 * the same code to deliver the answer.
 */
package unnamed;

public final class ActivityResultLauncher {
    public final FragmentHostActivity activity;
    public final int requestCode;
    public final ResultContract contract;
    public final ActivityResultCallback callback;

    public ActivityResultLauncher(FragmentHostActivity activity, int requestCode, ResultContract contract, ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        this.contract.start(this.activity, this.requestCode, input);
    }
}
