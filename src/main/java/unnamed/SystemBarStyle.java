/*
 * Holds a system bar's light and dark scrim colours together with a ThemeDetector, all fixed at
 * construction.
 */
package unnamed;

public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final ThemeDetector detector;

    public SystemBarStyle(int lightScrim, int darkScrim, ThemeDetector detector) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detector = detector;
    }
}
