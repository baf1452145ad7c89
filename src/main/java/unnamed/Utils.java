package unnamed;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class Utils {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static Bundle bundleOf(ValuePair[] pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (ValuePair pair : pairs) {
            bundle.putBundle((String) pair.first, (Bundle) pair.second);
        }
        return bundle;
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
