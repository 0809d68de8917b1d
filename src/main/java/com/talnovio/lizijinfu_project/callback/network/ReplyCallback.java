/*
 * Declares sending a reply by id with an optional tag, and sending a reply draft by id and tag,
 * both through ColumnRepository.ColumnCallback.
 */
package com.talnovio.lizijinfu_project.callback.network;

import com.talnovio.lizijinfu_project.api.ColumnRepository;

public interface ReplyCallback {

    void sendReply(String id, ColumnRepository.ColumnCallback listener);

    void sendReply(String id, String tag, ColumnRepository.ColumnCallback listener);

    void sendReplyDraft(String id, String tag, ColumnRepository.ColumnCallback listener);

}
