/*
 * Declares pay and refund, each taking the same four strings (id, tag, type and mode) and a
 * KlineRepository.KlineCallback.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.KlineRepository;

public interface PaymentCallback {

    void pay(String id, String tag, String type, String mode, KlineRepository.KlineCallback listener);

    void refund(String id, String tag, String type, String mode, KlineRepository.KlineCallback listener);

}
