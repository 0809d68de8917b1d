/*
 * Declares the article page's contract. The page renders an Article_Bean and a GetPointDetail_Bean
 * and takes a favorited flag. It controls a player through play, pause, mode, state, loading and
 * visibility calls. Touch data is written through setters and read back through getters with
 * matching types. The page also hands out its ObservableWebView and cover ImageView.
 */
package com.talnovio.lizijinfu_project.contract;

import android.widget.ImageView;

import com.talnovio.lizijinfu_project.bean.Article_Bean;
import com.talnovio.lizijinfu_project.bean.GetPointDetail_Bean;
import com.talnovio.lizijinfu_project.widgets.ObservableWebView;

/**
 * 文章的V层，主要控制文章页面
 */

public interface ArticleView {

    void showArticle(Article_Bean articleBean);

    void showPointDetail(GetPointDetail_Bean detail);

    void setFavorited(boolean favorited);

    void setTouchX(float touchX);

    void setTouchY(float touchY);

    void setPlayMode(int mode);

    /**
     * The distances moved and the down time are long, while the touch position is float.
     */
    void setMovedX(long movedX);

    void setMovedY(long movedY);

    void setDownTime(long downTime);

    void play();

    void pause();

    int getState();

    float getTouchY();

    float getTouchX();

    long getMovedX();

    long getDownTime();

    long getMovedY();

    void hideControls();

    void showLoading();

    void showPlayer();

    void hidePlayer();

    ObservableWebView getWebView();

    ImageView getCoverView();

}
