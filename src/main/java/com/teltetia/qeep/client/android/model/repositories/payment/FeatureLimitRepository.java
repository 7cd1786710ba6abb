/*
 * Keeps per-feature account limits in an in-memory Room table and exposes them as LiveData read
 * directly from the DAO. A successful fetch replaces the table's contents on a background thread
 * and drops entries that are null or have no feature. updateFeatureLimit writes only the remaining
 * count of one feature's current membership limit. Observers of data or getFeatureLimit see each
 * change once the DAO's LiveData emits it.
 */
package com.teltetia.qeep.client.android.model.repositories.payment;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.teltetia.qeep.client.android.domain.rto.payment.FeatureLimitRto;
import com.teltetia.qeep.client.android.domain.rto.payment.MembershipLimitRto;
import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;
import com.teltetia.qeep.client.android.model.repositories.BaseApiRepository;
import com.teltetia.qeep.client.android.model.room.dao.payment.FeatureLimitDao;
import com.teltetia.qeep.client.android.model.rto.NetworkState;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.InMemoryDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class FeatureLimitRepository extends BaseApiRepository<List<FeatureLimitRto>> {

	private final FeatureLimitDao mDao;

	public FeatureLimitRepository(Application application) {
		super();
		mDao = InMemoryDatabase.getDatabase(application).getFeatureLimitDao();
		// data is the DAO's query LiveData, so every table write reaches its observers.
		data = mDao.selectAll();
	}

	@Override
	protected Call<List<FeatureLimitRto>> getApiCall() {
		return QeepApi.getApi().getPaymentAccountLimits();
	}

	@Override
	protected void onSuccess(List<FeatureLimitRto> data, Map<String, String> headerMap) {
		// The fetched list reaches observers only through the DAO, after the background task has
		// written it.
		networkState.setValue(NetworkState.LOADED);
		new DeleteAndInsertAsyncTask(mDao).execute(data.toArray(new FeatureLimitRto[0]));
	}

	public LiveData<FeatureLimitRto> getFeatureLimit(final String feature) {
		return mDao.getFeatureLimit(feature);
	}

	public void updateFeatureLimit(FeatureLimitRto featureLimit) {
		// Only the first argument is used, and the write happens on a background thread.
		new UpdateFeatureLimitAsyncTask(mDao).execute(featureLimit);
	}

	static class DeleteAndInsertAsyncTask extends AsyncTask<FeatureLimitRto, Void, Void> {

		private final FeatureLimitDao asyncDao;

		public DeleteAndInsertAsyncTask(FeatureLimitDao dao) {
			this.asyncDao = dao;
		}

		@Override
		protected Void doInBackground(FeatureLimitRto... featureLimitRtos) {
			// An empty array skips the delete, so an empty server list leaves the old rows in
			// place. For example, [A, null, B with a null feature] replaces the table with just A.
			if (featureLimitRtos.length > 0) {
				List<FeatureLimitRto> featureLimitRtoList = new ArrayList<>();
				for (FeatureLimitRto featureLimitRto : featureLimitRtos) {
					if (featureLimitRto != null && featureLimitRto.feature != null) {
						featureLimitRtoList.add(featureLimitRto);
					}
				}
				asyncDao.deleteAndInsert(featureLimitRtoList.toArray(new FeatureLimitRto[0]));
			}
			return null;
		}

	}

	static class UpdateFeatureLimitAsyncTask extends AsyncTask<FeatureLimitRto, Void, Void> {

		private final FeatureLimitDao asyncDao;

		public UpdateFeatureLimitAsyncTask(FeatureLimitDao dao) {
			this.asyncDao = dao;
		}

		@Override
		protected Void doInBackground(FeatureLimitRto... featureLimitRtos) {
			if (featureLimitRtos.length > 0) {
				FeatureLimitRto featureLimitRto = featureLimitRtos[0];
				if (featureLimitRto != null) {
					QeepPremiumFeature feature = featureLimitRto.feature;
					MembershipLimitRto membershipLimitRto = featureLimitRto.current;
					if (feature != null && membershipLimitRto != null) {
						// The row is matched by the feature's string form, and only its remaining
						// count from the current limit is written.
						asyncDao.updateLimit(feature.toString(), membershipLimitRto.left);
					}
				}
			}
			return null;
		}

	}

}
