package app.calvotia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.chromium.support_lib_glue.WebViewSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command: MainActivity brought to resumed, with the deep link in -Dlink if given. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() {
        String link = System.getProperty("link", "");
        Intent intent = link.isEmpty() ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        WebViewSupport bridge = WebViewSupport.createWebView(activity.webView);
        System.out.println("loaded: " + shadowOf(activity.webView).getLastLoadedUrl());
        System.out.println("visible: " + (activity.webView.getVisibility() == View.VISIBLE ? "web" : "unreachable"));
        System.out.println("page bridge: " + bridge.listeners.size() + " listener(s), " + bridge.scripts.size() + " document-start script(s)");
    }
}
