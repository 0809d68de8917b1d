/*
 * Declares following and unfollowing a user by id, both reporting through a
 * HomeRepository.HomeCallback.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.HomeRepository;

public interface FollowCallback {

    void followUser(String id, HomeRepository.HomeCallback listener);

    void unfollowUser(String id, HomeRepository.HomeCallback listener);

}
