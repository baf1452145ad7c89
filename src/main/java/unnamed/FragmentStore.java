/*
 * Keeps a manager's added fragments in the order transactions ran them; getFragments returns that
 * same live list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FragmentStore {
    public final ArrayList added = new ArrayList();

    public List getFragments() {
        return this.added;
    }
}
