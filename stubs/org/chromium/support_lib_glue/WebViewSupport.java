// Stand-in for the device's WebView, its support-library side, which Robolectric lacks. It reports
// the features it supports, keeps for each WebView the message listeners and document-start scripts
// it was given, delivers a page's message to the listeners whose origin rules take the page's origin,
// and keeps the replies posted back. The app finds it by name, as it finds the device's.
package org.chromium.support_lib_glue;

import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class WebViewSupport implements WebViewProviderBoundaryInterface {
    private static final WeakHashMap<WebView, WebViewSupport> views = new WeakHashMap<>();
    public final WebView webView;
    // Each is {jsObjectName, allowedOriginRules, listener}.
    public final List<Object[]> listeners = new ArrayList<>();
    // Each is {script, allowedOriginRules}.
    public final List<Object[]> scripts = new ArrayList<>();
    public final List<String> replies = new ArrayList<>();

    private WebViewSupport(WebView webView) {
        this.webView = webView;
    }

    public static String[] getSupportedFeatures() {
        return new String[] {"WEB_MESSAGE_LISTENER", "DOCUMENT_START_SCRIPT"};
    }

    public static WebViewSupport createWebView(WebView webView) {
        return views.computeIfAbsent(webView, WebViewSupport::new);
    }

    @Override
    public void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, InvocationHandler listener) {
        listeners.add(new Object[] {jsObjectName, allowedOriginRules, listener});
    }

    @Override
    public InvocationHandler addDocumentStartJavaScript(String script, String[] allowedOriginRules) {
        Object[] entry = {script, allowedOriginRules};
        scripts.add(entry);
        // The script's handle has one call, remove.
        return (proxy, method, args) -> scripts.remove(entry);
    }

    /** A main frame on the given origin posts a message, as the page's script would. */
    public void postFromPage(String origin, String message) {
        InvocationHandler reply = (proxy, method, args) -> replies.add((String) args[0]);
        for (Object[] listener : listeners) {
            List<String> rules = Arrays.asList((String[]) listener[1]);
            // Only an exact origin or the rule "*" matches here, whereas the WebView also accepts
            // rules with a wildcard subdomain. Every message is reported as coming from the main
            // frame.
            if (rules.contains(origin) || rules.contains("*")) {
                WebMessageListenerBoundaryInterface target = (WebMessageListenerBoundaryInterface) Proxy.newProxyInstance(
                        getClass().getClassLoader(), new Class<?>[] {WebMessageListenerBoundaryInterface.class}, (InvocationHandler) listener[2]);
                target.onPostMessage(webView, message, Uri.parse(origin), true, reply);
            }
        }
    }
}
