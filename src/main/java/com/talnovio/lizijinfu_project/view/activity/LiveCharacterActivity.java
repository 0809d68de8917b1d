/*
 * Runs a live-room screen: it reads a room ID and user ID from the launching intent, hosts three
 * swipeable fragment pages, and shows one stock index in a header strip. A LiveRoomPresenter
 * created in initView does the network work and calls back through the TeacherLiveChatView methods
 * to fill the header and route chat records to the pages. Chat text goes out over the presenter's
 * socket as a quoted message string. The lifecycle methods add and remove numbered messages on the
 * presenter's handler and toggle its running flag, so the order onResume, onPause, onDestroy
 * governs what is pending.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.utils.StringUtils;
import com.shizhefei.view.viewpager.SViewPager;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.adapter.ArrayFragmentPagerAdapter;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.bean.GetTeacherLiveChatRecordList_Bean;
import com.talnovio.lizijinfu_project.callback.ui.LiveChatView;
import com.talnovio.lizijinfu_project.contract.TeacherLiveChatView;
import com.talnovio.lizijinfu_project.presenter.LiveRoomPresenter;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.talnovio.lizijinfu_project.view.fragment.LiveCharacterDealFragment;
import com.talnovio.lizijinfu_project.view.fragment.LiveCharacterInteractionFragment;
import com.talnovio.lizijinfu_project.view.fragment.LiveCharacterViewpointFragment;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_livecharacter)
public class LiveCharacterActivity extends BaseActivity implements TeacherLiveChatView {

    /**
     * Shared key: newIntent stores the ID array under it and initView reads it back.
     */
    private static String EXTRAS_KEY = "LiveCharacter";

    @ViewInject(R.id.ll_index_livecharacter)
    private LinearLayout indexLayout;//股票

    @ViewInject(R.id.tv_index1_livecharacter)
    private TextView indexNameView;

    @ViewInject(R.id.tv_index2_livecharacter)
    private TextView indexPriceView;

    @ViewInject(R.id.tv_index3_livecharacter)
    private TextView indexDiffView;

    @ViewInject(R.id.tv_index4_livecharacter)
    private TextView indexRateView;

    @ViewInject(R.id.indicator_tabe_viewPager)
    SViewPager viewPager;

    @ViewInject(R.id.rd_tabe_livecharacter1)
    RadioButton tabRadio1;

    @ViewInject(R.id.rd_tabe_livecharacter2)
    RadioButton tabRadio2;

    @ViewInject(R.id.rd_tabe_livecharacter3)
    RadioButton tabRadio3;

    @ViewInject(R.id.toolbar_iv_livecharacter)
    private LinearLayout toolbarIcon;

    @ViewInject(R.id.ll_chat_livecharacter)
    LinearLayout chatLayout;

    @ViewInject(R.id.ed_chat_livecharacter)
    EditText chatInput;

    @ViewInject(R.id.tv_send_livecharacter)
    private TextView sendView;

    LiveChatView presenter;

    private String liveRoomUrl;

    /**
     * Set by showChatRecord and read by showEmptyView, so showEmptyView depends on showChatRecord
     * having run first.
     */
    private GetTeacherLiveChatRecordList_Bean.ListBean currentLiveRecord;

    private LoadingDialog loadingDialog;

    private LiveCharacterViewpointFragment viewpointFragment;

    private LiveCharacterInteractionFragment interactionFragment;

    private LiveCharacterDealFragment dealFragment;

    private ArrayList<Fragment> fragments = null;

    /**
     * True until the first index list is shown; it gates the header fill in showIndexList and the
     * handler reposting in onResume.
     */
    private boolean firstLoad = true;

    /**
     * Position in the filtered indexList that the header displays; setIndexPosition changes it.
     */
    int selectedIndex = 0;

    private String[] extras = null;

    boolean needReconnect = false;

    ArrayList<BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean> indexList;

    /**
     * Cleared in onDestroy and reported by isLiveRoomOpen.
     */
    private boolean isActive = true;

    private String ID;
    private String userId;

    @Override
    public void initView() {

        // Element 0 is the room ID and element 1 the user ID, matching the order callers pass to
        // newIntent.
        extras = getIntent().getExtras().getStringArray(EXTRAS_KEY);

        if (extras != null) {
            ID = extras[0];
            userId = extras[1];
            // For example, an ID of "42" gives ApiUrls.liveChatUrl + "42".
            liveRoomUrl = ApiUrls.liveChatUrl + ID;
        }

        viewpointFragment = new LiveCharacterViewpointFragment();
        interactionFragment = new LiveCharacterInteractionFragment();
        dealFragment = new LiveCharacterDealFragment();
        loadingDialog = new LoadingDialog(this);
        // The dialog stays up until showIndexList closes it.
        loadingDialog.show();
        presenter = new LiveRoomPresenter(this,this);

        fragments = new ArrayList<>();
        fragments.add(viewpointFragment);
        fragments.add(interactionFragment);
        fragments.add(dealFragment);
        indexList = new ArrayList<>();

        viewPager.setAdapter(new ArrayFragmentPagerAdapter(getFragmentManagerInstance(), fragments));
        viewPager.setCanScroll(true);
        // With three pages, a limit of 3 keeps every page's fragment alive while swiping.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        indexLayout.setOnClickListener(new OpenStockMarketListener(this));
        viewPager.setOnPageChangeListener(new CharacterPageChangeListener(this));
        tabRadio1.setOnClickListener(clickListener);
        tabRadio2.setOnClickListener(clickListener);
        tabRadio3.setOnClickListener(clickListener);
        toolbarIcon.setOnClickListener(clickListener);
        sendView.setOnClickListener(clickListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only a finger-down event is checked, so moves and releases never trigger hiding the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isTouchOutsideEdit(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }

        }

        // The event is always passed on, so hiding the keyboard does not swallow the touch.
        return super.dispatchTouchEvent(ev);

    }

    private boolean isTouchOutsideEdit(View v, MotionEvent ev) {

        boolean isOutSide = false;

        // Any focus other than an EditText counts as inside, so the keyboard is left alone.
        if (v != null && (v instanceof EditText)) {

            int[] location = {
                    0, 0};

            v.getLocationInWindow(location);

            int top = location[1];

            int bottom = top + v.getHeight();

            // Only the vertical band is compared, with strict bounds: for a field at top 800 and
            // height 100, y 850 is inside, while y 800 or 900 counts as outside.
            if (ev.getY() > top && ev.getY() < bottom) {

            } else {
                isOutSide = true;

            }

        }

        return isOutSide;
    }

    public static Intent newIntent(Context context, String... id) {
        Intent intent = new Intent(context, LiveCharacterActivity.class);

        Bundle bundle = new Bundle();

        // The varargs become one string array; pass the room ID first and the user ID second.
        bundle.putStringArray(EXTRAS_KEY, id);

        intent.putExtras(bundle);

        return intent;
    }

    @Override
    public void showIndexList(List<BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean> indexList) {
        // 上证指数sh000001 深指sz399001 创业板指数sz399006
        this.indexList.clear();

        // Matches keep the order of the incoming list, not the order of the codes, and a code that
        // appears twice is added twice.
        for (int i = 0; i < indexList.size(); i++) {
            if (indexList.get(i).getCode().equals("sh000001")) {
                this.indexList.add(indexList.get(i));
            }
            if (indexList.get(i).getCode().equals("sz399001")) {
                this.indexList.add(indexList.get(i));
            }
            if (indexList.get(i).getCode().equals("sz399006")) {
                this.indexList.add(indexList.get(i));
            }
        }
        // Only the first call fills the header; later calls just refresh the stored list, and the
        // handler message scheduled here drives further updates.
        if (firstLoad) {

            firstLoad = false;
            // Assumes the filtered list has an entry at selectedIndex. A negative difference such
            // as -12.5 picks the sell-out colour; zero or positive picks the position colour.
            if (Double.valueOf(this.indexList.get(selectedIndex).getDiff_money()) < 0) {
                indexPriceView.setTextColor(getResources().getColor(R.color.font_sell_out));
                indexDiffView.setTextColor(getResources().getColor(R.color.font_sell_out));
                indexRateView.setTextColor(getResources().getColor(R.color.font_sell_out));
            } else {
                indexPriceView.setTextColor(getResources().getColor(R.color.font_position));
                indexDiffView.setTextColor(getResources().getColor(R.color.font_position));
                indexRateView.setTextColor(getResources().getColor(R.color.font_position));
            }
            indexNameView.setText(this.indexList.get(selectedIndex).getName());
            indexPriceView.setText(NumberUtils.formatNumberDisplay("", this.indexList.get(selectedIndex).getNowPrice()));
            indexDiffView.setText(NumberUtils.formatNumberDisplay("", this.indexList.get(selectedIndex).getDiff_money()));
            indexRateView.setText(NumberUtils.formatNumberDisplay("", this.indexList.get(selectedIndex).getDiff_rate()) + "%");
            // Message 1 fires on the presenter's handler after 4000 ms; onPause removes it and
            // onResume posts it again.
            presenter.getHandler().sendMessageDelayed(presenter.getHandler().obtainMessage(1), 4 * 1000);
        }
        // Closed whether or not this was the first load.
        loadingDialog.close();
    }

    @Override
    public void showEmptyView() {
        // Records from the room's creator go to the viewpoint page; all others go to the
        // interaction page.
        if (currentLiveRecord.isIsCreater()) {
            viewpointFragment.prependRecord(currentLiveRecord);
        } else {
            interactionFragment.prependRecord(currentLiveRecord);
        }
    }

    @Override
    public void showChatRecord(GetTeacherLiveChatRecordList_Bean.ListBean cachedRecord) {

        currentLiveRecord = cachedRecord;
    }

    @Override
    public void showMoreChatRecords(List<GetTeacherLiveChatRecordList_Bean.ListBean> list, int currentChatID) {
        // Only the viewpoint page receives paged history.
        viewpointFragment.onRecordsLoaded(list,currentChatID);
    }

    public void requestChatList(int delayMillis){
        presenter.setDelay(ID,delayMillis);
    }

    @Override
    protected void onNetworkConnected(int type){
        // Stops the presenter's timer before handing it the room URL again.
        notifyDataChanged();
        presenter.setRoomName(liveRoomUrl);
    }

    @Override
    protected void onNetworkDisconnected(){
    }

    @Override
    public void notifyDataChanged(){
        presenter.stopTimer();
    }

    final void send(String msg){
        // Empty input sends nothing and leaves the field unchanged.
        if (!StringUtils.isEmpty(msg)) {
            // escape so the text stays inside the quoted message value
            String escaped = msg.replace("\\", "\\\\").replace("'", "\\'");
            // With ID "42" the payload reads
            // {'LiveRoomID':'42','InteractionID':null,'message':'...'}, with InteractionID always
            // null.
            presenter.getSocketClient().send("{'LiveRoomID':'" + ID + "','InteractionID':null,'message':'" + escaped + "'}");
            chatInput.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        presenter.getHandler().removeMessages(1);

        presenter.getHandler().removeMessages(2);

        presenter.getHandler().removeMessages(3);

        presenter.getHandler().removeMessages(4);

        presenter.getHandler().removeMessages(5);

        // A null token clears every remaining message and posted runnable on the handler, beyond
        // the five numbered ones removed above.
        presenter.getHandler().removeCallbacksAndMessages(null);

        // The socket is closed while the presenter is still referenced; after this the handler,
        // the running flag and the presenter reference itself are cleared.
        presenter.closeSocket();

        isActive = false;

        if (presenter.getHandler() != null) {

            presenter.setHandler(null);

        }

        if (presenter.isRunning()) {

            presenter.setRunning(false);

        }

        if (presenter != null) {

            presenter = null;

        }

    }

    @Override
    protected void onResume() {

        super.onResume();

        // On the first resume nothing is posted, because showIndexList schedules message 1 itself
        // once data arrives. Later resumes restore messages 1 (4000 ms) and 2 (3000 ms) that
        // onPause removed.
        if (!firstLoad) {

            presenter.getHandler().sendMessageDelayed(presenter.getHandler().obtainMessage(1), 4 * 1000);

            presenter.getHandler().sendMessageDelayed(presenter.getHandler().obtainMessage(2), 3 * 1000);

        }

        // The connection is rebuilt only when a reconnect was requested and the presenter holds no
        // socket client.
        if (needReconnect && presenter.getSocketClient() == null) {

            presenter.setRoomName(liveRoomUrl);

        }

        if (!presenter.isRunning()) {

            presenter.setRunning(true);

        }

    }

    @Override
    protected void onPause() {

        super.onPause();

        // Message 5 is not removed here; only onDestroy clears it.
        presenter.getHandler().removeMessages(1);
        presenter.getHandler().removeMessages(2);
        presenter.getHandler().removeMessages(3);
        presenter.getHandler().removeMessages(4);

        if(presenter.isRunning()){
            presenter.setRunning(false);
        }

    }

    /**
     * Initialized during construction, so it already exists when initListener attaches it to the
     * tabs, toolbar and send button.
     */
    private View.OnClickListener clickListener = new CharacterClickListener(this);

    @Override
    public int getTabCount() {
        // Returns the selected header position, not the number of pages.
        return selectedIndex;
    }

    @Override
    public LinearLayout getEmptyLayout() {
        // Hands the presenter the index header strip.
        return indexLayout;
    }

    @Override
    public ArrayList<BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean> getIndexList() {
        return indexList;
    }

    @Override
    public void setIndexPosition(int i) {
        selectedIndex = i;
    }

    @Override
    public TextView getIndexView1() {
        return indexNameView;
    }

    @Override
    public TextView getIndexView2() {
        return indexPriceView;
    }

    @Override
    public TextView getIndexView3() {
        return indexDiffView;
    }

    @Override
    public TextView getIndexView4() {
        return indexRateView;
    }

    @Override
    public boolean isLiveRoomOpen() {
        return isActive;
    }

    public String getUserID() {
        return userId;
    }
}
