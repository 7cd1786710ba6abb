/*
 * Holds one conversation entry: its id, the other user, the latest message, a sort key and a count
 * of new items. Gson names map the fields to JSON, and Parceler support lets the entry pass
 * through Android parcels. The message-based constructor derives the id from the two participant
 * ids, and equals compares all five fields.
 */
package com.teltetia.qeep.client.android.model.rto.entities;

import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ConversationRto {

    @SerializedName("sort_key")
    public Long sortKey;

    public String id;

    @SerializedName("user")
    public GenericUserRto user;

    @SerializedName("last_message")
    public MessageRto lastMessage;

    @SerializedName("total_new")
    public long totalNew;

    public void setUser(GenericUserRto user) {
        this.user = user;
    }

    public ConversationRto() {
    }

    public ConversationRto(String id) {
        this.id = id;
    }

    /**
     * Requires messageRto and both of its ids to be non-null, since Math.min and Math.max unbox
     * them. The id joins the smaller id and then the larger, so either direction gives the same
     * string: sender 42 and receiver 7 both give "742".
     */
    public ConversationRto(final GenericUserRto userRto, final MessageRto messageRto, Long sortKey, long totalNew) {
        this.user = userRto;
        this.lastMessage = messageRto;

        this.sortKey = sortKey;

        this.id = String.valueOf(Math.min(messageRto.getSenderId(), messageRto.getReceiverId()))
                + String.valueOf(Math.max(messageRto.getSenderId(), messageRto.getReceiverId()));
        this.totalNew = totalNew;
    }

    public Long getSortKey() {
        return sortKey;
    }

    public void setSortKey(Long sk) {
        this.sortKey = sk;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public GenericUserRto getUser() {
        return user;
    }

    /**
     * Reads user directly, so user must be set; isSuperLike instead returns false when user is
     * null.
     */
    public boolean isOnline() {
        return user.online;
    }

    public boolean isSuperLike() {
        if(user != null){
            return user.superLike;
        } else {
            return false;
        }
    }

    /**
     * Writes through to the user object, so user must be non-null, and every holder of that same
     * user object sees the change.
     */
    public void setSuperLike(boolean superLike) {
        this.user.superLike = superLike;
    }

    public MessageRto getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageRto lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof ConversationRto)) {
            return false;
        }
        final ConversationRto other = (ConversationRto) o;

        // A null id never matches, not even another null id; the other fields count as equal when
        // both are null or when equals agrees.
        if (id != null && id.equals(other.id)
                && ((user == null && other.user == null) || user != null && user.equals(other.user))
                && ((lastMessage == null && other.lastMessage == null) || lastMessage != null && lastMessage.equals(other.lastMessage))
                && ((sortKey == null && other.sortKey == null) || sortKey != null && sortKey.equals(other.sortKey))
                && totalNew == other.totalNew) {
            return true;
        }
        return false;
    }

}
