/*
 * Binds each analyst search result to a name text and a head image. convert casts each item to
 * SearchKeyword_Bean.ListBean and passes it to bindAnalyst; the image URL is ApiUrls.baseUrl
 * followed by the item's head image path.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.SearchKeyword_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class KeywordAnalystAdapter extends CommonAdapter {
    final HomeSearchKeywordActivity activity;

    KeywordAnalystAdapter(HomeSearchKeywordActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, Object T, int position) {
        bindAnalyst(holder, (SearchKeyword_Bean.ListBean) T, position);
    }

    protected void bindAnalyst(ViewHolder holder, SearchKeyword_Bean.ListBean model, int i) {
        holder.setText(R.id.tv_name, model.getName());
        // This call passes no display options, so ImageLoader's configured defaults apply to these
        // head images.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + model.getHeadImg(), (ImageView) holder.getView(R.id.iv_head_img));
    }
}
