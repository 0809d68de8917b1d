/*
 * Handles the toolbar and delete controls of MyFavoriteActivity and switches the screen between
 * normal mode and an edit mode for choosing favorites to delete. Entering edit mode swaps the
 * toolbars, sets the activity's editing flag, shows checkboxes, disables pull-to-refresh and shows
 * the delete bar. Cancel and delete undo those changes. After each change to selectedPositions,
 * the count label is rebuilt from it.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.util.ActivityStack;

class MyFavoriteClickListener implements View.OnClickListener {
    final MyFavoriteActivity activity;

    MyFavoriteClickListener(MyFavoriteActivity myFavoriteActivity) {
        this.activity = myFavoriteActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                ActivityStack.getInstance().finishActivity(this.activity);
                break;
            case R.id.rl_editor:
                // Edit mode is entered only when there is something to edit; with an empty list
                // the click is ignored.
                if (!this.activity.dataList.isEmpty()) {
                    this.activity.toolbarNormal.setVisibility(View.GONE);
                    this.activity.toolbarEditing.setVisibility(View.VISIBLE);
                    this.activity.editing = true;
                    this.activity.showCheckboxes();
                    this.activity.recyclerView.setPullRefreshEnabled(false);
                    this.activity.deleteLayout.setVisibility(View.VISIBLE);
                    // The label embeds the count, so two selected items read 已选择2项.
                    this.activity.selectedCountView.setText("已选择" + this.activity.selectedPositions.size() + "项");
                }
                break;
            case R.id.rl_cancel:
                this.activity.toolbarEditing.setVisibility(View.GONE);
                this.activity.toolbarNormal.setVisibility(View.VISIBLE);
                this.activity.deleteLayout.setVisibility(View.GONE);
                this.activity.editing = false;
                this.activity.hideCheckboxes();
                this.activity.recyclerView.setPullRefreshEnabled(true);
                // Cancel clears the selection before the label is rebuilt, so afterwards the label
                // reads 已选择0项.
                this.activity.selectedPositions.clear();
                this.activity.selectedCountView.setText("已选择" + this.activity.selectedPositions.size() + "项");
                break;
            case R.id.rl_check_all:
                this.activity.selectAll();
                this.activity.selectedCountView.setText("已选择" + this.activity.selectedPositions.size() + "项");
                break;
            case R.id.tv_delete:
                this.activity.toolbarEditing.setVisibility(View.GONE);
                this.activity.toolbarNormal.setVisibility(View.VISIBLE);
                this.activity.editing = false;
                this.activity.recyclerView.setPullRefreshEnabled(true);
                this.activity.delete();
                this.activity.deleteLayout.setVisibility(View.GONE);
                // The adapter is refreshed after delete() so removed rows disappear, and the
                // emptiness check below then sees the list as it stands after deletion.
                this.activity.adapter.notifyDataSetChanged();
                if (this.activity.dataList.isEmpty()) {
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                    this.activity.recyclerView.setVisibility(View.GONE);
                } else {
                    this.activity.emptyView.setVisibility(View.GONE);
                    this.activity.recyclerView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
