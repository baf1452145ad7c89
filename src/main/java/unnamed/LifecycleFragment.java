/*
 * Base fragment with its own lifecycle registry and a child manager whose parent is this fragment.
 * Host and manager stay null until a FragmentTransactionRecord runs and sets them, so code that
 * reads them needs the fragment to be added first.
 */
package unnamed;

/** A fragment without a view: once added, it moves with its manager's state. */
public class LifecycleFragment {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final FragmentManagerCore childFragmentManager = new FragmentManagerCore();
    public FragmentHostCallback host;
    // The manager that holds this fragment.
    public FragmentManagerCore manager;
    public String tag;
    // See FragmentManagerCore.curState.
    public int state = -1;
    // Null while the fragment has no view.
    public ViewLifecycleOwner viewLifecycleOwner;

    public LifecycleFragment() {
        // The child manager points back at this fragment, so a nested manager can reach the
        // fragment that owns it.
        this.childFragmentManager.parent = this;
    }

    // Called when the fragment reaches CREATED.
    public void onCreate() {
    }

    public FragmentManagerCore getChildFragmentManager() {
        return this.childFragmentManager;
    }

    public FragmentManagerCore getParentManager() {
        return this.manager;
    }
}
