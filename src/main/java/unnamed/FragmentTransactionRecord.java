/*
 * Collects the fragments of one transaction and, when the manager runs its pending actions,
 * attaches each one to that manager's host and store and then moves it to the manager's state.
 * addOperation only records the tag and queues the fragment, so nothing happens to it until run.
 * commit puts the record on the manager's pending list, and the list is run now or left for a
 * later run.
 */
package unnamed;

import java.util.ArrayList;

public final class FragmentTransactionRecord {
    public final FragmentManagerCore manager;
    public final ArrayList added = new ArrayList();

    public FragmentTransactionRecord(FragmentManagerCore manager) {
        this.manager = manager;
    }

    // No fragment here has a view, so none goes into a container.
    public void addOperation(int containerId, LifecycleFragment fragment, String tag) {
        fragment.tag = tag;
        this.added.add(fragment);
    }

    /** Queues the transaction on its manager, and runs the queue at once when now is set. */
    public void commit(boolean allowStateLoss, boolean now) {
        // The record joins the queue before any run, so an immediate run picks it up together with
        // any records already waiting.
        this.manager.pendingActions.add(this);
        if (now) {
            this.manager.execPendingActions(allowStateLoss);
        }
    }

    public void run() {
        for (Object item : this.added) {
            LifecycleFragment fragment = (LifecycleFragment) item;
            fragment.host = this.manager.host;
            fragment.manager = this.manager;
            // The fragment goes into the store before its state moves, so the store already lists
            // it while moveToState runs.
            this.manager.fragmentStore.added.add(fragment);
            this.manager.moveToState(fragment);
        }
    }
}
