package unnamed;

import android.Manifest;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.calvotia.MainActivity;

public final class WebViewChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public WebViewChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    /** The Android permission behind a page's resource, or null for one that the app never grants. */
    public static String permissionFor(String resource) {
        switch (resource) {
            case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
                return Manifest.permission.CAMERA;
            case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                return Manifest.permission.RECORD_AUDIO;
            default:
                return null;
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // Only one chooser is open at a time: an earlier request is answered with nothing.
        if (this.activity.filePathCallback != null) {
            this.activity.filePathCallback.onReceiveValue(null);
        }
        this.activity.filePathCallback = filePathCallback;
        this.activity.fileChooserLauncher.launch(params.createIntent());
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        String[] resources = request.getResources();
        String[] permissions = new String[resources.length];
        for (int i = 0; i < resources.length; i++) {
            permissions[i] = permissionFor(resources[i]);
            if (permissions[i] == null) {
                request.deny();
                return;
            }
        }
        if (!this.activity.sessionHelper.isTrustedOrigin(request.getOrigin().toString())) {
            request.deny();
            return;
        }
        this.activity.pendingPermissionRequest = request;
        this.activity.permissionLauncher.launch(permissions);
    }
}
