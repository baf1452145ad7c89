package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.calvotia.MainActivity;

public final class WebViewClientImpl extends WebViewClient {
    public final MainActivity activity;
    // Set by a main-frame error of the page being loaded.
    public boolean failed;

    public WebViewClientImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (this.activity.sessionHelper.isTrustedOrigin(request.getUrl().toString())) {
            return false;
        }
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.failed = false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            this.failed = true;
            view.setVisibility(View.GONE);
            this.activity.unreachableView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!this.failed) {
            this.activity.pageLoaded = true;
            this.activity.unreachableView.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }
}
