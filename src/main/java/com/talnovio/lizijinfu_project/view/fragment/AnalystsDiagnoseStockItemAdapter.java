/*
 * Binds each stock diagnosis entry to a recycler row. A row shows the question text, the answer
 * text, the analyst name, a relative time formatted by DateUtils, and the analyst's head image
 * loaded from the API base URL with the fragment's display options.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.AnalystsDiagnoseStock_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class AnalystsDiagnoseStockItemAdapter extends CommonAdapter {
    final AnalystsDiagnoseStockFragment diagnoseFragment;

    AnalystsDiagnoseStockItemAdapter(AnalystsDiagnoseStockFragment diagnoseFragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.diagnoseFragment = diagnoseFragment;
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        // Elements of the raw list are cast to AnalystsDiagnoseStock_Bean.ListBean; any other
        // element type throws ClassCastException.
        bindItem(holder, (AnalystsDiagnoseStock_Bean.ListBean) o, position);
    }

    protected void bindItem(ViewHolder holder, AnalystsDiagnoseStock_Bean.ListBean item, int position) {
        holder.setText(R.id.tv_title_freeskshares, item.getAskContent());
        holder.setText(R.id.tv_ReplyContent_freeskshares, item.getAnswerContent());
        holder.setText(R.id.tv_AnalysisName_item, item.getName());
        holder.setText(R.id.tv_time_item, DateUtils.formatRelativeDateTime(item.getTime()));
        // The image URL is ApiUrls.baseUrl joined with the relative head image path from the item.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + item.getHeadImg(), (ImageView) holder.getView(R.id.iv_freeasksharesheadr_item), diagnoseFragment.options);
    }
}
