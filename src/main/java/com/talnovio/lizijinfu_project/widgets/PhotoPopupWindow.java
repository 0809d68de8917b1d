/*
 * A popup for choosing where a photo comes from, inflated from popup_photo. The take-photo and
 * pick-photo buttons go to the caller's listener, which tells them apart by view id, while the
 * cancel button dismisses the popup itself.
 */
package com.talnovio.lizijinfu_project.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talnovio.lizijinfu_project.R;

/**
 * 选择头像: a sheet at the bottom of the screen with 拍照 / 从相册选择 (handed to the listener)
 * and 取消.
 */
public class PhotoPopupWindow extends PopupWindow {

    public PhotoPopupWindow(Context context, View.OnClickListener listener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_photo, null);
        view.findViewById(R.id.takePhotoBtn).setOnClickListener(listener);
        view.findViewById(R.id.pickPhotoBtn).setOnClickListener(listener);
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a non-null background drawable lets a tap
        // outside or the back key dismiss it; the drawable is transparent, so the layout keeps its
        // own look.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
