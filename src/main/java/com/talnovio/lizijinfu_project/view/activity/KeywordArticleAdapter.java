/*
 * Binds each article search result to a single text view holding its title. convert casts the item
 * to SearchKeyword_Bean.ListBean, the same bean the analyst adapter uses, and forwards it to
 * bindArticle.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.SearchKeyword_Bean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class KeywordArticleAdapter extends CommonAdapter {
    final HomeSearchKeywordActivity activity;

    KeywordArticleAdapter(HomeSearchKeywordActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, Object T, int position) {
        bindArticle(holder, (SearchKeyword_Bean.ListBean) T, position);
    }

    protected void bindArticle(ViewHolder holder, SearchKeyword_Bean.ListBean model, int i) {
        // Only the title is shown here; KeywordArticleItemListener reads the article ID from the
        // activity's articleList when a row is tapped.
        holder.setText(R.id.tv_content, model.getTitle());
    }
}
