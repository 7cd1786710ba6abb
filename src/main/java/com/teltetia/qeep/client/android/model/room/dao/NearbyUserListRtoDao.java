/*
 * Narrows the generic user DAO contract to NearbyListUserRto rows. It restates inherited abstract
 * operations with that concrete type and adds two ad-related operations that exist only for this
 * list.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import androidx.paging.DataSource;

import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.model.rto.entities.user.NearbyListUserRto;

public abstract class NearbyUserListRtoDao extends GenericUserRtoDao<NearbyListUserRto> {

    /**
     * Returns a paging DataSource.Factory keyed by Integer, so callers receive NearbyListUserRto
     * rows in pages rather than as one full list.
     */
    @Override
    public abstract DataSource.Factory<Integer, NearbyListUserRto> loadAllByListType();

    @Override
    public abstract void insertAll(NearbyListUserRto... rtoList);

    @Override
    public abstract void deleteUser(Long... id);

    @Override
    public abstract int deleteUser(NearbyListUserRto... rto);

    @Override
    public abstract void deleteAllByListType();

    @Override
    public abstract void deleteAll();

    @Override
    public abstract NearbyListUserRto getFirst();

    @Override
    public abstract void resetTotalNew(String... listType);

    @Override
    public abstract void updateVisitedState(boolean visited, Long... id);

    @Override
    public abstract void unlockUser(boolean locked, Long... id);

    @Override
    public abstract void setNewFlagForAll(final boolean isNew);

    /**
     * Uses a Gender value to choose which ads to delete; this method is declared here and is not
     * inherited from the generic DAO.
     */
    public abstract void deleteAllAds(Gender adFilter);

    /**
     * Takes a primitive long sort key and a String id, unlike the Long ids used elsewhere, and
     * returns an int result.
     */
    public abstract int updateAdPlaceholder(long sortKey, String id);

}
