// Stand-in for UMeng share (com.umeng.socialize): only the members this project calls; nothing is shared.
package com.umeng.socialize.media;

import android.content.Context;

/** The image of a share; it is not sent anywhere. */
public class UMImage {

    public UMImage(Context context, int drawableRes) {
    }
}
