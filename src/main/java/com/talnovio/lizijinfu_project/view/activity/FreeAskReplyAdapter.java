/*
 * Binds each reply row of the free-ask list: question text, reply text, analyst name, a formatted
 * time and a head photo. CommonAdapter calls convert per row, which casts the item and hands it to
 * bindReplyItem; the photo URL is ApiUrls.baseUrl joined with the item's photo path, loaded with
 * the activity's shared display options.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.FreeAskShares_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class FreeAskReplyAdapter extends CommonAdapter {
    final FreeAskSharesActivity activity;

    FreeAskReplyAdapter(FreeAskSharesActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, Object T, int position) {
        // The list must hold only ReplylistBean items; any other type fails this cast with a
        // ClassCastException.
        bindReplyItem(holder, (FreeAskShares_Bean.ModelBean.ReplylistBean) T, position);
    }

    /**
     * Each text field is written with its value when non-empty; an empty value clears the view.
     */
    protected void bindReplyItem(ViewHolder holder, FreeAskShares_Bean.ModelBean.ReplylistBean model, int i) {
        // Writing an empty string in the else branch matters because holders are reused, so a row
        // with no question would otherwise keep the previous row's text.
        if (!StringUtils.isEmpty(model.getAskContent())) {
            holder.setText(R.id.tv_title_freeskshares, model.getAskContent());
        } else {
            holder.setText(R.id.tv_title_freeskshares, "");
        }
        if (!StringUtils.isEmpty(model.getReplyContent())) {
            holder.setText(R.id.tv_ReplyContent_freeskshares, model.getReplyContent());
        } else {
            holder.setText(R.id.tv_ReplyContent_freeskshares, "");
        }
        if (!StringUtils.isEmpty(model.getAnalysisName())) {
            holder.setText(R.id.tv_AnalysisName_item, model.getAnalysisName());
        } else {
            holder.setText(R.id.tv_AnalysisName_item, "");
        }
        if (!StringUtils.isEmpty(model.getTime())) {
            // Only a non-empty time string reaches DateUtils.formatRelativeMonthDateTime; an empty
            // one is never formatted.
            holder.setText(R.id.tv_time_item, DateUtils.formatRelativeMonthDateTime(model.getTime()));
        } else {
            holder.setText(R.id.tv_time_item, "");
        }
        // Unlike the text fields, the photo path is not checked for emptiness before it is
        // appended to baseUrl.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + model.getPhoto(), (ImageView) holder.getView(R.id.iv_freeasksharesheadr_item), activity.options);
    }
}
