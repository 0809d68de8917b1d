/*
 * Opens AnalystsActivity for a tapped analyst row and passes that analyst's ID as the only element
 * of a one-item string array; long presses do nothing.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.talnovio.lizijinfu_project.bean.MoreSpecialist_Bean;

/**
 * Item点击
 **/
class MoreSpecialistItemListener implements OnItemClickListener {
    final MoreSpecialistActivity activity;

    MoreSpecialistItemListener(MoreSpecialistActivity moreSpecialistActivity) {
        this.activity = moreSpecialistActivity;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        String[] array = new String[1];
        // The position indexes activity.dataList directly, so it must match the list the adapter
        // shows.
        array[0] = ((MoreSpecialist_Bean.ListBean) activity.dataList.get(position)).getID();
        this.activity.startActivity(AnalystsActivity.newIntent(this.activity, array));
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
