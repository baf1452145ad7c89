// Stand-in for outside code: what the WebView calls for each message that a page posts.
package org.chromium.support_lib_boundary;

import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebMessageListenerBoundaryInterface {
    /**
     * The message is a String here, while the library passes it as an InvocationHandler for a web
     * message object.
     */
    void onPostMessage(WebView view, String message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy);
}
