/*
 * Represents one chat message, either received through Gson under the annotated JSON names or
 * created locally for sending. Each local constructor gives a message a random uploadId, a
 * temporary messageId built from it, the current time as timestamp and a sort key derived from
 * that time. makeDraft then swaps in a draft id shared by both participants. equals and hashCode
 * rely on uploadId when it is present, and isDraft tests messageId for the draft prefix.
 */
package com.teltetia.qeep.client.android.model.rto.entities;

import com.teltetia.qeep.client.android.domain.rto.Exclude;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.UUID;

import org.parceler.Parcel;

@Parcel
public class MessageRto {

    /**
     * Prefixes of locally assigned messageIds: "draft|" marks the single draft id for a pair of
     * users, and "tmp|" is followed by the message's uploadId.
     */
    public static final String DRAFT_PREFIX = "draft|";
    public static final String TMP_PREFIX = "tmp|";
    public static final String MEDIA_PROVIDER_GIPHY = "giphy";

    @SerializedName("sender_uid")
    public Long senderId;

    @SerializedName("receiver_uid")
    public Long receiverId;

    @SerializedName("timestamp")
    public Long timestamp;

    @SerializedName("sort_key")
    public Long sortKey;

    @SerializedName("message")
    public String message;

    @SerializedName("message_id")
    public String messageId;

    @SerializedName("content_uri")
    public String contentUri;

    /**
     * Package-private, unlike the other fields; the text constructor sets it to true, while the
     * media constructor leaves it false.
     */
    @SerializedName("read")
    boolean read;

    @SerializedName("upload_id")
    public String uploadId;

    @Exclude
    public int sendCount;

    @SerializedName("preview_text")
    public String previewText;

    @SerializedName("content_type")
    public String contentType;

    @SerializedName("content_id")
    public String contentId;

    @SerializedName("content_provider")
    public String contentProvider;

    public MessageRto() {
    }

    /**
     * Builds a normal text message, then replaces its temporary messageId with the pair's draft
     * id, so a later draft for the same two users gets the same id.
     */
    public static MessageRto makeDraft(final Long senderId, final Long receiverId, final String message) {

        final MessageRto draft = new MessageRto(senderId, receiverId, message);
        draft.messageId = getDraftMessageId(senderId, receiverId);
        return draft;
    }

    /**
     * Both ids must be non-null, since min and max unbox them. The smaller id comes first, so
     * argument order does not matter: users 42 and 7 give "draft|742" either way.
     */
    public static String getDraftMessageId(Long senderId, Long receiverId) {
        return DRAFT_PREFIX + Math.min(senderId, receiverId)
                + Math.max(senderId, receiverId);
    }

    /**
     * Scales milliseconds by 1000 and adds a random number from 0 to 999, so messages made in the
     * same millisecond usually get different keys while keys still sort by time. For 1,500 ms the
     * key lies between 1,500,000 and 1,500,999.
     */
    private static long createSortKey(Date creationTime) {
        int rand = (int) (Math.random() * 1000);
        return creationTime.getTime() * 1000L + rand;
    }

    // create simple text message
    public MessageRto(
            final Long senderId,
            final Long receiverId,
            final String message) {

        // The uploadId is the local identity of the message: it seeds messageId and decides equals
        // and hashCode.
        this.uploadId = UUID.randomUUID().toString();

        this.senderId = senderId;
        this.receiverId = receiverId;
        this.message = message;

        messageId = TMP_PREFIX + this.uploadId;
        this.sendCount = 0;
        this.timestamp = System.currentTimeMillis();

        // The key is built from the same instant as timestamp, so sortKey divided by 1000 gives
        // back timestamp.
        this.sortKey = createSortKey(new Date(this.timestamp));

        this.read = true;
    }

    /**
     * create media message
     *
     * @param contentUri   URL of the content
     * @param contentId    Provider Id of content
     * @param mediaType    type of the media content
     * @param mediaService MEDIA_PROVIDER_GIPHY
     */
    public MessageRto(
            long senderId,
            long receiverId,
            String contentUri,
            String contentId,
            String mediaType,
            String mediaService) {

        this.uploadId = UUID.randomUUID().toString();

        this.senderId = senderId;
        this.receiverId = receiverId;

        messageId = TMP_PREFIX + uploadId;
        this.sendCount = 0;
        this.timestamp = System.currentTimeMillis();

        this.sortKey = createSortKey(new Date(this.timestamp));

        this.contentUri = contentUri;
        this.contentId = contentId;
        this.contentType = mediaType;
        this.contentProvider = mediaService;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int count) {
        sendCount = count;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String id) {
        messageId = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String msg) {
        message = msg;
    }

    public String getUploadId() {
        return uploadId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getSenderId() {
        return senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public Long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * A null senderId yields false; otherwise the unboxed id is compared with userId.
     */
    public boolean isSentByMe(long userId) {
        return getSenderId() != null && getSenderId() == userId;
    }

    /**
     * Reports a null sortKey as 0, while the field itself and the parcel keep the null.
     */
    public Long getSortKey() {
        return sortKey == null ? 0L : sortKey;
    }

    public void setSortKey(Long sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        if (!(o instanceof MessageRto)) return false;

        final MessageRto other = (MessageRto) o;

        // messageId must be non-null, since it is compared first. After that, equal non-null
        // uploadIds make two messages equal. Otherwise every other test must hold: equal
        // messageIds; matching message, contentId and previewText (both null or equal); equal read
        // flags; equal non-null senderId, timestamp and receiverId; and both uploadIds null.
        return (messageId.equals(other.messageId)
                && (message == null && other.message == null || message != null && message.equals(other.message))
                && (contentId == null && other.contentId == null || contentId != null && contentId.equals(other.contentId))
                && (this.previewText == null && other.previewText == null || this.previewText != null && this.previewText.equals(other.previewText))
                && isRead() == other.isRead()
                && (senderId != null && senderId.equals(other.senderId))
                && (timestamp != null && timestamp.equals(other.timestamp))
                && (receiverId != null && receiverId.equals(other.receiverId))
                && (uploadId == null && other.uploadId == null))
                || (uploadId != null && uploadId.equals(other.uploadId));
    }

    @Override
    public int hashCode() {
        // Hashes uploadId when present and messageId otherwise, so messageId must be non-null for
        // messages without an uploadId.
        return uploadId != null ? uploadId.hashCode() : messageId.hashCode();
    }

    /**
     * Requires a non-null messageId; true for ids made by getDraftMessageId or for any other id
     * starting with "draft|".
     */
    public boolean isDraft() {
        return messageId.startsWith(DRAFT_PREFIX);
    }
}
