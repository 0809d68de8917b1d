/*
 * Presenter shared by several live-room screens: each constructor binds one view type and leaves
 * the other view fields null, so callbacks and helpers either check for null or assume their view
 * was the one bound. View events ask the LiveRepository to load or refresh feeds with this
 * presenter as listener, and its replies arrive through the on... callbacks, which push beans into
 * the bound view. A LiveMessageHandler carries deferred UI work (index rotation, data refresh,
 * empty state, online count, heartbeat), while a single-thread executor opens the chat WebSocket
 * whose client feeds messages back through that handler. The bind... methods fill list rows for
 * chat records and analyst combinations.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.api.LiveRepository;
import com.talnovio.lizijinfu_project.bean.AnalystsCombination_Bean;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.bean.GetTeacherLiveChatRecordList_Bean;
import com.talnovio.lizijinfu_project.bean.LiveVideo_Bean;
import com.talnovio.lizijinfu_project.bean.TheLive_Bean;
import com.talnovio.lizijinfu_project.contract.AnalystsCombinationView;
import com.talnovio.lizijinfu_project.contract.BlankView;
import com.talnovio.lizijinfu_project.contract.EmptyView;
import com.talnovio.lizijinfu_project.contract.TeacherLiveChatView;
import com.talnovio.lizijinfu_project.contract.TeacherLiveRoomView;
import com.talnovio.lizijinfu_project.contract.TheLiveView;
import com.talnovio.lizijinfu_project.callback.network.FeedCallback;
import com.talnovio.lizijinfu_project.callback.ui.LiveChatView;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.java_websocket.client.WebSocketClient;
import org.xutils.common.Callback;

public class LiveRoomPresenter implements LiveChatView, LiveRepository.LiveListener{
    /**
     * Image options shared by the avatar loads: memory and disk caching, with the live-video head
     * icon shown while loading, on failure and for an empty URI.
     */
    private DisplayImageOptions options;
    private TheLiveView liveRoomListView;
    private FeedCallback liveDataModel;
    private AnalystsCombinationView analystsListView;
    private EmptyView analystsDetailView;
    /**
     * Set by setPosition; onAnalystsCombination appends rows when it is 1 and replaces the list
     * otherwise.
     */
    private int currentTabType;
    /**
     * Package-private, like context, handler, webSocketClient, awaitingOpen and liveVideoView, so
     * the listener, handler and socket classes of this package can reach them.
     */
    TeacherLiveChatView teacherChatView;
    /**
     * Single background thread on which WebSocketConnectTask runs, keeping socket setup off the
     * handler's thread.
     */
    private final ExecutorService executor;
    Context context;
    /**
     * Replaceable through setHandler; the helpers read this field at each use, so they post to
     * whichever handler is current.
     */
    Handler handler;
    /**
     * Changed through setRunning; while false, onMarketData cancels the request it is handed
     * instead of showing the data.
     */
    private boolean running;
    WebSocketClient webSocketClient;
    /**
     * Starts true and is set false by the socket client's onOpen.
     */
    boolean awaitingOpen;
    private BlankView viewpointView;
    /**
     * Counts market-data failures since the last successful onMarketData, which resets it to 0.
     */
    private int refreshCount;
    TeacherLiveRoomView liveVideoView;
    /**
     * Position of the market item last shown by showNextIndexItem.
     */
    private int indexPosition;
    /**
     * All six constructors build identical state and differ only in the view field they set. The
     * handler is created through Handler's no-argument constructor, so the presenter must be built
     * on a thread with a Looper, normally the main thread.
     */
    public LiveRoomPresenter(Context context, TheLiveView view){
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.icon_head_livevideo)
                .showImageForEmptyUri(R.drawable.icon_head_livevideo)
                .showImageOnLoading(R.drawable.icon_head_livevideo)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new ImageDisplayer(0))
                .build();
        executor = Executors.newSingleThreadExecutor();
        handler = new LiveMessageHandler(this);
        running = true;
        refreshCount =0;
        awaitingOpen = true;
        this.context = context;
        this.liveRoomListView = view;
        liveDataModel =  new LiveRepository();
    }

    public LiveRoomPresenter(Context context,AnalystsCombinationView view) {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.icon_head_livevideo)
                .showImageForEmptyUri(R.drawable.icon_head_livevideo)
                .showImageOnLoading(R.drawable.icon_head_livevideo)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new ImageDisplayer(0))
                .build();
        executor = Executors.newSingleThreadExecutor();
        handler = new LiveMessageHandler(this);
        running = true;
        refreshCount =0;
        awaitingOpen = true;
        this.context = context;
        this.analystsListView = view;
            liveDataModel =  new LiveRepository();
    }

    public LiveRoomPresenter(Context context,EmptyView analystsDetailView) {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.icon_head_livevideo)
                .showImageForEmptyUri(R.drawable.icon_head_livevideo)
                .showImageOnLoading(R.drawable.icon_head_livevideo)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new ImageDisplayer(0))
                .build();
        executor = Executors.newSingleThreadExecutor();
        handler = new LiveMessageHandler(this);
        running = true;
        refreshCount =0;
        awaitingOpen = true;
        this.context = context;
        this.analystsDetailView = analystsDetailView;
        liveDataModel =  new LiveRepository();
    }

    public LiveRoomPresenter(Context context,TeacherLiveChatView chatView) {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.icon_head_livevideo)
                .showImageForEmptyUri(R.drawable.icon_head_livevideo)
                .showImageOnLoading(R.drawable.icon_head_livevideo)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new ImageDisplayer(0))
                .build();
        executor = Executors.newSingleThreadExecutor();
        handler = new LiveMessageHandler(this);
        running = true;
        refreshCount =0;
         awaitingOpen = true;
        this.context = context;
        this.teacherChatView = chatView;
        liveDataModel =  new LiveRepository();
    }

    public LiveRoomPresenter(Context context,BlankView viewpointView) {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.icon_head_livevideo)
                .showImageForEmptyUri(R.drawable.icon_head_livevideo)
                .showImageOnLoading(R.drawable.icon_head_livevideo)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new ImageDisplayer(0))
                .build();
        executor = Executors.newSingleThreadExecutor();
        handler = new LiveMessageHandler(this);
        running = true;
        refreshCount =0;
        awaitingOpen = true;
        this.context = context;
        this.viewpointView = viewpointView;
        liveDataModel =  new LiveRepository();
    }

    public LiveRoomPresenter(Context context,TeacherLiveRoomView liveVideoView) {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.icon_head_livevideo)
                .showImageForEmptyUri(R.drawable.icon_head_livevideo)
                .showImageOnLoading(R.drawable.icon_head_livevideo)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new ImageDisplayer(0))
                .build();
        executor = Executors.newSingleThreadExecutor();
        handler = new LiveMessageHandler(this);
        running = true;
        refreshCount =0;
        awaitingOpen = true;
        this.context = context;
        this.liveVideoView = liveVideoView;
        liveDataModel =  new LiveRepository();
    }

    @Override
    public void startTimer() {
        // This method and the next four only forward to a LiveRepository overload with this
        // presenter as listener; replies come back through the LiveListener callbacks below.
        liveDataModel.loadFeed(this);
    }

    @Override
    public void setRoomId(String roomId) {
        liveDataModel.loadFeed(roomId,this);
    }

    @Override
    public void setDelay(String type, int tabType) {
        //加载更多
            liveDataModel.refreshFeed(type,String.valueOf(tabType),this);
    }

    @Override
    public void stopTimer(){
        liveDataModel.refreshFeed(this);
    }

    @Override
    public void setPosition(String type,int position) {
        // Stored before loading so that onAnalystsCombination, which runs when the reply arrives,
        // knows whether this was tab 1.
        currentTabType =position;
        liveDataModel.loadFeed(type,String.valueOf(position),this);

    }

    @Override
    public void onTheLive(TheLive_Bean bean) {
        // Needs the TheLiveView constructor. On a false state, the list shows its empty view and a
        // long toast reports that there is no live data.
        if (bean.isState()){
            liveRoomListView.showLiveData(bean.getModel().getBannerList(),bean.getModel().getVedioLiveList(),bean.getModel().getLiveRoomList());
        }else{
            liveRoomListView.getSpringView().showEmpty();
            ToastUtils.showLongToast(context,"暂无直播数据");
        }

    }

    @Override
    public void onLiveVideo(LiveVideo_Bean bean) {
        // Needs the TeacherLiveRoomView constructor; on a false state only a retry toast is shown.
        if (bean.isState()){
            liveVideoView.showLiveVideo(bean.getModel(),bean.getModel().getBannerList());
        }else{
            ToastUtils.showLongToast(context,"直播数据获取失败,请重试");
        }
    }

    @Override
    public void onMarketData(BroaderMarket_Bean bean,Callback.Cancelable cancelable) {
        // Market data is only shown while running. An empty index list leaves both views
        // untouched, but it still schedules message 2 after 3000 ms and resets the failure count.
        if (running){
            List<BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean> beanList = bean.getShowapi_res_body().getIndexList();
            if (!beanList.isEmpty()){
                if (liveVideoView!=null){
                    liveVideoView.showIndexList(beanList);
                }
                if (teacherChatView!=null){
                    teacherChatView.showIndexList(beanList);
                }
            }
            handler.sendMessageDelayed(handler.obtainMessage(2),3000);
            refreshCount =0;
        }else{
            // Once stopped, the request handed in by the repository is cancelled rather than acted
            // on.
            cancelable.cancel();
        }




    }

    @Override
    public void onLiveChatRecords(GetTeacherLiveChatRecordList_Bean bean) {
        // Nothing is shown when state is false; this assumes teacherChatView is set.
        if (bean.isState()) teacherChatView.showMoreChatRecords(bean.getList(),bean.getCount());

    }

    @Override
    public void onAnalystsCombination(AnalystsCombination_Bean bean) {
        if (bean.isState()){
            // Tab 1 appends rows with the total count; any other tab replaces the whole list.
            if (currentTabType ==1){
                analystsListView.showMore(bean.getList(),bean.getCount());
            }else{
                analystsListView.showList(bean.getList());
            }
        }

    }

    @Override
    public void bindChatRecord(ViewHolder holder, GetTeacherLiveChatRecordList_Bean.ListBean listBean) {
        // Fills one viewpoint chat row with the name, a relative day plus time, and the avatar
        // loaded from ApiUrls.baseUrl plus the photo path. Its chat button opens a fresh dialog on
        // every click.
        LinearLayout issueLayout = holder.getView(R.id.ll_issue_item_viewpoint);
        ImageView viewpointImage = holder.getView(R.id.iv_image_item_viewpoint);
        TextView viewpointText = holder.getView(R.id.tv_content_item_viewpoint);
        ImageView headImage = holder.getView(R.id.iv_head_item_viewpoint);
        holder.setOnClickListener(R.id.iv_chat_viewpoint_livecharacter,new ChatClickListener(this));
        holder.setText(R.id.tv_name_item_viewpoint,listBean.getName());
        holder.setText(R.id.tv_time_item_viewpoint, DateUtils.formatRelativeDay(listBean.getDate())+" "+listBean.getTime());
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl+listBean.getHeadPhoto(), headImage, options);
        // Plain messages hide the quoted-reply block. Replies show it, filled with the replied
        // message, name and time.
        if (!listBean.isIsReply()){
            issueLayout.setVisibility(View.GONE);
            viewpointImage.setVisibility(View.GONE);
            viewpointText.setVisibility(View.VISIBLE);
            viewpointText.setText(listBean.getMessageContent());
        }else{
            issueLayout.setVisibility(View.VISIBLE);
            viewpointImage.setVisibility(View.GONE);
            viewpointText.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_ReplyMessage_livecharacter,listBean.getReplyMessage());
            holder.setText(R.id.tv_ReplyName_livecharacter,listBean.getReplyName());
            holder.setText(R.id.tv_ReplyTime_livecharacter, DateUtils.formatRelativeDateTime(listBean.getReplyTime()));
            // Cuts the first replyName.length()+2 characters from the content and puts the reply
            // marker and name in front. For example, with reply name "ab" the content is kept from
            // index 4 on.
            viewpointText.setText("回复 "+listBean.getReplyName()+"："+listBean.getMessageContent().substring(listBean.getReplyName().length()+2));

        }

    }

    @Override
    public void bindChatHeader(ViewHolder viewHolder, GetTeacherLiveChatRecordList_Bean.ListBean history_bean) {
        ImageView imageView = viewHolder.getView(R.id.iv_head_livevideo);
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl+history_bean.getHeadPhoto(), imageView, options);
        String name = history_bean.getName();
        String time = " "+history_bean.getTime()+" ";
        String content = history_bean.getMessageContent();
        String content_text = name+time+content;
        SpannableString spannableString = new SpannableString(content_text);
        // Sizes are in dip, since the second argument is true: 14 for the name, 9 for the
        // space-padded time, 14 for the content. With name "Tom" (3 characters) and time " 10:30 "
        // (7 characters), the spans cover [0,3), [3,10) and [10,10+content length).
        spannableString.setSpan(new AbsoluteSizeSpan(14,true),0,name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(9,true),name.length(),name.length()+time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14,true),name.length()+time.length(),name.length()+time.length()+content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView textView = viewHolder.getView(R.id.tv_chat_livevideo);
        textView.setText(spannableString);

    }

    @Override
    public void bindChatRecord(ViewHolder holder, AnalystsCombination_Bean.ListBean listBean) {
        holder.setText(R.id.tv_combination_name,listBean.getCombinationsName());
        holder.setText(R.id.tv_subscription_number,listBean.getSubscribeNum()+"人订阅");
        holder.setText(R.id.tv_total_revenue,listBean.getTotalIncome()+"%");
        holder.setText(R.id.tv_days,"共运行"+listBean.getDays()+"天");
        holder.setText(R.id.tv_name,listBean.getName());
        ProgressBar progressBar = holder.getView(R.id.pb_progress);
        RelativeLayout holderBackGround = holder.getView(R.id.rl_bg);
        // Integer percentage of elapsed days over the deadline; for example, 15 days of 60 gives
        // 1500/60 = 25.
        progressBar.setProgress(listBean.getDays()*100/listBean.getDeadline());
        // The layout's own drawables are kept on first bind so recycled rows can restore them.
        if (progressBar.getTag(R.id.pb_progress)==null) progressBar.setTag(R.id.pb_progress,progressBar.getProgressDrawable());
        if (holderBackGround.getTag(R.id.rl_bg)==null) holderBackGround.setTag(R.id.rl_bg,holderBackGround.getBackground());
        // State 1 shows the price as free; any other state prints the subscription price with a
        // yuan suffix.
        if (listBean.getState()==1){
            holder.setText(R.id.tv_subscription_price,"订阅价: 免费");
        }else{
            holder.setText(R.id.tv_subscription_price,"订阅价: "+listBean.getSubscribePrice()+"元");
        }
        // Status 1 shows the expiration badge with grey styling, 2 shows the early-success badge,
        // and anything else shows neither. Only status 1 changes the progress drawable and the
        // background; other statuses restore the layout's own ones.
        if (listBean.getStatus()==1){
            holder.setVisible(R.id.iv_expiration,true);
            holder.setVisible(R.id.iv_early_success,false);
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_black));
            holderBackGround.setBackground(context.getResources().getDrawable(R.drawable.bg_analysts_earnings_invalid));
            holder.setTextColor(R.id.tv_total_revenue,context.getResources().getColor(R.color.tv_buying_dynamic));
        }else if(listBean.getStatus()==2){
            holder.setVisible(R.id.iv_expiration,false);
            holder.setVisible(R.id.iv_early_success,true);
            progressBar.setProgressDrawable((Drawable) progressBar.getTag(R.id.pb_progress));
            holderBackGround.setBackground((Drawable) holderBackGround.getTag(R.id.rl_bg));
            holder.setTextColor(R.id.tv_total_revenue,context.getResources().getColor(R.color.bg_red));
        }else{
            holder.setVisible(R.id.iv_expiration,false);
            holder.setVisible(R.id.iv_early_success,false);
            progressBar.setProgressDrawable((Drawable) progressBar.getTag(R.id.pb_progress));
            holderBackGround.setBackground((Drawable) holderBackGround.getTag(R.id.rl_bg));
            holder.setTextColor(R.id.tv_total_revenue,context.getResources().getColor(R.color.bg_red));
        }
        // Loaded without the shared options, so the image loader's default display options apply
        // here.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl+listBean.getHeadPhoto(), (ImageView) holder.getView(R.id.iv_head_img));

    }

    @Override
    public void onFailed(String TAG) {
        //连接服务器失败
        if (analystsListView!=null)analystsListView.getLoadingDialog().close();
        // Market-data failures post message 2 at once (the same message a success schedules after
        // 3000 ms) until refreshCount passes 5. Counting from 0, the first six failures each post
        // it, and the seventh only shows the toast. Any other tag shows the generic error string.
        if (TAG.equals("MarketData")) {
            if (refreshCount>5){
                ToastUtils.showLongToast(context, "获取大盘数据刷新失败，暂时关闭大盘数据刷新,请尝试重新进入直播间");
            }else{
                refreshCount++;
                handler.sendMessage(handler.obtainMessage(2));
            }




        }
        else ToastUtils.showLongToast(context, R.string.ErrorMsg3);
    }

    @Override
    public void bindChatItem(ViewHolder holder, GetTeacherLiveChatRecordList_Bean.ListBean listBean) {
        ImageView imageView = holder.getView(R.id.iv_head_livevideo);
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + listBean.getHeadPhoto(), imageView, options);

        String name = listBean.getName();
        String time = " " + listBean.getTime() + " ";
        String content = listBean.getMessageContent();
        String contentText;
        if (listBean.isIsReply()){
            contentText = content +" 回复 "+listBean.getReplyName();

        }else{
            contentText = content;
        }
        String content_text1 = name+time+contentText;
        SpannableString spannableString = new SpannableString(content_text1);
        //字体大小可以自定义
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(9, true), name.length(), name.length() + time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), name.length() + time.length(), name.length() + time.length() + contentText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView textView_livevideo = holder.getView(R.id.tv_chat_livevideo);
        textView_livevideo.setText(spannableString);
    }
    @Override
    public void setRoomName(String roomName) {
        // roomName is used as the WebSocket URL, and the connect task runs on the executor.
        // Message 5 starts the heartbeat 10000 ms later; it reads whatever client the task has
        // stored by then through getSocketClient.
        executor.execute(new WebSocketConnectTask(this,roomName));
        handler.sendMessageDelayed(handler.obtainMessage(5),10000);

    }



    @Override
    public WebSocketClient getSocketClient() {
        return webSocketClient;
    }

    @Override
    public void closeSocket() {
        // The client is nulled in finally even when close throws, so getSocketClient returns null
        // until setRoomName connects again.
        try {
            webSocketClient.close();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            webSocketClient = null;
        }
    }

    /**
     * Called for message 1. The start index is the view's tab count, and the chat view's count
     * wins if both views are set. It advances by one and wraps to 0 at the last item: with 3
     * items, tab 0 gives 1 and tab 2 gives 0. indexList must hold at least one item, because an
     * element is always read.
     */
    void showNextIndexItem(LinearLayout emptyLayout, ArrayList<BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean> indexList) {
        if (liveVideoView!=null)indexPosition = liveVideoView.getTabCount();//当前tab页码
        if (teacherChatView!=null)indexPosition = teacherChatView.getTabCount();//当前tab页码
        if (indexPosition>=indexList.size()-1) indexPosition=0;//数组溢出
        else indexPosition++;
        String name = ""+indexList.get(indexPosition).getName();
        String newPrice =  NumberUtils.formatNumberDisplay("",indexList.get(indexPosition).getNowPrice());
        String money = NumberUtils.formatNumberDisplay("",indexList.get(indexPosition).getDiff_money()) ;
        String rate = NumberUtils.formatNumberDisplay("",indexList.get(indexPosition).getDiff_rate())+"%" ;
        if (liveVideoView!=null)liveVideoView.setIndexPosition(indexPosition);
        if (teacherChatView!=null)teacherChatView.setIndexPosition(indexPosition);
        // Builds two 600 ms alpha sets on the same layout. The fade-out carries a
        // ValueFlashListener that is given the formatted strings and the fade-in set. The
        // fade-in's AnimationEndListener schedules the next message 1, which closes the rotation
        // loop.
        AnimatorSet set_alpha = new AnimatorSet();
        AnimatorSet set_alpha1 = new AnimatorSet();
        ObjectAnimator anim_alpha = ObjectAnimator.ofFloat(emptyLayout, "alpha", 1, 0);
        ObjectAnimator anim_alpha1 = ObjectAnimator.ofFloat(emptyLayout, "alpha", 0, 1);
        set_alpha1.setDuration(600);
        set_alpha1.play(anim_alpha1);
        set_alpha1.addListener(new AnimationEndListener(this));
        set_alpha.setDuration(600);
        set_alpha.addListener(new ValueFlashListener(this,money,name,newPrice,rate,set_alpha1));

        set_alpha.play(anim_alpha);
        // Only the fade-out is started here.
        set_alpha.start();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void setHandler(Handler handler) {
        // Later posts from this presenter and its helper classes use the new handler; messages
        // already queued stay on the old one.
        this.handler = handler;
    }
    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setRunning(boolean running) {
        this.running = running;
    }

}
