/*
 * Opens SubscriptionIntroductionActivity for a tapped internal-analysts row, passing the item's ID
 * as the "id" extra. Long presses are not consumed.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talnovio.lizijinfu_project.bean.AnalystsInternal_Bean;
import com.talnovio.lizijinfu_project.view.activity.SubscriptionIntroductionActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class InternalAnalystsItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    final AnalystsInternalFragment fragment;

    InternalAnalystsItemClickListener(AnalystsInternalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(fragment.getActivity(), SubscriptionIntroductionActivity.class);
        // The tapped position is one higher than the dataList index it reads, so position 1 opens
        // dataList entry 0.
        intent.putExtra("id", fragment.dataList.get(position - 1).getID());
        fragment.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
