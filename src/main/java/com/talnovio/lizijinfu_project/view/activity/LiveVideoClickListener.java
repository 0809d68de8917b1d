/*
 * Routes each click on LiveVideoActivity's live screen by view id. The handled actions are sending
 * chat, opening and closing the chat drawer, toggling the seven overlay controls, sharing, queuing
 * a gift animation, and opening the analyst or index detail screens. It shares fields with
 * DrawerStateListener and LiveVideoKeyboardHandler, including transientFlag and the overlay views,
 * and its hide and show steps repeat theirs, so the same seven views must appear in each place.
 * Ids that are not listed are ignored.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.BroaderMarket_Bean;
import com.talnovio.lizijinfu_project.user.UserPrefs;

class LiveVideoClickListener implements View.OnClickListener {
    private final LiveVideoActivity activity;

    LiveVideoClickListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_livevideo:
//                    进行发送消息的事件操作
                if (UserPrefs.getRegisterState(activity)) {
                    activity.send(activity.chatEditText.getText().toString());
                } else {
                    activity.startActivity(LoginActivity.createIntent(activity));
                    activity.needReconnect = true;
                    activity.presenter.getHandler().removeMessages(5);
                    activity.presenter.closeSocket();
                }
                break;
            case R.id.iv_exit_chat_livevideo:
                // Exiting the chat restores all seven overlay controls and hides the keyboard
                // before the drawer closes. onDrawerClosed then repeats the same visibility and
                // keyboard steps.
                activity.splendidUserLayout.setVisibility(View.VISIBLE);
                activity.closeImageView.setVisibility(View.VISIBLE);
                activity.stockLayout.setVisibility(View.VISIBLE);
                activity.chatImageView.setVisibility(View.VISIBLE);
                activity.gift2ImageView.setVisibility(View.VISIBLE);
                activity.openAccountImageView.setVisibility(View.VISIBLE);
                activity.interactionImageView.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                activity.drawerLayout.closeDrawer(activity.leftLayout);
                break;
            case R.id.ll_splendiduser_livevideo:
                // The analyst screen takes an array of ids; here the array holds only the current
                // userId.
                String[] ids = new String[1];
                ids[0] = activity.userId;
                activity.startActivity(AnalystsActivity.newIntent(activity, ids));
                break;
            case R.id.iv_close_livevideo:
                activity.finishWithAnimation();
                break;
            case R.id.rl_dianji_livevideo:
                // autoLoad decides what the next tap does: when true, the tap hides the overlay
                // and sets it to false; when false, the tap shows the overlay and sets it to true.
                // Taps therefore alternate between hidden and shown.
                if (activity.autoLoad) {
                    activity.splendidUserLayout.setVisibility(View.INVISIBLE);
                    activity.closeImageView.setVisibility(View.INVISIBLE);
                    activity.stockLayout.setVisibility(View.INVISIBLE);
                    activity.chatImageView.setVisibility(View.INVISIBLE);
                    activity.gift2ImageView.setVisibility(View.INVISIBLE);
                    activity.openAccountImageView.setVisibility(View.INVISIBLE);
                    activity.interactionImageView.setVisibility(View.INVISIBLE);
                    activity.autoLoad = false;
                } else {
                    activity.splendidUserLayout.setVisibility(View.VISIBLE);
                    activity.closeImageView.setVisibility(View.VISIBLE);
                    activity.stockLayout.setVisibility(View.VISIBLE);
                    activity.chatImageView.setVisibility(View.VISIBLE);
                    activity.gift2ImageView.setVisibility(View.VISIBLE);
                    activity.openAccountImageView.setVisibility(View.VISIBLE);
                    activity.interactionImageView.setVisibility(View.VISIBLE);
                    activity.autoLoad = true;
                }
                break;
            case R.id.ll_index_livevideo:
                // An empty index list makes the tap do nothing. Otherwise selectedIndex must be a
                // valid position; for example, with three indices and selectedIndex 2, the third
                // entry's code is sent.
                if (!activity.indexList.isEmpty()) {
                    Intent stockMarketDetailsIntent = new Intent(activity, StockMarketDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // Items are stored untyped and cast to IndexListBean, and the code is passed
                    // as a one-element array under the key StockMarketDetails.
                    String[] codes = {((BroaderMarket_Bean.ShowapiResBodyBean.IndexListBean) activity.indexList.get(activity.selectedIndex)).getCode()};
                    bundle.putStringArray("StockMarketDetails", codes);
                    stockMarketDetailsIntent.putExtras(bundle);
                    activity.startActivity(stockMarketDetailsIntent);
                }
                break;
            case R.id.share_livevideo:
                // A share board configuration is built from two library constants and the tm
                // colour given twice, then passed to shareAction.open.
                com.umeng.socialize.shareboard.d config = new com.umeng.socialize.shareboard.d();
                config.hz(com.umeng.socialize.shareboard.d.bpR);
                config.hA(com.umeng.socialize.shareboard.d.bpT);
                config.bf(activity.getResources().getColor(R.color.tm), activity.getResources().getColor(R.color.tm));
                activity.shareAction.open(config);
                break;
            case R.id.iv_chata_livevideo:
                // openDrawer animates and onDrawerOpened fires afterwards, so the flag set below
                // is already in place when that callback runs.
                activity.drawerLayout.openDrawer(activity.leftLayout);
                activity.splendidUserLayout.setVisibility(View.INVISIBLE);
                activity.closeImageView.setVisibility(View.INVISIBLE);
                activity.stockLayout.setVisibility(View.INVISIBLE);
                activity.chatImageView.setVisibility(View.INVISIBLE);
                activity.gift2ImageView.setVisibility(View.INVISIBLE);
                activity.openAccountImageView.setVisibility(View.INVISIBLE);
                activity.interactionImageView.setVisibility(View.INVISIBLE);
                // transientFlag makes DrawerStateListener.onDrawerOpened post message 0 to open the keyboard.
                // The interaction icon below leaves it unset.
                activity.transientFlag = true;
                break;
            case R.id.iv_gift2_livevideo:
                activity.divergeView.enqueue(0);
                break;
            case R.id.iv_interaction_livevideo:
                // Here the overlay is hidden before openDrawer, the reverse of the chat icon's
                // order, but the result is the same once the drawer is open.
                activity.splendidUserLayout.setVisibility(View.INVISIBLE);
                activity.closeImageView.setVisibility(View.INVISIBLE);
                activity.stockLayout.setVisibility(View.INVISIBLE);
                activity.chatImageView.setVisibility(View.INVISIBLE);
                activity.gift2ImageView.setVisibility(View.INVISIBLE);
                activity.openAccountImageView.setVisibility(View.INVISIBLE);
                activity.interactionImageView.setVisibility(View.INVISIBLE);
                activity.drawerLayout.openDrawer(activity.leftLayout);
                break;
        }
    }
}
