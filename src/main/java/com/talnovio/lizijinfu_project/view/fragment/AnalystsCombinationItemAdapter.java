/*
 * Binds each analyst portfolio item to a recycler row: name, subscriber count, total return, run
 * days, a progress bar of days against deadline, price, a status badge and the head photo. Rows
 * are reused, so the row's first progress drawable and background are cached on the row view and
 * put back before each bind. This keeps the status styling of one item from carrying over to the
 * next item shown in that row.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.AnalystsCombination_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class AnalystsCombinationItemAdapter extends CommonAdapter {
    final AnalystsCombinationFragment combinationFragment;

    AnalystsCombinationItemAdapter(AnalystsCombinationFragment combinationFragment, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.combinationFragment = combinationFragment;
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        // The list is raw, so each element is cast here; any element that is not an
        // AnalystsCombination_Bean.ListBean throws ClassCastException.
        bindItem(holder, (AnalystsCombination_Bean.ListBean) o, position);
    }

    protected void bindItem(ViewHolder holder, AnalystsCombination_Bean.ListBean item, int position) {
        holder.setText(R.id.tv_combination_name, item.getCombinationsName());
        holder.setText(R.id.tv_subscription_number, item.getSubscribeNum() + "人订阅");
        holder.setText(R.id.tv_total_revenue, item.getTotalIncome() + "%");
        holder.setText(R.id.tv_days, "共运行" + item.getDays() + "天");
        holder.setText(R.id.tv_name, item.getName());
        ProgressBar pb_progress = (ProgressBar) holder.getView(R.id.pb_progress);
        RelativeLayout rl_bg = (RelativeLayout) holder.getView(R.id.rl_bg);
        // Keep the layout's own progress drawable and background so a reused row can get them back.
        Object[] defaults = (Object[]) rl_bg.getTag(R.id.rl_bg);
        // Only the first bind of a row view captures the defaults, while the row still shows the
        // layout's own drawables; later binds reuse that pair.
        if (defaults == null) {
            defaults = new Object[]{pb_progress.getProgressDrawable(), rl_bg.getBackground()};
            rl_bg.setTag(R.id.rl_bg, defaults);
        }
        pb_progress.setProgressDrawable((Drawable) defaults[0]);
        rl_bg.setBackground((Drawable) defaults[1]);
        // Integer percentage of the run that has elapsed, truncated: 45 days of a 60-day deadline
        // gives 4500 / 60 = 75, and 1 of 3 gives 33. A deadline of zero throws
        // ArithmeticException.
        int progress = (item.getDays() * 100) / item.getDeadline();
        pb_progress.setProgress(progress);

        // State 1 replaces the price with a fixed text; any other state shows the price followed
        // by a unit suffix.
        if (item.getState() == 1) {
            holder.setText(R.id.tv_subscription_price, "订阅价: " + "免费");
        } else {
            holder.setText(R.id.tv_subscription_price, "订阅价: " + item.getSubscribePrice() + "元");
        }

        // Each branch sets both badges and the revenue colour, so a reused row never keeps them
        // from its last item; only status 1 replaces the drawables that were restored above.
        if (item.getStatus() == 1) { //已到期  黑色
            holder.setVisible(R.id.iv_expiration, true);
            holder.setVisible(R.id.iv_early_success, false);
            pb_progress.setProgressDrawable(combinationFragment.getResources().getDrawable(R.drawable.progressbar_black));
            rl_bg.setBackground(combinationFragment.getResources().getDrawable(R.drawable.bg_analysts_earnings_invalid));
            holder.setTextColor(R.id.tv_total_revenue, combinationFragment.getResources().getColor(R.color.tv_buying_dynamic));
        } else if (item.getStatus() == 2) { //成功  红色
            holder.setVisible(R.id.iv_expiration, false);
            holder.setVisible(R.id.iv_early_success, true);
            holder.setTextColor(R.id.tv_total_revenue, combinationFragment.getResources().getColor(R.color.bg_red));
        } else {
            holder.setVisible(R.id.iv_expiration, false);
            holder.setVisible(R.id.iv_early_success, false);
            holder.setTextColor(R.id.tv_total_revenue, combinationFragment.getResources().getColor(R.color.bg_red));
        }

        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + item.getHeadPhoto(),
                (ImageView) holder.getView(R.id.iv_head_img), combinationFragment.options);
    }
}
