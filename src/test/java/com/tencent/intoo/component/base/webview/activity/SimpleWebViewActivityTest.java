/*
 * Tests, under Robolectric, that the link router opens a local HTML page in SimpleWebViewActivity
 * and that the page's web view client answers bridge URLs. setUp writes the page into the app's
 * files directory, asks the router to open it, and builds the activity from the intent the router
 * started. It then takes the web view and its client from the frame in the web view container, and
 * each test drives that client directly through shouldOverrideUrlLoading. The main looper is idled
 * after router and bridge calls so that posted work has run before the assertions.
 */
package com.tencent.intoo.component.base.webview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.base.AppContext;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.base.webview.InTooWebViewClient;
import com.tencent.intoo.component.base.webview.widget.WebViewFrame;
import com.tencent.intoo.component.activity.ActivityDispatcher;
import com.tencent.intoo.component.router.LinkRouter;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.webactivity.WebViewActivity;
import com.tencent.karaoke.common.network.WnsSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileWriter;

/**
 * The in-app web page, opened by the app's link router on a local page: it loads the page, and
 * its JS bridge answers the page's calls (a jump, back).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleWebViewActivityTest {

    /**
     * Fields are filled afresh by setUp for each test: the app, the built activity, and the
     * frame's web view and client.
     */
    private Application app;
    private SimpleWebViewActivity activity;
    private WebView webView;
    private InTooWebViewClient client;
    private String pageUrl;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The shared context holders point at the test application before the session starts and
        // the portal is set up.
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        WnsSession.start();
        File page = new File(app.getFilesDir(), "help.html");
        try (FileWriter w = new FileWriter(page)) {
            w.write("<html><head><title>帮助</title></head><body>帮助</body></html>");
        }
        pageUrl = Uri.fromFile(page).toString();
        PortalSetup.init(app);

        LinkRouter.openWebPage("帮助", pageUrl, false);
        // Runs the posted start, so getNextStartedActivity sees the intent the router launched.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the web view frame is in
        // place before the views are looked up.
        activity = Robolectric.buildActivity(SimpleWebViewActivity.class, started).setup().get();
        ViewGroup container = activity.findViewById(R.id.webview_container);
        // The frame is expected as the container's first child; any other view fails the cast.
        WebViewFrame frame = (WebViewFrame) container.getChildAt(0);
        webView = frame.getWebView();
        client = frame.getWebViewClient();
    }

    @Test
    public void loadsTheLocalPageAndTheBridgeAnswersAJump() throws Exception {
        assertEquals(pageUrl, shadowOf(webView).getLastLoadedUrl());
        // The shadow web view never finishes a load itself, so onPageFinished is called by hand;
        // after it the loading animation must be gone.
        client.onPageFinished(webView, pageUrl);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_anim).getVisibility());

        // The schema is URL-encoded inside the JSON, and the whole JSON is encoded again as the
        // params value.
        String params = "{\"schema\":\"" + Uri.encode("intoo://intoo.com?action=profile&uid=1001") + "\"}";
        boolean handled = client.shouldOverrideUrlLoading(webView,
                "jsbridge://intoo/jump?callbackId=7&params=" + Uri.encode(params));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(handled);
        // The bridge answers callbackId 7 with result '1' by loading a javascript: URL.
        assertEquals("javascript:window.intooBridge && window.intooBridge.callback('7','1')",
                shadowOf(webView).getLastLoadedUrl());
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.intoo.module.my.userpage.ui.UserActivity", profile.getComponent().getClassName());
        // uid=1001 in the schema arrives as a long extra, and 0 is the default if it is missing.
        assertEquals(1001L, profile.getLongExtra("uid", 0));
    }

    @Test
    public void aPageReachedByALinkToAnotherSiteCannotJumpThroughTheBridge() {
        // An anchor hit-test result makes the navigation look like a tapped link; the client takes
        // it over and loads the other site itself.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://other.example/a.html"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/a.html"));
        assertEquals("https://other.example/a.html", shadowOf(webView).getLastLoadedUrl());

        String params = "{\"schema\":\"" + Uri.encode("intoo://intoo.com?action=profile&uid=1001") + "\"}";
        assertTrue(client.shouldOverrideUrlLoading(webView,
                "jsbridge://intoo/jump?callbackId=9&params=" + Uri.encode(params)));
        shadowOf(Looper.getMainLooper()).idle();

        // On that page the jump starts nothing, and no callback URL replaces the last loaded one.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("https://other.example/a.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theWebviewMainRouteOpensTheWebPageOnTheLink() {
        // This route starts WebViewActivity rather than SimpleWebViewActivity.
        ActivityDispatcher.Companion.dumpToWebview("帮助", pageUrl, false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        ViewGroup container = page.findViewById(R.id.webview_container);

        assertEquals(pageUrl, shadowOf(((WebViewFrame) container.getChildAt(0)).getWebView()).getLastLoadedUrl());
    }

    @Test
    public void theBridgesBackClosesThePageAndAnUnknownCallIsLeftToTheWebView() {
        // An unknown bridge action returns false, leaving the URL to the web view, and the
        // activity stays open.
        assertEquals(false, client.shouldOverrideUrlLoading(webView, "jsbridge://intoo/unknown?callbackId=8"));
        assertEquals(false, activity.isFinishing());

        // A back call is handled and finishes the activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, "jsbridge://intoo/back"));
        assertTrue(activity.isFinishing());
    }
}
