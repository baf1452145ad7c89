/*
 * Names WebView features and answers whether the running WebView supports each one, by looking the
 * name up in WebViewBoundary's list of supported features. isFeatureSupported wraps a raw name for
 * a one-off check.
 */
package unnamed;

/** A WebView feature that the app checks before it uses it. */
public final class ReaderHelper {
    public static final ReaderHelper webMessageListener = new ReaderHelper("WEB_MESSAGE_LISTENER");
    public static final ReaderHelper documentStartScript = new ReaderHelper("DOCUMENT_START_SCRIPT");
    // Replies travel over the message listener's own port.
    public static final ReaderHelper postMessageFeature = webMessageListener;
    public final String feature;

    public ReaderHelper(String feature) {
        this.feature = feature;
    }

    public static boolean isFeatureSupported(String feature) {
        return new ReaderHelper(feature).isSupported();
    }

    // The framework itself has none of these features, so only the WebView can support them.
    public boolean isSupported() {
        return isSupportedByWebView();
    }

    public boolean isSupportedByWebView() {
        // Matching is by exact string, so a name the WebView spells differently counts as
        // unsupported.
        return WebViewBoundary.supportedFeatures().contains(this.feature);
    }
}
