/*
 * Keeps stored messages and per-pair conversation rows in step. Each message write is followed by
 * reading back the pair's newest stored message and copying its fields into the conversation row,
 * sometimes also bumping that row's unread counter. Conversation rows are keyed by getId, which
 * joins the two user ids in ascending order, so both directions of a chat share one row. The
 * queries are abstract and are supplied by a concrete subclass. The concrete methods here only
 * compose them, and conversation inserts hand each conversation's last message to the message
 * path.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import android.database.sqlite.SQLiteConstraintException;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.model.repositories.MessagesRepository;
import com.teltetia.qeep.client.android.model.rto.entities.ConversationRto;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;

import java.util.ArrayList;
import java.util.List;

public abstract class ConversationMessageDao {

    /**
     * Only the first entry is applied, and an empty array does nothing. Its messages are stored
     * without raising the unread counter, and then the counter is set directly to that entry's
     * totalNew.
     */
    public void updateOrInsertFakeConversation(
            MessagesRepository.ConversationCountMessages[] conversationCountMessagesList) {

        final int length = conversationCountMessagesList.length;
        if (length > 0) {
            MessagesRepository.ConversationCountMessages conversationCountMessages = conversationCountMessagesList[0];
            for (MessageRto messageRto : conversationCountMessages.messages) {
                insertOrUpdate(false, messageRto);
            }
            updateConversationTotalNewCounter(conversationCountMessages.id, conversationCountMessages.totalNew);
        }
    }

    public abstract List<Long> insert(MessageRto... messageRtos);

    public abstract long insert(MessageRto messageRto);

    public abstract List<Long> insert(ConversationRto... conversationRto);

    public abstract void update(MessageRto messageRto);

    public abstract void update(MessageRto... messageRtos);

    public abstract void update(ConversationRto conversationRto);

    public abstract void update(ConversationRto... conversationRtos);

    public abstract void markAsRead(Long senderId, Long receiverId, Long timestamp, boolean isRead);

    public void delete(MessageRto messageRto) {
        deleteMessages(messageRto.getMessageId());

        // The lookup runs after the deletion, so it yields the pair's newest remaining message, or
        // null when none is left; in that case the conversation row keeps its old preview.
        MessageRto lastMessage = getLastMessage(messageRto.senderId, messageRto.receiverId);
        if (lastMessage != null) {
            // The preview is rebuilt from the remaining message and always written with the read
            // flag set to true.
            updateConversation(getId(lastMessage.senderId, lastMessage.receiverId),
                    lastMessage.sortKey,
                    lastMessage.message,
                    lastMessage.previewText,
                    lastMessage.uploadId,
                    lastMessage.messageId,
                    lastMessage.senderId,
                    lastMessage.timestamp,
                    lastMessage.receiverId,
                    lastMessage.contentType,
                    lastMessage.contentId,
                    lastMessage.contentProvider,
                    lastMessage.contentUri,
                    true
            );
        }
    }

    public abstract void updateContactStatus(Long uid, ContactStatus contactStatus);

    /**
     * Turns a message into its conversation key; markAsRead uses it to find the row whose counter
     * it clears.
     */
    private String getPrimaryKey(MessageRto messageRto) {
        return getId(messageRto.senderId, messageRto.receiverId);
    }

    public abstract void deleteAllConversations();

    public abstract void deleteMessages(String... messageIds);

    abstract void deleteMessagesForConversationId(Long senderId, Long receiverId);

    abstract void deleteConversation(String... ids);

    abstract MessageRto getUploadedMessage(String uploadId, Long senderId, Long receiverId);

    abstract void updateUploadedMessage(String messageId,
                                        String message,
                                        String previewText,
                                        Long senderId,
                                        Long receiverId,
                                        String uploadId,
                                        String url,
                                        Long sortKey,
                                        Long timestamp,
                                        boolean isRead);

    abstract void updateConversation(
            String id,
            ContactStatus contactStatus,
            Long sortKey,
            String message,
            String previewText,
            String uploadId,
            String messageId,
            Long senderId,
            Long timestamp,
            Long receiverId,
            String contentType,
            String contentId,
            String contentProvider,
            String contentUri,
            boolean lastMessageRead
    );

    abstract void updateConversation(String id,
                                     Long sortKey,
                                     String message,
                                     String previewText,
                                     String uploadId,
                                     String messageId,
                                     Long senderId,
                                     Long timestamp,
                                     Long receiverId,
                                     String contentType,
                                     String contentId,
                                     String contentProvider,
                                     String contentUri,
                                     boolean isRead);

    abstract void updateConversationInc(String id,
                                        Long sortKey,
                                        String message,
                                        String previewText,
                                        String uploadId,
                                        String messageId,
                                        Long senderId,
                                        Long timestamp,
                                        Long receiverId,
                                        String contentType,
                                        String contentId,
                                        String contentProvider,
                                        String contentUri,
                                        boolean isRead);

    public abstract DataSource.Factory<Integer, ConversationRto> loadData();

    public abstract DataSource.Factory<Integer, MessageRto> loadData(long userId, long otherUserId, String otherId);

    public abstract LiveData<MessageRto> getDraft(String id);

    abstract MessageRto getLastMessage(Long senderId, Long receiverId);

    abstract void updateConversationTotalNewCounter(String conversationId, Long totalNew);

    /**
     * A message is either matched to an earlier row by uploadId or inserted fresh, and the
     * conversation row is then rebuilt from whatever message is newest for the pair.
     */
    public void insertOrUpdate(boolean incrementUnreadCounter, final MessageRto... messageRtos) {
        for (MessageRto messageRto : messageRtos) {
            Long id = null;

            // A stored row with the same uploadId for this sender and receiver is updated in
            // place; a constraint violation there is swallowed, leaving that row unchanged.
            MessageRto uploadedMessage = getUploadedMessage(messageRto.uploadId, messageRto.senderId, messageRto.receiverId);
            if (uploadedMessage != null) {
                try {
                    updateUploadedMessage(messageRto.messageId,
                          messageRto.message,
                          messageRto.previewText,
                          messageRto.senderId,
                          messageRto.receiverId,
                          messageRto.uploadId,
                          messageRto.contentType,
                          messageRto.sortKey,
                          messageRto.timestamp,
                          messageRto.isRead());
                } catch (SQLiteConstraintException e) {
                    // ignore
                }
            } else {
                id = insert(messageRto);
            }

            // id stays null only on the uploadId path, so that message is also written through the
            // plain update; any insert result, including -1, skips this step.
            if (id == null) {
                update(messageRto);
            }

            // This is the pair's newest stored message, which may be another message if the one
            // just written is older.
            final MessageRto lastMessage = getLastMessage(messageRto.senderId,
                    messageRto.receiverId);

            // The counter is raised only for a real new row: the caller asked for it, insert
            // returned an id other than -1, and the newest message is unread. For example, with
            // incrementUnreadCounter true, insert returning 42 and an unread newest message,
            // updateConversationInc runs; with -1 or a read newest message, updateConversation
            // runs instead.
            if (incrementUnreadCounter && id != null && id != -1L && !lastMessage.isRead()) {
                updateConversationInc(getId(lastMessage.senderId, lastMessage.receiverId),
                        lastMessage.sortKey,
                        lastMessage.message,
                        lastMessage.previewText,
                        lastMessage.uploadId,
                        lastMessage.messageId,
                        lastMessage.senderId,
                        lastMessage.timestamp,
                        lastMessage.receiverId,
                        lastMessage.contentType,
                        lastMessage.contentId,
                        lastMessage.contentProvider,
                        lastMessage.contentUri,
                        lastMessage.isRead());
            } else {
                updateConversation(getId(lastMessage.senderId, lastMessage.receiverId),
                        lastMessage.sortKey,
                        lastMessage.message,
                        lastMessage.previewText,
                        lastMessage.uploadId,
                        lastMessage.messageId,
                        lastMessage.senderId,
                        lastMessage.timestamp,
                        lastMessage.receiverId,
                        lastMessage.contentType,
                        lastMessage.contentId,
                        lastMessage.contentProvider,
                        lastMessage.contentUri,
                        lastMessage.isRead());

            }
        }
    }

    public void insertOrUpdate(final ConversationRto... conversationRtos) {
        // insert returns one id per argument in order, so ids.get(i) belongs to
        // conversationRtos[i].
        List<Long> ids = insert(conversationRtos);

        List<ConversationRto> idsToBeUpdated = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            Long id = ids.get(i);
            if (id == -1) { // already exists
                idsToBeUpdated.add(conversationRtos[i]);
            }
        }

        for (ConversationRto conversationRto : conversationRtos) {
            MessageRto lastMessage = conversationRto.lastMessage;
            // The test is on the whole batch: once any conversation returned -1, every
            // conversation in the array is rewritten here, including the user's contact status.
            if (!idsToBeUpdated.isEmpty()) {
                updateConversation(getId(lastMessage.senderId, lastMessage.receiverId),
                        conversationRto.user.contactStatus,
                        lastMessage.sortKey,
                        lastMessage.message,
                        lastMessage.previewText,
                        lastMessage.uploadId,
                        lastMessage.messageId,
                        lastMessage.senderId,
                        lastMessage.timestamp,
                        lastMessage.receiverId,
                        lastMessage.contentType,
                        lastMessage.contentId,
                        lastMessage.contentProvider,
                        lastMessage.contentUri,
                        lastMessage.isRead()
                );
            }
            // The last message is stored without raising the unread counter; this also runs the
            // message-driven refresh of the conversation row.
            insertOrUpdate(false, lastMessage);
        }
    }

    /**
     * Replaces all stored conversations with the given ones (a forced reload).
     */
    public void deleteAndInsert(final ConversationRto... conversationRtos) {
        deleteAllConversations();
        insertOrUpdate(conversationRtos);
    }

    /**
     * Deletes the conversation of the two given user ids and all its messages.
     */
    public void deleteConversationById(final Long... userIds) {
        // Fewer than two ids do nothing, and ids beyond the second are ignored; the conversation
        // key is the same whichever of the two ids comes first.
        if (userIds.length >= 2) {
            deleteMessagesForConversationId(userIds[0], userIds[1]);
            deleteConversation(getId(userIds[0], userIds[1]));
        }
    }

    /**
     * For each message, the read flag is set through the query and the message is stored again
     * without counting it as unread, which refreshes the preview. Then the conversation's
     * new-message count is set to zero.
     */
    public void markAsRead(MessageRto... messageRtos) {
        for (MessageRto messageRto : messageRtos) {
            markAsRead(messageRto.senderId, messageRto.receiverId, messageRto.timestamp, true);
            insertOrUpdate(false, messageRto);
            updateConversationTotalNewCounter(getPrimaryKey(messageRto), 0L);
        }
    }

    /**
     * The smaller id always comes first, so sender 17 and receiver 5 give "517", and so do sender
     * 5 and receiver 17. If either id is null, the key is an empty string.
     */
    protected String getId(final Long senderId, final Long receiverId) {
        if (senderId == null || receiverId == null) {
            return "";
        }
        Long minId = Math.min(senderId, receiverId);
        Long maxId = Math.max(senderId, receiverId);
        return String.valueOf(minId) + String.valueOf(maxId);
    }
}
