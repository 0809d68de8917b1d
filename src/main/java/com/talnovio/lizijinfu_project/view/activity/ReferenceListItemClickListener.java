/*
 * Opens the reference details screen for a tapped row and passes the row's ID as the id extra.
 * Long presses are left unhandled by returning false.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talnovio.lizijinfu_project.bean.ReferenceList_Bean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class ReferenceListItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final ReferenceListActivity referenceListActivity;

    ReferenceListItemClickListener(ReferenceListActivity activity) {
        this.referenceListActivity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        Intent intent = new Intent(referenceListActivity, ReferenceDetailsActivity.class);
        // The adapter position is shifted down by one before indexing referenceList, so position 1
        // is the first item; for example, position 3 reads element 2.
        intent.putExtra("id", ((ReferenceList_Bean.ListBean) referenceListActivity.referenceList.get(position - 1))
                .getID());
        referenceListActivity.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
