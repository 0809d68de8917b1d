/*
 * Opens a new chat dialog in the loading-dialog style on every click. The dialog gets a close
 * listener that holds this same dialog instance, so it can dismiss it.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.view.View;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.widgets.CustomDialog;

class ChatClickListener implements View.OnClickListener {
    final LiveRoomPresenter presenter;

    public ChatClickListener(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }

    @Override
    public void onClick(View v) {
        CustomDialog dialog = new CustomDialog(presenter.context,R.style.loading_dialog);
        dialog.setupChatDialog(new ChatDialogCloseListener(this,dialog));
        dialog.show();
    }
}
