// Stand-in for UMeng share (com.umeng.socialize): only the members this project calls; nothing is shared.
package com.umeng.socialize.shareboard;

/** The same share panel settings under the other name the code uses. */
public class d extends ShareBoardConfig {
}
