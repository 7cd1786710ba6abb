/*
 * ItemCallback that lets a list adapter diff chat MessageRto items. Rows match by message id or
 * shared upload id, contents are compared field by field, and the payload Bundle flags which
 * message parts changed so a row can be rebound partly.
 */
package com.teltetia.qeep.client.android.utils.diffutils;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;

public class ChatMessageDiffUtilCallback extends DiffUtil.ItemCallback<MessageRto> {

    public static final String KEY_MESSAGE_CHANGED = "key-message-changed";
    public static final String KEY_TIMESTAMP_CHANGED = "key-timestamp_changed";
    public static final String KEY_CONTENT_URI_CHANGED = "key-content-uri-changed";
    public static final String KEY_CONTENT_TYPE_CHANGED = "key-content-type-changed";
    public static final String KEY_CONTENT_ID_CHANGED = "key-content-id-changed";

    /**
     * Matching by a shared non-null uploadId keeps a row in place even when its messageId differs
     * between the two lists. messageId is dereferenced, so it must not be null in the old item.
     */
    @Override
    public boolean areItemsTheSame(@NonNull MessageRto oldItem, @NonNull MessageRto newItem) {
        return oldItem.messageId.equals(newItem.messageId) || (oldItem.uploadId != null && oldItem.uploadId.equals(newItem.uploadId));
    }

    @Override
    public boolean areContentsTheSame(@NonNull MessageRto oldItem, @NonNull MessageRto newItem) {
        // Two messages are unchanged only if ids, upload ids, text, timestamp, sender and receiver
        // all match. A null text, timestamp, sender or receiver in the old item makes the pair
        // count as changed even when both values are null.
        boolean isMessageIdSame = oldItem.messageId.equals(newItem.messageId);

        boolean isUploadIdSame = ((oldItem.uploadId == null) && (newItem.uploadId == null)) ||
                (oldItem.uploadId != null && oldItem.uploadId.equals(newItem.uploadId));

        boolean isTextSame = (oldItem.message != null && oldItem.message.equals(newItem.message));
        boolean isTimeSame = (oldItem.timestamp != null && oldItem.timestamp.equals(newItem.timestamp));
        boolean isSenderSame = (oldItem.senderId != null && oldItem.senderId.equals(newItem.senderId));
        boolean isReceiverSame = (oldItem.receiverId != null && oldItem.receiverId.equals(newItem.receiverId));


        return isMessageIdSame && isUploadIdSame && isTextSame && isTimeSame && isSenderSame && isReceiverSame;
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull MessageRto oldItem, @NonNull MessageRto newItem) {
        Bundle diffBundle = new Bundle();
        diffBundle.putBoolean(KEY_MESSAGE_CHANGED, (oldItem.getMessage() != null) && !(oldItem.getMessage().equals(newItem.getMessage())));
        // The timestamp flag is always set, so every rebind through a payload refreshes the time.
        diffBundle.putBoolean(KEY_TIMESTAMP_CHANGED, true);
        // Each content flag is true only when the old value is non-null and differs. A null old
        // value always gives false.
        diffBundle.putBoolean(KEY_CONTENT_ID_CHANGED, oldItem.contentId != null && !oldItem.contentId.equals(newItem.contentId));
        diffBundle.putBoolean(KEY_CONTENT_TYPE_CHANGED, oldItem.contentType != null && !oldItem.contentType.equals(newItem.contentType));
        diffBundle.putBoolean(KEY_CONTENT_URI_CHANGED, oldItem.contentUri != null && !oldItem.contentUri.equals(newItem.contentUri));
        return diffBundle;
    }
}
