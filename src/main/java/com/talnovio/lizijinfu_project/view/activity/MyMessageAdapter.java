/*
 * Binds each message bean of MyMessageActivity's list to a row showing its content and its
 * getTimeToApp text. convert casts every item to a message bean and hands it to fillItem, so the
 * list must hold only such beans.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.MyMessage_Bean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class MyMessageAdapter extends CommonAdapter {

    /**
     * Stored from the constructor; fillItem itself does not read it.
     */
    final MyMessageActivity activity;

    MyMessageAdapter(MyMessageActivity activity, Context context, int layoutId, List<MyMessage_Bean.ListBean> listBeans) {
        super(context, layoutId, listBeans);
        this.activity=activity;
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        this.fillItem(holder, (MyMessage_Bean.ListBean) item, position);
    }

    protected void fillItem(ViewHolder holder, MyMessage_Bean.ListBean bean, final int position) {

        holder.setText(R.id.tv_content, bean.getContent());
        holder.setText(R.id.tv_time, bean.getTimeToApp());

    }

}
