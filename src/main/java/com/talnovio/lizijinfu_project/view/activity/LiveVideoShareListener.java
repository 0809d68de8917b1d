/*
 * Turns share results from LiveVideoActivity into toasts: a favourite notice for WEIXIN_FAVORITE,
 * success or failure notices for other platforms, and nothing on cancel. The same thirteen
 * platforms are kept out of both the success and failure toasts. onResult and onError each spell
 * out that list separately, so any change must be made in both.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.blankj.utilcode.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class LiveVideoShareListener implements UMShareListener {
    private final LiveVideoActivity activity;

    LiveVideoShareListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // WEIXIN_FAVORITE is matched by its enum name and gets its own favourite toast before the
        // exclusion list is checked.
        if (platform.name().equals("WEIXIN_FAVORITE")) {
            ToastUtils.showLongToast(activity, platform + " 收藏成功啦", 0);
        } else {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.LINKEDIN
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                ToastUtils.showLongToast(activity, platform + " 分享成功啦", 0);
            }
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                && platform != SHARE_MEDIA.EMAIL
                && platform != SHARE_MEDIA.FLICKR
                && platform != SHARE_MEDIA.FOURSQUARE
                && platform != SHARE_MEDIA.TUMBLR
                && platform != SHARE_MEDIA.POCKET
                && platform != SHARE_MEDIA.PINTEREST

                && platform != SHARE_MEDIA.LINKEDIN
                && platform != SHARE_MEDIA.INSTAGRAM
                && platform != SHARE_MEDIA.GOOGLEPLUS
                && platform != SHARE_MEDIA.YNOTE
                && platform != SHARE_MEDIA.EVERNOTE) {
            ToastUtils.showLongToast(activity, platform + " 分享失败啦", 0);
            // The failure toast shows even when t is null; only logging the throwable's message
            // needs t.
            if (t != null) {
                com.umeng.socialize.utils.e.d("throw", "throw:" + t.getMessage());
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
