/*
 * Shows one article or one viewpoint in a WebView built in code, chosen by a type and ID read from
 * the launch intent. initView creates the view and presenter. onNetworkConnected asks the
 * presenter for the content, and showArticle or showPointDetail render it as HTML and set the
 * favorite icon and share data. The toolbar and bottom tool bar slide in and out through methods
 * guarded by visibility flags, so a repeated call does nothing. Touch, scroll, long-click, collect
 * and share listeners are separate objects given this activity; they read and write its touch,
 * scroll and favorite state through the getters and setters at the end.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.Article_Bean;
import com.talnovio.lizijinfu_project.bean.GetPointDetail_Bean;
import com.talnovio.lizijinfu_project.callback.ui.PlayerView;
import com.talnovio.lizijinfu_project.contract.ArticleView;
import com.talnovio.lizijinfu_project.common.ArticleContent;
import com.talnovio.lizijinfu_project.presenter.ArticlePresenter;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.DensityUtil;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.talnovio.lizijinfu_project.widgets.ObservableWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_article)
public class ArticleActivity extends BaseActivity implements ArticleView{
    /**
     * Intent extra key for a two-element string array: type first, ID second.
     */
    public static String keyArticle = "Article";
    /**
     * Element 0 is compared against these constants to pick the toolbar title, and the type is
     * passed to the presenter together with the ID.
     */
    public static String typeHeadline = "App_HeadlineInfo";//资讯
    public static String typeExpert = "App_ExpertOpinion";//观点

    @ViewInject(R.id.webview_article)
    LinearLayout webviewContainer;
    /**
     * Built in initView rather than from the layout, and set to null in onDestroy after it is
     * destroyed.
     */
    ObservableWebView webView;

    @ViewInject(R.id.activity_Article_toolbar)
    private  Toolbar toolbar;

    @ViewInject(R.id.LinearLayout_bottom_tools_Article) 
    private LinearLayout bottomTools;

    @ViewInject(R.id.Button_collect_information)
    private LinearLayout collectButton;

    @ViewInject(R.id.toolbar_textview)
    private TextView toolbarTitle;

    @ViewInject(R.id.iv_favorite_ariticle)
    ImageView ivFavorite;

    /**
     * The touch fields below are only stored and returned here; listener objects write and read
     * them through the ArticleView setters and getters.
     */
    private float touchX;
    private float touchY;
    private long downTime;
    private long movedX;
    private long movedY;

    private ArticleContent articleContent;

    PlayerView presenter;
    LoadingDialog loadingDialog;
    String type;
    String ID;

    private ShareAction shareAction;
    private String shareTitle;
    private String shareText;
    private UMImage shareImage;
    private String shareUrl;

    /**
     * Duration in milliseconds shared by every slide animation.
     */
    private int animDuration = 500;

    /**
     * Written by setPlayMode and returned by getState, so it holds whatever mode value a listener
     * stores.
     */
    private int scrollPosition = 0;//滑动控制
    private boolean textZoomLarge = false;

    /**
     * These flags guard each slide so a bar is never moved the same way twice; each must change
     * together with its animation.
     */
    private boolean bottomToolsVisible = true;
    private boolean toolbarVisible  = true;

    boolean IsCollectArticle = false;

    @Override
    public void initView() {
        LinearLayout.LayoutParams mWebParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The WebView fills its container. initListener attaches listeners to it, so initView must
        // run first.
        webView = new ObservableWebView(this);
        webView.setLayoutParams(mWebParams);
        webviewContainer.addView(webView);

        // newIntent adds no extra, so callers put this array themselves. If it is missing or
        // shorter than two, the exception is caught and the activity finishes, yet the rest of
        // initView still runs with type and ID possibly null.
        String[] keyArray = getIntent().getStringArrayExtra(keyArticle);
        try {
            type= keyArray[0];
            ID = keyArray[1];
        }catch (Exception e){
            finishWithAnimation();
        }

        // A type matching neither constant leaves the layout's title.
        if(typeHeadline.equals(type)){
            toolbarTitle.setText(R.string.information);
        }
        if(typeExpert.equals(type)){
            toolbarTitle.setText(R.string.viewpoint);
        }


        articleContent = new ArticleContent();
        presenter = new ArticlePresenter(this,this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The app icon is used as the image in every share.
        shareImage = new UMImage(this,  R.mipmap.tgb_launcher);
        webView.setShowWebImage(true);

    }

    /**
     * Fills the shared ArticleContent and renders it; on a false state the user is told and the
     * screen closes.
     */
    @Override
    public void showArticle(Article_Bean article_bean) {

        if(article_bean.isState()){
            Article_Bean.ModelBean modelBean =  article_bean.getModel();
            articleContent.Title = modelBean.getTitle();
            articleContent.time = modelBean.getTime();
            articleContent.source = modelBean.getSource();
            articleContent.frequency = modelBean.getViews();
            articleContent.content = modelBean.getContent();


            // The base URL lets relative links and images in the content resolve against the API
            // host; about:blank is used as the history entry.
            webView.loadDataWithBaseURL(ApiUrls.baseUrl,articleContent.toHtml(), "text/html","UTF-8", "about:blank");

            // Only a collected article changes the icon and flag; otherwise both keep their
            // initial values.
            if(modelBean.isIsCollectArticle()){
                ivFavorite.setImageResource(R.drawable.icon_already_collect);
                IsCollectArticle = modelBean.isIsCollectArticle();
            }
            shareTitle = modelBean.getTitle();
            shareText  = modelBean.getTitle();
            // The share link is the article detail URL with this ID appended.
            shareUrl = ApiUrls.articleDetailUrl + ID;

        }else{
            ToastUtils.showLongToast(ArticleActivity.this,"未找到该文章");
            finishWithAnimation();
        }

    }


    @Override
    public void showPointDetail(GetPointDetail_Bean pointDetail_bean){
        if(pointDetail_bean.isState()){
            GetPointDetail_Bean.ModelBean modelBean =  pointDetail_bean.getModel();
            articleContent.Title = modelBean.getTitle();
            articleContent.time = modelBean.getTime();
            articleContent.source = modelBean.getSource();
            articleContent.frequency = modelBean.getNum();
            articleContent.content = modelBean.getContent();

            webView.loadDataWithBaseURL(ApiUrls.baseUrl,articleContent.toHtml(), "text/html","UTF-8", "about:blank");
            if(modelBean.isIsCollection()){
                ivFavorite.setImageResource(R.drawable.icon_already_collect);
                IsCollectArticle = modelBean.isIsCollection();
            }

            shareTitle = modelBean.getTitle();
            shareText  = modelBean.getTitle();
            shareUrl = ApiUrls.accountPointDetailUrl + ID;

        }else{
            ToastUtils.showLongToast(ArticleActivity.this,"未找到该观点");
            finishWithAnimation();
        }
    }

    /**
     * Slides the bottom tools down by 60dp, out of view, and marks them hidden; when they are
     * already hidden it does nothing.
     */
    @Override
    public void showPlayer() {
        if(bottomToolsVisible){
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(bottomTools,"translationY",
                    0f, DensityUtil.dp2px(this,60f)));
            animatorSet.setDuration(animDuration);
            animatorSet.start();

            bottomToolsVisible = false;
        }
    }

    @Override
    public void hidePlayer() {
        if(!bottomToolsVisible){
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(bottomTools,"translationY",
                    DensityUtil.dp2px(this,60f),0f));
            animatorSet.setDuration(animDuration);
            animatorSet.start();

            bottomToolsVisible = true;
        }else{
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(bottomTools,"translationY",
                    0f,DensityUtil.dp2px(this,60f) ));
            animatorSet.setDuration(animDuration);
            animatorSet.start();

            bottomToolsVisible = false;
        }
    }

    @Override
    public void play() {
        // Moves the toolbar up by its own height to hide it. The height is read when the call
        // runs, so the distance is whatever layout has measured by then.
        if (toolbarVisible){
            ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar,"translationY",
                    0f,-toolbar.getHeight());
            animator.setDuration(animDuration);
            animator.start();

            toolbarVisible = false;
        }
    }

    @Override
    public void pause() {
        // Reverses play by sliding from minus the current toolbar height back to 0.
        if (!toolbarVisible){
            ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar,"translationY",
                    -toolbar.getHeight(),0f);
            animator.setDuration(animDuration);
            animator.start();

            toolbarVisible = true;
        }
    }

    /**
     * Brings the bottom tools back if they are hidden, matching the show half of hidePlayer.
     */
    @Override
    public void showLoading() {
        if(!bottomToolsVisible){
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(bottomTools,"translationY",
                    DensityUtil.dp2px(this,60f), 0f));
            animatorSet.setDuration(animDuration);
            animatorSet.start();

            bottomToolsVisible = true;
        }
    }

    @Override
    public void hideControls() {
        if(!bottomToolsVisible){
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(bottomTools,"translationY",
                    DensityUtil.dp2px(this,60f), 0f));
            animatorSet.setDuration(animDuration);
            animatorSet.start();

            bottomToolsVisible = true;
        }
        if (!toolbarVisible){
            ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar,"translationY",
                    -toolbar.getHeight(),0f );
            animator.setDuration(animDuration);
            animator.start();

            toolbarVisible = true;
        }
    }




    @Override
    protected void onNetworkConnected(int type) {
        //取数据
        presenter.bindText(ID,this.type);
    }

    @Override
    protected void onNetworkDisconnected() {
        ToastUtils.showLongToast(this,R.string.not_network);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Each listener gets this activity and works through the ArticleView methods.
        findViewById(R.id.toolbar_iv).setOnClickListener(new ArticleBackListener(this));
        webView.setOnScrollChangedCallback(new ArticleScrollListener(this));

        webView.setOnTouchListener(new ArticleTouchListener(this));

        webView.setOnLongClickListener(new ArticleLongClickListener(this));
        collectButton.setOnClickListener(new ArticleCollectClickListener(this));

        webView.setOnPageFinishedCallback(new ArticleWebLoadListener(this));

    }

    /**
     * Toggles text zoom between 100 and 120 percent; textZoomLarge records which one is set.
     */
    @Event(value = R.id.LinearLayout_textsize ,type = View.OnClickListener.class)
    private void textsizeEvent(View v){
        WebSettings settings = webView.getSettings();
        if (textZoomLarge){
            settings.setTextZoom(100);
            textZoomLarge = false;
        }else {
            settings.setTextZoom(120);
            textZoomLarge = true;
        }
    }

    @Event(R.id.LinerLayout_III)
    private void Share(View v) {

        shareAction = new ShareAction(this)
                .setDisplayList( SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL, SHARE_MEDIA.MORE)
                .withText(shareText)//描述
                .withTitle(shareTitle)//标题
                .withMedia(shareImage)//图片
                .withTargetUrl(shareUrl)
                .setCallback(shareListener);

        // The board styling calls are library methods used as they are named; both colours come
        // from the same resource.
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
        shareBoardConfig.hz(ShareBoardConfig.bpR);
        shareBoardConfig.hA(ShareBoardConfig.bpT);
        shareBoardConfig.bf(getResources().getColor(R.color.tm),getResources().getColor(R.color.tm));
        shareAction.open(shareBoardConfig);

    }

    private UMShareListener shareListener = new ArticleShareListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share library receive the results returned by the apps it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the share board on rotation or another configuration change; shareAction stays
        // null until Share runs.
        if (shareAction != null) {
            shareAction.close();
        }

    }

    @Override
    public void onBackPressed() {
        // Back always finishes through finishWithAnimation instead of the default handling.
        finishWithAnimation();
    }



    /**
     * Returns a bare intent; the caller must add the keyArticle array before starting it.
     */
    public static Intent newIntent(Context context){
        return new Intent(context,ArticleActivity.class);
    }

    @Override
    protected void onResume() {
        // The WebView resumes before super here and pauses before super in onPause, so its
        // processing follows the activity's foreground state.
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
            // Teardown order: clear the cookies, blank the content and history, detach from the
            // parent, stop loading, drop the clients, then destroy. Nulling the field makes a
            // second pass skip this block.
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

    @Override
    public void setTouchX(float touchX) {
        this.touchX = touchX;
    }

    @Override
    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    @Override
    public void setTouchY(float touchY) {
        this.touchY = touchY;
    }

    @Override
    public void setMovedX(long movedX) {
        this.movedX = movedX;
    }

    @Override
    public void setMovedY(long movedY) {
        this.movedY = movedY;
    }

    @Override
    public ObservableWebView getWebView() {
        return webView;
    }

    /**
     * Returns scrollPosition, the value that setPlayMode writes.
     */
    @Override
    public int getState() {
        return scrollPosition;
    }

    @Override
    public float getTouchY() {
        return touchY;
    }

    @Override
    public float getTouchX() {
        return touchX;
    }

    @Override
    public long getMovedX() {
        return movedX;
    }

    @Override
    public long getMovedY() {
        return movedY;
    }

    @Override
    public long getDownTime() {
        return downTime;
    }

    @Override
    public void setPlayMode(int playMode) {
        scrollPosition = playMode;
    }


    /**
     * Exposes the favorite icon so listeners can change its image.
     */
    @Override
    public ImageView getCoverView() {
        return ivFavorite;
    }

    /**
     * Updates only the flag; the icon is changed separately through getCoverView.
     */
    @Override
    public void setFavorited(boolean isFavorited) {
        this.IsCollectArticle = isFavorited;
    }
}
