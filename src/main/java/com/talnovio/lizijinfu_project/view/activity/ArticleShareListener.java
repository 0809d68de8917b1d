/*
 * Turns UMeng share results into long toasts on the article screen. The WeChat favorite target
 * gets a "collected" message and other successful targets a "shared" message. Success and error
 * toasts are both suppressed for a fixed set of targets, while a cancel always toasts whatever the
 * target.
 */
package com.talnovio.lizijinfu_project.view.activity;

import com.blankj.utilcode.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

class ArticleShareListener implements UMShareListener {
    final ArticleActivity activity;

    ArticleShareListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        // WEIXIN_FAVORITE is matched by its enum name and takes this branch, so it never reaches
        // the exclusion check below.
        if (shareMedia.name().equals("WEIXIN_FAVORITE")) {
            ToastUtils.showLongToast(activity, shareMedia + " 收藏成功啦", 0);
        } else {
            // These thirteen targets get no success toast, and onError repeats the same list to
            // suppress the failure toast, so editing one list without the other makes the two
            // disagree for a target.
            if (shareMedia != SHARE_MEDIA.MORE && shareMedia != SHARE_MEDIA.SMS
                    && shareMedia != SHARE_MEDIA.EMAIL
                    && shareMedia != SHARE_MEDIA.FLICKR
                    && shareMedia != SHARE_MEDIA.FOURSQUARE
                    && shareMedia != SHARE_MEDIA.TUMBLR
                    && shareMedia != SHARE_MEDIA.POCKET
                    && shareMedia != SHARE_MEDIA.PINTEREST
                    && shareMedia != SHARE_MEDIA.LINKEDIN
                    && shareMedia != SHARE_MEDIA.INSTAGRAM
                    && shareMedia != SHARE_MEDIA.GOOGLEPLUS
                    && shareMedia != SHARE_MEDIA.YNOTE
                    && shareMedia != SHARE_MEDIA.EVERNOTE
                    ) {
                ToastUtils.showLongToast(activity, shareMedia + " 分享成功啦", 0);
            }
        }
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        if (shareMedia != SHARE_MEDIA.MORE && shareMedia != SHARE_MEDIA.SMS
                && shareMedia != SHARE_MEDIA.EMAIL
                && shareMedia != SHARE_MEDIA.FLICKR
                && shareMedia != SHARE_MEDIA.FOURSQUARE
                && shareMedia != SHARE_MEDIA.TUMBLR
                && shareMedia != SHARE_MEDIA.POCKET
                && shareMedia != SHARE_MEDIA.PINTEREST
                && shareMedia != SHARE_MEDIA.LINKEDIN
                && shareMedia != SHARE_MEDIA.INSTAGRAM
                && shareMedia != SHARE_MEDIA.GOOGLEPLUS
                && shareMedia != SHARE_MEDIA.YNOTE
                && shareMedia != SHARE_MEDIA.EVERNOTE
                ) {
            ToastUtils.showLongToast(activity, shareMedia + " 分享失败,请确认您已安装该程序", 0);
            // The throwable may be null, so its message is logged at debug level under the tag
            // "throw" only when one is present.
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
        // No target filtering happens here, so every cancel shows the same message.
        ToastUtils.showLongToast(activity, " 分享取消了", 0);
    }
}
