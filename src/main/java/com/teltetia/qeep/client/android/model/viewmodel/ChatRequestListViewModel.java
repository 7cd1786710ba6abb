/*
 * Binds the shared user-list view model base to the chat request list: the constructor fixes its
 * list type, and the setupRepository override supplies a ChatRequestUserRtoRepository.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.teltetia.qeep.client.android.model.repositories.ChatRequestUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.ChatRequestUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto;

public class ChatRequestListViewModel extends GenericUserListViewModel<ChatRequestListUserRto, ChatRequestUserListRtoDao, ChatRequestUserRtoRepository>
{
    public ChatRequestListViewModel(@NonNull Application application)
    {
        super(application, ListType.chat_requests);
    }

    @Override
    protected void setupRepository(@NonNull Application application, @NonNull ListType listType)
    {
        // Built from the application alone, so the listType argument does not change which
        // repository is used.
        mRepository = new ChatRequestUserRtoRepository(application);
    }
}
