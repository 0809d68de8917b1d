/*
 * A WebView subclass that configures JavaScript, zoom, storage, caching and multi-window support
 * once during construction. It reports scroll movement to an optional listener and manages cookies
 * through the platform CookieManager. Callers register the progress, page-finished and scroll
 * listeners and a title view after construction, and these are held in fields. The page and chrome
 * clients are created with a reference to this view. injectImageClickHandler runs a script that
 * sends image taps to the object registered as lzjfAPP.
 */
package com.talnovio.lizijinfu_project.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.blankj.utilcode.utils.NetworkUtils;
import com.talnovio.lizijinfu_project.common.JavaScriptObject;

public class ObservableWebView extends WebView {
    private OnScrollChangedListener scrollChangedListener;
    Context mContext;
    OnProgressChangedListener progressChangedListener;
    OnPageFinishedListener pageFinishedListener;
    TextView titleView;
    boolean showWebImage = false;
    /**
     * Field initializers run after super() returns and before the constructor body, so both
     * clients already exist when init installs them.
     */
    WebViewClient webViewClient = new PageWebViewClient(ObservableWebView.this);
    WebChromeClient webChromeClient = new ProgressWebChromeClient(ObservableWebView.this);

    public ObservableWebView(Context context) {
        super(context);
        // mContext must be assigned before init, because configureCache and the JavaScript bridge
        // both read it.
        mContext = context;
        init();
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        mContext = context;
        init();
    }

    /**
     * initialize web view.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void init() {

        WebSettings webSettings = getSettings();
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setLoadWithOverviewMode(true); // 充满全屏
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        // Cache mode is decided here, once, from connectivity at construction time, and is not
        // rechecked later.
        configureCache(webSettings);
        configureWindows(webSettings);
        setWebChromeClient(webChromeClient);
        setWebViewClient(webViewClient);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(true);
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Pages reach the JavaScriptObject as window.lzjfAPP, and the script in
        // injectImageClickHandler depends on exactly this name.
        addJavascriptInterface(new JavaScriptObject(mContext), "lzjfAPP");
    }

    private void configureWindows(WebSettings webSettings) {
        webSettings.setSupportMultipleWindows(true); // 设置支持同时打开多个窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 设置允许通过js打开新的窗口。
    }

    private void configureCache(WebSettings webSettings) {

        // For example, a view created while offline gets LOAD_CACHE_ELSE_NETWORK, so previously
        // cached pages can still open.
        if (NetworkUtils.isConnected(mContext)) {//判断当前是否有网络连接
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据。
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先从缓存中读取数据，没有缓存时从网络获取
        }

        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);   //开启 database storage API 功能
        webSettings.setAppCacheEnabled(true);//开启 Application Caches 功能
        // The app cache lives in the app's private cache directory.
        String cacheDirPath = mContext.getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cacheDirPath); //设置缓存文件路径
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            // The listener receives deltas rather than positions. For example, oldt=100 and t=140
            // give dy=40, while a horizontal scroll from 0 to 0 gives dx=0.
            scrollChangedListener.onScrollChanged(l - oldl, t - oldt);
        }
    }

    @SuppressWarnings("deprecation")
    public void setCookie(String key, String value) {
        // Below Lollipop the CookieSyncManager must exist before CookieManager is used. The key
        // argument is passed to setCookie as the URL the cookie belongs to.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(mContext);
        }
        CookieManager.getInstance().setCookie(key, value);
    }

    /**
     * inject JavaScript code for handle image click event.
     */
    final void injectImageClickHandler() {
        // Only img elements present in the DOM when this runs get the handler, so it belongs after
        // the page has loaded. Images added later open nothing.
        loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{    " + "objs[i].onclick=function()  "
                + "    {  " + "        window.lzjfAPP.openImage(this.src);  " + "    }  " + "}" + "})()");
    }

    public interface OnScrollChangedListener {
        /**
         * dx: scroll x bar dy: scroll for y bar
         */
        void onScrollChanged(int dx, int dy);
    }

    public interface OnProgressChangedListener {
        /**
         * 网页加载进度
         */
        void onProgressChanged(int newProgress);
    }

    public interface OnPageFinishedListener {

        void onPageFinished();
    }

    @SuppressWarnings("deprecation")
    public void clearCookies() {
        // Older platforms remove cookies synchronously with the deprecated calls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeSessionCookie();
            CookieManager.getInstance().removeAllCookie();
        } else {
            // On Lollipop and later both removals are asynchronous, and each reports through a
            // callback built with this view.
            CookieManager.getInstance().removeSessionCookies(new SessionCookieRemovedCallback(this));
            CookieManager.getInstance().removeAllCookies(new AllCookiesRemovedCallback(this));

        }
    }

    /**
     * Only stores the reference; this class itself never writes to the view.
     */
    public void setTv_title(TextView titleView) {
        this.titleView = titleView;
    }

    /**
     * Only stores the flag; nothing in this class reads it.
     */
    public void setShowWebImage(boolean showWebImage) {
        this.showWebImage = showWebImage;
    }


    @Override
    public void flingScroll(int vx, int vy) {
        // Adds no behaviour and defers entirely to WebView.
        super.flingScroll(vx, vy);
    }

    /**
     * Passing null clears the previously registered listener.
     */
    public void setOnProgressChangedCallback(OnProgressChangedListener progressChangedListener) {
        this.progressChangedListener = progressChangedListener;
    }

    public void setOnScrollChangedCallback(OnScrollChangedListener onScrollChangedCallback) {
        // onScrollChanged checks for null, so clearing this listener is allowed at any time.
        this.scrollChangedListener = onScrollChangedCallback;
    }

    public void setOnPageFinishedCallback(OnPageFinishedListener pageFinishedCallback) {
        this.pageFinishedListener = pageFinishedCallback;
    }
}
