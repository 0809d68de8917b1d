/*
 * Declares loading toggles, success and failure callbacks that both carry a MinutesKLineParser,
 * and two methods that turn a result string into a String array or a SparseArray.
 */
package com.talnovio.lizijinfu_project.contract;

import android.util.SparseArray;

import com.talnovio.lizijinfu_project.common.MinutesKLineParser;

/**
 * 解析传递过来的result接口
 */
public interface ResultParserView {

    void showLoading();

    void hideLoading();

    void showFailure(MinutesKLineParser result);

    String[] parseArray(String result);

    SparseArray<String> parseSparseArray(String result);

    void showResult(MinutesKLineParser result);
}
