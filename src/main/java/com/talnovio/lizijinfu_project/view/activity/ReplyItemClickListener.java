/*
 * Opens the answer detail web page for a tapped reply row. The info array holds WebActivity's
 * answer-particulars type first and the reply's ask ID from replyList second; long clicks do
 * nothing.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

class ReplyItemClickListener implements OnItemClickListener {
    final FreeAskSharesActivity activity;

    ReplyItemClickListener(FreeAskSharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        String[] info;
        info = new String[]{WebActivity.TYPE_ANSWER_PARTICULARS, activity.replyList.get(position).getAskID()};
        activity.startActivity(WebActivity.getStartIntent(activity, info));
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
