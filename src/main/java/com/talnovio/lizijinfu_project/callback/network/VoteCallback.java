/*
 * Declares up-vote, down-vote, cancel and check operations on an id, each reporting through
 * ProfileRepository.ProfileListener; none returns a value, so results arrive only through the
 * listener.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.ProfileRepository;

public interface VoteCallback {

    void voteUp(String id, ProfileRepository.ProfileListener listener);

    void voteDown(String id, ProfileRepository.ProfileListener listener);

    void cancelVote(String id, ProfileRepository.ProfileListener listener);

    void checkVote(String id, ProfileRepository.ProfileListener listener);

}
