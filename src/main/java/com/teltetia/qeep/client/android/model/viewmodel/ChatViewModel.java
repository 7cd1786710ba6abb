/*
 * Backs a chat screen by combining the own user data and the chat partner into a draft id, then
 * switching to the stored draft for that id. Button states are derived from the input text and the
 * supported MIME types. Text enters through setInput; updateDraft then saves it as a draft or
 * deletes the draft. Saving and deleting act only once both the own data and the partner have
 * values, so calls made before they load do nothing. The typing, online and input setters use
 * setValue, so they must run on the main thread.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.model.repositories.ChatUserRepository;
import com.teltetia.qeep.client.android.model.repositories.MeRtoRepository;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.utils.livedata.DoubleCombinationLiveData;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public class ChatViewModel extends AndroidViewModel {

    /* Chat partner */
    private final ChatUserRepository mRepository;

    /* Response of chat partner */
    private final LiveData<GenericUserRto> mChatPartner;

    /* My own data set */
    private final LiveData<MeRto> mMeData;

    /** draft */
    private final LiveData<MessageRto> mDraft;

    /** input */
    private final MutableLiveData<String> mInput;

    /** Gif button enabled */
    private final LiveData<Boolean> mGifButtonEnabled;

    /** Send button enabled */
    private final LiveData<Boolean> mSendButtonEnabled;

    /** Send button visible */
    private final LiveData<Boolean> mSendButtonVisible;

    /** Boolean indicator if partner user is currently typing */
    private final MutableLiveData<Boolean> mTypingIndicator;

    /**
     * Starts as false and changes only through setPartnerOnline.
     */
    private final MutableLiveData<Boolean> mPartnerOnlineState;

    public ChatViewModel(Application application) {
        super(application);
        mRepository = new ChatUserRepository(application);
        MeRtoRepository meRtoRepository = new MeRtoRepository(application);
        mTypingIndicator = new MutableLiveData<>();
        mChatPartner = mRepository.getChatPartner();
        mMeData = meRtoRepository.getData();

        // The id is recomputed whenever either source emits, and is null until both the own data
        // and the partner are present.
        DoubleCombinationLiveData<String, MeRto, GenericUserRto> draftIdSource = new DoubleCombinationLiveData<String, MeRto, GenericUserRto>(mMeData, mChatPartner) {
            @Override
            protected void combineValues(MeRto me, GenericUserRto chatPartner) {
                if (me != null && chatPartner != null) {
                   setValue(MessageRto.getDraftMessageId(me.getUserRto().getUid(), chatPartner.userRto.uid));
                } else {
                    setValue(null);
                }
            }
        };
        // switchMap moves to the repository's draft LiveData for each new id and drops the one for
        // the previous id.
        mDraft = Transformations.switchMap(draftIdSource, (Function1<String, LiveData<MessageRto>>) mRepository::getDraft);
        // Starts as null, which both button rules treat as empty input.
        mInput = new MutableLiveData<>(null);
        mGifButtonEnabled = new DoubleCombinationLiveData<Boolean, String, ArrayList<String>>(mInput, mRepository.getSupportedMimeTypes()) {
            @Override
            protected void combineValues(String inputValue, ArrayList<String> supportedMimeTypes) {
                // Example: input "" with types ["image/gif"] gives true; input "hi", or types
                // without "image/gif", gives false.
                setValue((inputValue == null || inputValue.isEmpty()) && supportedMimeTypes != null && supportedMimeTypes.contains("image/gif"));
            }
        };
        mSendButtonEnabled = Transformations.map(mInput, (Function1<String, Boolean>) value -> value != null && !value.isEmpty());
        // Send is visible exactly when GIF is disabled, so with no GIF support the send button
        // shows even while the input is empty.
        mSendButtonVisible = Transformations.map(mGifButtonEnabled, (Function1<Boolean, Boolean>) value -> !value);
        mPartnerOnlineState = new MutableLiveData<>(false);
    }

    /**
     * My own data as {@link MeRto}
     */
    public LiveData<MeRto> getMeData() {
        return mMeData;
    }

    /**
     * {@link LiveData} of Online state of chat partner
     */
    public LiveData<Boolean> isPartnerOnline() {
        return this.mPartnerOnlineState;
    }

    public LiveData<Boolean> isSendButtonEnabled() {
        return this.mSendButtonEnabled;
    }

    public LiveData<Boolean> isSendButtonVisible() {
        return this.mSendButtonVisible;
    }

    public LiveData<Boolean> isGifButtonEnabled() {
        return this.mGifButtonEnabled;
    }

    public void setChatPartner(GenericUserRto user) {
        mRepository.insert(user);
    }

    /**
     * Contact status of the chat partner. This way other callers can subscribe to it without
     * handling the repository.
     */
    public LiveData<ContactStatus> getContactStatus() {
        return mRepository.getContactStatus();
    }

    /**
     * The chat partner. This way other callers can subscribe to it without handling the
     * repository.
     */
    public LiveData<GenericUserRto> getChatPartnerLiveData() {
        return mChatPartner;
    }

    /**
     * Loads conversation partner by id
     * @param id of the user which has to be set as chat partner
    */
    public void loadConversationPartner(final Long id) {
        mRepository.loadConversationPartner(id);
    }

    public void insert(MessageRto message) {
        mRepository.insert(message);
    }

    public LiveData<MessageRto> getDraft() {
        return mDraft;
    }

    /**
     * Null or empty input removes the stored draft instead of saving an empty one.
     */
    public void updateDraft() {
        String value = mInput.getValue();
        if(!TextUtils.isEmpty(value)) {
            saveDraft(value);
        } else {
            deleteDraft();
        }
    }

    private void saveDraft(String newValue) {
        // Only update db if values don't match
        if(mDraft.getValue() == null || !newValue.equals(mDraft.getValue().message)) {
            MeRto me = getMeData().getValue();
            if (me != null) {
                GenericUserRto partner = getChatPartnerLiveData().getValue();
                if (partner != null) {
                    UserRto partnerRto = partner.userRto;
                    MessageRto draft = MessageRto.makeDraft(me.getUserRto().getUid(), partnerRto.uid, newValue);
                    // Carries over the uploadId of the stored draft so that rewriting the text
                    // does not drop it.
                    if (mDraft.getValue() != null) {
                        draft.uploadId = mDraft.getValue().uploadId;
                    }
                    insert(draft);
                }
            }
        }
    }

    public void deleteDraft() {
        MeRto me = getMeData().getValue();
        GenericUserRto partner = getChatPartnerLiveData().getValue();
        if(me != null && partner != null) {
            mRepository.deleteDraft(me.userRto.uid, partner.userRto.uid);
        }
    }

    /**
     * The draft is removed before the message is updated, so a sent message does not leave its
     * draft behind.
     */
    public void update(MessageRto messageRto) {
        deleteDraft();
        mRepository.update(messageRto);
    }

    public void setSupportedMimeTypes(String value) {
        mRepository.setSupportedMimeTypes(value);
    }

    public MutableLiveData<Boolean> getTypingIndicator() {
        return mTypingIndicator;
    }

    public void setIsTyping(boolean value) {
        mTypingIndicator.setValue(value);
    }

    public void acceptChatRequest() {
        mRepository.acceptChatRequest();
    }

    public void declineChatRequest() {
        mRepository.declineChatRequest();
    }

    public void setPartnerOnline(boolean isOnline) {
        this.mPartnerOnlineState.setValue(isOnline);
    }

    /** Set the actual content of the input field (only updates when the value changes) */
    public void setInput(String input) {
        // A null current value always passes, so setInput(null) on a null input still sets and
        // notifies observers again.
        if(mInput.getValue() == null || !mInput.getValue().equals(input)) {
            mInput.setValue(input);
        }
    }

    /** Actual content of the input field */
    public LiveData<String> getInput() {
        return mInput;
    }
}
