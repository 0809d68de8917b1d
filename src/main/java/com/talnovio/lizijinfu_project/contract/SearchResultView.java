/*
 * Declares two separate callbacks, one for a SearchKeyword_Bean result and one for a
 * SearchStock_Bean result.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.SearchKeyword_Bean;
import com.talnovio.lizijinfu_project.bean.SearchStock_Bean;

/**
 * 搜索结果的V层，主要控制搜索结果页面
 */

public interface SearchResultView {

    void showKeywordResult(SearchKeyword_Bean data);

    void showStockResult(SearchStock_Bean data);

}
