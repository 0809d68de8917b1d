/*
 * Opens the combination details screen for a tapped row and passes that row's ID as a one-element
 * string array.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.talnovio.lizijinfu_project.bean.MasterManipulatorList_Bean;

//领航操盘手 列表点击事件
class MasterManipulatorItemClickListener implements OnItemClickListener {
    private final MasterManipulatorActivity activity;

    MasterManipulatorItemClickListener(final MasterManipulatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, int position) {
        // The position indexes dataList directly, so it must equal the clicked item's list index.
        String[] strings = {((MasterManipulatorList_Bean.ListBean) activity.dataList.get(position)).getID()};
        activity.startActivity(CombinationDetailsActivity.newIntent(activity, strings));
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
