/*
 * Shows one analyst's profile page: header fields, an avatar, a follow toggle and six swipeable
 * tabs. initView reads the analyst id from the launch intent, builds the tab fragments and pager,
 * and opens a loading dialog. onNetworkConnected asks the presenter for details by that id, and
 * showDetails fills the header and closes the dialog. The listener objects are each handed this
 * activity, which exposes getId, getFocusView, setConcern, dismissLoading and
 * getRadioIdForPosition so they can act on the shared id, follow icon, fan count and tab state.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.adapter.FragmentListPagerAdapter;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.AnalystsDetails_Bean;
import com.talnovio.lizijinfu_project.callback.ui.SettingsView;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.presenter.AnalystsPresenter;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.view.fragment.AnalystsCombinationFragment;
import com.talnovio.lizijinfu_project.view.fragment.AnalystsDiagnoseStockFragment;
import com.talnovio.lizijinfu_project.view.fragment.AnalystsInternalFragment;
import com.talnovio.lizijinfu_project.view.fragment.AnalystsRecommendStockFragment;
import com.talnovio.lizijinfu_project.view.fragment.AnalystsTheLiveFragment;
import com.talnovio.lizijinfu_project.view.fragment.AnalystsViewPointFragment;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_analysts)
public class AnalystsActivity extends BaseActivity{

    /**
     * Bundle key under which newIntent stores the id array and initView reads it back; both sides
     * must use this same key.
     */
    public static String analystsKey = "Analysts";
    AnalystsDetails_Bean.ModelBean model;
    /**
     * Whether the current user follows this analyst, set from the response in showDetails and
     * later by setConcern.
     */
    boolean concern;

    @ViewInject(R.id.rl_back)
    private RelativeLayout rlBack;

    @ViewInject(R.id.tv_name)
    private TextView tvName;

    @ViewInject(R.id.tv_type)
    private TextView tvType;

    @ViewInject(R.id.tv_fans_number)
    private TextView tvFansNumber;

    @ViewInject(R.id.iv_focus)
    private ImageView ivFocus;

    @ViewInject(R.id.tv_introduction)
    private TextView tvIntroduction;

    @ViewInject(R.id.iv_analysts_img)
    private ImageView ivAnalystsImg;

    @ViewInject(R.id.iv_quiz_analysts)
    private ImageView ivQuizAnalysts;

    @ViewInject(R.id.rg_one)
    RadioGroup rgOne;

    private List<Fragment> fragments;

    SettingsView presenter;

    private String id = "00000000-0000-0000-0000-000000000000";
    private LoadingDialog loadingDialog;
    @ViewInject(R.id.vp_function)
    ViewPager vpFunction;
    private String[] idArray=null;

    /**
     * Avatar options: the person icon shows while loading, on failure and for an empty URI, and
     * results are cached in memory and on disk.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnFail(R.drawable.icon_analysts_person)
            .showImageForEmptyUri(R.drawable.icon_analysts_person)
            .showImageOnLoading(R.drawable.icon_analysts_person)
            .displayer(new ImageDisplayer(0))
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .build();

    @Override
    public void initView() {
        model = new AnalystsDetails_Bean.ModelBean();
        presenter = new AnalystsPresenter(AnalystsActivity.this, this);
        loadingDialog = new LoadingDialog(AnalystsActivity.this);
        // The dialog stays up until showDetails gets a true state or the network drops; a false
        // response leaves it open.
        loadingDialog.show();

        // newIntent always adds a bundle, so getExtras is non-null when launched through it.
        // Called with no ids, the array is empty and idArray[0] throws, so callers pass at least
        // one id. Extra ids are ignored: newIntent(ctx, "a", "b") gives id "a".
        idArray = getIntent().getExtras().getStringArray(analystsKey);
        if(idArray != null){
            id = idArray[0];
        }else{
            // Only a toast is shown; id keeps its field default and setup carries on.
            ToastUtils.showLongToast(AnalystsActivity.this,"获取分析师ID错误");
        }

        // Fragment order is the page order and must match getRadioIdForPosition: index 0 is
        // viewpoint, through 5 for internal.
        fragments = new ArrayList<Fragment>();
        fragments.add(new AnalystsViewPointFragment());
        fragments.add(new AnalystsDiagnoseStockFragment());
        fragments.add(new AnalystsRecommendStockFragment());
        fragments.add(new AnalystsTheLiveFragment());
        fragments.add(new AnalystsCombinationFragment());
        fragments.add(new AnalystsInternalFragment());
        rgOne.check(R.id.rb_viewpoint);
        vpFunction.setAdapter(new FragmentListPagerAdapter(getFragmentManagerInstance(), fragments));
        vpFunction.setOnPageChangeListener(new AnalystsPageChangeListener(this));
        vpFunction.setCurrentItem(0);
        // With six pages, a limit of five keeps every page alive from any position; for example,
        // on page 0 pages 1 to 5 are retained, so tabs are not rebuilt when swiping back.
        vpFunction.setOffscreenPageLimit(5);
    }

    /**
     * Maps a pager position to its tab button id; any position outside 0 to 5 falls back to the
     * first tab.
     */
    final int getRadioIdForPosition(int position) {
        switch (position) {
            case 0:
                return R.id.rb_viewpoint;
            case 1:
                return R.id.rb_diagnose_stock;
            case 2:
                return R.id.rb_recommend_stock;
            case 3:
                return R.id.rb_the_live;
            case 4:
                return R.id.rb_combination;
            case 5:
                return R.id.rb_internal;
            default:
                return R.id.rb_viewpoint;
        }
    }

    @Override
    protected void onNetworkConnected(int type) {
        presenter.setTitle(id);

    }

    @Override
    protected void onNetworkDisconnected() {
        // Closes the dialog so the page is not left behind it when no response can arrive.
        loadingDialog.close();
        ToastUtils.showLongToast(AnalystsActivity.this,"网络异常，请检查网络");
    }


    @Override
    public void initData() {

    }

    /**
     * Only a response whose state is true updates the page; otherwise nothing changes and the
     * loading dialog stays open.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public  void showDetails(AnalystsDetails_Bean mbean){
        if(mbean.isState()){
            model = mbean.getModel();
            tvName.setText(mbean.getModel().getName());
            tvType.setText(mbean.getModel().getType());
            // Appending an empty string turns the count into the text that setConcern later parses
            // back.
            tvFansNumber.setText(mbean.getModel().getFansNum()+"");
            // An empty introduction leaves the label's layout text instead of showing the prefix
            // alone.
            if(!StringUtils.isEmpty(mbean.getModel().getIntroduce()))
            tvIntroduction.setText("简介:"+mbean.getModel().getIntroduce());

            // Only the followed case swaps the icon; for false the layout's default image stays.
            if (mbean.getModel().isConcern())
                ivFocus.setImageDrawable(getResources().getDrawable(R.drawable.icon_already_focus));
            concern = mbean.getModel().isConcern();
            // The head photo path is appended to the base URL to form the full image address.
            ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + mbean.getModel().getHeadPhoto(),ivAnalystsImg,options);

            dismissLoading();

        }
    }


    @Override
    public void initListener() {
        rgOne.setOnCheckedChangeListener(checkedListener);
        rlBack.setOnClickListener(clickListener);
        ivQuizAnalysts.setOnClickListener(clickListener);
        ivFocus.setOnClickListener(clickListener);
    }

    /**
     * Field initialisers run at construction, so both listeners exist before initListener attaches
     * them.
     */
    private View.OnClickListener clickListener = new AnalystsActionListener(this);
    private RadioGroup.OnCheckedChangeListener checkedListener = new AnalystsTabCheckListener(this);

    public static Intent newIntent(Context context, String... analystsId){
        Intent intent = new Intent(context,AnalystsActivity.class);

        Bundle bundle = new Bundle();
        bundle.putStringArray(analystsKey,analystsId);
        intent.putExtras(bundle);

        return intent;
    }


    public void  dismissLoading(){
        loadingDialog.close();
    }

    public String getId(){
        return id;
    }

    public ImageView getFocusView(){
        return  ivFocus;
    }

    /**
     * Adjusts the shown fan count by one without a server round trip: with the label at 12, true
     * gives 13 and false gives 11. It steps on every call, whatever concern held before, and
     * relies on the label holding a plain integer as written by showDetails.
     */
    public void setConcern(boolean newConcern){
        this.concern = newConcern;
        int number=Integer.parseInt(tvFansNumber.getText().toString());
        if (concern)
            number++;
        else
            number--;
        tvFansNumber.setText(number+"");
    }

}
