/*
 * Shows the three index quotes (sh000001, sz399001, sz399006) together with the user's favorite
 * stocks, which are stored locally as FavoriteStock rows. refreshOptional loads those rows into
 * optionalStocks and, when online, passes them to a SearchStockPresenter. showBroaderMarketDetail
 * takes a BroaderMarket_Bean and fills the index texts. It also copies the latest price and change
 * rate onto matching favorites, sorts them by sortMode, and copies them into displayStocks, the
 * list the adapter draws. While autoRefresh is true, each response schedules message 2 on mHandler
 * three seconds later. The lifecycle methods and the pause and resume helpers turn that loop off
 * and on.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseViewPagerFragment;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.common.StockComparator;
import com.talnovio.lizijinfu_project.callback.ui.RoomListView;
import com.talnovio.lizijinfu_project.contract.BroaderMarketStockView;
import com.talnovio.lizijinfu_project.db.FavoriteStock;
import com.talnovio.lizijinfu_project.presenter.SearchStockPresenter;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.talnovio.lizijinfu_project.util.NumberUtils;
import com.talnovio.lizijinfu_project.view.activity.MainActivity;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_market)
public class MarketFragment extends BaseViewPagerFragment implements BroaderMarketStockView {
    @ViewInject(R.id.iv_search_stock)
    private ImageView searchIcon;
    @ViewInject(R.id.tv_delete)
    private TextView deleteText;
    @ViewInject(R.id.tv_refresh)
    private TextView refreshText;
    //弹出排序按钮
    @ViewInject(R.id.iv_sort)
    ImageView sortIcon;

    //创业板
    @ViewInject(R.id.ll_entrepreneurship)
    private LinearLayout entrepreneurshipLayout;
    //上海
    @ViewInject(R.id.ll_shanghai)
    private LinearLayout shanghaiLayout;
    //深圳
    @ViewInject(R.id.ll_shenzhen)
    private LinearLayout shenzhenLayout;
    List<String> stockCodes;
    /**
     * Favorites read from the database; showBroaderMarketDetail writes quotes into these objects
     * and sorts the list in place.
     */
    List<FavoriteStock> optionalStocks;
    /**
     * The list the adapter draws; it is refilled from optionalStocks only outside edit mode, so an
     * edit session keeps its rows.
     */
    List<FavoriteStock> displayStocks;
    /**
     * Positions of the three index codes in the last response's index list; each keeps its
     * previous value (0 at first) when its code is missing.
     */
    private int shIndex, szIndex, cybIndex;
    //上证现价文本
    @ViewInject(R.id.tv_current_price1)
    private TextView shPriceText;
    //深圳现价文本
    @ViewInject(R.id.tv_current_price2)
    private TextView szPriceText;
    //创业板现价文本
    @ViewInject(R.id.tv_current_price3)
    private TextView cybPriceText;
    //上证涨跌金额文本
    @ViewInject(R.id.tv_diff_money1)
    private TextView shDiffMoneyText;
    //深圳涨跌金额文本
    @ViewInject(R.id.tv_diff_money2)
    private TextView szDiffMoneyText;
    //创业板涨跌金额文本
    @ViewInject(R.id.tv_diff_money3)
    private TextView cybDiffMoneyText;
    //上证涨跌幅文本
    @ViewInject(R.id.tv_diff_rate1)
    private TextView shDiffRateText;
    //深圳涨跌幅文本
    @ViewInject(R.id.tv_diff_rate2)
    private TextView szDiffRateText;
    //创业板涨跌幅文本
    @ViewInject(R.id.tv_diff_rate3)
    private TextView cybDiffRateText;
    //自选行情列表
    @ViewInject(R.id.lrv_optional)
    private LRecyclerView optionalList;
    @ViewInject(R.id.tv_add_stock)
    private ImageView addStockIcon;
    @ViewInject(R.id.tv_black)
    TextView blackText;
    @ViewInject(R.id.tv_editor)
    TextView editorText;
    @ViewInject(R.id.tv_applies)
    private TextView appliesText;
    @ViewInject(R.id.ll_editor)
    LinearLayout editorLayout;
    @ViewInject(R.id.tv_cancle)
    private TextView cancelText;

    //是否有自选
    boolean hasOptional = false;

    CommonAdapter<FavoriteStock> optionalAdapter;
    private LRecyclerViewAdapter recyclerAdapter = null;
    private ArrayList<BroaderMarket_Bean.ShowapiResBodyBean.ListBean> broaderStocks;

    private DbHelper dbHelper;
    private RoomListView presenter;
    /**
     * Created with the fragment; onDestroy clears and nulls it, and hideLoading checks for that
     * null before posting.
     */
    public Handler mHandler = new MarketHandler(this);
    /**
     * Gates the 3-second reschedule at the end of showBroaderMarketDetail.
     */
    private boolean autoRefresh = true;
    /**
     * While true, quote responses still update and sort optionalStocks but leave displayStocks
     * untouched.
     */
    boolean inEditMode = false;

    //0：不排序，1：正序，2：倒序
    int sortMode = 0;
    LoadingDialog loadingDialog;

    @Override
    public void initView() {
        // Shown from initView until showBroaderMarketDetail or onNetworkDisconnected closes it.
        loadingDialog = new LoadingDialog(getBaseActivity());
        loadingDialog.show();

        dbHelper = new DbHelper();
        stockCodes = new ArrayList<>();
        broaderStocks = new ArrayList<>();
        optionalStocks = new ArrayList<>();
        displayStocks=new ArrayList<>();
        presenter = new SearchStockPresenter(getBaseActivity(), this);
        optionalList.setPullRefreshEnabled(false);
        optionalList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // The adapter holds displayStocks by reference, so that list is only cleared and refilled,
        // never replaced.
        optionalAdapter = new MarketStockAdapter(this, getBaseActivity(), R.layout.item_market_optional, displayStocks);
        recyclerAdapter = new LRecyclerViewAdapter(optionalAdapter);
        optionalList.setAdapter(recyclerAdapter);
    }

    @Override
    protected void onNetworkConnected(int netType) {

    }

    /**
     * Reloads favorites from the database on each call, clearing optionalStocks first so deleted
     * rows disappear. The add-stock icon shows only when findAll2 returns null or an empty list.
     * When offline, no quote request is made and the shown list stays as it was.
     */
    final void refreshOptional(){
        optionalStocks.clear();
        // findAll2 runs up to three times here, reading the same table each time.
        if (dbHelper.findAll2(FavoriteStock.class) != null && dbHelper.findAll2(FavoriteStock.class).size() > 0) {
            optionalStocks.addAll(dbHelper.findAll2(FavoriteStock.class));
            addStockIcon.setVisibility(View.GONE);
            hasOptional=true;
        } else {
            addStockIcon.setVisibility(View.VISIBLE);
            hasOptional=false;
        }
        if (NetworkUtils.isConnected(getActivity())) {
            presenter.showRoomList(optionalStocks);
        }
    }

    @Override
    protected void onNetworkDisconnected() {
        // Closes the loading dialog so it does not stay up when the connection drops, then tells
        // the user the network failed.
        loadingDialog.close();
        ToastUtils.showLongToast(getActivity(), "网络异常，请检查网络");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        recyclerAdapter.setOnItemClickListener(new MarketItemListener(this));
        // A single MarketClickListener serves every clickable view. Its field initializer runs at
        // construction, so it is already set when initListener runs, even though the field is
        // declared further down.
        addStockIcon.setOnClickListener(clickListener);
        blackText.setOnClickListener(clickListener);
        editorText.setOnClickListener(clickListener);
        appliesText.setOnClickListener(clickListener);
        entrepreneurshipLayout.setOnClickListener(clickListener);
        shanghaiLayout.setOnClickListener(clickListener);
        shenzhenLayout.setOnClickListener(clickListener);
        cancelText.setOnClickListener(clickListener);
        deleteText.setOnClickListener(clickListener);
        refreshText.setOnClickListener(clickListener);
        searchIcon.setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener=new MarketClickListener(this);

    /**
     * Marks the first optionalStocks.size() display rows as shown, then redraws. This expects
     * displayStocks to be at least as long as optionalStocks, which holds right after a refill
     * outside edit mode.
     */
    final void showAllItems(){
        for (int i=0;i<optionalStocks.size();i++){
            displayStocks.get(i).isShow=true;
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Finds each index by its code; if a code appears twice, the later position wins.
     */
    @Override
    public void showBroaderMarketDetail(BroaderMarket_Bean bean) {
        //沪市上证综指(sh000001）深市成份指数(sz399001）深圳创业板指数(sz399006)
        for (int i = 0; i < bean.getShowapi_res_body().getIndexList().size(); i++) {
            if ("sh000001".equals(((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) bean.getShowapi_res_body().getIndexList().get(i)).getCode())) {
                shIndex = i;
            }
            if ("sz399001".equals(((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) bean.getShowapi_res_body().getIndexList().get(i)).getCode())) {
                szIndex = i;
            }
            if ("sz399006".equals(((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) bean.getShowapi_res_body().getIndexList().get(i)).getCode())) {
                cybIndex = i;
            }
        }
        //下跌时，大盘文字显示为绿色
        boolean shFalling = Double.valueOf(((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) bean.getShowapi_res_body().getIndexList().get(shIndex)).getDiff_money()) < 0.0;
        // A change of exactly 0 does not count as falling, so it shows in bg_red like a rise.
        setIndexColor(shPriceText, shFalling);
        setIndexColor(shDiffMoneyText, shFalling);
        setIndexColor(shDiffRateText, shFalling);
        boolean szFalling = Double.valueOf(((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) bean.getShowapi_res_body().getIndexList().get(szIndex)).getDiff_money()) < 0.0;
        setIndexColor(szPriceText, szFalling);
        setIndexColor(szDiffMoneyText, szFalling);
        setIndexColor(szDiffRateText, szFalling);
        boolean cybFalling = Double.valueOf(((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) bean.getShowapi_res_body().getIndexList().get(cybIndex)).getDiff_money()) < 0.0;
        setIndexColor(cybPriceText, cybFalling);
        setIndexColor(cybDiffMoneyText, cybFalling);
        setIndexColor(cybDiffRateText, cybFalling);
        //大盘数值
        shPriceText.setText(NumberUtils.formatNumberDisplay("", ((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) bean.getShowapi_res_body().getIndexList().get(shIndex)).getNowPrice()));
        szPriceText.setText(NumberUtils.formatNumberDisplay("", ((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) bean.getShowapi_res_body().getIndexList().get(szIndex)).getNowPrice()));
        cybPriceText.setText(NumberUtils.formatNumberDisplay("", ((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) bean.getShowapi_res_body().getIndexList().get(cybIndex)).getNowPrice()));
        shDiffMoneyText.setText(NumberUtils.formatNumberDisplay("", ((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) bean.getShowapi_res_body().getIndexList().get(shIndex)).getDiff_money()));
        szDiffMoneyText.setText(NumberUtils.formatNumberDisplay("", ((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) bean.getShowapi_res_body().getIndexList().get(szIndex)).getDiff_money()));
        cybDiffMoneyText.setText(NumberUtils.formatNumberDisplay("", ((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) bean.getShowapi_res_body().getIndexList().get(cybIndex)).getDiff_money()));
        // Only the rate texts get a trailing percent sign; price and change amount are shown as
        // formatted.
        shDiffRateText.setText(NumberUtils.formatNumberDisplay("", ((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) bean.getShowapi_res_body().getIndexList().get(shIndex)).getDiff_rate()) + "%");
        szDiffRateText.setText(NumberUtils.formatNumberDisplay("", ((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) bean.getShowapi_res_body().getIndexList().get(szIndex)).getDiff_rate()) + "%");
        cybDiffRateText.setText(NumberUtils.formatNumberDisplay("", ((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) bean.getShowapi_res_body().getIndexList().get(cybIndex)).getDiff_rate()) + "%");
        //自选股
        if (bean.getShowapi_res_body().getList() != null && bean.getShowapi_res_body().getList().size() > 0) {
            // The quote list replaces broaderStocks each time. A null or empty list leaves
            // broaderStocks and the favorites' old quotes unchanged.
            broaderStocks.clear();
            optionalList.setVisibility(View.VISIBLE);
            broaderStocks.addAll(bean.getShowapi_res_body().getList());
            //赋值
            for (int i=0;i<broaderStocks.size();i++){
                for (int j=0;j<optionalStocks.size();j++){
                    // Every favorite whose code equals a quote's code takes that quote's change
                    // rate and price, so duplicate favorites of one stock all update. Favorites
                    // without a matching quote keep their previous values. The cost is quotes ×
                    // favorites comparisons.
                    if (broaderStocks.get(i).getCode().equals(optionalStocks.get(j).getCode())){
                        optionalStocks.get(j).setDiff_rate(broaderStocks.get(i).getDiff_rate());
                        optionalStocks.get(j).setNowPrice(broaderStocks.get(i).getNowPrice());
                    }
                }
            }
            // Mode 1 uses StockComparator's order and mode 2 the reverse of it. Mode 0 keeps
            // whatever order optionalStocks already has, which is the database order from
            // refreshOptional unless an earlier response sorted it.
            if (sortMode==1){
                Collections.sort(optionalStocks,new StockComparator());
            }else if(sortMode==2){
                Collections.sort(optionalStocks,new StockComparator());
                Collections.reverse(optionalStocks);
            }
            // Skipping the refill in edit mode keeps rows from moving while they are being edited.
            if (!inEditMode){
                displayStocks.clear();
                displayStocks.addAll(optionalStocks);
                recyclerAdapter.notifyDataSetChanged();
            }
            addStockIcon.setVisibility(View.GONE);
            hasOptional = true;
        } else {
            // Hides the list but leaves addStockIcon unchanged; refreshOptional sets that icon
            // from the database.
            optionalList.setVisibility(View.GONE);
            hasOptional = false;
        }
        // Reschedules only after a response arrives, so updates come every 3 seconds plus the
        // request time; MarketHandler receives message 2.
        if (autoRefresh) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(2), 3000L);
        }
        loadingDialog.close();
        Log.v("lzjf", "一级界面刷新,time=" + autoRefresh);
    }

    @Override
    public void hideLoading() {
        // Restarts the loop at once, dropping any pending message 2 first so only one is queued.
        // After onDestroy the handler is null, so auto-refresh is switched off instead.
        if (mHandler != null) {
            autoRefresh = true;
            mHandler.removeMessages(2);
            mHandler.sendEmptyMessage(2);
        } else {
            autoRefresh = false;
        }
    }

    @Override
    public void onPauseLazy() {
        // Stops the loop while the fragment is paused, removing any queued message 2.
        autoRefresh = false;
        mHandler.removeMessages(2);
        super.onPauseLazy();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Restarts only when MainActivity's current tab is 1, so resuming while another tab is
        // selected leaves the loop off. The cast requires a MainActivity host.
        if (((MainActivity) getActivity()).getCurrentTab() == 1) {
            autoRefresh = true;
            mHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onDestroy() {
        // Turns the flag off first so nothing reschedules; then every handler message is removed
        // and the handler is nulled, which hideLoading checks for.
        autoRefresh = false;
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    private void setIndexColor(TextView text, boolean falling) {
        // Green for a fall, the bg_red color resource otherwise.
        text.setTextColor(falling ? Color.GREEN : getResources().getColor(R.color.bg_red));
    }

    /**
     * Stops the loop; resumeAutoRefresh, hideLoading or onResumeLazy can start it again.
     */
    public void pauseAutoRefresh() {
        autoRefresh = false;
        mHandler.removeMessages(2);
    }

    /**
     * Posts message 2 at once without first removing a pending one, unlike hideLoading, so a
     * message already queued still fires as well. After onDestroy mHandler is null, so this call
     * throws NullPointerException.
     */
    public void resumeAutoRefresh() {
        autoRefresh = true;
        mHandler.sendEmptyMessage(2);
    }

}
