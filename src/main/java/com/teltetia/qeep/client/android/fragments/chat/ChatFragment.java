/*
 * Shows the paged message history with one partner user in a RecyclerView whose linear layout is
 * reversed, so position 0 sits at the bottom. setup unwraps the partner from the fragment
 * arguments, builds the adapter and then observes the activity-scoped MessagesViewModel,
 * submitting each paged list to the adapter. setupLayout fills the empty-state view and attaches
 * the layout manager and adapter. onResume may show a shared safety-tips dialog, and onDestroy
 * marks the item at position 0 as read. The nested ChatAdapter maps each message to one of six
 * view types by content type and sender, then binds it fully or from payload bundles.
 */
package com.teltetia.qeep.client.android.fragments.chat;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.ChatActivity;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.domain.util.StringAndDateConvertUtils;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.fragments.dialog.bottom.SafetyTipsDialogFragment;
import com.teltetia.qeep.client.android.interfaces.ImageInfoCallback;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.MessagesViewModel;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.utils.Storage;
import com.teltetia.qeep.client.android.utils.converter.DateConverter;
import com.teltetia.qeep.client.android.utils.diffutils.ChatMessageDiffUtilCallback;
import com.teltetia.qeep.client.android.view.RecyclerViewEx;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.giphy.sdk.core.models.enums.RenditionType;
import com.giphy.sdk.ui.views.GPHMediaView;

import java.util.List;

import org.parceler.Parcels;

/**
 * A fragment showing the chat history of a specific conversation.
 */
public class ChatFragment extends BaseBusFragment implements UpNavigatable {

    /**
     * Argument key under which newInstance stores the Parceler-wrapped partner and setup reads it
     * back, so both sides must use this same key.
     */
    private static final String PARTNER_RTO = "partner_rto";
    private boolean fading;

    /**
     * Partner user read from the arguments in setup; its userRto and contactStatus drive the empty
     * view, the message query, the safety dialog and mark-as-read.
     */
    private GenericUserRto partnerRto;
    /**
     * Set only when the host activity is a ChatActivity; it is scoped to that activity, so
     * fragments inside the same activity share one instance.
     */
    private MessagesViewModel viewModel;

    /**
     * Static, so one dialog instance is shared by all ChatFragment instances until an onDestroy
     * sets it back to null.
     */
    private static SafetyTipsDialogFragment dialogFragment;

    public RecyclerViewEx<ChatAdapter.ChatMessageViewHolder> recyclerView;
    /**
     * Created in setupRecyclerView and read in the submitList callback to decide whether to
     * auto-scroll.
     */
    private LinearLayoutManager layoutManager;
    private ChatAdapter adapter;
    TextView txtTitle;
    TextView txtMessage;
    View emptyContainer;
    SimpleDraweeView partnerImage;
    ShimmerFrameLayout shimmerFrameLayout;

    /**
     * Creates a new instance with partnerRto parcelled.
     *
     * @param partnerUserRto the user rto of the other user in the chat conversation
     * @return a instance
     */
    public static ChatFragment newInstance(GenericUserRto partnerUserRto) {
        Bundle arguments = new Bundle();
        // Parcels.wrap lets the plain partner object travel in the Bundle; setup reverses it with
        // Parcels.unwrap under the same key.
        arguments.putParcelable(PARTNER_RTO, Parcels.wrap(partnerUserRto));
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_chat_recycler_view;
    }

    @Override
    protected void setup() {
        super.setup();

        // Must run before setupViewModel, which reads the partner uid for the message query.
        partnerRto = Parcels.unwrap(arguments().getParcelable(PARTNER_RTO));

        // The adapter is built before the view model is observed, so the observer below finds a
        // non-null adapter to submit lists to.
        setupAdapter();
        setupViewModel();
    }

    @Override
    protected void bindViews(View view) {
        // Each lookup leaves its field null when the inflated layout lacks that id; later code
        // null-checks emptyContainer and recyclerView but uses the other views directly.
        super.bindViews(view);
        txtTitle = view.findViewById(R.id.DialogTitle);
        txtMessage = view.findViewById(R.id.DialogMessage);
        emptyContainer = view.findViewById(R.id.empty_data_container);
        shimmerFrameLayout = view.findViewById(R.id.view_shimmer);
        partnerImage = view.findViewById(R.id.empty_data_container_image);
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    private void setupViewModel() {
        BaseActivity activity = activity();
        // Outside a ChatActivity no view model is fetched, viewModel stays null and loadMore is
        // not called.
        if (activity instanceof ChatActivity) {
            viewModel = new ViewModelProvider(activity).get(MessagesViewModel.class);
            MeRto meRto = LocalPersistent.getInstance().getMeRto();

            // Without a stored MeRto no observer is registered, so the adapter never receives a
            // list, yet loadMore is still called.
            if (meRto != null) {
                viewModel.getData(meRto.getUserRto().getUid(), partnerRto.userRto.uid).observe(this, messagePagedList -> {
                    if (adapter != null) {
                        // The commit callback runs once the new list is applied. With the reversed
                        // layout, findFirstVisibleItemPosition is the lowest visible index, i.e.
                        // how far the user sits above the bottom: at 3 the view scrolls down to
                        // the newest item, at 25 the user keeps reading where they are. An empty
                        // view yields -1, which is also below 10 and scrolls.
                        adapter.submitList(messagePagedList, () -> {
                            if (layoutManager.findFirstVisibleItemPosition() < 10) {
                                scrollToBottom();
                            }
                        });
                    }

                });
            }
            viewModel.loadMore();
        }
    }

    private void setupAdapter() {
        adapter = new ChatAdapter();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                if (adapter != null) {
                    // On every insert one item near the middle is rebound: with 20 items, (20 / 2)
                    // - 1 = 9 is notified; with a single item the result is -1 and nothing is
                    // notified.
                    int updateItemPosition = (adapter.getItemCount() / 2) - 1;
                    if (updateItemPosition >= 0) {
                        adapter.notifyItemChanged(updateItemPosition);
                    }
                }
            }
        });
    }

    @Override
    protected void setupLayout() {
        setupEmptyView();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The third argument reverses the layout, so position 0 is drawn at the bottom and
        // scrolling to 0 means scrolling to the bottom.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            // If the adapter has not been built yet, the list stays without one.
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            }
            recyclerView.setEmptyView(emptyContainer, 1500);
        }
    }

    private void setupEmptyView() {
        // Only the container is null-checked; the title, message and image views bound beside it
        // are used directly.
        if (emptyContainer != null) {
            txtTitle.setText(getString(R.string.chat_you_matched_with_format, partnerRto.userRto.name));
            // Any gender other than FEMALE, including null, gets the male call-to-action text.
            if (partnerRto.userRto.gender == Gender.FEMALE) {
                txtMessage.setText(R.string.chat_you_send_message_cta_female);
            } else {
                txtMessage.setText(R.string.chat_you_send_message_cta_male);
            }
            String imageURL = PhotoUtils.getImageURL(partnerRto.userRto.imageURL, PhotoSize.Size.FULL, false);
            // The shimmer is hidden when loading finishes whatever the success flag says, so a
            // failed load still stops the placeholder animation.
            PhotoUtils.setImage(getContext(), imageURL, partnerImage, true, false, (success) -> {
                if (null != shimmerFrameLayout) {
                    shimmerFrameLayout.hideShimmer();
                }
            });
        }
    }

    private void scrollToBottom() {
        if (recyclerView != null) {
            // Waits 250 ms, then re-reads activity() and the recyclerView field at run time, so a
            // fragment whose activity or list is gone by then skips the scroll; position 0 is the
            // bottom of the reversed list.
            recyclerView.postDelayed(() -> {
                BaseActivity activity = activity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        RecyclerViewEx<ChatAdapter.ChatMessageViewHolder> currentRecyclerView = recyclerView;
                        if (currentRecyclerView != null) {
                            currentRecyclerView.smoothScrollToPosition(0);
                        }
                    });
                }
            }, 250);
        }
    }

    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        return FirebaseSelectContentEvent.CONTENT_NAME.CHAT;
    }

    @Override
    public void onResume() {
        super.onResume();
        ContactStatus contactStatus = partnerRto.contactStatus;
        // The safety-tips dialog is offered only for a MATCH and only while the CHAT_HINT_FLAG
        // storage value is null or empty.
        if (contactStatus == ContactStatus.MATCH) {
            // show the safety tips unless the chat hint flag is already stored
            String value = Storage.getValue("CHAT_HINT_FLAG");
            if (value == null || value.isEmpty()) {
                BaseActivity activity = activity();
                if (activity instanceof FragmentManagerActivity) {
                    // Reuses the static dialog when one exists; the isAdded check keeps a resumed
                    // fragment from showing it again while it is still attached.
                    if (dialogFragment == null) {
                        dialogFragment = SafetyTipsDialogFragment.newInstance();
                    }
                    if (!dialogFragment.isAdded()) {
                        ((FragmentManagerActivity) activity).showDialogFragment(dialogFragment);
                    }
                }
            }
        }
        // Matches, pending requests and reverse requests call loadMessages; any other status,
        // including null, skips it.
        if (contactStatus == ContactStatus.MATCH || contactStatus == ContactStatus.PENDING_REQUEST || contactStatus == ContactStatus.REVERSE_REQUEST) {
            loadMessages();
        }
    }

    private void loadMessages() {
    }

    @Override
    public void onDestroy() {
        // Drops the shared dialog reference so the next ChatFragment builds a fresh one.
        dialogFragment = null;
        // Marks as read only for MATCH or FORBIDDEN. The item at position 0, the bottom of the
        // reversed list, is passed to markAsRead; an empty list or a not-yet-loaded null item at
        // that position skips the call.
        if (partnerRto != null && partnerRto.contactStatus != null && (partnerRto.contactStatus == ContactStatus.MATCH || partnerRto.contactStatus == ContactStatus.FORBIDDEN)) {
            if (adapter != null) {
                PagedList<MessageRto> messagePagedList = adapter.getCurrentList();
                if (messagePagedList != null && !messagePagedList.isEmpty()) {
                    MessageRto pagedListValue = messagePagedList.get(0);
                    if (pagedListValue != null) {
                        viewModel.markAsRead(partnerRto.userRto.uid, pagedListValue);
                    }
                }
            }
        }
        super.onDestroy();
    }

    static class ChatAdapter extends PagedListAdapter<MessageRto, ChatAdapter.ChatMessageViewHolder> {
        /**
         * Own types are 1 to 3 and partner types 11 to 13, so each partner type is its own
         * counterpart plus 10; getItemViewType builds a type from an offset of 0, 1 or 2 and
         * relies on this spacing.
         */
        private final int TYPE_MESSAGE_OWN = 1;
        private final int TYPE_MESSAGE_IMAGE_OWN = 2;
        private final int TYPE_MESSAGE_GIPHY_OWN = 3;
        private final int TYPE_MESSAGE_OTHER = 11;
        private final int TYPE_MESSAGE_IMAGE_OTHER = 12;
        private final int TYPE_MESSAGE_GIPHY_OTHER = 13;

        ChatAdapter() {
            super(new ChatMessageDiffUtilCallback());
        }

        @Override
        public ChatMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Image and Giphy bubbles get a wrapper half the screen width: on a 1080-pixel-wide
            // screen the wrapper is 540 pixels.
            DisplayMetrics metrics = parent.getContext().getResources().getDisplayMetrics();
            float screenWidth = metrics.widthPixels;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            switch (viewType) {
                // getItemViewType returns only the six values handled below, so the default throw
                // is reached only by a type it does not produce.
                default:
                    throw new IllegalArgumentException("Invalid view type.");
                case TYPE_MESSAGE_OWN: {
                    View own = inflater.inflate(R.layout.view_chat_message_item_own, parent, false);
                    return new TextMessageViewHolder(own);
                }
                case TYPE_MESSAGE_IMAGE_OWN: {
                    View own = inflater.inflate(R.layout.view_image_message_item_own, parent, false);
                    own.findViewById(R.id.wrapper).getLayoutParams().width = (int) (screenWidth / 2f);
                    return new ImageMessageViewHolder(own);
                }
                case TYPE_MESSAGE_GIPHY_OWN: {
                    View own = inflater.inflate(R.layout.view_giphy_message_item_own, parent, false);
                    own.findViewById(R.id.wrapper).getLayoutParams().width = (int) (screenWidth / 2f);
                    return new GiphyMessageViewHolder(own);
                }
                case TYPE_MESSAGE_OTHER: {
                    View other = inflater.inflate(R.layout.view_chat_message_item_other, parent, false);
                    return new TextMessageViewHolder(other);
                }

                case TYPE_MESSAGE_IMAGE_OTHER: {
                    View other = inflater.inflate(R.layout.view_image_message_item_other, parent, false);
                    other.findViewById(R.id.wrapper).getLayoutParams().width = (int) (screenWidth / 2f);
                    return new ImageMessageViewHolder(other);
                }
                case TYPE_MESSAGE_GIPHY_OTHER: {
                    View other = inflater.inflate(R.layout.view_giphy_message_item_other, parent, false);
                    other.findViewById(R.id.wrapper).getLayoutParams().width = (int) (screenWidth / 2f);
                    return new GiphyMessageViewHolder(other);
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ChatMessageViewHolder holder, int position, @NonNull List<Object> payloads) {
            // Partial-update path: only the first payload is examined, and only when it is a
            // Bundle of boolean change flags; any other payload falls through to the base call at
            // the end.
            if (payloads.size() > 0) {
                Object object = payloads.get(0);
                if (object instanceof Bundle) {
                    Bundle payloadBundle = (Bundle) object;
                    MessageRto data = getItem(position);
                    if (null != data) {
                        // The time label shows the sending text unless the message has a real
                        // timestamp: non-null, not Long.MAX_VALUE, and an id without the tmp|
                        // marker. If getTimeForToday returns null the label is hidden.
                        if (payloadBundle.getBoolean("key-timestamp_changed", false) && holder.textViewTime != null) {
                            String localTime = holder.itemView.getResources().getString(R.string.chat_sending);
                            Long localTimestamp = data.getTimestamp();
                            if (localTimestamp != null && localTimestamp != Long.MAX_VALUE && !data.getMessageId().contains("tmp|")) {
                                localTime = StringAndDateConvertUtils.getTimeForToday(localTimestamp);
                            }
                            if (localTime != null) {
                                holder.textViewTime.setVisibility(View.VISIBLE);
                                holder.textViewTime.setText(localTime);
                            } else {
                                holder.textViewTime.setVisibility(View.GONE);
                            }
                        }
                        // ImageMessageViewHolder and GiphyMessageViewHolder both extend
                        // TextMessageViewHolder, so they must be tested before it or they would
                        // take the text branch.
                        if (holder instanceof ImageMessageViewHolder) {
                            onBindViewHolder((ImageMessageViewHolder) holder, data, payloadBundle);
                        } else if (holder instanceof GiphyMessageViewHolder) {
                            onBindViewHolder((GiphyMessageViewHolder) holder, data, payloadBundle);
                        } else if (holder instanceof TextMessageViewHolder) {
                            onBindViewHolder((TextMessageViewHolder) holder, data, payloadBundle);
                        }

                        // A null timestamp is formatted as 0 here and for the neighbour, so two
                        // messages without timestamps compare equal.
                        String timeText = DateConverter.getLocalizedTimeFromTimestamp(data.getTimestamp() == null ? 0 : data.getTimestamp());
                        holder.timestampView.setText(timeText);

                        /* show the timestamp only if the next item's timestamp differs */
                        if (position < getItemCount() - 1) {
                            // The header is hidden when position + 1, the item drawn above in the
                            // reversed list, formats to the same text, so in a run of messages
                            // with equal time strings only the topmost shows it. The last item, or
                            // one whose neighbour is still null, always shows it.
                            MessageRto next = getItem(position + 1);
                            if (next != null) {
                                String nextTimestamp = DateConverter.getLocalizedTimeFromTimestamp(next.getTimestamp() == null ? 0 : next.getTimestamp());
                                if (timeText.equals(nextTimestamp)) {
                                    holder.timestampView.setVisibility(View.GONE);
                                    // Returning skips the base call below for this case only.
                                    return;
                                } else {
                                    holder.timestampView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder.timestampView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.timestampView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // The base RecyclerView implementation forwards to the two-argument onBindViewHolder,
            // so reaching this line also performs a full bind, as does the case with no payloads.
            super.onBindViewHolder(holder, position, payloads);
        }

        public void onBindViewHolder(TextMessageViewHolder holder, MessageRto data, @NonNull Bundle payloadBundle) {
            // Text holders redraw their body only when the message flag is set.
            if (payloadBundle.getBoolean("key-message-changed", false)) {
                holder.textView.setText(data.getMessage());
            }
        }

        public void onBindViewHolder(ImageMessageViewHolder holder, MessageRto data, @NonNull Bundle payloadBundle) {
            // A change to the content id, type or uri reloads the image; other flags leave it
            // untouched.
            if (payloadBundle.getBoolean("key-content-id-changed", false)
                    || payloadBundle.getBoolean("key-content-type-changed", false)
                    || payloadBundle.getBoolean("key-content-uri-changed", false)) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.textView.setVisibility(View.GONE);
                PhotoUtils.setImage(holder.imageView.getContext(), data.contentUri, holder.imageView, false, false,
                        new ImageInfoCallback() {
                            @Override
                            public void onImageInfoUpdate(@Nullable ImageInfo imageInfo) {
                                // Keeps the image at half the screen width and lets the height
                                // follow the aspect ratio: an 800 by 400 image gets ratio 2.0, so
                                // at 540 pixels wide it is 270 high.
                                if (imageInfo != null) {
                                    float width = imageInfo.getWidth();
                                    float height = imageInfo.getHeight();
                                    holder.imageView.getLayoutParams().width = holder.imageView.getResources().getDisplayMetrics().widthPixels / 2;
                                    holder.imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    holder.imageView.setAspectRatio(width / height);
                                }
                            }

                            @Override
                            public void done(boolean success) {
                                // On failure the image is hidden and the inherited text view shows
                                // the loading error string instead.
                                if (!success) {
                                    holder.imageView.setVisibility(View.GONE);
                                    holder.textView.setVisibility(View.VISIBLE);
                                    holder.textView.setText(holder.itemView.getContext().getString(R.string.chat_image_loading_error_message));
                                }
                            }
                        });
            }
        }

        public void onBindViewHolder(GiphyMessageViewHolder holder, MessageRto data, @NonNull Bundle payloadBundle) {
            if (payloadBundle.getBoolean("key-content-id-changed", false)
                    || payloadBundle.getBoolean("key-content-type-changed", false)
                    || payloadBundle.getBoolean("key-content-uri-changed", false)) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.textView.setVisibility(View.GONE);

                // Loads the Giphy media by its content id in the original rendition; contentUri is
                // not used for this type.
                holder.imageView.setMediaWithId(data.contentId, RenditionType.original, null, null);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ChatMessageViewHolder holder, int position) {
            // Full bind; a null item from the paged list leaves the holder as it was.
            MessageRto data = getItem(position);
            if (null != data) {
                if (holder.textViewTime != null) {
                    String localTime = holder.itemView.getResources().getString(R.string.chat_sending);
                    Long localTimestamp = data.getTimestamp();
                    if (localTimestamp != null && localTimestamp != Long.MAX_VALUE && !data.getMessageId().contains("tmp|")) {
                        localTime = StringAndDateConvertUtils.getTimeForToday(localTimestamp);
                    }
                    if (localTime != null) {
                        holder.textViewTime.setVisibility(View.VISIBLE);
                        holder.textViewTime.setText(localTime);
                    } else {
                        holder.textViewTime.setVisibility(View.GONE);
                    }
                }
                // Visibility is reset on every full bind because a recycled holder may still show
                // the error text from an earlier failed load.
                if (holder instanceof ImageMessageViewHolder) {
                    ImageMessageViewHolder imageHolder = (ImageMessageViewHolder) holder;
                    imageHolder.imageView.setVisibility(View.VISIBLE);
                    imageHolder.textView.setVisibility(View.GONE);
                    // The same sizing and failure handling as the payload path: half screen width,
                    // height from the aspect ratio, error text on failure.
                    PhotoUtils.setImage(imageHolder.imageView.getContext(), data.contentUri, imageHolder.imageView, false, false,
                            new ImageInfoCallback() {
                                @Override
                                public void onImageInfoUpdate(@Nullable ImageInfo imageInfo) {
                                    if (imageInfo != null) {
                                        float width = imageInfo.getWidth();
                                        float height = imageInfo.getHeight();
                                        imageHolder.imageView.getLayoutParams().width = imageHolder.imageView.getResources().getDisplayMetrics().widthPixels / 2;
                                        imageHolder.imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        imageHolder.imageView.setAspectRatio(width / height);
                                    }
                                }

                                @Override
                                public void done(boolean success) {
                                    if (!success) {
                                        imageHolder.imageView.setVisibility(View.GONE);
                                        imageHolder.textView.setVisibility(View.VISIBLE);
                                        imageHolder.textView.setText(holder.itemView.getContext().getString(R.string.chat_image_loading_error_message));
                                    }
                                }
                            });
                } else if (holder instanceof GiphyMessageViewHolder) {
                    GiphyMessageViewHolder giphyHolder = (GiphyMessageViewHolder) holder;
                    giphyHolder.imageView.setVisibility(View.VISIBLE);
                    giphyHolder.textView.setVisibility(View.GONE);

                    giphyHolder.imageView.setMediaWithId(data.contentId, RenditionType.original, null, null);
                } else if (holder instanceof TextMessageViewHolder) {
                    TextMessageViewHolder textHolder = (TextMessageViewHolder) holder;
                    textHolder.textView.setText(data.getMessage());
                }

                String timeText = DateConverter.getLocalizedTimeFromTimestamp(data.getTimestamp() == null ? 0 : data.getTimestamp());
                holder.timestampView.setText(timeText);

                /* show the timestamp only if the next item's timestamp differs */
                if (position < getItemCount() - 1) {
                    MessageRto next = getItem(position + 1);
                    if (next != null) {
                        String nextTimestamp = DateConverter.getLocalizedTimeFromTimestamp(next.getTimestamp() == null ? 0 : next.getTimestamp());
                        if (timeText.equals(nextTimestamp)) {
                            holder.timestampView.setVisibility(View.GONE);
                        } else {
                            holder.timestampView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.timestampView.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.timestampView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The type starts as an offset: 0 for text or any other content type, 1 for png, jpeg
            // or gif images, 2 when such an image also comes from the giphy provider with a
            // content id.
            int type = 0;
            MessageRto data = getItem(position);

            if (data != null && data.contentType != null) {
                if (data.contentType.equals("image/gif") || data.contentType.equals("image/png") || data.contentType.equals("image/jpeg")) {
                    type = TYPE_MESSAGE_IMAGE_OTHER - TYPE_MESSAGE_OTHER;
                    if ("giphy".equals(data.contentProvider) && data.contentId != null) {
                        type = TYPE_MESSAGE_GIPHY_OTHER - TYPE_MESSAGE_OTHER;
                    }
                }
            }

            // Own messages get offset + 1, all others 11 + offset: a jpeg from the partner gives
            // 12, a giphy from the user gives 3, plain text from the user gives 1. A null item or
            // a missing MeRto counts as a partner message.
            MeRto meRto = LocalPersistent.getInstance().getMeRto();
            if (data != null && meRto != null && data.isSentByMe(meRto.getUserRto().getUid())) {
                type++;
            } else {
                type = TYPE_MESSAGE_OTHER + type;
            }
            return type;
        }

        /**
         * Base holder for all six types; timestampView is the grouped time header and textViewTime
         * the per-message time or sending label, which the binders null-check because a layout may
         * lack it.
         */
        static abstract class ChatMessageViewHolder extends RecyclerView.ViewHolder {

            TextView timestampView;
            TextView textViewTime;

            ChatMessageViewHolder(View itemView) {
                super(itemView);
                timestampView = itemView.findViewById(R.id.chat_message_item_timestamp);
                textViewTime = itemView.findViewById(R.id.chat_message_item_time);
            }
        }

        static class TextMessageViewHolder extends ChatMessageViewHolder {

            TextView textView;

            TextMessageViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.chat_message_item_text);
            }
        }

        /**
         * Extends the text holder so it inherits textView, which shows the image loading error
         * when a load fails.
         */
        static class ImageMessageViewHolder extends TextMessageViewHolder {

            View wrapper;
            SimpleDraweeView imageView;

            ImageMessageViewHolder(View itemView) {
                super(itemView);
                wrapper = itemView.findViewById(R.id.wrapper);
                imageView = itemView.findViewById(R.id.chat_message_item_image);
            }
        }

        /**
         * Also inherits textView from the text holder; the binders hide it whenever the Giphy view
         * is shown.
         */
        static class GiphyMessageViewHolder extends TextMessageViewHolder {

            View wrapper;
            GPHMediaView imageView;

            GiphyMessageViewHolder(View itemView) {
                super(itemView);
                wrapper = itemView.findViewById(R.id.wrapper);
                imageView = itemView.findViewById(R.id.chat_message_item_image);
            }
        }
    }
}
