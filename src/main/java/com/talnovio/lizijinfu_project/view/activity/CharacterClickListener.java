/*
 * Handles clicks in LiveCharacterActivity: the toolbar icon closes the screen, the send button
 * posts the chat text or sends a guest to login, and the three tab buttons move the pager and set
 * whether the chat bar is visible. The tab handling mirrors CharacterPageChangeListener, which
 * does the same work when the page is swiped.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.user.UserPrefs;

class CharacterClickListener implements View.OnClickListener {
    private final LiveCharacterActivity activity;
    CharacterClickListener(LiveCharacterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_iv_livecharacter:
                activity.finishWithAnimation();
                break;
            case R.id.tv_send_livecharacter:
                //                    进行发送消息的事件操作
                if(UserPrefs.getRegisterState(activity)){
                    activity.send(activity.chatInput.getText().toString());
                }else {
                    activity.startActivity(LoginActivity.createIntent(activity));
                    activity.needReconnect=true;
                    activity.presenter.getHandler().removeMessages(5);
                    activity.presenter.closeSocket();
                }
                break;
            case R.id.rd_tabe_livecharacter1:
                activity.viewPager.setCurrentItem(0);
                activity.chatLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rd_tabe_livecharacter2:
                activity.viewPager.setCurrentItem(1);
                activity.chatLayout.setVisibility(View.VISIBLE);
                break;
            // The third tab hides the chat input bar, while the first two tabs show it.
            case R.id.rd_tabe_livecharacter3:
                activity.viewPager.setCurrentItem(2);
                activity.chatLayout.setVisibility(View.GONE);
                break;
        }
    }
}
