/*
 * Declares one callback that hands the page a whole MyCombination_Bean to display.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.MyCombination_Bean;

/**
 * MyCombination的V层，主要控制MyCombination页面。
 */

public interface MyCombinationView {

    void showCombination(MyCombination_Bean bean);

}
