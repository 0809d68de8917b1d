/*
 * Declares gift panel operations: showing a DelCollect_Bean list, acting on a gift by string, and
 * setting the selection, scroll position, count and price by integer.
 */
package com.talnovio.lizijinfu_project.callback.ui;

import com.talnovio.lizijinfu_project.bean.DelCollect_Bean;

import java.util.List;

public interface GiftView {

    void showGifts(List<DelCollect_Bean> arg);

    void sendGift(String arg);

    void cancelGift(String arg);

    void showGiftDetail(String arg);

    void showGiftTip(String arg);

    void selectGift(int position);

    void scrollGifts(int position);

    void setGiftCount(int count);

    void setGiftPrice(int price);

}
