/*
 * Implements SearchCallback with two POST lookups: a list query that sends a type ID and a page
 * index, answered through ReferenceListCallback, and a detail query that sends a single item ID,
 * answered through ReferenceDetailsCallback. Both send the identifier in a field named ID, and
 * both report to the same ReferenceListener, whose onFailure is shared by the two paths.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.bean.ReferenceDetails_Bean;
import com.talnovio.lizijinfu_project.bean.ReferenceList_Bean;
import com.talnovio.lizijinfu_project.common.ApiRequest;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.callback.network.SearchCallback;

import org.xutils.x;

public class ReferenceApi implements SearchCallback {
    @Override
    public void search(String typeID, String pageIndex, ReferenceListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.internalReferenceNoteListAUrl);
        request.addBodyParameter("ID", typeID);
        request.addBodyParameter("Page", pageIndex);
        x.http().post(request, new ReferenceListCallback(this, listener));
    }

    @Override
    public void search(String ID, ReferenceListener listener) {
        ApiRequest request = new ApiRequest(ApiUrls.internalReferenceNoteContentAUrl);
        request.addBodyParameter("ID", ID);
        x.http().post(request, new ReferenceDetailsCallback(this, listener));
    }

    public interface ReferenceListener {
        void onReferenceList(ReferenceList_Bean bean);

        void onReferenceDetails(ReferenceDetails_Bean bean);

        void onFailure(String msg);
    }
}
