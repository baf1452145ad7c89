/*
 * A Runnable that hands its typeface to ContextHelper.onTypefaceRetrieved; run behaves the same
 * for every kind.
 */
package unnamed;

import android.graphics.Typeface;

/** Kind 3 hands a retrieved typeface to its callback. */
public final class ResultTask implements Runnable {
    public final ContextHelper callback;
    public final Typeface typeface;
    public final byte kind;

    // Whether the typeface came from a cache makes no difference to its callback.
    public ResultTask(ContextHelper callback, Typeface typeface, byte kind, boolean fromCache) {
        this.callback = callback;
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The callback runs on whichever thread runs this task, so the code that posts the task
        // picks the thread.
        this.callback.onTypefaceRetrieved(this.typeface);
    }
}
