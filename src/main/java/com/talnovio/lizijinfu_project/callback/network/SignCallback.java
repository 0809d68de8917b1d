/*
 * Declares checking in and undoing a check-in, both by id and tag, reporting through
 * PositionRepository.PositionListener.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.PositionRepository;

public interface SignCallback {

    void checkIn(String id, String tag, PositionRepository.PositionListener listener);

    void undoCheckIn(String id, String tag, PositionRepository.PositionListener listener);

}
