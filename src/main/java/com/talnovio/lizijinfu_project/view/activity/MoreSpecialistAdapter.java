/*
 * Binds each analyst entry of MoreSpecialistActivity's list into a row with a head photo, a name,
 * an introduction and a quiz button. The base adapter calls convert for each visible position.
 * convert casts the item and hands it to fillItem. fillItem loads the head image with the
 * activity's shared display options and gives the button a new QuizButtonListener that holds this
 * adapter and the row's bean.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.MoreSpecialist_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class MoreSpecialistAdapter extends CommonAdapter {
    /**
     * Kept so fillItem can read the activity's image options and QuizButtonListener can start
     * screens from it.
     */
    final MoreSpecialistActivity activity;

    MoreSpecialistAdapter(MoreSpecialistActivity moreSpecialistActivity, Context mContext, int multiItemViewLayoutId, List<MoreSpecialist_Bean.ListBean> listBeans) {
        super(mContext, multiItemViewLayoutId, listBeans);
        activity = moreSpecialistActivity;
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        this.fillItem(holder, (MoreSpecialist_Bean.ListBean) item, position);
    }

    protected void fillItem(ViewHolder holder, final MoreSpecialist_Bean.ListBean bean, int position) {

        // The photo URL is the base URL followed by the bean's relative path.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + bean.getHeadPhoto(), (ImageView) holder.getView(R.id.iv_headimg_morespecialist), activity.options);
        // An empty name or introduction clears its view, so a recycled row never shows the
        // previous analyst's text.
        if (!StringUtils.isEmpty(bean.getName())) {
            holder.setText(R.id.tv_name_morespecialist, bean.getName());
        } else {
            holder.setText(R.id.tv_name_morespecialist, "");
        }
        if (!StringUtils.isEmpty(bean.getIntoduce())) {
            holder.setText(R.id.tv_synopsis_morespecialist, bean.getIntoduce());
        } else {
            holder.setText(R.id.tv_synopsis_morespecialist, "");
        }
        holder.getView(R.id.bt_quiz_morespecialist).setOnClickListener(new QuizButtonListener(this, bean));
    }
}
