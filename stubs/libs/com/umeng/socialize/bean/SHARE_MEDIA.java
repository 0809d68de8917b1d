// Stand-in for UMeng share (com.umeng.socialize): only the members this project calls; nothing is shared.
package com.umeng.socialize.bean;

/** Share targets. */
public enum SHARE_MEDIA {
    QQ, QZONE, SMS, EMAIL, MORE, WEIXIN, WEIXIN_CIRCLE, SINA,
    FLICKR, FOURSQUARE, TUMBLR, POCKET, PINTEREST, LINKEDIN, INSTAGRAM, GOOGLEPLUS, YNOTE, EVERNOTE
}
