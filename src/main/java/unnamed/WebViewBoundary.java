package unnamed;

import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/** Finds the WebView's support-library side by name; without it, no feature is supported. */
public final class WebViewBoundary {
    public static final WeakHashMap providers = new WeakHashMap();
    public static final Class glue = find("org.chromium.support_lib_glue.WebViewSupport");

    private static Class find(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object call(String method, Object... args) {
        try {
            for (Method candidate : glue.getMethods()) {
                if (candidate.getName().equals(method)) {
                    return candidate.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List supportedFeatures() {
        return glue == null ? Collections.emptyList() : Arrays.asList((String[]) call("getSupportedFeatures"));
    }

    public static WebViewProviderAdapter getProvider(WebView webView) {
        WebViewProviderAdapter adapter = (WebViewProviderAdapter) providers.get(webView);
        if (adapter == null) {
            adapter = new WebViewProviderAdapter((WebViewProviderBoundaryInterface) call("createWebView", webView));
            providers.put(webView, adapter);
        }
        return adapter;
    }
}
