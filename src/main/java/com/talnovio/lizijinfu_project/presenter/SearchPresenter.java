/*
 * Sends a two-string search request through SearchRepository and passes the results to
 * SearchResultView. setCaption forwards its arguments to rateItem with this instance as the
 * callback. Keyword results and stock results each arrive through their own callback and are
 * handed over unchanged. onError only shows a toast.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;

import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.SearchKeyword_Bean;
import com.talnovio.lizijinfu_project.bean.SearchStock_Bean;
import com.talnovio.lizijinfu_project.callback.network.RatingCallback;
import com.talnovio.lizijinfu_project.callback.ui.ShareView;
import com.talnovio.lizijinfu_project.contract.SearchResultView;
import com.talnovio.lizijinfu_project.api.SearchRepository;

/*搜索结果*/
public class SearchPresenter implements ShareView, SearchRepository.SearchCallback {
    private Context mContext;
    private SearchResultView searchView;
    private RatingCallback model ;

    public SearchPresenter(SearchResultView searchView, Context context) {
        this.searchView = searchView;
        this.mContext = context;
        model = new SearchRepository();
    }

    @Override
    public void setCaption(String title, String subtitle) {
        model.rateItem(title,subtitle,this);
    }

    @Override
    public void onKeywordResult(SearchKeyword_Bean keyword) {
        // No state check here; the view receives the bean exactly as the repository delivered it.
        searchView.showKeywordResult(keyword);
    }

    @Override
    public void onStockResult(SearchStock_Bean stock) {
        // Passed through unchanged, like the keyword result.
        searchView.showStockResult(stock);
    }

    /**
     * msg is ignored. The toast uses the ErrorMsg1 resource, and the view is not told about the
     * failure.
     */
    @Override
    public void onError(String msg) {
        /**[接口连接失败]*/
        ToastUtils.showLongToast(mContext, R.string.ErrorMsg1);
    }
}
