/*
 * Fills each row of MyReferenceActivity's list from a reference bean: its name, its signing and
 * original prices with a ¥ prefix, its start and end times, and a product photo loaded from the
 * base URL plus the bean's photo path.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.MyReference_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class MyReferenceAdapter extends CommonAdapter {

    final MyReferenceActivity activity;

    MyReferenceAdapter(MyReferenceActivity activity, Context context, int layoutId, List<MyReference_Bean.ModellistBean> listBeans) {
        super(context, layoutId, listBeans);
        this.activity=activity;
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        this.fillItem(holder, (MyReference_Bean.ModellistBean) item, position);
    }

    protected void fillItem(ViewHolder holder, MyReference_Bean.ModellistBean bean, int position) {
        holder.setText(R.id.tv_internal_name, bean.getName());
        // Prices are joined as text, so a signing price of 99 reads ¥99.
        holder.setText(R.id.tv_signing_price, "¥" + bean.getSignPrice());
        holder.setText(R.id.tv_original_price, "¥" + bean.getPrice());
        holder.setText(R.id.tv_internal_start_time, bean.getStartime());
        holder.setText(R.id.tv_internal_end_time, bean.getEndtime());
        // The row layout carries a subscribe button, and each bind hides it, so recycled rows
        // never show it.
        holder.setVisible(R.id.btn_subscribe,false);

        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + bean.getPhoto(), (ImageView) holder.getView(R.id.iv_internal_headimg));//设置产品图片
    }
}
