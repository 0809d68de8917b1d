// Stand-in for UMeng share (com.umeng.socialize): only the members this project calls; nothing is shared.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** No platform app is ever opened here, so no activity result belongs to a share. */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
