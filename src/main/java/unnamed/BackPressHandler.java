/*
 * Back-press handler that lets MainActivity's WebView use back presses to step through page
 * history. The default back runs only once that history is empty.
 */
package unnamed;

import android.webkit.WebView;

import app.calvotia.MainActivity;

public final class BackPressHandler {
    public final MainActivity activity;

    public BackPressHandler(MainActivity activity) {
        this.activity = activity;
    }

    /** Goes back in the WebView's history; false, for the default back, once there is none. */
    public boolean handleOnBackPressed() {
        WebView webView = this.activity.webView;
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
