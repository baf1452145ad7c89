package unnamed;

import android.view.Menu;

/** The menu of a compat action mode. */
public interface CompatMenu extends Menu {
}
