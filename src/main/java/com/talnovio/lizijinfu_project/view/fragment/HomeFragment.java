/*
 * Builds the home screen: a banner carousel, horizontal master and profit lists, an operate-record
 * list shown only to registered users, and three analyst sub-fragments switched by tabs. initView
 * creates every backing list and adapter and the HomePresenter, registers with EventBus and
 * commits the first analyst fragment; initListener hands clicks and pull-to-refresh to helper
 * listener objects. On network changes the fragment checks for a DbHelper record matching cacheKey
 * and calls the presenter's hideTab or showTab with that key. The HomeView callback showHomeData
 * then refills all lists in place and toggles the empty-state views. isCacheLoad decides whether a
 * delivery triggers one more showTab request or ends the refresh animation.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.adapter.DynamicAdapter;
import com.talnovio.lizijinfu_project.base.BaseViewPagerFragment;
import com.talnovio.lizijinfu_project.bean.HomeData_Bean;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.common.PullRefreshHeader;
import com.talnovio.lizijinfu_project.contract.HomeView;
import com.talnovio.lizijinfu_project.bean.AcademyData;
import com.talnovio.lizijinfu_project.model.UserProfile;
import com.talnovio.lizijinfu_project.presenter.HomePresenter;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.util.DbHelper;
import com.talnovio.lizijinfu_project.util.DensityUtil;
import com.talnovio.lizijinfu_project.widgets.BottomScrollView;
import com.talnovio.lizijinfu_project.widgets.ImageCycleView;
import com.talnovio.lizijinfu_project.widgets.InnerListView;
import com.talnovio.lizijinfu_project.widgets.SpringView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_home)
public class HomeFragment extends BaseViewPagerFragment implements HomeView {
	@ViewInject(R.id.tv_no_data)
	private TextView noDataText;
	@ViewInject(R.id.itv_dynamic)
	InnerListView dynamicListView;
	@ViewInject(R.id.bsv_parent)
	private BottomScrollView parentScrollView;
	@ViewInject(R.id.ad_view)
	private ImageCycleView adView;
	@ViewInject(R.id.springview_home)
	private SpringView springView;
	@ViewInject(R.id.rc_home_master)
	private RecyclerView masterRecycler;
	@ViewInject(R.id.rl_home_profit)
	private RecyclerView profitRecycler;
	@ViewInject(R.id.tv_master_manipulator)
	private TextView masterTab;
	@ViewInject(R.id.tv_profit_manipulator)
	private TextView profitTab;
	@ViewInject(R.id.tv_analysts_manipulator)
	private TextView analystsTab;
	@ViewInject(R.id.tv_master_dynamic)
	private TextView dynamicTab;
	@ViewInject(R.id.iv_jiangu)
	private ImageView jianguImage;
	@ViewInject(R.id.tv_load_more)
	LinearLayout loadMoreView;
	@ViewInject(R.id.iv_FreeAskShares_home)
	private ImageView freeAskSharesImage;
	@ViewInject(R.id.iv_ad_home)
	private ImageView adImage;
	@ViewInject(R.id.iv_find_interest)
	private ImageView findInterestImage;
	@ViewInject(R.id.iv_subscribe)
	private ImageView subscribeImage;
	@ViewInject(R.id.iv_popular_opinion)
	private ImageView popularOpinionImage;
	@ViewInject(R.id.tv_analysts_wenjian)
	private TextView wenjianTab;
	@ViewInject(R.id.iv_quotation)
	private ImageView quotationImage;
	@ViewInject(R.id.tv_analysts_duanxian)
	private TextView duanxianTab;
	@ViewInject(R.id.tv_analysts_zuizhuanqian)
	private TextView zuizhuanqianTab;
	@ViewInject(R.id.ll_master_more)
	private LinearLayout masterMoreLayout;
	@ViewInject(R.id.tv_more_analysts)
	private TextView moreAnalystsText;
	@ViewInject(R.id.tv_moredynamic_homedynamic)
	private TextView moreDynamicText;
	@ViewInject(R.id.tv_login_look)
	private TextView loginLookText;
	@ViewInject(R.id.iv_message_home)
	private ImageView messageImage;
	@ViewInject(R.id.rl_search_keyword)
	private RelativeLayout searchLayout;
	@ViewInject(R.id.tv_not_dta_master)
	private TextView noMasterText;
	@ViewInject(R.id.tv_not_dta_profit)
	private TextView noProfitText;

	/**
	 * The analyst sub-fragment treated as shown; addFragment sets it and getCurrentFragment reads
	 * it.
	 */
	private Fragment currentFragment;
	private FragmentManager childFragmentManager;
	/**
	 * Three tab labels, indexed in the same order as the fragments list (0 to 2).
	 */
	private TextView[] tabViews;
	private ArrayList<Fragment> fragments;
	HomePresenter homePresenter;
	ArrayList<HomeData_Bean.ModelBean.BannerlistBean> bannerList;
	/**
	 * Holds ImageCycleView.ImageItem entries built from bannerList on each delivery.
	 */
	private ArrayList bannerImages;
	private DynamicAdapter dynamicAdapter;
	List<HomeData_Bean.ModelBean.OperateRecordlistBean> operateRecords;

	private HomeAnalystsFragment1 analystsFragment1;
	private HomeAnalystsFragment2 analystsFragment2;
    private HomeAnalystsFragment3 analystsFragment3;

	/**
	 * keyName and cacheKey together select the AcademyData cache record that
	 * DbHelper.existsByField looks up.
	 */
	private String keyName = "name";
	private String cacheKey = "OtherData";
	/**
	 * True means the next showHomeData call is treated as cache data and followed by a showTab
	 * request.
	 */
	private boolean isCacheLoad = true;

	private CommonAdapter<HomeData_Bean.ModelBean.MasterlistBean> masterAdapter = null;
	private ArrayList<HomeData_Bean.ModelBean.MasterlistBean> masterList = null;

	private ArrayList<HomeData_Bean.ModelBean.GainListBean> profitList = null;
	private CommonAdapter<HomeData_Bean.ModelBean.GainListBean> profitAdapter = null;

	private ArrayList<HomeData_Bean.ModelBean.AnalysisListBean> analystsList = null;

    String adUrl;

	/**
	 * Caches images in memory and on disk and uses the analyst person icon for loading, empty URIs
	 * and failures, stretching each image to its target size.
	 */
	DisplayImageOptions options = new DisplayImageOptions
			.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageOnFail(R.drawable.icon_analysts_person)
			.showImageForEmptyUri(R.drawable.icon_analysts_person)
			.showImageOnLoading(R.drawable.icon_analysts_person)
			.displayer(new ImageDisplayer(0))
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.build();

	/**
	 * A single listener instance serves every plain click target registered in initListener.
	 */
	private View.OnClickListener onClickListener = new HomeClickListener(this);
	private ImageCycleView.OnItemClickListener2 bannerListener = new HomeBannerClickListener(this);

	@Override
	public void initView() {
		Log.v("lzjf",UserPrefs.getCookie(getBaseActivity()));
		childFragmentManager = getChildFragmentManager();
		bannerList = new ArrayList<HomeData_Bean.ModelBean.BannerlistBean>();
		bannerImages = new ArrayList();
		profitList = new ArrayList<HomeData_Bean.ModelBean.GainListBean>();
		operateRecords = new ArrayList<HomeData_Bean.ModelBean.OperateRecordlistBean>();
		analystsList = new ArrayList<HomeData_Bean.ModelBean.AnalysisListBean>();
		fragments = new ArrayList<>();
		// Sized for exactly three tabs, matching the three analyst fragments added below.
		tabViews = new TextView[3];
		homePresenter = new HomePresenter(getBaseActivity(),this);

		// Needed for onEvent to receive UserProfile events; onDestroy unregisters.
		EventBus.getDefault().register(this);

		analystsFragment1 = new HomeAnalystsFragment1();
		analystsFragment2 = new HomeAnalystsFragment2();
        analystsFragment3 = new HomeAnalystsFragment3();

		tabViews[0] = wenjianTab;
        tabViews[1] = duanxianTab;
        tabViews[2] = zuizhuanqianTab;

		fragments.add(analystsFragment1);
		fragments.add(analystsFragment2);
        fragments.add(analystsFragment3);

        // Set before committing so getCurrentFragment matches the fragment placed in the
        // container.
        currentFragment = fragments.get(0);
		childFragmentManager.beginTransaction().replace(R.id.fragament_analysts,fragments.get(0)).commit();

		dynamicAdapter = new DynamicAdapter(getBaseActivity(),operateRecords);

		// Tying the nested list to the outer scroll view and capping its height at 250dp lets both
		// scroll inside one page.
		dynamicListView.setParentScrollView(parentScrollView);
		dynamicListView.setMaxHeight(DensityUtil.dip2px(getBaseActivity(),250));

		springView.setType(SpringView.Type.FOLLOW);
		springView.setHeader(new PullRefreshHeader(getBaseActivity()));

		masterTab.getPaint().setFakeBoldText(true);
		profitTab.getPaint().setFakeBoldText(true);
		analystsTab.getPaint().setFakeBoldText(true);
		dynamicTab.getPaint().setFakeBoldText(true);

		initRecyclers();
		initDynamicList();
	}

	/**
	 * masterList is created here, not in initView's list block, so this must run before the
	 * network callbacks call masterList.isEmpty().
	 */
	private void initRecyclers(){
		masterList = new ArrayList<HomeData_Bean.ModelBean.MasterlistBean>();
		LinearLayoutManager masterManager = new LinearLayoutManager(getBaseActivity());
		masterManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		masterRecycler.setLayoutManager(masterManager);
        masterAdapter = new HomeMasterAdapter(this,getBaseActivity(),R.layout.item_home_master,masterList);
		masterRecycler.setAdapter(masterAdapter);

		LinearLayoutManager profitManager = new LinearLayoutManager(getBaseActivity());
		profitManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		profitRecycler.setLayoutManager(profitManager);
        profitAdapter = new HomeGainAdapter(this,getBaseActivity(), R.layout.item_home_profit,profitList);
		profitRecycler.setAdapter(profitAdapter);
	}

	private void initDynamicList(){
		dynamicListView.setAdapter(dynamicAdapter);
	}

	/**
	 * When a cache record exists and no master data is shown yet, the coming delivery is marked as
	 * cache and hideTab is asked for it. Otherwise the pull-refresh animation starts and
	 * loadCachedData calls showTab.
	 */
	@Override
	protected void onNetworkConnected(int networkType) {
		Log.v("lzjf","有网络");
		springView.setEnable(true);
		if (new DbHelper().existsByField(keyName,cacheKey,AcademyData.class) && masterList.isEmpty()){
			isCacheLoad = true;
			homePresenter.hideTab(cacheKey);
		} else {
		    isCacheLoad = false;
			springView.callFresh();
			loadCachedData();
		}

	}

	/**
	 * Pull refresh is disabled and isCacheLoad cleared, so the next delivery ends the refresh. The
	 * same toast shows in both branches, and hideTab is called only when a cache record exists and
	 * nothing is shown yet.
	 */
	@Override
	protected void onNetworkDisconnected() {
		springView.setEnable(false);
		isCacheLoad = false;
		Log.v("lzjf","没网络");
		if (new DbHelper().existsByField(keyName,cacheKey,AcademyData.class) && masterList.isEmpty()){
			Toast.makeText(getBaseActivity(),"网络断开，请检查网络",Toast.LENGTH_SHORT).show();
			homePresenter.hideTab(cacheKey);
		} else {
			Toast.makeText(getBaseActivity(),"网络断开，请检查网络",Toast.LENGTH_SHORT).show();;
		}
	}

	@Override
	public void initData() {

	}

	/**
	 * Resetting the flag first means the delivery this request produces ends the refresh instead
	 * of requesting again, so a cache delivery causes at most one follow-up.
	 */
	final void loadCachedData(){
        isCacheLoad = false;
        homePresenter.showTab(cacheKey);
    }

	@Override
	public void showHomeData(final List<HomeData_Bean.ModelBean.MasterlistBean> masterList, List<HomeData_Bean.ModelBean.GainListBean> profitList ,List<HomeData_Bean.ModelBean.AnalysisListBean> analystsList, List<HomeData_Bean.ModelBean.AdvertlistBean> adList ,List<HomeData_Bean.ModelBean.BannerlistBean> bannerList, final List<HomeData_Bean.ModelBean.OperateRecordlistBean> operateRecords) {
		// Every list is cleared and refilled in place because the adapters hold these same
		// instances.
		this.masterList.clear();
		this.profitList.clear();
		this.analystsList.clear();
		this.bannerImages.clear();
		this.bannerList.clear();
		this.operateRecords.clear();
		// Notifying right after clearing keeps the operate-record list from showing stale rows
		// when the user is not registered and the list stays empty below.
		dynamicAdapter.notifyDataSetChanged();

		this.profitList.addAll(profitList);
		this.analystsList.addAll(analystsList);
		this.masterList.addAll(masterList);
		this.bannerList.addAll(bannerList);

		// Operate records are copied only for registered users; anyone else gets the login prompt
		// instead of the list.
		if (UserPrefs.getRegisterState(getBaseActivity())){
			loginLookText.setVisibility(View.GONE);
            if(operateRecords.size() > 0){
                this.operateRecords.addAll(operateRecords);
                dynamicAdapter.notifyDataSetChanged();
                dynamicListView.setSlide(false);
                dynamicListView.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
				// More than two records show the load-more row: 3 records show it, 2 hide it.
				if(operateRecords.size() > 2){
					loadMoreView.setVisibility(View.VISIBLE);
				}else{
					loadMoreView.setVisibility(View.GONE);
				}
            }else{
                noDataText.setVisibility(View.VISIBLE);
                loadMoreView.setVisibility(View.GONE);
                dynamicListView.setVisibility(View.GONE);
            }
		}else{
			noDataText.setVisibility(View.GONE);
			loadMoreView.setVisibility(View.GONE);
			dynamicListView.setVisibility(View.GONE);
			loginLookText.setVisibility(View.VISIBLE);
		}

		// When the list is empty the adapter is not notified; the recycler is hidden and the
		// placeholder text shows instead.
		if(!this.masterList.isEmpty()){
			masterAdapter.notifyDataSetChanged();
			noMasterText.setVisibility(View.GONE);
			masterRecycler.setVisibility(View.VISIBLE);
		}else{
		    noMasterText.setVisibility(View.VISIBLE);
			masterRecycler.setVisibility(View.GONE);
        }

        // Only the first advert is used; its image URL is ApiUrls.baseUrl followed by its photo
        // path, and its link is kept in adUrl.
        if(!adList.isEmpty()){
            String adImgUrl = ApiUrls.baseUrl+adList.get(0).getPhotoUrl();
            adUrl = adList.get(0).getUrl();
            ImageLoader.getInstance().displayImage(adImgUrl,adImage);
        }

		if(!this.profitList.isEmpty()){
			profitAdapter.notifyDataSetChanged();
			noProfitText.setVisibility(View.GONE);
			profitRecycler.setVisibility(View.VISIBLE);
		}else{
            noProfitText.setVisibility(View.VISIBLE);
            profitRecycler.setVisibility(View.GONE);
        }

		if(!this.bannerList.isEmpty()){
			adView.setVisibility(View.VISIBLE);
			for(int i=0;i<this.bannerList.size();i++){
				// Each banner becomes an item whose URL is ApiUrls.baseUrl plus its photo path,
				// with an empty second argument.
				bannerImages.add(new ImageCycleView.ImageItem(ApiUrls.baseUrl+this.bannerList.get(i).getPhotoUrl(),""));
			}
			for(int a=0;a<2;a++){
				adView.setData(bannerImages,bannerListener, 1);
			}
		}else{
			// Auto-scroll is stopped before hiding; INVISIBLE keeps the carousel's layout space.
			adView.stopAutoScroll();
			adView.setVisibility(View.INVISIBLE);
		}

        // This checks the parameter, which shadows the field of the same name. For the third
        // fragment, isEmpty is true once its initView has created its list, so scrollToTab(3) runs
        // whenever that fragment has been initialised.
        if(!analystsList.isEmpty()){
            if(analystsFragment1.isEmpty()){
                homePresenter.scrollToTab(1);
            }
            if(analystsFragment2.isEmpty()){
                homePresenter.scrollToTab(2);
            }
            if(analystsFragment3.isEmpty()){
                homePresenter.scrollToTab(3);
            }
        }

		// A cache delivery clears the flag and requests once more through loadCachedData; a
		// network delivery stops the pull-refresh animation.
		if(isCacheLoad){
		    Log.v("lzjf","缓存数据");
			isCacheLoad = false;
			loadCachedData();
		}else{
		    Log.v("lzjf","网络数据");
		    springView.onFinishFreshAndLoad();
        }
	}
	@Override
	public void initListener() {
		springView.setListener(new HomeSpringViewListener(this));
		jianguImage.setOnClickListener(new HomeRecommendClickListener(this));
		dynamicListView.setOnItemClickListener(new HomeOperateRecordItemClickListener(this));

		// Sixteen views share onClickListener.
		findInterestImage.setOnClickListener(onClickListener);
        popularOpinionImage.setOnClickListener(onClickListener);
        wenjianTab.setOnClickListener(onClickListener);
		duanxianTab.setOnClickListener(onClickListener);
        zuizhuanqianTab.setOnClickListener(onClickListener);
        moreAnalystsText.setOnClickListener(onClickListener);
        freeAskSharesImage.setOnClickListener(onClickListener);
		moreDynamicText.setOnClickListener(onClickListener);
        subscribeImage.setOnClickListener(onClickListener);
		masterMoreLayout.setOnClickListener(onClickListener);
        messageImage.setOnClickListener(onClickListener);
        searchLayout.setOnClickListener(onClickListener);
        adImage.setOnClickListener(onClickListener);
        loginLookText.setOnClickListener(onClickListener);
		loadMoreView.setOnClickListener(onClickListener);
		quotationImage.setOnClickListener(onClickListener);
	}

	/**
	 * Only profiles of type "PI" change anything. Registered users get the dynamic list and
	 * load-more row plus a showTab request; others see the login prompt with the list hidden.
	 */
	@Subscribe
	public void onEvent(UserProfile profile){
		if(profile.getType().equals("PI")){
			if(UserPrefs.getRegisterState(getBaseActivity())){
				loginLookText.setVisibility(View.GONE);
				dynamicListView.setVisibility(View.VISIBLE);
				loadMoreView.setVisibility(View.VISIBLE);
				loadCachedData();
			}else{
				loginLookText.setVisibility(View.VISIBLE);
				dynamicListView.setVisibility(View.GONE);
				loadMoreView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public ArrayList<Fragment> getFragments(){
		return fragments;
	}

	@Override
	public TextView[] getTabViews() {
		return tabViews;
	}

	@Override
	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	@Override
	public void addFragment(Fragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	@Override
	public FragmentManager getAnalystsFragmentManager() {
		return childFragmentManager;
	}

	/**
	 * Returns the live list that showHomeData refills, not a copy.
	 */
	@Override
	public ArrayList<HomeData_Bean.ModelBean.AnalysisListBean> getAnalysisList() {
		return analystsList;
	}

	@Override
	public HomeAnalystsFragment1 getAnalystsFragment1() {
		return analystsFragment1;
	}

	@Override
	public HomeAnalystsFragment2 getAnalystsFragment2() {
		return analystsFragment2;
	}

	@Override
	public HomeAnalystsFragment3 getAnalystsFragment3() {
		return analystsFragment3;
	}

	/**
	 * HomeAnalystsFragment3.initView uses this; it returns null until this fragment's initView has
	 * run.
	 */
	public HomePresenter getHomePresenter(){
		return homePresenter;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Banner auto-scroll runs only while this page is resumed and stops in onPauseLazy.
	 */
	@Override
	public void onResumeLazy() {
		super.onResumeLazy();
		adView.startAutoScroll();
	}

	@Override
	public void onPauseLazy() {
		super.onPauseLazy();
		adView.stopAutoScroll();
	}
}
