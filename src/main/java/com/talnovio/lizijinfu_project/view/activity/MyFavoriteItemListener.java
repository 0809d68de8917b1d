/*
 * Reacts to clicks on favorite rows. In edit mode, a tap flips the row's checkbox and its bean's
 * isSelect flag, then reports the position to activity.toggleSelection, the same call used when
 * the checkbox itself changes. Outside edit mode, a tap opens ArticleActivity. A long press enters
 * edit mode from anywhere and selects the pressed row.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.adapter.FavoriteAdapter;
import com.talnovio.lizijinfu_project.bean.MyFavorite_Bean;

/**
 * 收藏点击事件
 **/
class MyFavoriteItemListener implements FavoriteAdapter.FavoriteItemListener {
    final MyFavoriteActivity activity;

    MyFavoriteItemListener(MyFavoriteActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCheckChanged(int position) {
        activity.toggleSelection(position);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        if (activity.editing) {
            // The checkbox is looked up inside the clicked row's own view, so only that row
            // changes on screen.
            CheckBox box = (CheckBox) itemView.findViewById(R.id.ck_CheckBox_myfavorite);
            if (box.isChecked()) {
                ((MyFavorite_Bean.ListBean) activity.dataList.get(position)).isSelect = false;
                box.setChecked(false);
            } else {
                ((MyFavorite_Bean.ListBean) activity.dataList.get(position)).isSelect = true;
                box.setChecked(true);
            }
            activity.toggleSelection(position);
        } else {
            Bundle bundle = new Bundle();
            // State 0 opens the article as typeExpert and any other state opens it as
            // typeHeadline; either way the extra under keyArticle is the pair {type, ID}.
            if (((MyFavorite_Bean.ListBean) activity.dataList.get(position)).getState() == 0) {
                String[] array = new String[2];
                array[0] = ArticleActivity.typeExpert;
                array[1] = ((MyFavorite_Bean.ListBean) activity.dataList.get(position)).getID();
                bundle.putStringArray(ArticleActivity.keyArticle, array);
            } else {
                String[] array = new String[2];
                array[0] = ArticleActivity.typeHeadline;
                array[1] = ((MyFavorite_Bean.ListBean) activity.dataList.get(position)).getID();
                bundle.putStringArray(ArticleActivity.keyArticle, array);
            }
            activity.startActivity(ArticleActivity.newIntent(MyFavoriteItemListener.this.activity).putExtras(bundle));
            activity.applyLeftSlideAnimation();
        }
    }

    @Override
    public void onItemLongClick(View itemView, int position) {
        activity.toolbarNormal.setVisibility(View.GONE);
        activity.toolbarEditing.setVisibility(View.VISIBLE);
        activity.deleteLayout.setVisibility(View.VISIBLE);
        activity.recyclerView.setPullRefreshEnabled(false);
        CheckBox box = (CheckBox) itemView.findViewById(R.id.ck_CheckBox_myfavorite);
        // The earlier checkbox state decides whether toggleSelection runs. It is called only when
        // the box goes from unchecked to checked, so a long press on a row that is already
        // selected leaves the selection as it was.
        boolean wasChecked = box.isChecked();
        box.setChecked(true);
        ((MyFavorite_Bean.ListBean) activity.dataList.get(position)).isSelect = true;
        if (!wasChecked) {
            activity.toggleSelection(position);
        }
        activity.editing = true;
        activity.showCheckboxes();
    }
}
