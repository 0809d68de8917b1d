/*
 * Declares one callback that hands a MinutesKLineParser to the view.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.common.MinutesKLineParser;

/**
 * 展示数据结果
 */

public interface DataResultView {

    void showData(MinutesKLineParser parser);

}
