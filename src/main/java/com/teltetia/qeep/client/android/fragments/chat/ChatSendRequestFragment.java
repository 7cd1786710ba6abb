/*
 * Shows the conversation partner's photo and request status while a chat request is pending, then
 * fades the content in. newInstance resolves the partner's medium-size photo URL and name into the
 * argument bundle, so the fragment keeps only strings rather than the user object. bindViews must
 * run before setupLayout, because setupLayout dereferences the views it stores. onPause cancels
 * the fade so it does not keep running after the fragment is paused.
 */
package com.teltetia.qeep.client.android.fragments.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fragment showing information on the user's currently in process chat request.
 */
public class ChatSendRequestFragment extends BaseBusFragment implements UpNavigatable {
    /**
     * Argument keys shared between newInstance, which writes them, and setupLayout, which reads
     * the photo URL back.
     */
    private static final String KEY_CONVERSATION_PARTNER_PHOTO_URL = "KEY_CONVERSATION_PARTNER_PHOTO_URL";
    private static final String KEY_CONVERSATION_PARTNER_NAME = "KEY_CONVERSATION_PARTNER_NAME";

    private View content;
    public TextView txtTitle;
    public TextView txtCallToAction;
    public SimpleDraweeView imgUserPhoto;
    ProgressBar progressBar;
    ImageView chatRequestIcon;
    /**
     * Kept so onPause can cancel a fade that is still waiting out its start delay or running.
     */
    private ViewPropertyAnimator viewPropertyAnimator;


    /**
     * conversationPartner and its userRto are dereferenced here, so both must be non-null; the
     * photo URL is resolved once at creation time.
     */
    public static ChatSendRequestFragment newInstance(final GenericUserRto conversationPartner) {
        final Bundle params = new Bundle();
        params.putString(KEY_CONVERSATION_PARTNER_PHOTO_URL, PhotoUtils.getImageURL(conversationPartner.userRto.imageURL, PhotoSize.Size.MEDIUM, false));
        params.putString(KEY_CONVERSATION_PARTNER_NAME, conversationPartner.userRto.name);

        ChatSendRequestFragment fragment = new ChatSendRequestFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        // Returns the fixed CHAT content name; no fragment state is consulted.
        return FirebaseSelectContentEvent.CONTENT_NAME.CHAT;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_chat_chat_request;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        content = view.findViewById(R.id.content);
        imgUserPhoto = view.findViewById(R.id.DialogImage);
        progressBar = view.findViewById(R.id.send_chat_request_progress_bar);
        chatRequestIcon = view.findViewById(R.id.send_chat_request_icon);
        txtTitle = view.findViewById(R.id.DialogTitle);
        txtCallToAction = view.findViewById(R.id.DialogMessage);
    }

    @Override
    protected void setupLayout() {

        // getArguments() is dereferenced, so the fragment must be created through newInstance or
        // otherwise given arguments.
        PhotoUtils.setImage(getContext(), getArguments().getString(KEY_CONVERSATION_PARTNER_PHOTO_URL), imgUserPhoto, R.drawable.ic_picture_placeholder, true, false);

            // Switches from the progress state to the request icon and the partner photo.
            progressBar.setVisibility(View.GONE);
            chatRequestIcon.setVisibility(View.VISIBLE);
            imgUserPhoto.setVisibility(View.VISIBLE);
            // Alpha is zeroed before the view becomes visible, so it does not flash at full
            // opacity before the fade starts.
            content.setAlpha(0);
            content.setVisibility(View.VISIBLE);
            if (content != null) {
                // Waits 500 ms, then fades alpha from 0 to 1 over 200 ms, so the content is fully
                // shown about 700 ms after setupLayout.
                viewPropertyAnimator = content.animate().
                        setStartDelay(500).
                        alpha(1).
                        setDuration(200);
                viewPropertyAnimator.start();
            }
    }

    @Override
    public void onPause() {
        // Null until setupLayout has created the animator.
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.cancel();
        }
        super.onPause();
    }

}
