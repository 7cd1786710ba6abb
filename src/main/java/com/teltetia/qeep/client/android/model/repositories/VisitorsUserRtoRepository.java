/*
 * Configures the generic user-list repository for the list of users who visited the current user.
 * It supplies the list type, the DAO from the app database, the paged API call and the conversion
 * from a list to an array.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;

import com.teltetia.qeep.client.android.model.room.dao.VisitorsUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.VisitorsListUserRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.AppDataBase;

import java.util.List;

import retrofit2.Call;

public class VisitorsUserRtoRepository extends GenericUserRtoRepository<VisitorsListUserRto, VisitorsUserListRtoDao> {

	public VisitorsUserRtoRepository(final Application app) {
		// The list type is stored by the base class, and getListApiCall sends its name to the API.
		super(app, ListType.visited_you);
	}

	@Override
	protected void setupDao(AppDataBase database) {
		// Called by the base class to pick which DAO stores this list.
		mGenericUserRtoDao = database.getVisitorsRtoDao();
	}

	@Override
	protected Call<List<VisitorsListUserRto>> getListApiCall(String offset) {
		// The same offset is sent for both paging parameters, and the page size is sent as a string.
		return QeepApi.getApi().getVisitorsListUsers(listType.name(), offset, offset, String.valueOf(PAGE_SIZE), null);
	}

	@Override
	protected VisitorsListUserRto[] listToArray(List<VisitorsListUserRto> list) {
		// Copies the items into an array of exactly the list's size, keeping their order; an empty
		// list gives an empty array.
		VisitorsListUserRto[] result = new VisitorsListUserRto[list.size()];
		for (int i = 0; i < list.size(); i++) {
			result[i] = list.get(i);
		}
		return result;
	}

}
