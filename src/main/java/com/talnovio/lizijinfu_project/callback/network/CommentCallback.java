/*
 * Declares posting a comment by id with its content and deleting one by id with a reason, both
 * reporting through a QuoteRepository.QuoteListener.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.QuoteRepository;

public interface CommentCallback {

    void postComment(String id, String content, QuoteRepository.QuoteListener listener);

    void deleteComment(String id, String reason, QuoteRepository.QuoteListener listener);

}
