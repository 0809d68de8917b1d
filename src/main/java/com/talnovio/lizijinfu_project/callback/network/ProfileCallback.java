/*
 * Declares one profile update keyed by account, reporting through a
 * MarketRepository.MarketListener.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.MarketRepository;

public interface ProfileCallback {

    void updateProfile(String account, MarketRepository.MarketListener listener);
}
