/*
 * Binds each free stock-diagnosis entry to a row: question, reply, analyst name, a relative
 * month-and-time string and the analyst's photo, loaded with the activity's display options. Each
 * text field is either set or cleared, so every bind rewrites all of the row's text views.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.MoreDiagnoseStock_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

//更多诊股列表Adapter
class MoreDiagnoseStockAdapter extends CommonAdapter {
    private final MoreDiagnoseStockActivity activity;

    MoreDiagnoseStockAdapter(final MoreDiagnoseStockActivity activity, Context context, int layoutId, List<MoreDiagnoseStock_Bean.ListBean> lists) {
        super(context, layoutId, lists);
        this.activity = activity;
    }

    @Override
    protected void convert(final ViewHolder holder, final Object obj, final int position) {
        // The raw item is cast to this list's bean type, so the list must hold only
        // MoreDiagnoseStock_Bean.ListBean items.
        bindItem(holder, (MoreDiagnoseStock_Bean.ListBean) obj, position);
    }

    protected void bindItem(final ViewHolder holder, final MoreDiagnoseStock_Bean.ListBean item, final int position) {
        // An empty field clears its view, so a recycled row never shows the previous item's text.
        if (!StringUtils.isEmpty(item.getAskContent()))
            holder.setText(R.id.tv_title_freeskshares, item.getAskContent());
        else
            holder.setText(R.id.tv_title_freeskshares, "");
        if (!StringUtils.isEmpty(item.getReplyContent()))
            holder.setText(R.id.tv_ReplyContent_freeskshares, item.getReplyContent());
        else
            holder.setText(R.id.tv_ReplyContent_freeskshares, "");
        if (!StringUtils.isEmpty(item.getAnalysisName()))
            holder.setText(R.id.tv_AnalysisName_item, item.getAnalysisName());
        else
            holder.setText(R.id.tv_AnalysisName_item, "");
        // Only a non-empty time reaches DateUtils, so the formatter never gets an empty string.
        if (!StringUtils.isEmpty(item.getTime()))
            holder.setText(R.id.tv_time_item, DateUtils.formatRelativeMonthDateTime(item.getTime()));
        else
            holder.setText(R.id.tv_time_item, "");

        // The photo URL is the server base URL plus the item's photo path. The image request runs
        // for every bind, so a recycled view asks for the new row's photo.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + item.getPhoto(), (ImageView) holder.getView(R.id.iv_freeasksharesheadr_item), activity.options);
    }
}
