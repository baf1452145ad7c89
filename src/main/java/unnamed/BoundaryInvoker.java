/*
 * Wraps an InvocationHandler from the WebView in a dynamic proxy that implements the requested
 * interface, so every call on the interface reaches the handler.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryInvoker {
    /** Views an InvocationHandler from the WebView as the given boundary interface. */
    public static Object castTo(Class boundaryInterface, Object handler) {
        // A null handler gives null rather than a proxy.
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(boundaryInterface.getClassLoader(), new Class[] {boundaryInterface}, (InvocationHandler) handler);
    }
}
