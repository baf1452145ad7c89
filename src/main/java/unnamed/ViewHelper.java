package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import java.util.WeakHashMap;

public final class ViewHelper {
    // One animation handle for each view.
    public static final WeakHashMap animatorMap = new WeakHashMap();

    public static ViewAnimation animate(View view) {
        ViewAnimation animation = (ViewAnimation) animatorMap.get(view);
        if (animation == null) {
            animation = new ViewAnimation(view);
            animatorMap.put(view, animation);
        }
        return animation;
    }

    // Layout inspection reads where each attribute came from; API 29 has the call.
    public static void saveAttributeData(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray array, int defStyleAttr) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.saveAttributeDataForStyleable(context, styleable, attrs, array, defStyleAttr, 0);
        }
    }
}
