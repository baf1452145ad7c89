package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/** Kind 2 tells a bar's style whether the Resources are in night mode. */
public final class ThemeDetector {
    public final byte kind;

    public ThemeDetector(byte kind) {
        this.kind = kind;
    }

    public boolean isDark(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
