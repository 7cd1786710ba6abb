/*
 * Fits the generic user-list repository to chat requests. It passes ListType.chat_requests to the
 * base class, points the inherited DAO at the chat-request DAO, builds the paged API call, and
 * turns fetched lists into arrays for insertion. When a load brings no items, it asks for one
 * further load, and only the first time.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;

import com.teltetia.qeep.client.android.model.room.dao.ChatRequestUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.AppDataBase;

import java.util.List;

import retrofit2.Call;

public class ChatRequestUserRtoRepository extends GenericUserRtoRepository<ChatRequestListUserRto, ChatRequestUserListRtoDao> {

    public ChatRequestUserRtoRepository(Application application) {
        super(application, ListType.chat_requests);
    }

    @Override
    protected void setupDao(AppDataBase db) {
        // This assigns the inherited DAO field, so the base class's queries run against the
        // chat-request table.
        mGenericUserRtoDao = db.getChatRequestUserListRtoDao();
    }

    @Override
    protected Call<List<ChatRequestListUserRto>> getListApiCall(String offset) {
        // The same offset fills both paging arguments, and PAGE_SIZE is sent as text.
        return QeepApi.getApi().getChatRequestListUsers(listType.name(), offset, offset, String.valueOf(PAGE_SIZE), null);
    }

    @Override
    protected ChatRequestListUserRto[] listToArray(List<ChatRequestListUserRto> whatToInsert) {
        // The elements are copied in list order. An empty list gives an empty array.
        ChatRequestListUserRto[] list = new ChatRequestListUserRto[whatToInsert.size()];
        for (int i=0;i<whatToInsert.size();++i) {
            list[i] = whatToInsert.get(i);
        }
        return list;
    }

    @Override
    public void onZeroItemsLoaded() {

        // The inherited first flag is cleared before loading, so later empty results do not start
        // another load.
        if (first) {
            first=false;
            loadData(true, true);
        }

    }
}
