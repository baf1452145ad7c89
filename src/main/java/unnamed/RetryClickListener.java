/*
 * Handles the retry click: it hides the unreachable view and loads the page again through
 * MainActivity.loadUrl.
 */
package unnamed;

import android.view.View;

import app.calvotia.MainActivity;

public final class RetryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RetryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The error view is hidden before loading, so it does not cover the page while it loads.
        this.activity.unreachableView.setVisibility(View.GONE);
        // The page that failed, where it is a wallet page; the start page otherwise.
        this.activity.loadUrl(this.activity.sessionHelper.resolveStartUrl(this.activity.webView.getUrl()));
    }
}
