/*
 * Calls the JavaScript bridge object registered on an article screen's web view directly from
 * Java, the way page script would, and checks the screens and toasts each call produces. The
 * article screen has to finish loading its page data before the bridge object is read from its web
 * view.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.app.Application;
import android.os.Bundle;

import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.common.JavaScriptObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;

import static com.talnovio.lizijinfu_project.AppTestSupport.allText;
import static com.talnovio.lizijinfu_project.AppTestSupport.next;
import static com.talnovio.lizijinfu_project.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 71: a page in the app's web views calls the lzjfAPP bridge, as its JavaScript would. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeJobsTest {
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void aPageOpensAnAppScreenOrAFullScreenImage() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle b = new Bundle();
        // The article key takes a two-element array: the headline type, then the article id "101".
        b.putStringArray(ArticleActivity.keyArticle, new String[]{ArticleActivity.typeHeadline, "101"});
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, ArticleActivity.newIntent(app).putExtras(b)).setup().get();
        // The test waits until the web view has loaded data, so the web view is set up before its
        // "lzjfAPP" interface is looked up.
        waitFor(() -> shadowOf(article.getWebView()).getLastLoadDataWithBaseURL() != null, 5_000);
        JavaScriptObject page = (JavaScriptObject) shadowOf(article.getWebView()).getJavascriptInterface("lzjfAPP");

        // A screen name, an int and a parameter string together open the analyst screen, which
        // must then show that analyst's name.
        page.openApp("Analysts", -1, "A1");
        AnalystsActivity analyst = next(AnalystsActivity.class, 5_000);
        waitFor(() -> allText(analyst.getWindow().getDecorView()).contains("王明远"), 5_000);

        // An image URL served by the replacement server opens the full-screen image viewer; the
        // check passes once the viewer has a drawable.
        page.openImage(server.baseUrl() + "img/article/101.png");
        ShowWebImageActivity image = next(ShowWebImageActivity.class, 5_000);
        waitFor(() -> image.zoomImageView.getDrawable() != null, 5_000);

        // a call without a screen name or without parameters opens nothing
        page.openApp("", -1, "A1");
        // An empty screen name ends in the server-error toast rather than in a new screen.
        assertEquals("服务器出错了。。", AppTestSupport.toast());
        page.openApp("Analysts", -1);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
