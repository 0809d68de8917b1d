/*
 * Declares one rating call by id and tag, reporting through SearchRepository.SearchCallback.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.SearchRepository;

public interface RatingCallback {

    void rateItem(String id, String tag, SearchRepository.SearchCallback listener);

}
