/*
 * Binds each of the user's free questions to a row. The row shows the question text and, from the
 * first entry of its reply list, the reply text, the analyst's name, a relative reply time and the
 * analyst's avatar, loaded with the activity's shared display options. A non-empty field is
 * written to its view, and an empty field leaves the view as it was. A question with no replies
 * clears every reply view.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.MineAskShares_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

//我的免费提问列表适配器
class MineAskSharesAdapter extends CommonAdapter {
    private final MineAskSharesActivity activity;

    MineAskSharesAdapter(final MineAskSharesActivity activity, Context context, int layoutId, List<MineAskShares_Bean.ListBean> lists) {
        super(context, layoutId, lists);
        this.activity = activity;
    }

    @Override
    protected void convert(final ViewHolder holder, final Object obj, final int position) {
        bindItem(holder, (MineAskShares_Bean.ListBean) obj, position);
    }

    protected void bindItem(final ViewHolder holder, final MineAskShares_Bean.ListBean item, final int position) {
        // An empty question leaves whatever title a recycled row already shows.
        if (!StringUtils.isEmpty(item.getAskContent()))
            holder.setText(R.id.tv_title_freeskshares, item.getAskContent());

        // getReplylist() must not be null; an empty list clears every reply view,
        // including the head image.
        if (!item.getReplylist().isEmpty()) {
            if (!StringUtils.isEmpty(item.getReplylist().get(0).getAnswerContent()))
                holder.setText(R.id.tv_ReplyContent_freeskshares, item.getReplylist().get(0).getAnswerContent());

            if (!StringUtils.isEmpty(item.getReplylist().get(0).getName()))
                holder.setText(R.id.tv_AnalysisName_item, item.getReplylist().get(0).getName());

            if (!StringUtils.isEmpty(item.getReplylist().get(0).getTime()))
                holder.setText(R.id.tv_time_item, DateUtils.formatRelativeDateTime(item.getReplylist().get(0).getTime()));

            // Only the first reply is shown; later entries in the reply list are not displayed.
            ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + item.getReplylist().get(0).getHeadImg(), (ImageView) holder.getView(R.id.iv_freeasksharesheadr_item), activity.options);
        } else {
            holder.setText(R.id.tv_ReplyContent_freeskshares, "");
            holder.setText(R.id.tv_AnalysisName_item, "");
            holder.setText(R.id.tv_time_item, "");
            ImageView head = (ImageView) holder.getView(R.id.iv_freeasksharesheadr_item);
            // Cancelling the pending load first stops an earlier request for this recycled view
            // from setting an image after the view is cleared.
            ImageLoader.getInstance().cancelDisplayTask(head);
            head.setImageDrawable(null);
        }
    }
}
