/*
 * A Runnable that carries a font request's failure reason to its ContextHelper, so the failure can
 * be posted and reported on another thread.
 */
package unnamed;

public final class ErrorTask implements Runnable {
    public final ContextHelper callback;
    public final int reason;

    public ErrorTask(ContextHelper callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        this.callback.onTypefaceRequestFailed(this.reason);
    }
}
