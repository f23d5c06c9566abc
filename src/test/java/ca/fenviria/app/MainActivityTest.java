/*
 * Runs MainActivity under Robolectric with a registered WebView package, and checks that its
 * bridge's WebView loads the bridge's app URL.
 */
package ca.fenviria.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsTheAppUrl() {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "webview";
        webView.versionName = "120";
        // Set before any activity starts, so that code asking for the current WebView package sees
        // this one.
        ShadowWebView.setCurrentWebViewPackage(webView);
        // Two separate launches, so a later start must also load the URL, not only the first.
        for (int start = 0; start < 2; start++) {
            var bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
            assertEquals(bridge.getAppUrl(), shadowOf(bridge.getWebView()).getLastLoadedUrl());
        }
    }
}
