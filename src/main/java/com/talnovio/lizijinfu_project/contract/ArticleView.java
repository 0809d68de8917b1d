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

    /**
     * Sets the favorite state from a flag; nothing here reads it back.
     */
    void setFavorited(boolean favorited);

    void setVolume(float volume);

    void setBrightness(float brightness);

    void setPlayMode(int mode);

    /**
     * Duration and positions are long, while volume and brightness are float.
     */
    void setDuration(long duration);

    void setCurrentPosition(long position);

    void setBufferedPosition(long position);

    void play();

    void pause();

    /**
     * getState returns an int whose values this interface doesn't define.
     */
    int getState();

    float getVolume();

    float getBrightness();

    long getDuration();

    long getBufferedPosition();

    long getCurrentPosition();

    void hideControls();

    void showLoading();

    void showPlayer();

    void hidePlayer();

    /**
     * Gives access to the page's web view and cover image.
     */
    ObservableWebView getWebView();

    ImageView getCoverView();

}
