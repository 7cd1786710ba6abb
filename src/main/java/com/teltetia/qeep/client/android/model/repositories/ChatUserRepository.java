/*
 * Holds the state of one chat screen: the conversation partner, the message types the partner
 * accepts, and a contact status derived from the partner. It also passes message and status writes
 * to Room through AsyncTasks. Network callbacks feed results back through insert(GenericUserRto)
 * and setSupportedMimeTypes, so every change of partner goes through mChatPartner. mContactStatus
 * maps each partner that has a status to that status, and the mapping also writes the status to
 * the profile and conversation tables. Transformations.map observes its source only while the
 * result has an active observer, so those writes happen only while someone observes
 * getContactStatus.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.model.room.dao.ConversationMessageDao;
import com.teltetia.qeep.client.android.model.room.dao.ProfileDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.StatusRto;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.RepositoryApiCallback;
import com.teltetia.qeep.client.android.utils.AppDataBase;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Response;

public class ChatUserRepository {

    private final MutableLiveData<GenericUserRto> mChatPartner;
    private final MutableLiveData<ArrayList<String>> supportedMimeTypes;
    private final ConversationMessageDao mDao;
    private final ProfileDao mProfileDao;

    public ChatUserRepository(Application application) {
        AppDataBase db = AppDataBase.getDatabase(application);
        mProfileDao = db.profileDao();
        mDao = db.getConversationMessageDao();
        mChatPartner = new MutableLiveData<>();
        // The mapping has a side effect: each partner value with a non-null status starts two
        // background writes. A null partner or a null status gives null and writes nothing.
        mContactStatus = Transformations.map(mChatPartner, (Function1<GenericUserRto, ContactStatus>) rto -> {
            if (rto != null && rto.contactStatus != null) {
                updateContactStatus(rto);
                return rto.contactStatus;
            } else {
                return null;
            }
        });
        supportedMimeTypes = new MutableLiveData<>();
    }

    public void loadConversationPartner(Long uid) {
        QeepApi.getApi().getConversationHeader("", uid).enqueue(new RepositoryApiCallback<ChatRequestListUserRto>() {

            @Override
            public void onSuccess(Response<ChatRequestListUserRto> response, Map<String, String> qeepHeaders, ChatRequestListUserRto result) {
                // The header is read before the body is checked, so the accepted types update even
                // when the body is null; a missing header gives null and clears them.
                String mimeTypes = qeepHeaders.get("qeep-accept-messagetype");
                setSupportedMimeTypes(mimeTypes);
                if (result != null) {
                    insert(result);
                }
            }
        });
    }

    public void updateContactStatus(GenericUserRto userRto) {
        // execute uses AsyncTask's serial executor, so the profile row is updated before the
        // conversation rows. Both use the partner's uid and the status taken at this moment.
        new UpdateAsyncTask(mProfileDao, userRto.userRto.uid).execute(userRto.contactStatus);
        new UpdateConversationContactStatusAsyncTask(mDao, userRto.userRto.uid).execute(userRto.contactStatus);
    }

    private final LiveData<ContactStatus> mContactStatus;

    public LiveData<GenericUserRto> getChatPartner() {
        return mChatPartner;
    }

    public LiveData<MessageRto> getDraft(String idDraft) {
        // Returns the DAO's LiveData directly; the repository keeps no copy of the draft.
        return mDao.getDraft(idDraft);
    }

    public void insert(MessageRto message) {
        new InsertOrUpdateAsyncTask(mDao).execute(message);
    }

    public void update(MessageRto message) {
        new UpdateMessageAsyncTask(mDao).execute(message);
    }

    public void deleteDraft(long idMy, long partnerId) {
        // Builds a draft for the two ids with empty text only to hand it to the DAO's delete.
        MessageRto message = MessageRto.makeDraft(idMy, partnerId, "");
        new DeleteDraftAsyncTask(mDao).execute(message);
    }

    public void insert(GenericUserRto chatPartner) {
        // setValue must run on the main thread; the new value also re-runs the contact status
        // mapping when it is observed.
        mChatPartner.setValue(chatPartner);
    }

    public LiveData<ArrayList<String>> getSupportedMimeTypes() {
        return supportedMimeTypes;
    }

    public void setSupportedMimeTypes(String mimeTypes) {
        // Matching is by substring, and the result order is fixed as gif, png, jpeg whatever the
        // header order is. For example, "image/jpeg,image/gif" gives [image/gif, image/jpeg], and
        // "video/mp4" gives no match, so null is published.
        ArrayList<String> list = new ArrayList<>();
        if (mimeTypes == null || mimeTypes.isEmpty()) {
            supportedMimeTypes.setValue(null);
            return;
        }
        if (mimeTypes.contains("image/gif")) {
            list.add("image/gif");
        }
        if (mimeTypes.contains("image/png")) {
            list.add("image/png");
        }
        if (mimeTypes.contains("image/jpeg")) {
            list.add("image/jpeg");
        }

        // Clear the value if no supported mimetype was found
        if (list.isEmpty()) {
            supportedMimeTypes.setValue(null);
        } else {
            supportedMimeTypes.setValue(list);
        }
    }

    public void acceptChatRequest() {
        // A snapshot of the partner; the callback later changes this same object, even if
        // mChatPartner has been replaced since.
        GenericUserRto value = mChatPartner.getValue();
        if (value != null) {
            Long uid = value.userRto.uid;

            QeepApi.getApi().acceptChatRequest(uid).enqueue(new RepositoryApiCallback<ContactStatus>() {
                @Override
                public void onSuccess(Call<ContactStatus> call, Response<ContactStatus> response, Map<String, String> allHttpHeaders, ContactStatus result) {
                    super.onSuccess(call, response, allHttpHeaders, result);
                }

                @Override
                public void onSuccess(Response<ContactStatus> response, Map<String, String> qeepHeaders, ContactStatus result) {
                    if (response.isSuccessful()) {
                        String mimeTypes = qeepHeaders.get("qeep-accept-messagetype");
                        setSupportedMimeTypes(mimeTypes);
                        // The captured partner is changed in place and then set again, so the
                        // mapping runs once more and stores the accepted status.
                        value.contactStatus = result;
                        insert(value);
                    }
                }
            });
        }
    }

    public void declineChatRequest() {
        // Declining removes the user from the chat_requests list on the server; on success only
        // the accepted types are refreshed, and the stored partner and status stay as they were.
        GenericUserRto value = mChatPartner.getValue();
        if (value != null) {
            Long uid = value.userRto.uid;
            QeepApi.getApi().deleteGenericUser(uid, ListType.chat_requests).enqueue(new RepositoryApiCallback<StatusRto>() {
                @Override
                public void onSuccess(Response<StatusRto> response, Map<String, String> qeepHeaders, StatusRto result) {
                    if (response.isSuccessful()) {
                        String mimeTypes = qeepHeaders.get("qeep-accept-messagetype");
                        setSupportedMimeTypes(mimeTypes);
                    }
                }
            });
        }
    }

    public LiveData<ContactStatus> getContactStatus() {
        return mContactStatus;
    }

    /**
     * Writes only the first status passed; an empty argument list writes nothing.
     */
    static class UpdateAsyncTask extends AsyncTask<ContactStatus, Void, Void> {

        private final ProfileDao asyncDao;
        private final long uid;

        UpdateAsyncTask(ProfileDao profileDao, long uid) {
            asyncDao = profileDao;
            this.uid = uid;
        }

        @Override
        protected Void doInBackground(final ContactStatus... contactStatuses) {
            if (contactStatuses != null && contactStatuses.length > 0) {
                asyncDao.updateContactStatus(uid, contactStatuses[0]);
            }
            return null;
        }
    }

    /**
     * Same pattern as UpdateAsyncTask, but it updates the status held on the conversation rows for
     * this uid.
     */
    static class UpdateConversationContactStatusAsyncTask extends AsyncTask<ContactStatus, Void, Void> {

        private final ConversationMessageDao asyncDao;
        private final long uid;

        UpdateConversationContactStatusAsyncTask(ConversationMessageDao messageDao, long uid) {
            asyncDao = messageDao;
            this.uid = uid;
        }

        @Override
        protected Void doInBackground(final ContactStatus... contactStatuses) {
            if (contactStatuses != null && contactStatuses.length > 0) {
                asyncDao.updateContactStatus(uid, contactStatuses[0]);
            }
            return null;
        }
    }

    /**
     * Writes each message in its own DAO call, always with false as the flag.
     */
    static class InsertOrUpdateAsyncTask extends AsyncTask<MessageRto, Void, Void> {

        private final ConversationMessageDao asyncDao;

        InsertOrUpdateAsyncTask(ConversationMessageDao dao) {
            asyncDao = dao;
        }

        @Override
        protected Void doInBackground(final MessageRto... params) {
            for (MessageRto message : params) {
                asyncDao.insertOrUpdate(false, message);
            }
            return null;
        }
    }

    /**
     * Passes the whole array in one DAO call, unlike InsertOrUpdateAsyncTask; an empty call is
     * skipped.
     */
    static class UpdateMessageAsyncTask extends AsyncTask<MessageRto, Void, Void> {

        private final ConversationMessageDao asyncDao;

        UpdateMessageAsyncTask(ConversationMessageDao dao) {
            asyncDao = dao;
        }

        @Override
        protected Void doInBackground(final MessageRto... params) {
            if (params == null || params.length < 1) {
                return null;
            }

            asyncDao.insertOrUpdate(false, params);
            return null;
        }
    }

    /**
     * Deletes each given message in its own DAO call.
     */
    static class DeleteDraftAsyncTask extends AsyncTask<MessageRto, Void, Void> {

        private final ConversationMessageDao asyncDao;

        DeleteDraftAsyncTask(ConversationMessageDao dao) {
            asyncDao = dao;
        }

        @Override
        protected Void doInBackground(final MessageRto... params) {
            for (MessageRto message : params) {
                asyncDao.delete(message);
            }
            return null;
        }
    }
}
