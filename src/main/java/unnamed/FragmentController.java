/*
 * One type for three roles, fixed by the constructor used and by the methods called. Each method
 * casts host to the type of its own role, so calling a method of another role throws
 * ClassCastException. Only the map constructor sets a factory; the one-argument form leaves it
 * null.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.util.Map;
import java.util.function.Supplier;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 * Holds one object, by role: MainActivity's fragment host callback (fragments), a view-model store
 * with the factory of its models, or the kind-5 SecureSessionHelper that answers page messages.
 */
public final class FragmentController {
    public final Object host;
    public final Supplier factory;

    public FragmentController(Object host) {
        this.host = host;
        this.factory = null;
    }

    public FragmentController(Map store, Supplier factory) {
        this.host = store;
        this.factory = factory;
    }

    public void noteStateNotSaved() {
        ((FragmentHostCallback) this.host).fragmentManager.noteStateNotSaved();
    }

    /** The store's model of this class, made by the factory the first time. */
    public Object getViewModel(Class modelClass) {
        Map store = (Map) this.host;
        // Models are keyed by the class's full name. For example, a second request for the same
        // class returns the instance stored by the first.
        Object model = store.get(modelClass.getName());
        if (model == null) {
            // The factory is the one handed in with the store, not one derived from modelClass, so
            // it must make a model of the requested class.
            model = this.factory.get();
            store.put(modelClass.getName(), model);
        }
        return model;
    }

    // Called by the WebView, through WebViewBridgeListener, for each message of a page.
    public void onPostMessage(WebView view, String message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) throws Exception {
        // The raw reply handler is proxied and wrapped in a MessagePortHandle before the helper
        // sees the message. A null handler becomes a null proxy.
        JsReplyProxyBoundaryInterface reply = (JsReplyProxyBoundaryInterface) BoundaryInvoker.castTo(JsReplyProxyBoundaryInterface.class, replyProxy);
        ((SecureSessionHelper) this.host).onMessage(message, new MessagePortHandle(reply));
    }
}
