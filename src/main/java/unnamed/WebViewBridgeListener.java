package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** What the WebView holds as the page-message listener: it hands each call to the adapter's method of the same form. */
public final class WebViewBridgeListener implements InvocationHandler {
    public final FragmentController adapter;

    public WebViewBridgeListener(FragmentController adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return FragmentController.class.getMethod(method.getName(), method.getParameterTypes()).invoke(this.adapter, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
