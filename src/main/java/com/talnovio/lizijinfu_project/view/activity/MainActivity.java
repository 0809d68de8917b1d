/*
 * Hosts the main screen: five fragment pages in a pager with swiping turned off, switched by a
 * fixed tab indicator, plus a share board and a double-press exit. initView builds the pages in a
 * fixed order that selectTab relies on, wires them to the indicator through MainTabAdapter, and
 * builds the share action that share() later opens. onActivityResult passes share results on to
 * the share SDK. Each back press is timed against the previous one, and only a second press within
 * two seconds leaves the app.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;
import android.widget.Toast;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.adapter.MainTabAdapter;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.util.ActivityStack;
import com.talnovio.lizijinfu_project.view.fragment.HeadlineFragment;
import com.talnovio.lizijinfu_project.view.fragment.HomeFragment;
import com.talnovio.lizijinfu_project.view.fragment.MarketFragment;
import com.talnovio.lizijinfu_project.view.fragment.MineFragment;
import com.talnovio.lizijinfu_project.view.fragment.TheLiveFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.ArrayList;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    /**
     * Gap in milliseconds between two back presses that still counts as an exit request; see
     * onBackPressed.
     */
    private static long EXIT_INTERVAL = 2000;//连按两次退出的时间
    private ArrayList<Fragment> fragments = null;
    @ViewInject(R.id.tabmain_viewPager)
    private SViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;//viewPager选项卡
    @ViewInject(R.id.tabmain_indicator)
    private FixedIndicatorView indicatorView;
    private HeadlineFragment headlineFragment=null;
    private HomeFragment homeFragment=null;
    MarketFragment marketFragment=null;
    private ShareAction shareAction;
    private UMShareListener shareListener = new MainShareListener(this);

    //当前的tab选项卡
    int currentTab;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The translucent status flag is added before the base class's onCreate runs, so it is
        // already on the window for whatever setup the base class does.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Page order here is the tab order: 0 home, 1 market, 2 live, 3 headline, 4 mine.
        // selectTab hard-codes indices 1 and 3, so reordering needs matching changes there.
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        headlineFragment=new HeadlineFragment();
        marketFragment=new MarketFragment();
        fragments.add(homeFragment);
        fragments.add(marketFragment);
        fragments.add(new TheLiveFragment());
        fragments.add(headlineFragment);
        fragments.add(new MineFragment());

        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, R.color.bg_red, R.color.main_tab_nocheck));

        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setAdapter(new MainTabAdapter(getSupportFragmentManager(), this, fragments));
        // With swiping off, pages change only through the indicator or setCurrentItem calls such
        // as those in selectTab.
        viewPager.setCanScroll(false);
        // With five pages, a limit of 4 keeps every other page within range of the current one, so
        // none of them is torn down when the tab changes.
        viewPager.setOffscreenPageLimit(4);

        UMImage image = new UMImage(this, R.mipmap.tgb_launcher);
        // Built once here and reused by every share() call, carrying the fixed text, title,
        // launcher image and target URL, with results reported to shareListener.
        shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS,SHARE_MEDIA.EMAIL,SHARE_MEDIA.MORE)
                .withText("投顾宝")
                .withTitle("投顾宝")
                .withMedia(image)
                .withTargetUrl("http://app.qq.com/#id=detail&appid=YOUR_QQ_APP_ID")
                .setCallback(shareListener);

        // Clears the first-login flag once the main screen is set up, so later isFirstLogin checks
        // report false.
        if (UserPrefs.isFirstLogin(this)) {
            UserPrefs.setFirstLogin(this,false);
        }
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public void share() {
        // Only shapes the board's look; the platforms and content come from shareAction, which
        // exists only after initView has run.
        ShareBoardConfig config = new ShareBoardConfig();
        config.hz(ShareBoardConfig.bpR);
        config.hA((ShareBoardConfig.bpT));
        config.bf(getResources().getColor(R.color.tm), getResources().getColor(R.color.tm));
        shareAction.open(config);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share SDK so it can complete share flows it started from
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void selectTab(int index){
        // Only 3 and 1 do anything; any other index leaves the pager where it is. For 3 the pager
        // moves first, then headlineFragment, created in initView, switches to its viewpoint page.
        if(3==index){
            //切换至观点模块
            viewPager.setCurrentItem(3);
            //切换至投顾观点
            headlineFragment.selectViewpointPage();
        }
        if(1==index){
            //切换至行情模块
            viewPager.setCurrentItem(1);
        }
    }

    public HomeFragment getHomeFragment() {
        return homeFragment;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private long lastBackPressTime;
    @Override
    /**
     * 连按两次返回键后退出
     */
    public void onBackPressed() {
        // Example: lastBackPressTime starts at 0, so a press at time 10000 is more than 2000 later
        // and only shows the toast, storing 10000. A press at 11500 is 1500 later and exits; a
        // press at 12500 would show the toast again.
        long now = new Date().getTime();
        if (now - lastBackPressTime > EXIT_INTERVAL) {
            Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
            lastBackPressTime = now;
        } else {
            ActivityStack.getInstance().exitApp(this);
        }
    }
}
