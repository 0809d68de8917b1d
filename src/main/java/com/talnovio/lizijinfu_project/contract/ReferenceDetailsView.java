/*
 * Declares showing a ReferenceDetails_Bean or switching the view to an empty state.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.ReferenceDetails_Bean;

public interface ReferenceDetailsView {

    void showDetail(ReferenceDetails_Bean details);

    void showEmptyState();
}
