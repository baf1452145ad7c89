/*
 * An Executor that posts each task to its Handler, so the tasks run later on that handler's
 * thread, in the order they were posted.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs font answers on the handler's thread. */
public final class CallbackExecutor implements Executor {
    public final Handler handler;

    public CallbackExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        this.handler.post(task);
    }
}
