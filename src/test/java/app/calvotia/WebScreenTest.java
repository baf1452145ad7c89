package app.calvotia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {
    static final String START = "https://wallet.example/app/wallet.html";

    static ActivityController<MainActivity> launch(String link) {
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static String loaded(MainActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    static WebResourceRequest request(String url, boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebScreenTest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : mainFrame);
    }

    @Test
    public void launchLoadsTheStartPageWithItsSettings() {
        MainActivity activity = launch(null).get();
        assertEquals(START, loaded(activity));
        WebSettings settings = activity.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getAllowContentAccess());
        assertTrue(settings.getUserAgentString().endsWith(" MaatAndroid/1.0.0"));
    }

    @Test
    public void deepLinksLoadOnlyTheWalletPage() {
        ActivityController<MainActivity> controller = launch(START + "?ref=7#top");
        MainActivity activity = controller.get();
        assertEquals(START + "?ref=7#top", loaded(activity));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wallet.example/app/other.html")));
        assertEquals(START, loaded(activity));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(START + "?a=1")));
        controller.newIntent(new Intent(Intent.ACTION_MAIN));
        assertEquals(START + "?a=1", loaded(activity));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://wallet.example/app/wallet.html")));
        assertEquals(START, loaded(activity));
    }

    @Test
    public void mainFrameErrorShowsUnreachableUntilRetryLoads() {
        MainActivity activity = launch(null).get();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onReceivedError(activity.webView, request(START + "/img.png", false), null);
        assertEquals(View.GONE, activity.unreachableView.getVisibility());
        client.onReceivedError(activity.webView, request(START, true), null);
        client.onPageFinished(activity.webView, START);
        assertFalse(activity.pageLoaded);
        assertEquals(View.VISIBLE, activity.unreachableView.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());

        activity.webView.loadUrl("about:blank");
        activity.findViewById(R.id.retry).performClick();
        assertEquals(View.GONE, activity.unreachableView.getVisibility());
        assertEquals(START, loaded(activity));
        client.onPageStarted(activity.webView, START, null);
        client.onPageFinished(activity.webView, START);
        assertTrue(activity.pageLoaded);
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
    }

    @Test
    public void otherOriginsOpenOutsideTheApp() {
        MainActivity activity = launch(null).get();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, request("https://wallet.example/app/help.html", true)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("https://other.example/", true)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://other.example/", started.getDataString());
    }

    @Test
    public void backGoesBackInTheWebViewThenLeaves() {
        MainActivity activity = launch(null).get();
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(activity.webView).setCanGoBack(false);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileChooserHandsTheChosenUrisToThePage() {
        MainActivity activity = launch(null).get();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return chooser; }
        };
        List<Object> first = new ArrayList<>();
        List<Object> second = new ArrayList<>();
        assertTrue(chrome.onShowFileChooser(activity.webView, first::add, params));
        assertTrue(chrome.onShowFileChooser(activity.webView, second::add, params));
        assertEquals(1, first.size());
        assertNull(first.get(0));
        assertEquals(chooser, shadowOf(activity).getNextStartedActivityForResult().intent);
        Uri photo = Uri.parse("content://photos/1");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[] {photo}, (Uri[]) second.get(0));

        chrome.onShowFileChooser(activity.webView, first::add, params);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(2, first.size());
        assertNull(first.get(1));
    }

    static final class Request extends PermissionRequest {
        final String origin;
        final String[] resources;
        String[] granted;
        boolean denied;

        Request(String origin, String... resources) {
            this.origin = origin;
            this.resources = resources;
        }

        @Override public Uri getOrigin() { return Uri.parse(origin); }
        @Override public String[] getResources() { return resources; }
        @Override public void grant(String[] resources) { granted = resources; }
        @Override public void deny() { denied = true; }
    }

    @Test
    public void pagePermissionsFollowAndroidsAnswer() {
        MainActivity activity = launch(null).get();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        Request camera = new Request("https://wallet.example", PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        chrome.onPermissionRequest(camera);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(code, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(new String[] {PermissionRequest.RESOURCE_VIDEO_CAPTURE}, camera.granted);

        // Android takes one request at a time: the next one is asked of a new activity.
        activity = launch(null).get();
        chrome = shadowOf(activity.webView).getWebChromeClient();
        Request microphone = new Request("https://wallet.example", PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        chrome.onPermissionRequest(microphone);
        activity.onRequestPermissionsResult(code, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(microphone.denied);

        Request other = new Request("https://other.example", PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        Request media = new Request("https://wallet.example", PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID);
        chrome.onPermissionRequest(other);
        chrome.onPermissionRequest(media);
        assertTrue(other.denied && media.denied);
    }
}
