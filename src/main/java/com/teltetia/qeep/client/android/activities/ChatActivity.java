/*
 * Runs a one-to-one chat screen for the partner passed in the launch intent. A ChatViewModel holds
 * the partner, contact status, input text, draft and typing state, and LiveData observers redraw
 * the toolbar, send and GIF buttons and input bar from it. onBroadcastReceived feeds incoming
 * messages, acks, typing, online/offline and header updates into the view model. Outgoing text,
 * GIFs, typing pings and the CHAT_ENTER/CHAT_LEAVE commands go through WebSocketApplication, but
 * only when the application is that type. The contact status picks the input mask, the content
 * fragment and the visible menu items, and a Handler-posted runnable hides the partner's typing
 * indicator after a delay.
 */
package com.teltetia.qeep.client.android.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.transition.TransitionManager;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.WebSocketApplication;
import com.teltetia.qeep.client.android.activities.base.BaseDeepLinkActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.events.ApiCallFailureEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.events.base.SetContentEvent;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.fragments.base.BaseFragment;
import com.teltetia.qeep.client.android.fragments.chat.ChatFragment;
import com.teltetia.qeep.client.android.fragments.chat.ChatSendRequestFragment;
import com.teltetia.qeep.client.android.fragments.dialog.bottom.RemoveMatchDialog;
import com.teltetia.qeep.client.android.interfaces.Finishable;
import com.teltetia.qeep.client.android.interfaces.OpenProfileListener;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.rto.InAppNotificationRto;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.model.socket.CommandWrapper;
import com.teltetia.qeep.client.android.model.viewmodel.ChatViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.BackgroundManager;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.utils.QeepLink;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.giphy.sdk.core.models.Image;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.models.enums.MediaType;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.GPHSettings;
import com.giphy.sdk.ui.themes.GPHTheme;
import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.squareup.otto.Subscribe;

import java.util.Map;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Also acts as the Giphy dialog's selection listener: onGifSelected sends the picked GIF,
 * onDismissed hides the container and didSearchTerm ignores searches.
 */
public class ChatActivity extends BaseDeepLinkActivity implements BackgroundManager.Notifier, GiphyDialogFragment.GifSelectionListener {


    public static final String MIME_TYPE_PNG = "image/png";
    public static final String MIME_TYPE_JPEG = "image/jpeg";
    public static final String MIME_TYPE_GIF = "image/gif";
    /**
     * Read from the extras as one string and passed unparsed to
     * ChatViewModel.setSupportedMimeTypes.
     */
    public static final String EXTRA_ACCEPTED_MIME_TYPES = "accepted-mime-types";
    /**
     * On launch this key carries a Parceler-wrapped GenericUserRto. unMatchUser reuses the same
     * key to return only the partner's uid as a Long.
     */
    public static final String EXTRA_GENERIC_USER_RTO = "extra_generic_user_rto";

    private static final String FRAGMENT_TAG_GIPHY = "GiphyFragment";

    /**
     * Milliseconds. Outgoing typing pings go out at most once per 4000 ms. An incoming typing
     * indicator is hidden 4000 + 1000 = 5000 ms after the last typing event.
     */
    private static final Long TYPING_INDICATOR_INTERVAL = 4000L;
    /**
     * When the partner's uid equals this value, sendChatMessage and onGifSelected return without
     * sending anything.
     */
    public static final Long QEEPMASTER_ID = 1L;

    TextView chatToolbarTitle;
    private TextView chatRequestPendingText;

    LinearLayout chatInputMask;
    View chatInputMaskNormal;
    View chatHairline;
    View chatInputMaskPendingRequest;
    private View chatInputMaskPendingRequestOther;
    private View chatInputMaskDeclined;
    private PrimaryButton chatInputMaskDeclinedBtn;
    private PrimaryButton btnChatRequestAccept;
    private View btnChatRequestDecline;

    AppCompatEditText chatInputText;
    ImageButton btnSend;
    ImageButton btnGif;
    FrameLayout giphyContainer;
    SimpleDraweeView partnerProfileImage;
    ProgressBar toolbarProgressBar;
    /**
     * Wall-clock time of the last CHAT_TYPING command sent. Setting it to 0 lets the next
     * keystroke send a ping at once, because any current time is far past 0 + 4000.
     */
    private long lastTypingTimeStamp = 0;
    /**
     * Created lazily in flashTypingIndicator. Until the first typing broadcast arrives, every
     * cancel or start of the timer does nothing.
     */
    private Handler mTypingIndicatorHandler;
    /**
     * One shared instance, so removeCallbacks always removes exactly the runnable that postDelayed
     * queued.
     */
    private Runnable mTypingIndicatorRunnable;
    TextView typingIndicatorText;
    TextView onlineStatusIndicatorText;
    /**
     * Takes focus after a draft is loaded, so the text field is not focused on entry.
     */
    LinearLayout focusDummy;
    /**
     * Set only by onUnmatchSuccessful. onBackStackChanged then finishes the activity once the back
     * stack is empty.
     */
    private boolean shouldFinish;

    /**
     * Built on the first GIF button press and reused for every later one.
     */
    private GiphyDialogFragment giphyDialogFragment;
    private GPHSettings giphySettings;
    private ChatViewModel chatViewModel;

    public ChatActivity() {
    }

    @Override
    public int layoutRes() {
        return R.layout.activity_chat_layout;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // With no partner in the intent, the activity still calls super.onCreate, as Android
        // requires, and then finishes. The view model is never created, which is why later methods
        // null-check chatViewModel.
        GenericUserRto chatPartner = Parcels.unwrap(getParcelableExtra(EXTRA_GENERIC_USER_RTO));

        if (chatPartner == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        // Clears the view model's typing flag when the delayed hide fires. If no view model
        // exists, the runnable does nothing.
        mTypingIndicatorRunnable = () -> {
            if (chatViewModel != null) {
                chatViewModel.setIsTyping(false);
            }
        };

        // The accepted MIME types come straight from the extras. They are stored in the view model
        // once it exists.
        String acceptedMimeTypes = extras().getString(EXTRA_ACCEPTED_MIME_TYPES);

        super.onCreate(savedInstanceState);

        // Observers registered with this activity as LifecycleOwner get values only while it is at
        // least STARTED, and they are removed on destroy.
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);

        // Every partner update refreshes the pending-request text and the toolbar. This
        // dereferences userRto, so partner values need a non-null userRto.
        chatViewModel.getChatPartnerLiveData().observe(this, genericUserRto -> {
            updatePendingMask(genericUserRto.userRto.name);
            updateToolbar();
        });

        // Each change of contact status swaps both the input mask and the content fragment through
        // updateContactStatus.
        chatViewModel.getContactStatus().observe(this, this::updateContactStatus);

        chatViewModel.getTypingIndicator().observe(this, isTyping -> {
            setTypingIndicatorVisibility(isTyping ? View.VISIBLE : View.GONE);
        });

        // The partner is set after its observers are registered. They receive it as soon as the
        // lifecycle becomes active.
        chatViewModel.setChatPartner(chatPartner);
        chatViewModel.setSupportedMimeTypes(acceptedMimeTypes);

        chatViewModel.isPartnerOnline().observe(this, this::setPartnerOnline);
        chatViewModel.isSendButtonEnabled().observe(this, this::setSendButtonEnabled);
        chatViewModel.isSendButtonVisible().observe(this, this::setSendButtonVisible);
        chatViewModel.isGifButtonEnabled().observe(this, this::setGifButtonEnabled);
        chatViewModel.getInput().observe(this, this::setInput);
        // A null draft means there is nothing to restore, so the field keeps its current text.
        chatViewModel.getDraft().observe(this, messageRto -> {
            if(messageRto != null){
                onDraftLoaded(messageRto);
            }
        });

        // Cleared only after the partner, the MIME types and every observer are in place.
        isInSetupPhase = false;
    }

    /**
     * The equality check ends the round trip between the TextWatcher and the view model. For
     * example, typing "hi" calls afterTextChanged, which calls setInput("hi"); the observer then
     * finds "hi" already shown and skips setText, so it does not loop.
     */
    private void setInput(String input) {
        if(chatInputText != null && !chatInputText.getText().toString().equals(input))
        chatInputText.setText(input);
    }

    /**
     * A null name leaves the previous pending-request text unchanged.
     */
    private void updatePendingMask(String name) {
        if(name != null){
            chatRequestPendingText.setText(getString(R.string.chat_request_pending_name, name));
        }
    }

    @Override
    protected void setContentFragment(BaseFragment fragment, FragmentManagerActivity.AnimationDirection animationDirection) {
        super.setContentFragment(fragment, animationDirection);
        setupActivityForFragment(fragment);
    }

    @Override
    protected void registerBroadcasts(LocalBroadcastManager localBroadcastManager) {
        super.registerBroadcasts(localBroadcastManager);

        localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("CHAT_MESSAGE"));
        localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("CHAT_TYPING"));
        localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("USER_OFFLINE"));
        localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("USER_ONLINE"));
        localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("UPDATE_CONV_HEADER"));
    }

    @Override
    protected void onResume() {
        // CHAT_ENTER tells the socket layer which partner's chat is open. It is paired with
        // CHAT_LEAVE in onPause and is skipped when no partner is known.
        Application application = getApplication();

        if (application instanceof WebSocketApplication) {
            GenericUserRto partnerRto = getPartnerGenericUserRto();
            if (partnerRto != null) {
                Long uid = partnerRto.userRto.uid;
                ((WebSocketApplication) application).sendCommand("CHAT_ENTER", uid);
            }
        }
        // Re-posts the hide runnable, so an indicator still showing after a pause is cleared
        // within 5000 ms.
        resetTypingIndicatorTimer();
        super.onResume();
    }

    /**
     * Returns null when the view model was never created or holds no partner yet. Every caller
     * checks for that before using uid.
     */
    private GenericUserRto getPartnerGenericUserRto() {
        if(chatViewModel != null) {
            LiveData<GenericUserRto> chatPartnerLiveData = chatViewModel.getChatPartnerLiveData();
            if (chatPartnerLiveData != null) {
                return chatPartnerLiveData.getValue();
            }
        }
        return null;
    }

    @Override
    protected void onPause() {
        // Cancels the pending hide before pausing, then saves the current input as a draft while
        // the text is still in the view model.
        cancelTypingIndicatorTimer();
        updateDraft();

        // CHAT_LEAVE uses the same uid as the earlier CHAT_ENTER, and it is sent before
        // super.onPause.
        Application application = getApplication();
        if (application instanceof WebSocketApplication) {
            GenericUserRto partnerRto = getPartnerGenericUserRto();
            if (partnerRto != null) {
                Long uid = partnerRto.userRto.uid;
                ((WebSocketApplication) application).sendCommand("CHAT_LEAVE", uid);
            }
        }
        super.onPause();
    }

    /**
     * setText runs through the TextWatcher. Loading a draft therefore also pushes the text into
     * the view model and may send a typing ping.
     */
    private void onDraftLoaded(MessageRto messageRto){
        if(messageRto != null){
            chatInputText.setText(messageRto.getMessage());
            // The cursor lands at the end, so "hello" (length 5) puts it at 5.
            chatInputText.setSelection(messageRto.getMessage().length());
            // Focus goes to the dummy view, not the text field, after the draft text is placed.
            focusDummy.requestFocus();
        }
    }

    /**
     * Both draft helpers do nothing when the activity finished early without a view model.
     */
    private void updateDraft(){
        if(chatViewModel != null) chatViewModel.updateDraft();
    }

    private void deleteDraft(){
        if(chatViewModel != null) chatViewModel.deleteDraft();
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        super.onBroadcastReceived(intent);

        // Broadcasts without an action are ignored after the base class has seen them.
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch(action){
            case "CHAT_MESSAGE":
                // Only MessageRto payloads with message_type "ack" or "new_msg" are handled. Any
                // other type or payload falls through unchanged.
                String messageType = intent.getStringExtra("message_type");
                Object objectData = Parcels.unwrap(intent.getParcelableExtra("object_data"));

                if (objectData instanceof MessageRto) {
                    MessageRto message = (MessageRto) objectData;
                    switch (messageType) {
                        // An ack confirms one of this user's own sent messages.
                        case "ack": {
                            onAcknowledgedMessageReceived(message);
                            break;
                        }
                        case "new_msg": {
                            // A new message from the partner ends their typing at once. The flag
                            // is cleared and the pending hide is cancelled, so it cannot fire
                            // later.
                            if(chatViewModel != null) chatViewModel.setIsTyping(false);
                            cancelTypingIndicatorTimer();
                            onNewMessageReceived(message);
                            break;
                        }
                    }
                }
                break;
            case "USER_OFFLINE":
                if(chatViewModel != null) chatViewModel.setPartnerOnline(false);
                break;
            case "USER_ONLINE":
                if(chatViewModel != null) chatViewModel.setPartnerOnline(true);
                break;
            case "CHAT_TYPING":
                // A missing extra defaults to 0. Boxing to Long lets equals compare against the
                // partner's Long uid: an extra of 42 matches a partner uid of 42L.
                Long senderId = intent.getLongExtra("uid", 0);
                GenericUserRto partnerRto = getPartnerGenericUserRto();
                if (partnerRto != null && senderId.equals(partnerRto.userRto.uid)) {
                    flashTypingIndicator();
                }
                break;
            case "UPDATE_CONV_HEADER":
                // A header update replaces the stored partner. The partner observer then refreshes
                // the toolbar and the pending-request text.
                Object headerChangeData = Parcels.unwrap(intent.getParcelableExtra("object_data"));

                if (headerChangeData instanceof GenericUserRto) {
                    if(chatViewModel != null) chatViewModel.setChatPartner((GenericUserRto) headerChangeData);
                }
                break;
        }
    }

    /**
     * The typing label takes precedence over the online label. The online label is changed only
     * while typing is not shown, and setTypingIndicatorVisibility restores it when typing ends.
     */
    private void setPartnerOnline(boolean isPartnerOnline) {
        if (toolbar != null) {

            // Animates the toolbar's next layout change instead of switching labels abruptly.
            TransitionManager.beginDelayedTransition(toolbar);

            if (typingIndicatorText.getVisibility() != View.VISIBLE) {
                if (isPartnerOnline) {
                    onlineStatusIndicatorText.setVisibility(View.VISIBLE);
                } else {
                    onlineStatusIndicatorText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Handler() binds to the looper of the calling thread. The same handler both posts and removes
     * the hide runnable.
     */
    private void flashTypingIndicator() {
        if (mTypingIndicatorHandler == null) {
            mTypingIndicatorHandler = new Handler();
        }
        if(chatViewModel != null) chatViewModel.setIsTyping(true);
        resetTypingIndicatorTimer();
    }

    /**
     * VISIBLE hides the online label. GONE or INVISIBLE shows it again only when the stored
     * partner is online, and never hides it.
     */
    private void setTypingIndicatorVisibility(int visibility) {
        if (toolbar != null) {

            TransitionManager.beginDelayedTransition(toolbar);

            if(typingIndicatorText != null) typingIndicatorText.setVisibility(visibility);

            switch (visibility) {
                case View.VISIBLE: {
                    if(onlineStatusIndicatorText != null) onlineStatusIndicatorText.setVisibility(View.GONE);
                    break;
                }
                case View.INVISIBLE:
                case View.GONE: {
                    GenericUserRto partnerRto = getPartnerGenericUserRto();
                    if (partnerRto != null && partnerRto.online) {
                        if(onlineStatusIndicatorText != null) onlineStatusIndicatorText.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Keeps at most one pending hide. With typing events at t=0 and t=3000 ms, the hide fires at
     * 8000 ms instead of 5000 ms.
     */
    private void resetTypingIndicatorTimer() {
        cancelTypingIndicatorTimer();
        startTypingIndicatorTimer();
    }

    private void cancelTypingIndicatorTimer() {
        if(mTypingIndicatorHandler != null) mTypingIndicatorHandler.removeCallbacks(mTypingIndicatorRunnable);
    }

    private void startTypingIndicatorTimer() {
        // Waits 4000 + 1000 = 5000 ms. If the partner's pings arrive every 4000 ms, as this class
        // sends its own, the extra 1000 ms keeps the indicator from flickering off between them.
        if(mTypingIndicatorHandler != null) mTypingIndicatorHandler.postDelayed(mTypingIndicatorRunnable, TYPING_INDICATOR_INTERVAL + 1000);
    }

    @Override
    public void setup() {
        // Giphy is configured and its settings built here. showGiphyConsole passes giphySettings
        // into the dialog it creates, so the settings must exist first.
        super.setup();
        StaticMethods.configureGiphy(this);
        setupGiphySettings();
    }

    @Override
    protected void bindViews() {
        // Each lookup yields null if the inflated layout lacks that id. Most later code uses these
        // fields without checks.
        super.bindViews();

        toolbarProgressBar = findViewById(R.id.toolbar_progress_bar);
        partnerProfileImage = findViewById(R.id.chat_partner_profile_image);
        focusDummy = findViewById(R.id.chat_input_mask_focus_me);
        typingIndicatorText = findViewById(R.id.chat_typing_indicator);
        onlineStatusIndicatorText = findViewById(R.id.chat_online_state);
        chatToolbarTitle = findViewById(R.id.chat_toolbar_title);
        chatRequestPendingText = findViewById(R.id.chat_request_pending_text);
        chatInputMask = findViewById(R.id.chat_input_mask);
        chatInputMaskNormal = findViewById(R.id.chat_input_mask_input_container);
        chatHairline = findViewById(R.id.chat_hairline);
        chatInputMaskPendingRequest = findViewById(R.id.chat_input_mask_request_container);
        chatInputMaskPendingRequestOther = findViewById(R.id.chat_input_mask_request_other);
        chatInputMaskDeclined = findViewById(R.id.chat_input_mask_declined);
        chatInputMaskDeclinedBtn = findViewById(R.id.btn_chat_request_declined_ok);
        btnChatRequestAccept = findViewById(R.id.btn_chat_request_accept);
        btnChatRequestDecline = findViewById(R.id.btn_chat_request_decline);


        chatInputText = findViewById(R.id.chat_input_mask_input_text);
        btnSend = findViewById(R.id.chat_input_mask_send);
        btnGif = findViewById(R.id.chat_input_mask_gif);
        giphyContainer = findViewById(R.id.giphy_container);
    }

    /**
     * Restricts the picker to GIFs, with a theme that follows the system setting.
     */
    protected void setupGiphySettings() {
        giphySettings = new GPHSettings();
        giphySettings.setTheme(GPHTheme.Automatic);

        GPHContentType[] mediaTypeConfig = {GPHContentType.gif};
        giphySettings.setMediaTypeConfig(mediaTypeConfig);
    }

    @Override
    public void setupLayout() {
        super.setupLayout();

        // The send button starts disabled. Afterwards only the isSendButtonEnabled observer and
        // deleteChatRequest/unMatchUser change it.
        disableAllInput();
        updateToolbar();


        BaseFragment currentFragment = getContentFragment();
        if (currentFragment != null) {
            setCurrentAndPreviousScreenClass(currentFragment.getCurrentScreenName());
        }


        btnChatRequestAccept.setText(R.string.chat_request_accept);
        chatInputMaskDeclinedBtn.setText(R.string.profile_menu_delete_chat_request);


        // onTextChanged sends a typing ping, throttled by sendUserIsTyping. afterTextChanged hands
        // the full text to the view model, whose input LiveData comes back through setInput.
        chatInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                sendUserIsTyping();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(chatViewModel != null) chatViewModel.setInput(editable.toString());
            }
        });

        // Send, GIF, accept, decline and delete-request clicks all go to the public handlers near
        // the end of the class.
        btnGif.setOnClickListener(v -> gifButtonClicked());
        btnChatRequestAccept.setOnClickListener(v -> acceptChatRequest());
        btnChatRequestDecline.setOnClickListener(v-> declineChatRequest());
        chatInputMaskDeclinedBtn.setOnClickListener(v-> removeChatRequest());
        btnSend.setOnClickListener(v-> sendChatMessage());

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return true;
    }

    /**
     * Only the send button is disabled. The GIF button and the text field stay as they were.
     */
    private void disableAllInput() {
        btnSend.setEnabled(false);
    }

    private void updateToolbar() {
        // The progress bar is shown and hidden within one synchronous call. With no partner known,
        // only the image view is made visible and the title is not changed.
        toolbarProgressBar.setVisibility(View.VISIBLE);
        partnerProfileImage.setVisibility(View.GONE);
        GenericUserRto partnerRto = getPartnerGenericUserRto();
        if (partnerRto != null) {
            UserRto userRto = partnerRto.userRto;
            chatToolbarTitle.setText(userRto.name);
            String imageURL = PhotoUtils.getImageURL(partnerRto.userRto.imageURL, PhotoSize.Size.THUMB, false);
            PhotoUtils.setImage(getContext(), imageURL, partnerProfileImage, true, false);
            // Tapping the image opens the partner's profile, except when the uid equals
            // GenericUserRto.UID_QEEPMASTER.
            partnerProfileImage.setOnClickListener(v -> {
                if (!GenericUserRto.UID_QEEPMASTER.equals(userRto.uid)) {
                    openProfile(userRto.uid, null, imageURL);
                }
            });
            // Applies the partner's current online flag to the label, unless the typing label is
            // showing.
            setPartnerOnline(partnerRto.online);
        }
        partnerProfileImage.setVisibility(View.VISIBLE);
        toolbarProgressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Each item starts from a default: unmatch and delete-request hidden, report shown. The
        // status then turns one on or off: FORBIDDEN hides report, DECLINED or PENDING_REQUEST
        // shows delete-request, MATCH shows unmatch. Any other status keeps only report.
        MenuItem deleteRequest = menu.findItem(R.id.action_chat_request_delete);
        MenuItem unMatch = menu.findItem(R.id.action_chat_unmatch);
        MenuItem report = menu.findItem(R.id.action_chat_report);
        if(chatViewModel != null) {
            LiveData<ContactStatus> contactStatusLive = chatViewModel.getContactStatus();
            if (contactStatusLive != null) {
                ContactStatus contactStatus = contactStatusLive.getValue();

                // With no status yet, the items keep their inflated state.
                if(contactStatus != null){

                    if (unMatch != null) {
                        unMatch.setEnabled(false);
                        unMatch.setVisible(false);
                    }
                    if (deleteRequest != null) {
                        deleteRequest.setEnabled(false);
                        deleteRequest.setVisible(false);
                    }
                    if (report != null) {
                        report.setEnabled(true);
                        report.setVisible(true);
                    }

                    switch (contactStatus) {

                        case FORBIDDEN:
                            if (report != null) {
                                report.setEnabled(false);
                                report.setVisible(false);
                            }

                            break;
                        case DECLINED:
                        case PENDING_REQUEST:
                            if (deleteRequest != null) {
                                deleteRequest.setEnabled(true);
                                deleteRequest.setVisible(true);
                            }
                            break;
                        case MATCH:
                            if (unMatch != null) {
                                unMatch.setEnabled(true);
                                unMatch.setVisible(true);
                            }
                            break;
                        default:
                            break;
                    }

                }

            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item still falls through to super, and the method returns super's answer.
        int id = item.getItemId();

        if (id == R.id.action_chat_unmatch) {
            askToRemoveMatch();
        } else if (id == R.id.action_chat_report) {
            reportUser();
        } else if (id == R.id.action_chat_request_delete) {
            deleteChatRequest();
        }

        return super.onOptionsItemSelected(item);
    }

    private void deleteChatRequest() {
        // Disables sending and hides the keyboard before the request is deleted. The activity
        // closes only in onSuccess.
        disableAllInput();
        StaticMethods.hideSoftKeyboard(activity());

        GenericUserRto partnerRto = getPartnerGenericUserRto();
        if (partnerRto != null) {
            UserRto userRto = partnerRto.userRto;

            QeepApi.getApi().deleteChatRequest(userRto.uid)
                    .enqueue(new ApiCallback<Void>(this) {
                        @Override
                        public void onSuccess(Call<Void> call, Response<Void> response, Map<String, String> responseHeaders, Void result) {
                            ChatActivity.this.finish();
                        }
                    });
        }
    }

    private void askToRemoveMatch() {

        // The dialog's answer comes back through onDialogResult under the same request code.
        RemoveMatchDialog dialog = new RemoveMatchDialog();
        // 1048 must match the requestCode checked in onDialogResult, or the confirmation is ignored.
        dialog.setTargetFragment(null, RequestCode.REQUEST_CODE_REMOVE_MATCH_DIALOG);
        showDialogFragment(dialog);
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle dialogBundle) {
        super.onDialogResult(requestCode, resultCode, dialogBundle);
        // Only RESULT_OK for the remove-match code triggers unMatchUser. Other results reach the
        // base class only.
        if (requestCode == RequestCode.REQUEST_CODE_REMOVE_MATCH_DIALOG) {
            if (resultCode == Activity.RESULT_OK) {
                unMatchUser();
            }
        }
    }

    /**
     * No API call is made here. The activity returns RESULT_OK and the partner's uid, and then
     * finishes.
     */
    private void unMatchUser() {
        disableAllInput();
        StaticMethods.hideSoftKeyboard(activity());

        Intent result = new Intent();
        GenericUserRto partnerRto = getPartnerGenericUserRto();
        if (partnerRto != null && partnerRto.userRto != null) {
            result.putExtra(EXTRA_GENERIC_USER_RTO, partnerRto.userRto.uid);
        }
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private void reportUser() {
        // The input bar is hidden before the abuse-report fragment opens over the chat with the
        // partner's user data.
        closeOptionsMenu();

        StaticMethods.hideSoftKeyboard(this);
        setupDisabledInputMask();

        GenericUserRto partnerRto = getPartnerGenericUserRto();
        if (partnerRto != null) {
            Bundle extras = new Bundle();
            extras.putParcelable("user_data", Parcels.wrap(partnerRto.userRto));

            showDetailFragment(IFragmentContentTypes.ABUSE_REPORT_DIALOG, FragmentManagerActivity.AnimationDirection.NONE, extras);
        }
    }

    /**
     * Maps status to mask and fragment. MATCH and REQUEST_REQUIRED get the normal input,
     * PENDING_REQUEST the pending text, DECLINED the delete button, REVERSE_REQUEST accept/decline
     * and FORBIDDEN no input.
     */
    private void updateContactStatus(final ContactStatus contactStatus) {

        BaseBusFragment fragment = null;

        GenericUserRto partnerRto = getPartnerGenericUserRto();

        switch (contactStatus) {
            case FORBIDDEN:
                setupDisabledInputMask();
                fragment = ChatFragment.newInstance(partnerRto);
                break;
            case PENDING_REQUEST:
                setupPendingInputMask();
                fragment = ChatFragment.newInstance(partnerRto);
                break;
            case DECLINED:
                setupDeclinedInputMask();
                fragment = ChatFragment.newInstance(partnerRto);
                break;
            case MATCH:
                setupNormalInputMask();
                fragment = ChatFragment.newInstance(partnerRto);
                break;
            case REQUEST_REQUIRED:
                setupNormalInputMask();
                // Only REQUEST_REQUIRED shows the send-request fragment. With no partner it leaves
                // fragment null, which is still passed on.
                GenericUserRto genericUserRto = getPartnerGenericUserRto();

                if (genericUserRto != null) {
                    fragment = ChatSendRequestFragment.newInstance(genericUserRto);
                }
                break;
            case REVERSE_REQUEST:
                setupAcceptInputMask();
                fragment = ChatFragment.newInstance(partnerRto);
                break;
        }
        setContentFragment(fragment);
        // Forces onPrepareOptionsMenu to run again, so the menu follows the new status.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();

        // At zero entries the chat is back on top, and reloading the partner refreshes it. While a
        // detail fragment covers the chat, the input bar and hairline are hidden.
        int currentBackStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (currentBackStackEntryCount == 0) {
            reloadConversationPartnerRto();
        } else {
            chatInputMask.setVisibility(View.GONE);
            chatHairline.setVisibility(View.GONE);
        }

        super.setupActivityForFragment(getContentFragment());

        //finish chatActivity after unmatching
        if (shouldFinish) {
            // After a successful unmatch, the activity closes only once every detail fragment has
            // been popped.
            if (currentBackStackEntryCount == 0) {
                finish();
            }
        }
    }

    @Override
    public void openProfile(final Long uid, final String listType, final String previewImageURL, final OpenProfileListener listener) {
        // Hides the keyboard before the profile opens on top of the chat.
        StaticMethods.hideSoftKeyboard(this);
        super.openProfile(uid, listType, previewImageURL, listener);
    }

    /**
     * Shows the accept/decline panel for a request sent by the partner. It hides the other panels
     * and the hairline and closes the keyboard.
     */
    private void setupAcceptInputMask() {
        if (chatInputMask.getVisibility() == View.GONE) {
            chatInputMask.setVisibility(View.VISIBLE);
        }

        if (chatInputMaskNormal.getVisibility() == View.VISIBLE) {
            chatInputMaskNormal.setVisibility(View.GONE);
        }

        if (chatInputMaskPendingRequest.getVisibility() == View.VISIBLE) {
            chatInputMaskPendingRequest.setVisibility(View.GONE);
        }

        if (chatInputMaskDeclined != null) {
            chatInputMaskDeclined.setVisibility(View.GONE);
        }

        StaticMethods.hideSoftKeyboard(this);

        chatInputMaskPendingRequestOther.setVisibility(View.VISIBLE);
        chatHairline.setVisibility(View.GONE);
    }

    /**
     * Shows the text field and hairline and hides every request panel. Unlike the other masks, it
     * leaves the keyboard alone.
     */
    private void setupNormalInputMask() {
        if (chatInputMask.getVisibility() == View.GONE) {
            chatInputMask.setVisibility(View.VISIBLE);
        }

        if (chatInputMaskPendingRequest.getVisibility() == View.VISIBLE) {
            chatInputMaskPendingRequest.setVisibility(View.GONE);
        }

        if (chatInputMaskPendingRequestOther != null) {
            chatInputMaskPendingRequestOther.setVisibility(View.GONE);
        }

        if (chatInputMaskDeclined != null) {
            chatInputMaskDeclined.setVisibility(View.GONE);
        }

        chatInputMaskNormal.setVisibility(View.VISIBLE);
        chatHairline.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the declined panel, whose button runs removeChatRequest. It hides the other panels and
     * closes the keyboard.
     */
    private void setupDeclinedInputMask() {
        if (chatInputMask.getVisibility() == View.GONE) {
            chatInputMask.setVisibility(View.VISIBLE);
        }

        if (chatInputMaskNormal.getVisibility() == View.VISIBLE) {
            chatInputMaskNormal.setVisibility(View.GONE);
        }

        if (chatInputMaskPendingRequest.getVisibility() == View.VISIBLE) {
            chatInputMaskPendingRequest.setVisibility(View.GONE);
        }

        if (chatInputMaskPendingRequestOther != null) {
            chatInputMaskPendingRequestOther.setVisibility(View.GONE);
        }


        chatHairline.setVisibility(View.GONE);

        StaticMethods.hideSoftKeyboard(this);

        chatInputMaskDeclined.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the panel for this user's own pending request. Its text names the partner through
     * updatePendingMask.
     */
    private void setupPendingInputMask() {

        if (chatInputMask.getVisibility() == View.GONE) {
            chatInputMask.setVisibility(View.VISIBLE);
        }

        if (chatInputMaskNormal.getVisibility() == View.VISIBLE) {
            chatInputMaskNormal.setVisibility(View.GONE);
        }

        if (chatInputMaskPendingRequestOther != null) {
            chatInputMaskPendingRequestOther.setVisibility(View.GONE);
        }

        if (chatInputMaskDeclined != null) {
            chatInputMaskDeclined.setVisibility(View.GONE);
        }

        chatHairline.setVisibility(View.GONE);

        StaticMethods.hideSoftKeyboard(this);

        chatInputMaskPendingRequest.setVisibility(View.VISIBLE);
    }


    /**
     * Hides the whole input bar and every panel inside it. The hairline is hidden only if the
     * normal input was visible.
     */
    private void setupDisabledInputMask() {
        if (chatInputMask.getVisibility() == View.VISIBLE) {
            chatInputMask.setVisibility(View.GONE);
        }

        if (chatInputMaskNormal.getVisibility() == View.VISIBLE) {
            chatInputMaskNormal.setVisibility(View.GONE);
            chatHairline.setVisibility(View.GONE);
        }

        if (chatInputMaskPendingRequest.getVisibility() == View.VISIBLE) {
            chatInputMaskPendingRequest.setVisibility(View.GONE);
        }

        if (chatInputMaskPendingRequestOther != null) {
            chatInputMaskPendingRequestOther.setVisibility(View.GONE);
        }

        if (chatInputMaskDeclined != null) {
            chatInputMaskDeclined.setVisibility(View.GONE);
        }

        StaticMethods.hideSoftKeyboard(this);
    }


    /**
     * A disabled GIF button is also removed from the layout, not just greyed out.
     */
    public void setGifButtonEnabled(boolean enabled) {
        if(btnGif != null) {
            btnGif.setEnabled(enabled);
            if (enabled) {
                btnGif.setVisibility(View.VISIBLE);
            } else {
                btnGif.setVisibility(View.GONE);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the text field does not resize when
     * the send button hides.
     */
    public void setSendButtonVisible(boolean visible) {
        if(btnSend != null) {
            if (visible) {
                btnSend.setVisibility(View.VISIBLE);
            } else {
                btnSend.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setSendButtonEnabled(boolean enabled) {
        if(btnSend != null) {
            btnSend.setEnabled(enabled);
        }
    }

    /**
     * Pings only when more than 4000 ms have passed. With the last ping at T, a keystroke at
     * T+3000 is skipped and one at T+4001 sends.
     */
    private void sendUserIsTyping() {

        GenericUserRto partnerRto = getPartnerGenericUserRto();
        if (partnerRto != null) {
            UserRto userRto = partnerRto.userRto;
            long now = System.currentTimeMillis();
            if (now > lastTypingTimeStamp + TYPING_INDICATOR_INTERVAL) {
                lastTypingTimeStamp = now;

                CommandWrapper commandWrapper = new CommandWrapper();
                // The command carries the partner's uid as a string.
                commandWrapper.setParam("uid", String.valueOf(userRto.uid));
                commandWrapper.setCommand("CHAT_TYPING");

                Application application = getApplication();
                if (application instanceof WebSocketApplication) {
                    ((WebSocketApplication) application).sendCommand(commandWrapper, false);
                }
            }
        }
    }

    public void onAcknowledgedMessageReceived(final MessageRto message) {
        // An ack under REQUEST_REQUIRED means this user's message went out as a request. The
        // partner is reloaded to refresh the status, and a chat_request event is logged.
        if(chatViewModel != null) {
            LiveData<ContactStatus> contactStatusLiveData = chatViewModel.getContactStatus();
            if(contactStatusLiveData != null) {
                ContactStatus contactStatus = contactStatusLiveData.getValue();
                if(contactStatus == ContactStatus.REQUEST_REQUIRED){
                    reloadConversationPartnerRto();
                    logProfileEvent("chat_request");
                }else if(contactStatus == ContactStatus.REVERSE_REQUEST){
                    logChatEvent("accept");
                }
            }
            // The acknowledged message is updated in the view model whatever the status.
            chatViewModel.update(message);
        }
    }

    public void onNewMessageReceived(final MessageRto messageRto) {
        if(chatViewModel != null) {
            LiveData<ContactStatus> contactStatusLiveData = chatViewModel.getContactStatus();
            if (contactStatusLiveData != null) {
                ContactStatus contactStatus = contactStatusLiveData.getValue();
                // While this user's request is pending, a reply from the partner triggers a reload
                // of the partner, so a changed status can replace the mask.
                if (contactStatus == ContactStatus.PENDING_REQUEST) {
                    reloadConversationPartnerRto();
                }
            }
            chatViewModel.insert(messageRto);
        }
    }

    /**
     * getPartnerGenericUserRto returns null without a view model, so loadConversationPartner runs
     * only when chatViewModel exists.
     */
    private void reloadConversationPartnerRto() {
        GenericUserRto partnerRto = getPartnerGenericUserRto();
        if (partnerRto != null) {
            chatViewModel.loadConversationPartner(partnerRto.userRto.uid);
        }
    }

    //=== GIPHY ======================================================================

    private void showGiphyConsole() {
        // The dialog is reused across openings, while the listener is set again on each one. The
        // container is shown with it and hidden again on dismiss or selection.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(giphyDialogFragment == null) giphyDialogFragment = GiphyDialogFragment.Companion.newInstance(giphySettings);
        giphyDialogFragment.setGifSelectionListener(this);
        giphyDialogFragment.show(fragmentManager, FRAGMENT_TAG_GIPHY);
        giphyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Returns focus to the text field once the GIF picker is gone.
     */
    protected void hideGiphyContainer() {
        this.giphyContainer.setVisibility(View.GONE);
        chatInputText.requestFocus();
    }

    /**
     * Only the exact string "gif" maps to a MIME type. Anything else returns null, which goes into
     * the message unchanged.
     */
    private String getMimeType(final String type) {
        if (type.equals("gif")) {
            return MIME_TYPE_GIF;
        }
        return null;
    }

    public void gifButtonClicked() {
        showGiphyConsole();
    }

    public void acceptChatRequest() {
        if(chatViewModel != null) chatViewModel.acceptChatRequest();
    }

    public void declineChatRequest() {
        // The activity closes right after asking the view model to decline, without waiting for a
        // result.
        if(chatViewModel != null)chatViewModel.declineChatRequest();
        finish();
    }

    /**
     * The declined panel's button reuses the delete-request flow, so the activity closes once the
     * server confirms.
     */
    public void removeChatRequest() {
        deleteChatRequest();
    }

    /**
     * Sending needs the user's own data loaded, a known partner and text that is not blank once
     * trimmed. Chats with QEEPMASTER_ID never send.
     */
    public void sendChatMessage() {
        if (chatViewModel != null) {
            MeRto me = chatViewModel.getMeData().getValue();
            if(me != null) {
                GenericUserRto partnerRto = getPartnerGenericUserRto();
                if (partnerRto == null) return;
                UserRto userRto = partnerRto.userRto;
                if (userRto.uid.equals(QEEPMASTER_ID)) {
                    return;
                }
                // Resets the typing throttle, so the next keystroke pings again at once.
                lastTypingTimeStamp = 0;
                Editable editText = chatInputText.getText();

                if (editText != null) {
                    String text = editText.toString().trim();
                    // Text is trimmed first: "  hi  " is sent as "hi", while "   " returns and
                    // leaves the field untouched.
                    if (text.isEmpty()) return;
                    // The stored draft is deleted before the message goes out, so it will not come
                    // back on the next visit.
                    deleteDraft();
                    MessageRto messageRto = new MessageRto(me.getUserRto().getUid(), userRto.uid, text);
                    sendMessage(messageRto);
                    // The local copy is inserted and the field cleared on the UI thread. The later
                    // ack then updates that copy through onAcknowledgedMessageReceived.
                    runOnUiThread(() -> {
                        chatInputText.setText("");
                        chatViewModel.insert(messageRto);
                    });
                }
                chatInputText.requestFocus();
            }
        }
    }

    protected void sendMessage(MessageRto messageRto) {
        // Outgoing messages are marked read. If the application is not a WebSocketApplication, the
        // message is dropped here with no error.
        messageRto.setRead(true);

        Application application = getApplication();
        if (application instanceof WebSocketApplication) {
            ((WebSocketApplication) application).processChatMessage(messageRto);
        }
    }

    @Override
    protected void showInAppNotification(InAppNotificationRto data) {
        // Suppresses in-app notifications for the open chat. A /chat or /messages link whose uid
        // matches the partner is swallowed; every other link goes to super.
        QeepLink qeepLink = new QeepLink(data.getLink(), QeepLink.Type.InApp);
        String uid = qeepLink.getValueFor("uid");
        String path = qeepLink.getPath();
        if (path != null && uid != null) {
            switch (path) {
                case "/chat":
                case "/messages":
                    GenericUserRto partnerRto = getPartnerGenericUserRto();
                    if (partnerRto != null && partnerRto.userRto.uid.equals(Long.valueOf(uid))) {
                        return;
                    }
            }
        }
        super.showInAppNotification(data);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending hide, so the runnable does not run after the activity is destroyed.
        cancelTypingIndicatorTimer();
        super.onDestroy();
    }

    // === EVENTS ===

    @Override
    public void onBackPressed() {
        // Hides the keyboard through the text field when it exists, otherwise through the
        // activity.
        if (chatInputText != null) {
            StaticMethods.hideSoftKeyboard(this, chatInputText);
        } else {
            StaticMethods.hideSoftKeyboard(this);
        }
        // A dialog that exists but is no longer added has been dismissed, so only the leftover
        // container needs hiding.
        if (giphyDialogFragment != null && !giphyDialogFragment.isAdded()) {
            hideGiphyContainer();
        }

        BaseFragment contentFragment = getContentFragment();
        // A Finishable content fragment can end the whole activity on back. super.onBackPressed
        // still runs afterwards.
        if (contentFragment instanceof Finishable) {
            if (((Finishable) contentFragment).shouldFinish()) {
                finish();
            }
        }
        super.onBackPressed();
    }

    /**
     * Does not finish at once. The activity closes on the next back-stack change that leaves the
     * stack empty.
     */
    public void onUnmatchSuccessful() {
        setAutoFinishEnabled();
    }

    private void setAutoFinishEnabled() {
        shouldFinish = true;
    }

    @Override
    @Subscribe
    public void apiCallFailureEvent(final ApiCallFailureEvent event) {
        super.apiCallFailureEvent(event);
    }

    @Override
    @Subscribe
    public void showDetailFragment(final SetContentEvent event) {
        super.showDetailFragment(event);
    }

    @Override
    public void onDismissed(GPHContentType gphContentType) {
        hideGiphyContainer();
    }

    @Override
    public void didSearchTerm(String term) {
    }

    /**
     * The GIF is sent under the same sender and partner checks as text. It uses the original GIF
     * URL, or the embed URL when that is missing, and must have a non-empty URL and a media type.
     * It is not inserted locally.
     */
    @Override
    public void onGifSelected(Media media, String searchTerm, GPHContentType gphContentType) {
        hideGiphyContainer();
        if (chatViewModel != null) {
            MeRto me = chatViewModel.getMeData().getValue();
            if(me != null) {
                GenericUserRto partnerRto = getPartnerGenericUserRto();
                if (partnerRto == null) return;
                UserRto userRto = partnerRto.userRto;
                if (userRto.uid.equals(QEEPMASTER_ID)) {
                    return;
                }
                if (me == null) {
                    return;
                }
                String gifURL = null;
                Image original = media.getImages().getOriginal();
                if (original != null) {
                    gifURL = original.getGifUrl();
                }
                if (gifURL == null) {
                    gifURL = media.getEmbedUrl();
                }
                final String id = media.getId();
                final MediaType type = media.getType();
                if (gifURL != null && !gifURL.isEmpty() && type != null) {
                    lastTypingTimeStamp = 0;
                    // The message carries the Giphy media id, the MIME type from getMimeType and
                    // the source tag "giphy".
                    MessageRto messageRto = new MessageRto(me.getUserRto().getUid(), userRto.uid, gifURL, id, getMimeType(type.name()), "giphy");
                    sendMessage(messageRto);
                }
            }
        }
    }

}
