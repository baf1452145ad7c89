/*
 * Trimmed fragment manager: a store of added fragments, a target state curState, and moveToState.
 * moveToState steps each fragment through the states in between, firing registry events and
 * dispatcher callbacks. dispatchStateChange sets the target and moves every stored fragment to it;
 * dispatchDestroy runs the queued transactions and then drops everything to -1. The saved-state
 * flags make execPendingActions throw unless state loss is allowed, and noteStateNotSaved clears
 * those flags.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public final class FragmentManagerCore {
    public final FragmentStore fragmentStore = new FragmentStore();
    public final NonConfigState nonConfig = new NonConfigState();
    /**
     * Fragment lifecycle callbacks are reported through a SecureSessionHelper built on this
     * manager.
     */
    public final SecureSessionHelper lifecycleDispatcher = new SecureSessionHelper(this);
    /**
     * Queued FragmentTransactionRecords, run oldest first by execPendingActions.
     */
    public final ArrayList pendingActions = new ArrayList();
    // The app's layouts hold no fragments: every view is left to the platform.
    public final LayoutInflater.Factory2 layoutInflaterFactory = new LayoutInflater.Factory2() {
        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            // Returning null makes the inflater fall back to its own view creation.
            return null;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return null;
        }
    };
    public FragmentHostCallback host;
    public LifecycleFragment parent;
    public Object pendingTransition;
    public boolean stateSaved;
    public boolean stopped;
    // Where added fragments are brought: -1 initializing, 0 attached, 1 created, 4 activity
    // created, 5 started, 7 resumed.
    public int curState = -1;

    public boolean isStateSaved() {
        // Either flag counts, so a manager that is stopped but not yet saved also makes
        // execPendingActions throw without allowStateLoss.
        return this.stateSaved || this.stopped;
    }

    public void noteStateNotSaved() {
        this.stateSaved = false;
        this.stopped = false;
        // The non-config state's flag is cleared too, so both agree that the state is unsaved.
        this.nonConfig.isStateSaved = false;
    }

    public void dispatchStateChange(int state) {
        // The target is set before any fragment moves, so moveToState reads the new value.
        this.curState = state;
        for (Object fragment : this.fragmentStore.getFragments()) {
            moveToState((LifecycleFragment) fragment);
        }
    }

    public void dispatchDestroy() {
        execPendingActions(true);
        dispatchStateChange(-1);
    }

    /** Moves the fragment one state at a time to the manager's, telling its registry and the dispatcher. */
    public void moveToState(LifecycleFragment fragment) {
        SecureSessionHelper dispatcher = this.lifecycleDispatcher;
        LifecycleRegistry registry = fragment.lifecycleRegistry;
        // At most one of the two loops does any work: each stops with the fragment's state equal
        // to curState.
        while (fragment.state < this.curState) {
            // Pre-increment, so the case is the state being entered. From -1 to 7 the fragment
            // passes 0 (attach), 1 (create), 5 (start) and 7 (resume), and steps through 2 to 4
            // and 6 with no event.
            switch (++fragment.state) {
                case 0:
                    dispatcher.dispatchAttach(fragment, false);
                    break;
                case 1:
                    // The fragment's onCreate runs before the registry's ON_CREATE, and at every
                    // step the dispatcher is told last.
                    fragment.onCreate();
                    registry.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
                    dispatcher.dispatchCreate(fragment, false);
                    break;
                case 5:
                    registry.handleLifecycleEvent(LifecycleEvent.ON_START);
                    dispatcher.dispatchStart(fragment, false);
                    break;
                case 7:
                    registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                    dispatcher.dispatchResume(fragment, false);
                    break;
                default:
                    break;
            }
        }
        while (fragment.state > this.curState) {
            // Post-decrement, so the case is the state being left. From 7 to -1 the order is pause
            // (7), stop (5), destroy (1) and detach (0), the way up in reverse.
            switch (fragment.state--) {
                case 7:
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                    dispatcher.dispatchPause(fragment, false);
                    break;
                case 5:
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    dispatcher.dispatchStop(fragment, false);
                    break;
                case 1:
                    registry.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
                    dispatcher.dispatchDestroyed(fragment, false);
                    break;
                case 0:
                    dispatcher.dispatchDetached(fragment, false);
                    break;
                default:
                    break;
            }
        }
    }

    public void execPendingActions(boolean allowStateLoss) {
        if (!allowStateLoss && isStateSaved()) {
            // Without allowStateLoss, running transactions once the state is saved or stopped
            // throws; dispatchDestroy passes true to get past this check.
            Checks.illegalState("Can not perform this action after onSaveInstanceState");
        }
        // Each record is removed before it runs, so a record that queues further actions has them
        // run by this same loop.
        while (!this.pendingActions.isEmpty()) {
            ((FragmentTransactionRecord) this.pendingActions.remove(0)).run();
        }
    }

    // No transaction here is ever postponed.
    public void forcePostponedTransactions() {
    }

    public LifecycleFragment findFragmentByTag(String tag) {
        for (Object fragment : this.fragmentStore.getFragments()) {
            // The first fragment in store order with a matching tag is returned; null comes back
            // when none match.
            if (Utils.areEqual(tag, ((LifecycleFragment) fragment).tag)) {
                return (LifecycleFragment) fragment;
            }
        }
        return null;
    }

    public void cancelPendingTransition() {
        this.pendingTransition = null;
    }

    // No fragment of this app takes context-menu items.
    public boolean dispatchContextItemSelected() {
        return false;
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        List fragments = this.fragmentStore.getFragments();
        writer.print(prefix);
        writer.println("Added Fragments:");
        for (int i = 0; i < fragments.size(); i++) {
            LifecycleFragment fragment = (LifecycleFragment) fragments.get(i);
            // Writes one line per fragment: its index, simple class name, tag and numeric state,
            // for example #0 with state=7 for a resumed fragment.
            writer.println(prefix + "  #" + i + ": " + fragment.getClass().getSimpleName() + " tag=" + fragment.tag + " state=" + fragment.state);
        }
        writer.print(prefix);
        writer.println("FragmentManager misc state:");
        // Writes the manager's own target state and flags after the fragment list.
        writer.println(prefix + "  mCurState=" + this.curState + " mStateSaved=" + this.stateSaved + " mStopped=" + this.stopped);
    }
}
