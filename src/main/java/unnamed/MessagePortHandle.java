/*
 * Holds the boundary reply proxy unchanged; it is the only state and is fixed at construction.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/** The port that a page message came on: replies go back through it. */
public final class MessagePortHandle {
    public final JsReplyProxyBoundaryInterface boundary;

    public MessagePortHandle(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
