/*
 * Declares loading tags either by id or from a list of FavoriteStock entries, reporting through
 * BroaderMarketRepository.BroaderMarketCallback.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.BroaderMarketRepository;
import com.talnovio.lizijinfu_project.db.FavoriteStock;

import java.util.List;

public interface TagCallback {

    void loadTags(String id, BroaderMarketRepository.BroaderMarketCallback listener);

    void loadTags(List<FavoriteStock> tags, BroaderMarketRepository.BroaderMarketCallback listener);

}
