/*
 * Fetches purchasable credit products grouped by premium feature and stores them in an in-memory
 * Room table. The repository's data is the DAO's list of wrappers mapped back into a
 * feature-to-products map, so server results reach observers only after the background insert
 * changes the table. Bundle products get an initial timestamp taken from the response's date
 * header. purchase sends one purchase request at a time, tracked by the processing flag, and
 * reports success through its own LiveData.
 */
package com.teltetia.qeep.client.android.model.repositories.payment;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;
import com.teltetia.qeep.client.android.domain.rto.payment.StoreBundleRto;
import com.teltetia.qeep.client.android.model.repositories.BaseApiRepository;
import com.teltetia.qeep.client.android.model.room.converter.ProductWrapper;
import com.teltetia.qeep.client.android.model.room.dao.payment.StoreProductsDao;
import com.teltetia.qeep.client.android.model.rto.NetworkState;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.RepositoryApiCallback;
import com.teltetia.qeep.client.android.utils.InMemoryDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Response;

public class CreditsOptionsRepository extends BaseApiRepository<Map<QeepPremiumFeature, List<StoreBundleRto>>> {

	protected final MutableLiveData<Boolean> mProcessing = new MutableLiveData<>(false);
	protected final MutableLiveData<Boolean> mPurchaseSuccessful;
	protected final MutableLiveData<Long> mResponseTimestamp;

	private final StoreProductsDao mDao;

	public CreditsOptionsRepository(final Application application) {
		super();
		mDao = InMemoryDatabase.getDatabase(application).getStoreProductsDao();
		// data is replaced by a mapped view of the DAO, and the map is rebuilt on every DAO
		// emission. If two wrappers share a feature, the later one wins.
		data = Transformations.map(mDao.getProducts(),
					   (Function1<List<ProductWrapper>, Map<QeepPremiumFeature, List<StoreBundleRto>>>) input -> {
						   Map<QeepPremiumFeature, List<StoreBundleRto>> productMap = new HashMap<>();
						   for (ProductWrapper wrapper : input) {
							   productMap.put(wrapper.getFeature(), wrapper.getProducts());
						   }
						   return productMap;
					   });
		mPurchaseSuccessful = new MutableLiveData<>();
		mResponseTimestamp = new MutableLiveData<>();
	}

	@Override
	protected Call<Map<QeepPremiumFeature, List<StoreBundleRto>>> getApiCall() {
		return QeepApi.getApi().getCreditsProducts();
	}

	@Override
	protected void onSuccess(Map<QeepPremiumFeature, List<StoreBundleRto>> data, Map<String, String> headerMap) {
		super.onSuccess(data, headerMap);
		// The state is set to loaded before the insert has finished, so observers of data may
		// still see the old products briefly.
		networkState.setValue(NetworkState.LOADED);

		List<ProductWrapper> productWrappers = new ArrayList<>();
		for (QeepPremiumFeature feature : data.keySet()) {
			if (feature != null) {
				List<StoreBundleRto> products = data.get(feature);
				// Only bundle products with a non-null list get a timestamp.
				if (feature == QeepPremiumFeature.bundle && products != null) {
					String dateString = headerMap.get("date");
					if (dateString != null) {
						// This pattern matches the HTTP date header format. Locale.US makes the
						// English day and month names parse whatever the device locale is.
						final SimpleDateFormat formatter = new SimpleDateFormat(
							"EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
						Date responseDate;
						try {
							responseDate = formatter.parse(dateString);
							if (responseDate != null) {
								// Every bundle product gets the server's response time in epoch
								// milliseconds. When parsing fails, the products are stored
								// without a timestamp.
								long dateTimestamp = responseDate.getTime();
								for (StoreBundleRto product : products) {
									product.setInitialTimestamp(dateTimestamp);
								}
							}
						}
						catch (ParseException e) {
						}
					}
				}
				// A wrapper is stored even when its product list is null; null feature keys are
				// skipped.
				productWrappers.add(new ProductWrapper(feature, products));
			}
		}

		// The DAO write runs on a background thread because Room rejects main-thread database
		// access by default.
		new InsertAsyncTask(mDao).execute(productWrappers.toArray(new ProductWrapper[0]));
	}

	/**
	 * Calls made while a purchase is pending are ignored. The flag is cleared in onLoadingDone,
	 * and only a successful response sets the purchase result to true.
	 */
	public void purchase(StoreBundleRto product) {
		Boolean processing = mProcessing.getValue();
		if (processing == null || !processing) {
			mProcessing.setValue(true);
			QeepApi.getApi().purchase(product.getProductId()).enqueue(new RepositoryApiCallback<Void>() {
				@Override
				public void onSuccess(Response<Void> response,  Map<String, String> qeepHeaders,  Void resultData) {
					mPurchaseSuccessful.setValue(true);
				}

				@Override
				public void onLoadingDone() {
					super.onLoadingDone();
					mProcessing.setValue(false);
				}
			});
		}
	}

	public LiveData<Boolean> getProcessing() {
		return mProcessing;
	}

	public LiveData<Boolean> isPurchaseSuccessful() {
		return mPurchaseSuccessful;
	}

	/**
	 * Kept static so the background task holds only the DAO, not the repository.
	 */
	private static class InsertAsyncTask extends AsyncTask<ProductWrapper, Void, Void> {

		StoreProductsDao asyncDao;

		public InsertAsyncTask(StoreProductsDao dao) {
			asyncDao = dao;
		}

		@Override
		protected Void doInBackground(ProductWrapper... productWrappers) {
			if (productWrappers != null) {
				asyncDao.insert(productWrappers);
			}
			return null;
		}
	}
}
