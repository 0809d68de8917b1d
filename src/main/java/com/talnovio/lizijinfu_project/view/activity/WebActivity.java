/*
 * Hosts an ObservableWebView that loads one of three kinds of page, chosen by the string array
 * passed under EXTRA_TYPE. Element 0 of that array names the type, and element 1 holds an id or,
 * for carousel pages, a full URL. initView builds the view and the URL, onNetworkConnected
 * attaches the session cookie where allowed and loads the page, and onDestroy takes the web view
 * apart. Back, long-press and progress events go to separate listener classes.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.widgets.ObservableWebView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_web)
public class WebActivity extends BaseActivity {
    public static String EXTRA_TYPE = "Web";
    public static String TYPE_ANSWER_PARTICULARS = "ANSWER_PARTICULARS";
    public static String TYPE_RECOMMEND_STOCK = "RECOMMENDSTOCK";
    public static String TYPE_CAROUSEL = "CAROUSEL";
    private ObservableWebView webView;
    @ViewInject(R.id.ll_back)
    LinearLayout backLayout;
    @ViewInject(R.id.webview_webactivity)
    LinearLayout webContainer;
    @ViewInject(R.id.toolbar_textview)
    TextView titleText;
    @ViewInject(R.id.pb_loading_web)
    ProgressBar progressBar;
    private String cookie;
    /**
     * Element 0 is the page type and element 1 its id or URL; the array is read once, in initView.
     */
    private String[] urlParams = null;
    private String url = null;


    @Override
    public void initView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new ObservableWebView(this);
        webView.setLayoutParams(params);
        webContainer.addView(webView);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        urlParams = getIntent().getExtras().getStringArray(EXTRA_TYPE);
        // The types are matched with separate if statements; a type matching none leaves url null
        // and the title as the layout set it.
        if (urlParams[0].equals(TYPE_ANSWER_PARTICULARS)) {
            titleText.setText(R.string.answer_particulars);
            String question_id = urlParams[1];
            url = ApiUrls.answersContentUrl + question_id;
        }
        if (urlParams[0].equals(TYPE_RECOMMEND_STOCK)) {
            titleText.setText(R.string.FreeAskShares_particulars);
            String question_id = urlParams[1];
            url = ApiUrls.appraisalStockContentUrl + question_id;
        }
        if (urlParams[0].equals(TYPE_CAROUSEL)) {
            url = urlParams[1];
            // Carousel pages take their title from the web view through setTv_title rather than
            // from a string resource.
            webView.setTv_title(titleText);
            // A page from another host gets no lzjfAPP bridge into the app.
            if (!isAppHost(url)) {
                webView.removeJavascriptInterface("lzjfAPP");
            }
        }
        cookie = UserPrefs.getCookie(WebActivity.this);
    }

    @Override
    protected void onNetworkConnected(int networkType) {
        // The cookie is skipped when the stored value is the text "null"; for carousel pages it is
        // sent only to a URL on the app's own host. Path=/ is appended to the value sent.
        if (!cookie.equals("null") && (!urlParams[0].equals(TYPE_CAROUSEL) || isAppHost(url))) {
            webView.setCookie(url, UserPrefs.getCookie(WebActivity.this) + "; Path=/;");
        }
        // The page loads here rather than in initView, so no request starts before this callback.
        webView.loadUrl(url);
    }

    /**
     * Compares hosts case-insensitively; a null URL, a null baseUrl or a URL with no host, such as
     * a relative path, yields false.
     */
    private static boolean isAppHost(String target) {
        if (target == null || ApiUrls.baseUrl == null) {
            return false;
        }
        String targetHost = Uri.parse(target).getHost();
        String baseHost = Uri.parse(String.valueOf(ApiUrls.baseUrl)).getHost();
        return targetHost != null && targetHost.equalsIgnoreCase(baseHost);
    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        backLayout.setOnClickListener(new WebBackClickListener(this));
        webView.setOnLongClickListener(new WebLongClickListener(this));
        webView.setOnProgressChangedCallback(new WebProgressListener(this));
    }

    @Override
    protected void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Before destroy, cookies, content and history are cleared, the view is detached from
            // its parent and its clients are removed; the field is then nulled.
            webView.clearCookies();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    Handler handler = new WebActivityHandler(this);

    public static Intent getStartIntent(Context context, String... params) {
        Intent intent = new Intent(context, WebActivity.class);
        Bundle bundle = new Bundle();
        // All params, however many, go into the array; initView reads element 0 as the type and
        // element 1 as its id or URL.
        bundle.putStringArray(EXTRA_TYPE, params);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }
}
