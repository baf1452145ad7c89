// Stand-in for outside code: the WebView support library's boundary interface, the members the app calls.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderBoundaryInterface {
    void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, InvocationHandler listener);

    InvocationHandler addDocumentStartJavaScript(String script, String[] allowedOriginRules);
}
