/*
 * Fills one row of MyCombinationActivity's list from a combination bean with names, counts,
 * percentages, run days, income, a term progress bar and a head photo. convert casts each item and
 * delegates to fillItem. fillItem writes every view on every call, in both branches of the
 * deadline check, so recycled rows never keep old values.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.MyCombination_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.widgets.RoundImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class MyCombinationAdapter extends CommonAdapter {
    final MyCombinationActivity activity;

    MyCombinationAdapter(MyCombinationActivity myCombinationActivity, Context context, int id, List<MyCombination_Bean.ListBean> listBeans) {
        super(context, id, listBeans);
        this.activity = myCombinationActivity;
    }

    @Override
    protected void convert(final ViewHolder holder, Object item, final int position) {
        fillItem(holder, (MyCombination_Bean.ListBean) item, position);
    }

    protected void fillItem(final ViewHolder holder, final MyCombination_Bean.ListBean bean, final int position) {
        holder.setText(R.id.tv_analysts_name, bean.getName());
        // Numbers become text by string concatenation; the three percentages below also get a
        // trailing % sign.
        holder.setText(R.id.tv_subscribe_number, bean.getSubscribeNum() + "");
        holder.setText(R.id.tv_revenue, bean.getPresentIncome() + "%");
        holder.setText(R.id.tv_target_profit, bean.getTargetIncome() + "%");
        holder.setText(R.id.tv_stop_line, bean.getLossline() + "%");
        holder.setText(R.id.tv_run_days, "已运行" + bean.getRunDays() + "天");
        holder.setText(R.id.tv_monthly_income, bean.getMonthIncome());

        // The guard avoids division by zero. For a deadline of 0 or less, the progress bar and
        // term text are cleared.
        if (bean.getDeadline() > 0) {
            // Progress is the share of the term already run, in whole percent with integer
            // division. For example, 15 run days of a 60-day deadline give 1500 / 60 = 25, and 7
            // of 30 give 700 / 30 = 23.
            holder.setProgress(R.id.pb_progress, bean.getRunDays() * 100 / bean.getDeadline());
            holder.setText(R.id.tv_term, "最长期限" + bean.getDeadline() + "天");
        } else {
            holder.setProgress(R.id.pb_progress, 0);
            holder.setText(R.id.tv_term, "");
        }

        // No display options are passed here, unlike in the analyst list, so the image loader's
        // defaults apply.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + bean.getHeadPhoto(), (RoundImageView) holder.getView(R.id.iv_head_img));
    }
}
