package com.games.retro.account.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.billingclient.api.StorePurchases;
import com.games.library.common.OnCompleteListener;
import com.games.retro.account.R;
import com.games.retro.account.TestApp;
import com.games.retro.account.core.data.remote.impl.RemoteImpl;
import com.games.retro.build.BuildHelper;
import com.games.retro.stub.ResourceServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Where the splash leads: the retargeting page (whose links load only for web schemes), onboarding
 * on the first start, the paywall for a non-subscriber later, and main for a subscriber.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() {
        ResourceServer.stop();
    }

    @Test
    public void theFirstStartOpensOnboardingAndALaterStartThePaywall() throws Exception {
        assertEquals(R.id.fragmentOnboarding2, TestApp.destination(TestApp.start().get()));

        // laterStart starts one activity, pauses, stops and destroys it, then starts another, so
        // the second start sees what the first left behind.
        assertEquals(R.id.fragmentBilling2, TestApp.destination(TestApp.laterStart()));
    }

    @Test
    public void aSubscriberGoesStraightToMain() throws Exception {
        // The purchase is in the store before the app starts, so it is already there when the
        // splash chooses where to go.
        StorePurchases.buy(BuildHelper.PREMIUM_SUBS);

        assertEquals(R.id.fragmentMain, TestApp.destination(TestApp.start().get()));
    }

    @Test
    public void aRetargetingResourceWithAPageOpensThatPage() throws Exception {
        final MainActivity activity = startAfterAnUpdateWithARetargetingPage();

        assertEquals(R.id.fragmentWebView, TestApp.destination(activity));
        final WebView webView = activity.findViewById(R.id.web_view);
        // The page loaded is the one named by the retargeting resource in the server's update.
        assertEquals("http://resources.example/res/psp/retarget.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void thePagesLinkToAFileIsNotLoadedAndAWebLinkIs() throws Exception {
        final WebView webView = startAfterAnUpdateWithARetargetingPage().findViewById(R.id.web_view);
        final WebViewClient client = shadowOf(webView).getWebViewClient();

        // A file: link is handled (true) without being loaded, so the last loaded URL is still the
        // retargeting page; an https link is also handled, but the client loads it itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, link("file:///sdcard/notes.html")));
        assertEquals("http://resources.example/res/psp/retarget.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(webView, link("https://resources.example/res/psp/offer.html")));
        assertEquals("https://resources.example/res/psp/offer.html", shadowOf(webView).getLastLoadedUrl());
    }

    /** Takes the resource server's update, whose retargeting resource has a page, then starts the app. */
    private static MainActivity startAfterAnUpdateWithARetargetingPage() throws Exception {
        ResourceServer.start();
        final boolean[] updated = {false};
        // The lambda stands for the listener's onComplete and sets the flag; waitFor idles the
        // main looper until the flag is set, within TestApp's 20 s limit.
        new RemoteImpl().checkUpdatesAsync(BuildHelper.DEFAULT_RES_INFO_URL, () -> updated[0] = true);
        TestApp.waitFor(() -> updated[0]);
        return TestApp.start().get();
    }

    /** A link tapped on the page. */
    private static WebResourceRequest link(String url) {
        // Only getUrl varies: each request is a main-frame GET with a gesture, not a redirect, and
        // carries no headers.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
