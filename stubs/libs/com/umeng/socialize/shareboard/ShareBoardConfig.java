// Stand-in for UMeng share (com.umeng.socialize): only the members this project calls; nothing is shared.
package com.umeng.socialize.shareboard;

/**
 * Look of the share panel. The stand-in panel is a plain list dialog, so these settings are
 * accepted and not used.
 */
public class ShareBoardConfig {

    public static final int bpR = 1;
    public static final int bpT = 0;

    public ShareBoardConfig() {
    }

    public void hz(int value) {
    }

    public void hA(int value) {
    }

    public void bf(int color, int otherColor) {
    }
}
