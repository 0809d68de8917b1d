/*
 * Both list calls take a whole ReferenceList_Bean with no page number, alongside an empty-state
 * call.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.ReferenceList_Bean;

public interface ReferenceListView {

    void showList(ReferenceList_Bean list);

    void showMore(ReferenceList_Bean list);

    void showEmptyState();
}
