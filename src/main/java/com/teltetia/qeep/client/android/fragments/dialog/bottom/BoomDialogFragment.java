/*
 * Bottom-sheet popup that shows a matched partner's picture over a hollow-outlined headline and
 * lets the user send the partner a first chat message. Input comes from getDialogData(): an image
 * URL, the partner uid and a match type. setupLayout shows the argument image at once, then
 * observes CurrentUserRtoViewModel; when the held user is not the partner, loadOtherUser fetches
 * the partner and stores it there, and the observer swaps in that user's image and headline.
 * onSend hands the message to the WebSocketApplication and the ChatViewModel, while onLater only
 * dismisses.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.app.Application;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.WebSocketApplication;
import com.teltetia.qeep.client.android.activities.ChatActivity;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.fragments.dialog.base.FullScreenBottomSheetDialogFragment;
import com.teltetia.qeep.client.android.model.MatchType;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.model.viewmodel.ChatViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.CurrentUserRtoViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.view.HollowTextSpan;
import com.facebook.drawee.view.SimpleDraweeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoomDialogFragment extends FullScreenBottomSheetDialogFragment {

    public static final String DIALOG_DATA = "dialog-data";
    public static final String DIALOG_DATA_IMAGE_URL = "dialog-data-image-url";
    public static final String DIALOG_DATA_UID = "dialog-data-uid";
    public static final String DIALOG_DATA_TYPE = "dialog-data-type";

    SimpleDraweeView imageView;
    TextView textView;
    TextView textView1;
    TextView textViewHollow;
    EditText editText;
    View sendButton;
    protected View laterButton;



    protected ChatViewModel chatViewModel;
    protected CurrentUserRtoViewModel currentUserRtoViewModel;
    /**
     * Last URL given to the image view; setImage compares against it to avoid reloading the same
     * picture.
     */
    protected String currentImageUrl;

    public static BoomDialogFragment newInstance(final Bundle bundle) {
        final BoomDialogFragment dialog = new BoomDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_dialog_boom;
    }

    @Override
    protected void bindViews(final View view) {
        super.bindViews(view);

        imageView = view.findViewById(R.id.image_view);
        textView = view.findViewById(R.id.text_view);
        textView1 = view.findViewById(R.id.text_view_1);
        textViewHollow = view.findViewById(R.id.text_view_boom);
        editText = view.findViewById(R.id.edit_text);
        sendButton = view.findViewById(R.id.send_button);
        laterButton = view.findViewById(R.id.second_button);
    }

    @Override
    protected void setupLayout() {



        // An empty or missing URL leaves the image view as laid out until the partner user
        // arrives.
        final String imageURLString = getDialogData().getString(DIALOG_DATA_IMAGE_URL);
        if (!TextUtils.isEmpty(imageURLString)) {
            setImage(imageURLString);
        }

        // The span is built from the text already in the layout, so it relies on bindViews having
        // run.
        textViewHollow.setText(getSpannableString(), TextView.BufferType.SPANNABLE);
        // Sets the initial send button state for the current field content; the argument is not
        // used.
        onEditTextChanged(null);

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                onEditTextChanged(s);
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });


        // While the field has focus, the parent is stopped from intercepting touches so the field
        // can scroll its own text. Lifting the finger or a cancelled gesture hands control back.
        editText.setOnTouchListener((view,motionEvent) -> {

            if (editText.hasFocus()) {
                view.getParent().requestDisallowInterceptTouchEvent(true);

                switch (motionEvent.getAction()&MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
            // Returning false lets the EditText handle the event as usual, so cursor placement and
            // text scrolling still work.
            return false;
        });

        sendButton.setOnClickListener(this::onSend);
        laterButton.setOnClickListener(this::onLater);

        final FragmentActivity activity =getActivity() ;
        if (activity != null) {

            // Scoped to the activity, so these view models are shared with other fragments of the
            // same activity.
            final ViewModelProvider provider = new ViewModelProvider(activity);

            currentUserRtoViewModel = provider.get(CurrentUserRtoViewModel.class);
            // Observed with the view lifecycle, so updates stop when the dialog view is destroyed.
            currentUserRtoViewModel.getCurrentUser().observe(getViewLifecycleOwner(), currentUser -> {
                if (currentUser != null) {
                    onUserRtoAvailable(currentUser, getPartnerUid());
                }
            });

            chatViewModel = provider.get(ChatViewModel.class);
            final UserRto rto = currentUserRtoViewModel.getCurrentUser().getValue();


            // Example: the held user has uid 42 and the partner uid is 7, so the partner is
            // fetched; when they already match, no request is made.
            if (rto == null || rto.uid != getPartnerUid()) {
                loadOtherUser();
            }

            textView1.setText(R.string.match_popup_message_sub);


        }
    }

    protected void onUserRtoAvailable(final UserRto otherUser, final long partnerUid) {
        // Ignores users other than the partner, so an unrelated update does not replace the
        // picture or headline.
        if (otherUser.uid.equals(partnerUid)) {
            setImage(otherUser.imageURL);
            textView.setText(R.string.match_popup_message);
        }
    }

    protected void setImage(final String imageURLString) {
        final String imageURL = PhotoUtils.getImageURL(imageURLString, PhotoSize.Size.FULL, false);
        // Example: two calls with the same source give the same URL, so the second skips the image
        // request; a null URL loads nothing but still resets currentImageUrl.
        if (imageURL != null && !imageURL.equals(currentImageUrl)) {
            PhotoUtils.setImage(getContext(), imageURL, imageView);
        }
        currentImageUrl = imageURL;
    }

    protected SpannableString getSpannableString() {
        final int strokeWidth = getResources().getDimensionPixelSize(R.dimen.stroke_width);
        final HollowTextSpan hollowTextSpan = new HollowTextSpan(strokeWidth, getResources().getColor(R.color.mango));
        final String text = textViewHollow.getText().toString();
        final SpannableString spannableString = new SpannableString(text);
        // One HollowTextSpan covers the whole string, drawn with stroke_width pixels in the mango
        // colour; empty text gives an empty span.
        spannableString.setSpan(hollowTextSpan, 0, text.length(), 0);
        return spannableString;

    }

    /**
     * Prefers a nested bundle under DIALOG_DATA, falls back to the arguments, and returns an empty
     * bundle when there are none, so callers never see null.
     */
    protected Bundle getDialogData() {
        final Bundle arguments = getArguments();

        if (arguments == null) {
            return new Bundle();
        }

        final Bundle bundle = arguments.getBundle(DIALOG_DATA);
        if (bundle != null) {
            return bundle;
        }
        return arguments;
    }

    protected long getPartnerUid() {
        // Bundle.getLong returns 0 when the key is absent, so a missing uid reads as 0.
        return getDialogData().getLong(DIALOG_DATA_UID);
    }

    protected MatchType getMatchType() {
        return MatchType.valueByName(getDialogData().getString(DIALOG_DATA_TYPE));
    }

    private void loadOtherUser() {

        final long partnerUid = getDialogData().getLong(DIALOG_DATA_UID);
        // Asynchronous; the fetched user is written into the shared view model, and the observer
        // from setupLayout applies it only when its uid matches the partner. Failures and empty
        // bodies are ignored, so the argument image stays.
        QeepApi.getApi().getUserFor(partnerUid).enqueue(new Callback<UserRto>() {
            @Override
            public void onResponse(final Call<UserRto> call, final Response<UserRto> response) {
                if (response.isSuccessful()) {
                    final UserRto userRto = response.body();
                    if (userRto == null || currentUserRtoViewModel == null) {
                        return;
                    }
                    currentUserRtoViewModel.setCurrentUser(userRto);

                }
            }

            @Override
            public void onFailure(final Call<UserRto> call, final Throwable t) {

            }
        });
    }

    /**
     * on edit text changed
     *
     * @param s the character sequence
     */
    public void onEditTextChanged(final CharSequence s) {
        if (editText == null || editText.getText() == null) {
            return;
        }
        // Hidden with INVISIBLE rather than GONE, keeping its layout space, and shown once the
        // field holds any character, spaces included.
        sendButton.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void onLater(final View v) {
        dismiss();
    }

    /**
     * on send clicked
     */
    public void onSend(final View v) {

        // Returns without dismissing when the partner is QEEPMASTER_ID, no MeRto is stored or the
        // trimmed text is empty, so the dialog stays open.
        if (editText != null) {
            final long otherUserID = getDialogData().getLong(DIALOG_DATA_UID);

            if (otherUserID == ChatActivity.QEEPMASTER_ID) {
                return;
            }

            final MeRto meRto = LocalPersistent.getInstance().getMeRto();
            if (meRto == null) {
                return;
            }

            final long currentUserID = meRto.getUserRto().getUid();
            final String message = editText.getText().toString().trim();
            if (message.isEmpty()) {
                return;
            }
            // Sender is the stored current user, receiver the partner.
            final MessageRto messageRto = new MessageRto(currentUserID, otherUserID, message);


            final FragmentActivity activity =getActivity() ;
            if (activity != null) {
                final Application application = activity.getApplication();
                // Delivery through the application happens only when it is a WebSocketApplication;
                // the local insert into ChatViewModel is queued either way.
                if (application instanceof WebSocketApplication) {
                    ((WebSocketApplication) application).processChatMessage(messageRto);
                }
                activity.runOnUiThread(() -> {
                    if (chatViewModel != null) {
                        chatViewModel.insert(messageRto);
                    }
                });
            }
        }
        // Reached after a send, or when there is no edit text at all.
        dismiss();
    }

}
