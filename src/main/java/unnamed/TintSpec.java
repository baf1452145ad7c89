package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintSpec {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
}
