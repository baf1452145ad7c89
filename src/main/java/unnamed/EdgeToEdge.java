/*
 * Static holder for the one edge-to-edge implementation the process uses.
 */
package unnamed;

public final class EdgeToEdge {
    // Chosen by SDK level on the first onCreate, then kept for the process.
    public static EdgeToEdgeBase impl;
}
