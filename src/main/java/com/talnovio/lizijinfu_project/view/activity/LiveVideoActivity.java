/*
 * Runs a live-video room screen that plays a stream, shows the host's header and banner images,
 * keeps a chat list fed over the presenter's socket, and shows one market index in a small ticker.
 * initView builds the player, chat list, presenter and share panel around a room ID taken from the
 * launch intent; the presenter then calls back through showLiveVideo, showIndexList,
 * appendChatRecord and showNoData. Timed work runs as numbered messages on the presenter's
 * handler: showIndexList and onResume post them, onPause and onDestroy remove them. The active
 * flag, read through isLiveRoomOpen, stays true until onDestroy sets it false.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.bean.GetTeacherLiveChatRecordList_Bean;
import com.talnovio.lizijinfu_project.bean.LiveVideo_Bean;
import com.talnovio.lizijinfu_project.contract.TeacherLiveRoomView;
import com.talnovio.lizijinfu_project.callback.ui.LiveChatView;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.presenter.LiveRoomPresenter;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.talnovio.lizijinfu_project.widgets.DivergeView;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.talnovio.lizijinfu_project.widgets.videoplayer.GSYVideoPlayer;
import com.talnovio.lizijinfu_project.widgets.videoplayer.utils.OrientationUtils;
import com.talnovio.lizijinfu_project.widgets.videoplayer.video.StandardGSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_livevideo)
public class LiveVideoActivity extends BaseActivity implements TeacherLiveRoomView {
    /**
     * Bundle key shared by createIntent, which stores the string array, and initView, which reads
     * it back and takes element 0 as the room ID.
     */
    private static String liveVideoExtraKey = "LiveVideo";
    private String ID;
    /**
     * Adapter over chatRecords; it is wrapped by mLRecyclerViewAdapter, so list changes must be
     * announced on this adapter, as showNoData does.
     */
    private CommonAdapter<GetTeacherLiveChatRecordList_Bean.ListBean> interactionAdapter;
    ShareAction shareAction;
    @ViewInject(R.id.rcv_interaction_livevideo)
    private LRecyclerView interactionRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    boolean autoLoad = true;

    @Override
    public void initView() {
        // The dialog stays up until showLiveVideo closes it once the room data has arrived.
        loadingDialog = new LoadingDialog(this, "正在获取直播数据");
        loadingDialog.show();
        // Callers of createIntent pass the room ID as the first string, so with a non-null array
        // ID becomes extras[0].
        extras = getIntent().getExtras().getStringArray(liveVideoExtraKey);
        if (extras != null) {
            ID = extras[0];
        }
        presenter = new LiveRoomPresenter(this, this);

        chatRecords = new ArrayList<>();
        // Initial capacity 3 matches the three index codes that showIndexList keeps.
        indexList = new ArrayList<BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean>(3);
        // Chat socket address is the configured chat URL with the room ID appended;
        // onNetworkConnected and onResume hand it to the presenter.
        liveUrl = ApiUrls.liveChatUrl + ID;

        // Thumbnail shown by the player before playback; showLiveVideo later loads the video cover
        // into it.
        thumbImageView = new ImageView(this);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        videoPlayer.setThumbImageView(thumbImageView);


        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Orientation helper is created but left disabled, and together with the flags below the
        // player keeps a fixed landscape full-screen mode with no automatic rotation.
        orientationUtils.setEnable(false);

        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);

        videoPlayer.setShowFullAnimation(false);

        interactionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        interactionRecyclerView.setHasFixedSize(true);
        interactionAdapter = new ChatRecordAdapter(this, this, R.layout.item_interaction_livevideo, chatRecords);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(interactionAdapter);
        // Pull-to-refresh is off and the footer is removed, so the chat list only changes when the
        // presenter appends records.
        interactionRecyclerView.setPullRefreshEnabled(false);
        interactionRecyclerView.setAdapter(mLRecyclerViewAdapter);
        RecyclerViewUtils.removeFooterView(interactionRecyclerView);
        // Flings recognised here are checked first in dispatchTouchEvent and open the side drawer.
        gestureDetector = new GestureDetector(this, new FlingGestureListener(this));
        drawerLayout.setScrimColor(getResources().getColor(R.color.bg_interaction_live));
        UMImage imageurl = new UMImage(this, R.mipmap.tgb_launcher);
        // Share panel for five platforms, using the app icon as its image; results go to
        // shareListener, and onActivityResult forwards platform results to the share SDK.
        shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE).withText("投顾宝").withTitle("投顾宝").withMedia(imageurl).withTargetUrl("http://www.baidu.com").setCallback(shareListener);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the result of the platform activities it started in order to fire
        // shareListener's callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMShareListener shareListener = new LiveVideoShareListener(this);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void showLiveVideo(LiveVideo_Bean.ModelBean liveVideoBean, List<LiveVideo_Bean.ModelBean.BannerListBean> bannerList) {
        // Header image uses options, so the default head icon shows while loading, for an empty
        // URI and on failure.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + liveVideoBean.getHeadPhoto(), userHeadImageView, options);
        nameTextView.setText(liveVideoBean.getUserName());
        // Counts are turned into text by appending an empty string, since setText with a bare int
        // would be read as a resource ID.
        participantsTextView.setText(liveVideoBean.getParticipationNum() + "");
        giftNumberTextView.setText(liveVideoBean.getGifeNum() + "");
        userId = liveVideoBean.getUserID();
        String source1 = liveVideoBean.getVedioURL();

        // Loads the stream URL with caching enabled and an empty title.
        videoPlayer.setUp(source1, true, "");
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + liveVideoBean.getVedioPhoto(), thumbImageView);
        // Only the first two banners are shown, in order, in the two ad slots; further entries are
        // skipped and an empty list leaves both slots untouched.
        for (int i = 0; i < bannerList.size(); i++) {
            if (i == 0)
                ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + bannerList.get(i).getPhotoUrl(), adImageView1);
            if (i == 1)
                ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + bannerList.get(i).getPhotoUrl(), adImageView2);
        }
        loadingDialog.close();
    }

    @Override
    public void showIndexList(List<BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean> updateIndexList) {
        // Rebuilt on every update; entries keep the order of the incoming list, not the order of
        // the three checks below.
        indexList.clear();

        for (int i = 0; i < updateIndexList.size(); i++) {
            if (updateIndexList.get(i).getCode().equals("sh000001")) {//上证指数
                indexList.add(updateIndexList.get(i));
            }
            if (updateIndexList.get(i).getCode().equals("sz399001")) {//深证成指
                indexList.add(updateIndexList.get(i));
            }
            if (updateIndexList.get(i).getCode().equals("sz399006")) {//创业板指
                indexList.add(updateIndexList.get(i));
            }
        }
        // Only the first update fills the ticker here and starts the cycle by posting message 1
        // after 4000 ms; later updates just refresh indexList. It expects indexList to hold an
        // entry at selectedIndex.
        if (firstPriceUpdate) {
            firstPriceUpdate = false;
            // The colour follows the sign of the change: for example "-12.3" parses below zero and
            // gets the sell-out colour, while "0" or "5.1" gets the position colour.
            if (Double.valueOf(indexList.get(selectedIndex).getDiff_money()) < 0) {
                index2TextView.setTextColor(getResources().getColor(R.color.font_sell_out));
                index3TextView.setTextColor(getResources().getColor(R.color.font_sell_out));
                index4TextView.setTextColor(getResources().getColor(R.color.font_sell_out));
            } else {
                index2TextView.setTextColor(getResources().getColor(R.color.font_position));
                index3TextView.setTextColor(getResources().getColor(R.color.font_position));
                index4TextView.setTextColor(getResources().getColor(R.color.font_position));
            }
            index1TextView.setText(indexList.get(selectedIndex).getName());
            index2TextView.setText(NumberUtils.formatNumberDisplay("", indexList.get(selectedIndex).getNowPrice()));
            index3TextView.setText(NumberUtils.formatNumberDisplay("", indexList.get(selectedIndex).getDiff_money()));
            index4TextView.setText(NumberUtils.formatNumberDisplay("", indexList.get(selectedIndex).getDiff_rate()) + "%");
            presenter.getHandler().sendMessageDelayed(presenter.getHandler().obtainMessage(1), 4000);
        }

    }

    @Override
    protected void onNetworkConnected(int type) {
        // On connect, the room ID is set, notifyDataChanged stops the presenter's timer, and then
        // the room name is set to the socket URL.
        presenter.setRoomId(ID);
        notifyDataChanged();
        presenter.setRoomName(liveUrl);
    }

    @Override
    protected void onNetworkDisconnected() {
        ToastUtils.showLongToast(this, "网络连接失败，关闭直播");
    }

    @Override
    public void initData() {

    }

    /**
     * 发送聊天
     *
     * @param showMsg
     */
    final void send(String showMsg) {
        // Empty input sends nothing and leaves the edit text as it is.
        if (!StringUtils.isEmpty(showMsg)) {
            // The backslash is escaped first so the backslashes added for quotes are not doubled
            // again; for example a'b becomes a\'b.
            String safeMsg = showMsg.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
            // Sends a single-quoted JSON-like string; concatenating null yields the literal
            // InteractionID null.
            presenter.getSocketClient().send("{'LiveRoomID':'" + ID + "','InteractionID':" + null + ",'message':'" + safeMsg + "'}");
            chatEditText.setText("");
        }
    }

    @Override
    public void notifyDataChanged() {
        // Each data-change notification stops the presenter's timer.
        presenter.stopTimer();
    }

    public static Intent createIntent(Context context, String... extras) {
        Intent intent = new Intent(context, LiveVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray(liveVideoExtraKey, extras);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void initListener() {
        videoPlayer.getFullscreenButton().setOnClickListener(new LiveVideoToggleListener(this));
        // Posted so the diverge view starts only after it has been laid out.
        divergeView.post(new DivergeStartRunnable(this));
        interactionAdapter.setOnItemClickListener(new ChatItemClickListener(this));
        drawerLayout.setDrawerListener(new DrawerStateListener(this));
        clickLayout.setOnClickListener(clickListener);
        splendidUserLayout.setOnClickListener(clickListener);
        closeImageView.setOnClickListener(clickListener);
        interactionImageView.setOnClickListener(clickListener);
        exitChatImageView.setOnClickListener(clickListener);
        chatImageView.setOnClickListener(clickListener);
        gift2ImageView.setOnClickListener(clickListener);
        indexLayout.setOnClickListener(clickListener);
        sendTextView.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
    }

    boolean transientFlag = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A recognised fling is consumed here and opens the drawer, so the views below never
        // receive it.
        if (gestureDetector.onTouchEvent(ev)) {
            drawerLayout.openDrawer(Gravity.START);
            return true;
        } else {
            //点击空白位置 隐藏软键盘
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                // Only an ACTION_DOWN can hide the keyboard; other touches pass straight through
                // to the normal dispatch.
                if (isTouchOutsideEditText(v, ev)) {
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch Y is at or above the
     * screen height minus that view's height; for example, with a 1920 px screen and a 100 px
     * field, a touch at y 1500 returns true and one at y 1900 returns false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        boolean isTouchKeyboard = false;
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int keyboardHeight = ScreenUtils.getScreenHeight(this) - v.getHeight();
            //触摸点位于输入框所在区域以上
            if (!(ev.getY() > keyboardHeight)) {
                isTouchKeyboard = true;
            }
        }
        return isTouchKeyboard;
    }


    /**
     * 直接横屏
     */
    void startFullscreen(final StandardGSYVideoPlayer gsyVideoPlayer) {
        gsyVideoPlayer.startWindowFullscreen(this, false, true);
    }

    @Override
    public void onBackPressed() {
        // A back press first leaves the windowed full-screen player if it is showing; only
        // otherwise does the activity finish.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        finishWithAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pausing clears messages 1 to 4 and marks the presenter stopped; onResume posts messages
        // 1 and 2 again.
        videoPlayer.onVideoPause();
        presenter.getHandler().removeMessages(1);
        presenter.getHandler().removeMessages(2);
        presenter.getHandler().removeMessages(3);
        presenter.getHandler().removeMessages(4);
        if (presenter.isRunning())
            presenter.setRunning(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Timed messages are posted again only after the first index update has already run, since
        // that update starts the cycle itself.
        if (!firstPriceUpdate) {
            presenter.getHandler().sendMessageDelayed(presenter.getHandler().obtainMessage(1), 4000);
            presenter.getHandler().sendMessageDelayed(presenter.getHandler().obtainMessage(2), 3000);
        }
        // The socket is rebuilt only when the reconnect flag is set and the presenter has no
        // client.
        if (needReconnect && presenter.getSocketClient() == null)
            presenter.setRoomName(liveUrl);
        if (!presenter.isRunning()) presenter.setRunning(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player callback is dropped and every video is released before the handler is cleared
        // and the socket closed, so no queued message or player callback reaches the destroyed
        // activity.
        videoPlayer.setStandardVideoAllCallBack(null);
        GSYVideoPlayer.releaseAllVideos();
        presenter.getHandler().removeMessages(1);
        presenter.getHandler().removeMessages(2);
        presenter.getHandler().removeMessages(3);
        presenter.getHandler().removeMessages(4);
        presenter.getHandler().removeMessages(5);
        presenter.getHandler().removeCallbacksAndMessages(null);
        presenter.closeSocket();
        // From here on isLiveRoomOpen reports false.
        active = false;
        if (presenter.getHandler() != null) presenter.setHandler(null);
        if (presenter.isRunning()) presenter.setRunning(false);
        if (presenter != null) presenter = null;
    }


    @ViewInject(R.id.ll_index_livevideo)
    private LinearLayout indexLayout;

    @Override
    public int getTabCount() {
        // Reports the currently shown index position, the value setIndexPosition stores.
        return selectedIndex;
    }

    @Override
    public void setIndexPosition(int index) {
        selectedIndex = index;
    }

    @Override
    public TextView getIndexView1() {
        return index1TextView;
    }

    @Override
    public TextView getIndexView2() {
        return index2TextView;
    }

    @Override
    public TextView getIndexView3() {
        return index3TextView;
    }

    @Override
    public TextView getIndexView4() {
        return index4TextView;
    }

    @Override
    public LinearLayout getEmptyLayout() {
        return indexLayout;
    }

    @Override
    public ArrayList<BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean> getIndexList() {
        return indexList;
    }

    @Override
    public TextView getTitleView() {
        return participantsTextView;
    }

    @Override
    public void appendChatRecord(GetTeacherLiveChatRecordList_Bean.ListBean chatRecord) {
        // Newest records go to the top; the list is redrawn only when showNoData calls
        // notifyDataSetChanged.
        chatRecords.add(0, chatRecord);
    }

    @Override
    public void showNoData() {
        interactionAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isLiveRoomOpen() {
        return active;
    }

    /**
     * Launch strings read in initView; only element 0 is used.
     */
    private String[] extras = null;
    /**
     * 第一次更新行情
     */
    private boolean firstPriceUpdate = true;
    /**
     * 直播地址
     */
    private String liveUrl;
    /**
     * 指数
     */
    @ViewInject(R.id.tv_index1_livevideo)
    private TextView index1TextView;
    @ViewInject(R.id.tv_index2_livevideo)
    private TextView index2TextView;
    @ViewInject(R.id.tv_index3_livevideo)
    private TextView index3TextView;
    @ViewInject(R.id.tv_index4_livevideo)
    private TextView index4TextView;
    /**
     * 交互输入框
     */
    @ViewInject(R.id.ed_chat_livevideo)
    EditText chatEditText;
    @ViewInject(R.id.tv_send_livevideo)
    private TextView sendTextView;
    /**
     * 当前显示的指数位置
     */
    int selectedIndex = 0;
    /**
     * 指数实体类
     */
    ArrayList<BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean> indexList;
    private GestureDetector gestureDetector;
    private ImageView thumbImageView;
    /**
     * 直播视频播放器
     */
    @ViewInject(R.id.sgp_videoplayer_livevideo)
    StandardGSYVideoPlayer videoPlayer;
    @ViewInject(R.id.rl_dianji_livevideo)
    private RelativeLayout clickLayout;
    @ViewInject(R.id.ll_splendiduser_livevideo)
    LinearLayout splendidUserLayout;
    @ViewInject(R.id.iv_close_livevideo)
    ImageView closeImageView;
    @ViewInject(R.id.ll_stock_livevideo)
    RelativeLayout stockLayout;
    @ViewInject(R.id.iv_chata_livevideo)
    ImageView chatImageView;
    @ViewInject(R.id.iv_gift2_livevideo)
    ImageView gift2ImageView;
    @ViewInject(R.id.iv_openaccount_livevideo)
    ImageView openAccountImageView;
    @ViewInject(R.id.iv_interaction_livevideo)
    ImageView interactionImageView;
    @ViewInject(R.id.iv_exit_chat_livevideo)
    private ImageView exitChatImageView;
    @ViewInject(R.id.iv_userhead_livevideo)
    private ImageView userHeadImageView;
    @ViewInject(R.id.tv_name_livevideo)
    private TextView nameTextView;
    @ViewInject(R.id.tv_number_of_people_livevideo)
    private TextView participantsTextView;
    @ViewInject(R.id.tv_gift_number_livevideo)
    private TextView giftNumberTextView;
    @ViewInject(R.id.iv_ad_livevideo1)
    private ImageView adImageView1;
    @ViewInject(R.id.iv_ad_livevideo2)
    private ImageView adImageView2;
    @ViewInject(R.id.dv_gift_livevideo)
    DivergeView divergeView;
    @ViewInject(R.id.ll_left_layout)
    LinearLayout leftLayout;
    @ViewInject(R.id.share_livevideo)
    private RelativeLayout shareLayout;
    private ArrayList<GetTeacherLiveChatRecordList_Bean.ListBean> chatRecords;
    private OrientationUtils orientationUtils;
    @ViewInject(R.id.dl_layout)
    DrawerLayout drawerLayout;
    /**
     * 标记是否需要重连服务器
     */
    boolean needReconnect = false;
    /**
     * 用户id
     */
    String userId = null;
    LiveChatView presenter;
    private LoadingDialog loadingDialog;
    /**
     * Image options for the host's head image: the same default icon covers loading, empty URI and
     * failure, and results are cached in memory and on disk.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            // 设置图片在下载期间显示的图片
            .showImageOnLoading(R.drawable.icon_head_livevideo)
                    // 设置图片Uri为空或是错误的时候显示的图片
            .showImageForEmptyUri(R.drawable.icon_head_livevideo)
                    // 设置图片加载或解码过程中发生错误显示的图片
            .showImageOnFail(R.drawable.icon_head_livevideo)
                    // 设置下载的图片是否缓存在内存中
            .cacheInMemory(true)
                    // 设置下载的图片是否缓存在SD卡中
            .cacheOnDisk(true)
                    // 设置图片的缩放类型
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    // 设置图片的显示样式
            .displayer(new ImageDisplayer(0))
            .build();

    Handler handler = new LiveVideoKeyboardHandler(this);

    /**
     * Read by the presenter through isLiveRoomOpen; onDestroy is the only place that clears it.
     */
    private boolean active = true;
    /**
     * 点击监听
     */
    private View.OnClickListener clickListener = new LiveVideoClickListener(this);
}
