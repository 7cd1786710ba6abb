package com.teltetia.qeep.client.android.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.interfaces.OnImageItemClickListener;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.rto.entities.ConversationRto;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Paged list of conversations with the user's avatar, name, unread badge and a preview of the last
 * message.
 */
public class ConversationsAdapter extends PagedListAdapter<ConversationRto, ConversationsAdapter.ConversationsViewHolder> {

    private final OnImageItemClickListener<ConversationRto> mListener;

    public ConversationsAdapter(OnImageItemClickListener<ConversationRto> listener) {
        super(new DiffUtil.ItemCallback<ConversationRto>() {
            @Override
            public boolean areItemsTheSame(ConversationRto oldConversationRto, ConversationRto newConversationRto) {
                // Rows with the same id count as the same conversation, even if their contents
                // changed.
                return oldConversationRto.getId().equals(newConversationRto.getId());
            }

            @Override
            public boolean areContentsTheSame(ConversationRto oldConversationRto, ConversationRto newConversationRto) {
                // Contents are compared with equals, so any field shown in the row must take part
                // in equals or its changes will not rebind.
                return oldConversationRto.equals(newConversationRto);
            }
        });
        this.mListener = listener;
    }

    @Override
    public ConversationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_conversations_item, parent, false);

        return new ConversationsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ConversationsViewHolder holder, final int position) {

        // The item is null while its page is not loaded yet.
        final ConversationRto item = getItem(position);
        if (item != null && item.getUser() != null) {

            holder.user = item.getUser().userRto;

            // Listeners are set on every bind because holders are recycled. Each lambda captures
            // the item bound at that moment.
            holder.itemView.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onItemClicked(item, null);
                }
            });

            holder.circleImageView.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onItemImageClicked(item, null);
                }
            });

            // The shimmer runs until the image callback hides it.
            holder.shimmerLayout.showShimmer(true);
            PhotoUtils.setImage(holder.itemView.getContext(), PhotoUtils.getImageURL(item.getUser().userRto.imageURL, PhotoSize.Size.THUMB, false)
                    , holder.circleImageView, R.drawable.bgr_round_placeholder, true, false, dataSource -> {
                        if (holder.shimmerLayout != null) {
                            holder.shimmerLayout.hideShimmer();
                        }
                    });

            holder.title.setText(item.getUser().userRto.name);

            holder.superLikedIcon.setVisibility(item.isSuperLike() ? View.VISIBLE : View.GONE);

            // Declined conversations show a marker instead of the unread badge. INVISIBLE keeps
            // the badge's space so the layout does not shift.
            final boolean userHasDeclinedChatRequest = item.getUser().contactStatus != null && item.getUser().contactStatus == ContactStatus.DECLINED;
            if (userHasDeclinedChatRequest) {
                holder.convDeclined.setVisibility(View.VISIBLE);
                holder.badgeTextView.setVisibility(View.INVISIBLE);
            } else {

                holder.convDeclined.setVisibility(View.GONE);
                // Zero unread hides the badge but keeps its space. Counts above 99 are capped: 7
                // shows "7", 150 shows "99+".
                holder.badgeTextView.setVisibility(item.totalNew > 0 ? View.VISIBLE : View.INVISIBLE);
                String count = String.valueOf(item.totalNew);
                if (item.totalNew > 99) {
                    count = "99+";
                }
                holder.badgeTextView.setText(count);
            }

            MessageRto lastMessage = item.getLastMessage();
            if (lastMessage != null) {
                if(lastMessage.isDraft()) {
                    String previewDraftMessage= holder.itemView.getResources().getString(R.string.draft_message_with_prefix, lastMessage.getMessage());
                    holder.subTitle.setText(previewDraftMessage);
                    // Drafts get the red colour and a prefixed text, and never show the reply
                    // arrow.
                    holder.subTitle.setTextColor(holder.itemView.getResources().getColor(R.color.rust_red));
                    holder.imageViewReplyArrow.setVisibility(View.GONE);
                } else {
                    // The colour is reset here because a recycled holder may still carry the red
                    // draft colour.
                    holder.subTitle.setTextColor(holder.itemView.getResources().getColor(R.color.black_two_60));
                    MeRto me = LocalPersistent.getInstance().getMeRto();
                    // With no stored user, no message counts as sent by me.
                    boolean isCurrent = me != null && lastMessage.isSentByMe(me.getUserRto().getUid());
                    if ("image/gif".equals(lastMessage.contentType)) {
                        holder.imageViewPicture.setVisibility(View.GONE);
                        holder.imageViewGif.setVisibility(View.VISIBLE);
                    } else if ("image/jpeg".equals(lastMessage.contentType)
                            || "image/png".equals(lastMessage.contentType)) {
                        holder.imageViewGif.setVisibility(View.GONE);
                        holder.imageViewPicture.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageViewGif.setVisibility(View.GONE);
                        holder.imageViewPicture.setVisibility(View.GONE);
                    }
                    holder.imageViewReplyArrow.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
                    // The icon container appears for my own messages and for image messages, whose
                    // gif or picture icon was chosen above.
                    holder.messageTypeContainer.setVisibility(isCurrent
                            || "image/gif".equals(lastMessage.contentType)
                            || "image/jpeg".equals(lastMessage.contentType)
                            || "image/png".equals(lastMessage.contentType)
                            ? View.VISIBLE : View.GONE);

                    // A chat request is detected by this substring inside the content type, not by
                    // an exact match.
                    final boolean isChatRequest = lastMessage.contentType != null && lastMessage.contentType.contains("chat_request=true");
                    holder.chatRequestIconBackground.setVisibility(isChatRequest ? View.VISIBLE : View.GONE);
                    holder.chatRequestIcon.setVisibility(isChatRequest ? View.VISIBLE : View.GONE);

                    // Server preview text wins over the raw message body.
                    if (lastMessage.previewText != null) {
                        holder.subTitle.setText(lastMessage.previewText);
                    } else {
                        holder.subTitle.setText(lastMessage.getMessage());
                    }
                }

                if (lastMessage.isRead()) {
                    holder.lastMessageReadCircle.setVisibility(View.GONE);
                } else {
                    holder.lastMessageReadCircle.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Only the texts and the click listeners are cleared here. Other views keep the state
            // from the holder's previous bind.
            holder.title.setText("");
            holder.subTitle.setText("");
            holder.itemView.setOnClickListener(null);
            holder.circleImageView.setOnClickListener(null);
        }
    }

    static class ConversationsViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView circleImageView;
        TextView badgeTextView;
        TextView title;
        TextView subTitle;
        ImageView superLikedIcon;
        ImageView convDeclined;
        UserRto user;
        ShimmerFrameLayout shimmerLayout;
        View lastMessageReadCircle;
        View chatRequestIcon;
        View chatRequestIconBackground;
        ImageView imageViewReplyArrow;
        ImageView imageViewGif;
        ImageView imageViewPicture;
        View messageTypeContainer;

        ConversationsViewHolder(View v) {
            super(v);
            shimmerLayout = v.findViewById(R.id.image_view_image_view_shimmer);
            lastMessageReadCircle = v.findViewById(R.id.visited_circle);
            chatRequestIcon = v.findViewById(R.id.circle_icon);
            chatRequestIconBackground = v.findViewById(R.id.circle_icon_background);
            circleImageView = v.findViewById(R.id.profile_image);
            badgeTextView = v.findViewById(R.id.badge);
            title = v.findViewById(R.id.conversation_view_title);
            subTitle = v.findViewById(R.id.conversation_subtitle);
            superLikedIcon = v.findViewById(R.id.conversation_view_super_match);
            imageViewReplyArrow = v.findViewById(R.id.conversation_view_reply_arrow);
            imageViewGif = v.findViewById(R.id.conversation_view_gif);
            imageViewPicture = v.findViewById(R.id.conversation_view_picture);
            convDeclined = v.findViewById(R.id.icon_declined);
            messageTypeContainer = v.findViewById(R.id.conversation_preview_icon);
        }
    }
}
