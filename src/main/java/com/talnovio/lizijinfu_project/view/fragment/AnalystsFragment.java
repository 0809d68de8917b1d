/*
 * Fills up to three analyst cards from a list passed in the fragment arguments. initView copies
 * the injected views into five arrays of length three, so an analyst's index picks its card's
 * photo, name, reply count, ask button and layout. For each analyst it loads the head photo, sets
 * the name and reply count, shows the card, and attaches listeners: the photo gets the analyst's
 * id, and the ask button gets the index. An empty list shows the empty view instead. The network
 * and listener callbacks do nothing, because all data comes from the arguments.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;
import com.talnovio.lizijinfu_project.bean.HomeData_Bean;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.layout_analysts_fragment)
public class AnalystsFragment extends BaseFragment {
    //名称
    public static final String ARG_LIST_DATA = "intent_AnalystsFragmentlist_data";
    /**
     * Replaced in initView by the list from the arguments; the index of each entry is the card it
     * fills.
     */
    ArrayList<HomeData_Bean.ModelBean.AnalysisListBean> analysts;

    //回复数量
    private TextView[] replyNumViews;
    //头像
    @ViewInject(R.id.iv_head_analystsfragment1)
    private ImageView headImage1;
    @ViewInject(R.id.iv_head_analystsfragment2)
    private ImageView headImage2;
    @ViewInject(R.id.iv_head_analystsfragment3)
    private ImageView headImage3;
    //名字
    @ViewInject(R.id.tv_name_analystsfragment1)
    private TextView nameView1;
    @ViewInject(R.id.tv_name_analystsfragment2)
    private TextView nameView2;
    @ViewInject(R.id.tv_name_analystsfragment3)
    private TextView nameView3;
    //回复数量
    @ViewInject(R.id.tv_ReplyNum_analystsfragment1)
    private TextView replyNumView1;
    @ViewInject(R.id.tv_ReplyNum_analystsfragment2)
    private TextView replyNumView2;
    @ViewInject(R.id.tv_ReplyNum_analystsfragment3)
    private TextView replyNumView3;
    //提问按键
    @ViewInject(R.id.bt_ask_analystsfragment1)
    private ImageView askButton1;
    @ViewInject(R.id.bt_ask_analystsfragment2)
    private ImageView askButton2;
    @ViewInject(R.id.bt_ask_analystsfragment3)
    private ImageView askButton3;
    //全体布局
    @ViewInject(R.id.ll_analysts1)
    private LinearLayout analystLayout1;
    @ViewInject(R.id.ll_analysts2)
    private LinearLayout analystLayout2;
    @ViewInject(R.id.ll_analysts3)
    private LinearLayout analystLayout3;

    //头像
    private ImageView[] headImageViews;
    //名称
    private TextView[] nameViews;
    //提问按键
    private ImageView[] askButtons;
    //全体布局
    private LinearLayout[] analystLayouts;
    /**
     * 空布局
     */
    @ViewInject(R.id.tv_not_dta_fragmentanalusts)
    private TextView emptyView;

    /**
     * Uses the analyst person icon for loading, an empty URI and failure, cached in memory and on
     * disk.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnFail(R.drawable.icon_analysts_person)     //加载图片出现问题，会显示该图片
            .showImageForEmptyUri(R.drawable.icon_analysts_person)
            .showImageOnLoading(R.drawable.icon_analysts_person) //默认显示图片
            .displayer(new ImageDisplayer(0))
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .build();

    @Override
    public void initView() {
        // Precondition: the arguments must hold a serializable list under ARG_LIST_DATA. The list
        // built on the line above is thrown away and replaced by it.
        analysts = new ArrayList<>();
        analysts = (ArrayList<HomeData_Bean.ModelBean.AnalysisListBean>) getArguments().getSerializable(ARG_LIST_DATA);
        // All five arrays have length three, one slot per card in the layout.
        headImageViews = new ImageView[3];
        nameViews = new TextView[3];
        replyNumViews = new TextView[3];
        askButtons = new ImageView[3];
        analystLayouts = new LinearLayout[3];
        //赋值进数组
        headImageViews[0] = headImage1;
        headImageViews[1] = headImage2;
        headImageViews[2] = headImage3;

        nameViews[0] = nameView1;
        nameViews[1] = nameView2;
        nameViews[2] = nameView3;

        replyNumViews[0] = replyNumView1;
        replyNumViews[1] = replyNumView2;
        replyNumViews[2] = replyNumView3;

        askButtons[0] = askButton1;
        askButtons[1] = askButton2;
        askButtons[2] = askButton3;

        analystLayouts[0] = analystLayout1;
        analystLayouts[1] = analystLayout2;
        analystLayouts[2] = analystLayout3;

        // With no analysts, no card is filled and only the empty view is shown.
        if (!analysts.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            // Precondition: analysts holds at most three entries. A fourth would index past the
            // arrays and throw ArrayIndexOutOfBoundsException.
            for (int i = 0; i < analysts.size(); i++) {

                // The image URL is ApiUrls.baseUrl followed by the analyst's head photo path.
                ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + analysts.get(i).getHeadPhoto(), headImageViews[i], options);
                // A one-element array carries this analyst's analysis ID to the photo's click
                // listener.
                final String[] ss = {analysts.get(i).getAnalysisID()};
                headImageViews[i].setOnClickListener(new AnalystsOpenClickListener(this, ss));

                nameViews[i].setText(analysts.get(i).getName());
                // The reply count is joined to text so setText receives a string.
                replyNumViews[i].setText(analysts.get(i).getReplyNum() + "");

                // Only cards that have an analyst are made visible; unused cards keep their layout
                // visibility.
                analystLayouts[i].setVisibility(View.VISIBLE);//显示布局
                //设置按键
                final int a = i;
                // The ask listener gets the index, not the id, so it can look up the analyst in
                // analysts itself.
                askButtons[i].setOnClickListener(new AnalysisItemClickListener(this, a));
            }
        } else {
            //显示无数据
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Network changes are ignored here because the cards are built from the arguments and need no
     * request.
     */
    @Override
    protected void onNetworkConnected(int i) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


}
