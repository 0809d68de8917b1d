/*
 * Opens ReferenceListActivity for a tapped reference row and passes the entry's ID under the "id"
 * extra; long presses are not consumed.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talnovio.lizijinfu_project.bean.MyReference_Bean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

//Item点击
class MyReferenceItemListener implements MultiItemTypeAdapter.OnItemClickListener {
    final MyReferenceActivity activity;

    MyReferenceItemListener(MyReferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        Intent intent = new Intent(this.activity, ReferenceListActivity.class);
        // The entry is read from referenceList at position minus one, so a tap at position 1 opens
        // the first entry and position 2 the second.
        intent.putExtra("id", ((MyReference_Bean.ModellistBean) activity.referenceList.get(position - 1)).getID());
        this.activity.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
