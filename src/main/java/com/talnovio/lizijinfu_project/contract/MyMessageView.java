/*
 * Declares one callback handing the view a MyMessage_Bean for display.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.MyMessage_Bean;

public interface MyMessageView {
    void showDetail(MyMessage_Bean myMessage_bean);

}
