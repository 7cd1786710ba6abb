/*
 * Supplies the blocked-user parts to GenericUserRtoRepository: the DAO taken from the app
 * database, the paged server request for the blocked list, and conversion of a response list into
 * an array.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;

import com.teltetia.qeep.client.android.model.room.dao.BlockedUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.AppDataBase;

import java.util.List;

import retrofit2.Call;

public class BlockedUserRtoRepository extends GenericUserRtoRepository<BlockedListUserRto, BlockedUserListRtoDao> {

    public BlockedUserRtoRepository(Application application) {
        super(application, ListType.blocked);
    }

    @Override
    protected void setupDao(AppDataBase db) {
        mGenericUserRtoDao = db.getBlockedUserListRtoDao();
    }

    @Override
    protected Call<List<BlockedListUserRto>> getListApiCall(final String startIndex) {
        // startIndex fills two argument positions, PAGE_SIZE is sent as text, and the last
        // argument is null.
        return QeepApi.getApi().getBlockedListUsers(listType.name(), startIndex, startIndex, String.valueOf(PAGE_SIZE), null);
    }

    @Override
    protected BlockedListUserRto[] listToArray(List<BlockedListUserRto> list) {
        // Copies in list order; an empty list gives an empty array.
        BlockedListUserRto[] result = new BlockedListUserRto[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = list.get(i);
        }
        return result;
    }

}
