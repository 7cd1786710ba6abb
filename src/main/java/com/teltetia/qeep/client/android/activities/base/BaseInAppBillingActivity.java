/*
 * Runs in-app purchases for the activities that extend it. It connects a Play Billing client,
 * loads credit packs and a subscription campaign from the backend, matches them with store product
 * details, launches purchase flows and reports purchases to the backend. Store details and
 * campaigns meet in BillingViewModel, where LiveData observers call processSkuDetails whenever
 * either side changes, so the campaign is rebuilt whichever arrives first. Purchases go from
 * onPurchasesUpdated through postProcessPurchase to the notify methods, and a credit purchase is
 * consumed only after the backend accepts it or answers 409. Stored purchases are replayed once
 * per setup, after the billing client is ready and the payment account is known; each of those two
 * events calls processOldPurchases, which returns early until both hold.
 */
package com.teltetia.qeep.client.android.activities.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.payment.CampaignRto;
import com.teltetia.qeep.client.android.domain.rto.payment.FeatureLimitRto;
import com.teltetia.qeep.client.android.domain.rto.payment.PDurationUnit;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentObject;
import com.teltetia.qeep.client.android.domain.rto.payment.Provider;
import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;
import com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto;
import com.teltetia.qeep.client.android.domain.rto.payment.Type;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.fragments.dialog.RefillCreditsFragment;
import com.teltetia.qeep.client.android.fragments.dialog.campaign.CampaignSubscriptionDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.campaign.CirclesCampaignFragment;
import com.teltetia.qeep.client.android.fragments.dialog.campaign.QeepPlusDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.campaign.SpecialOfferDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.payment.PaymentV2DialogFragment;
import com.teltetia.qeep.client.android.fragments.payment.QeepPlusPage;
import com.teltetia.qeep.client.android.interfaces.OnGenderChangedListener;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.rto.CreditPaymentRto;
import com.teltetia.qeep.client.android.model.rto.CreditProductRto;
import com.teltetia.qeep.client.android.model.rto.ErrorRto;
import com.teltetia.qeep.client.android.model.rto.GooglePaymentNotificationRto;
import com.teltetia.qeep.client.android.model.rto.NetworkState;
import com.teltetia.qeep.client.android.model.rto.RechargeOptionRto;
import com.teltetia.qeep.client.android.model.viewmodel.BillingViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.MeRtoViewModel;
import com.teltetia.qeep.client.android.model.viewmodel.activity.BillingActivityViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.utils.QeepLink;
import com.teltetia.qeep.client.android.utils.Storage;
import com.teltetia.qeep.client.android.utils.converter.SkuConverter;
import com.teltetia.qeep.client.android.utils.converter.SubscriptionUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Base activity that handles the in-app billing of the app.
 */

public abstract class BaseInAppBillingActivity extends BaseLocationActivity implements
		BillingClientStateListener,
		PurchasesUpdatedListener,
		ConsumeResponseListener,
		OnGenderChangedListener {

	/**
	 * Provider name sent with the credit recharge options request; the subscription request builds
	 * its provider from the Provider enum instead.
	 */
	public static final String PROVIDER_GOOGLE_INAPP = "GOOGLE_INAPP";

	/**
	 * Built in setupBillingClient with this activity as the purchases listener; every purchase,
	 * query and consume call goes through it, and most entry points return early when it is not
	 * ready.
	 */
	protected BillingClient mBillingClient;
	/**
	 * Holds store offer details, the raw and processed campaign, the last purchase token and the
	 * network states; the observers set up in setupBillingViewModel react to its changes.
	 */
	private BillingViewModel billingViewModel;
	/**
	 * Assigned in setup, yet callers still check it for null before loading or reading the payment
	 * account.
	 */
	@Nullable
	protected BillingActivityViewModel billingActivityViewModel;
	/**
	 * Set to true when a purchase or subscription flow starts, and back to false when
	 * onPurchasesUpdated finishes or startSubscriptionProcess gives up.
	 */
	private boolean isPaymentInProcess;
	protected MeRtoViewModel meRtoViewModel;
	/**
	 * First user loaded; once set, later user updates no longer trigger a payment account load.
	 */
	private MeRto currentMeRto;
	/**
	 * Latest payment account; processOldPurchases waits until it is non-null and reads isQeepPlus
	 * from it inside its async callbacks.
	 */
	protected PaymentAccountRto paymentAccount;
	/**
	 * Screen history captured when a credit purchase starts; getScreenHistory returns it in place
	 * of the live history.
	 */
	private String tmpScreenHistory;
	/**
	 * Reconnect wait in seconds; starts at 1, doubles on each reconnect attempt while below 60,
	 * and goes back to 1 whenever a setup result arrives.
	 */
	private Long reconnectDelayInS;
	/**
	 * Created lazily on the first disconnect; its pending reconnects are removed in onDestroy.
	 */
	private Handler reconnectHandler;
	/**
	 * Bundle key under which the free trial dialog result carries the Parceler-wrapped
	 * subscription option.
	 */
	private static final String FREE_TRIAL_DIALOG_DATA = "free-trial-dialog-data";
	/**
	 * Limits the replay of stored purchases to one run per setup.
	 */
	private boolean hasProcessedOldPurchases;
	/**
	 * True while a fresh purchase is being reported or consumed; processOldPurchases does nothing
	 * during that time, so the same purchase is not reported by both paths at once.
	 */
	private boolean postProcessing;
	/**
	 * Handler whose pending callbacks are removed in onDestroy.
	 */
	private Handler handler;
	/**
	 * Set when a campaign arrives by broadcast; the campaign observer opens a dialog only while it
	 * is true, and onCampaignReady clears it.
	 */
	private boolean campaignFromBroadcastPending;

	//region lifecycle

	@Override
	public void setup() {
		super.setup();
		// The provider is scoped to this activity, so the view models outlive configuration
		// changes and stay the same for this activity's lifetime.
		ViewModelProvider viewModelProvider = new ViewModelProvider(this);
		meRtoViewModel = viewModelProvider.get(MeRtoViewModel.class);
		// Only the first non-null user starts the payment account load; see
		// onMeRtoLoadedSuccessfully.
		meRtoViewModel.getMe().observe(this, meRto -> {
			if (meRto != null) {
				onMeRtoLoadedSuccessfully(meRto);
			}
		});
		// billingViewModel must exist before setupBillingClient, because a successful setup
		// immediately posts work that writes to it.
		setupBillingViewModel(viewModelProvider);
		billingActivityViewModel = viewModelProvider.get(BillingActivityViewModel.class);
		// Every new account reaches processOldPurchases, where it may be the second of the two
		// preconditions to arrive.
		billingActivityViewModel.getPaymentAccount().observe(this, paymentAccountRto -> {
			if (paymentAccountRto != null) {
				onPaymentAccountUpdated(paymentAccountRto);
			}
		});
		// Each fresh setup starts the reconnect backoff at one second.
		resetReconnectDelay();
		hasProcessedOldPurchases = false;
		// Handler with no argument binds to the looper of the calling thread.
		handler = new Handler();
		// Created last; its setup callback starts the stored purchase replay and the product
		// loading.
		setupBillingClient();
	}

	protected void onMeRtoLoadedSuccessfully(final MeRto meRto) {
		// The currentMeRto check makes the load happen once per activity; a gender change reloads
		// separately through onGenderChanged.
		if (billingActivityViewModel != null && currentMeRto == null) {
			currentMeRto = meRto;
			billingActivityViewModel.load(false);
		}
	}
	/**
	 * Wires three observers. The raw campaign and the store details each rebuild the campaign when
	 * the other side is present. The processed campaign opens a dialog only for a campaign
	 * announced by broadcast.
	 */
	protected void setupBillingViewModel(final @NonNull ViewModelProvider viewModelProvider) {
		Log.d(getLogTag(), "AC-6945: setupBillingViewModel");
		billingViewModel = viewModelProvider.get(BillingViewModel.class);
		billingViewModel.getRawCampaignRto().observe(this, campaignRto -> {
			if (campaignRto != null) {
				Log.d(getLogTag(), "AC-6945: raw campaign observer");
				// With no store details yet, the store is queried first; the details observer
				// below then calls processSkuDetails with the campaign already stored here.
				Map<String, ProductDetails.SubscriptionOfferDetails> skuDetailsMap = billingViewModel.getSkuDetailsMap().getValue();
				if (skuDetailsMap == null || skuDetailsMap.isEmpty()) {
					fetchSkuDetails();
				} else {
					processSkuDetails(campaignRto, skuDetailsMap);
				}
			}
		});
		billingViewModel.getSkuDetailsMap().observe(this, stringSkuDetailsMap -> {
			if (stringSkuDetailsMap != null && !stringSkuDetailsMap.isEmpty()) {
				Log.d(getLogTag(), "AC-6945: sku details map observer" + stringSkuDetailsMap.keySet());
				// Details can arrive before any campaign; then nothing happens until the raw
				// campaign observer fires.
				CampaignRto campaignRto = billingViewModel.getRawCampaignRto().getValue();
				if (campaignRto != null) {
					processSkuDetails(campaignRto, stringSkuDetailsMap);
				}
			}
		});
		// Receives the campaign after updateCampaign; the dialog opens only when
		// isCampaignProductsListComplete returns true, so a list with unmatched store offers does
		// not open it.
		billingViewModel.getSubscriptionCampaign().observe(this, campaignRto -> {
			if (campaignRto != null) {
				Log.d(getLogTag(), "AC-6945: campaign observer");
				if (campaignFromBroadcastPending) {
					boolean isSubscriptionCampaign = campaignRto.isCampaignProductsListComplete();
					if (isSubscriptionCampaign) {
						onCampaignReady(campaignRto);
					}
				}
			}
		});
	}
	/**
	 * Converts both product lists of a campaign into store-priced options, tells the view model
	 * whether each list was fully matched, and refetches store details for unmatched SKUs at most
	 * once every 15 minutes.
	 */
	private void processSkuDetails(final @NonNull CampaignRto campaignRto, final @NonNull Map<String, ProductDetails.SubscriptionOfferDetails> stringSkuDetailsMap) {
		Log.d(getLogTag(), "AC-6945: processSkuDetails");
		List<SubscriptionOptionV2Rto> originalProductList = campaignRto.getProducts();
		List<SubscriptionOptionV2Rto> campaignProductList = campaignRto.getProductsCampaign();

		boolean areOriginalProductsComplete = true;
		boolean areCampaignProductsComplete = true;
		HashSet<String> skusToFetch = new HashSet<>();
		if (campaignProductList != null && !campaignProductList.isEmpty()) {
			for (SubscriptionOptionV2Rto campaignProduct : campaignProductList) {
				// Backend product ids go through convertOldSku with the base subscription id, so
				// they match the keys of the offer details map.
				String sku = SubscriptionUtil.convertOldSku("com.qeep.plus", campaignProduct.getProductId());
				ProductDetails.SubscriptionOfferDetails sD = stringSkuDetailsMap.get(sku);
				if (sD == null) {
					skusToFetch.add(sku);
					areCampaignProductsComplete = false;
				}
			}
		}
		if (originalProductList != null && !originalProductList.isEmpty()) {
			for (SubscriptionOptionV2Rto originalProduct : originalProductList) {
				String sku = SubscriptionUtil.convertOldSku("com.qeep.plus", originalProduct.getProductId());
				ProductDetails.SubscriptionOfferDetails sD = stringSkuDetailsMap.get(sku);
				if (sD == null) {
					skusToFetch.add(sku);
					areOriginalProductsComplete = false;
				}
			}
		}
		// Built even when incomplete, so the view model always gets whatever options could be
		// priced.
		List<SubscriptionOptionV2Rto> listOfOriginalProducts = createProductsFromSkuDetails(originalProductList, stringSkuDetailsMap);
		List<SubscriptionOptionV2Rto> listOfCampaignProducts = createProductsFromSkuDetails(campaignProductList, stringSkuDetailsMap);
		billingViewModel.updateCampaign(listOfOriginalProducts, areOriginalProductsComplete, listOfCampaignProducts, areCampaignProductsComplete);
		if (!skusToFetch.isEmpty()) {
			Long now = new Date().getTime();
			Long lastFetch = billingViewModel.getLastFetch();
			// Throttle of 15 * 60 * 1000 = 900000 ms: with lastFetch 1000000 and now 1840000 the
			// gap is 840000, so nothing is fetched; at 1900001 it is.
			if (lastFetch == null || now - lastFetch > 15 * 60 * 1000) {
				billingViewModel.setLastFetch(now);
				Log.d(getLogTag(), "fetch unknown product details: " + skusToFetch);
				// A successful fetch replaces the details map, and its observer calls
				// processSkuDetails again with the new map.
				fetchSkuDetails();
			}
		}
	}
	/**
	 * Maps backend options to options built from store offers, keeping backend order and dropping
	 * options with no store match. It then sets discounts relative to the most expensive option
	 * and flags the cheapest as best value.
	 */
	private @NonNull List<SubscriptionOptionV2Rto> createProductsFromSkuDetails(final @Nullable List<SubscriptionOptionV2Rto> originList
			, final @NonNull Map<String, ProductDetails.SubscriptionOfferDetails> stringSkuDetailsMap) {
		Log.d(getLogTag(), "AC-6945: createProductsFromSkuDetails");
		List<SubscriptionOptionV2Rto> productList = new ArrayList<>();

		if (originList == null || originList.isEmpty()) {
			return productList;
		}
		for (SubscriptionOptionV2Rto optionV2Rto : originList) {
			String sku = SubscriptionUtil.convertOldSku("com.qeep.plus", optionV2Rto.getProductId());
			ProductDetails.SubscriptionOfferDetails sD = stringSkuDetailsMap.get(sku);
			if (sD != null) {
				productList.add(SkuConverter.toSubscriptionOptionV2Rto(sD));
			} else if (sku.endsWith(".freetrial")) {
				String skuNoTrial = sku.substring(0, sku.length() - 10);
				ProductDetails.SubscriptionOfferDetails sDNoTrial = stringSkuDetailsMap.get(skuNoTrial);
				Log.d(getLogTag(), "baseplan fallback: " + sku + "->" + skuNoTrial + ": " + (sDNoTrial != null));
				if (sDNoTrial != null) {
					productList.add(SkuConverter.toSubscriptionOptionV2Rto(sDNoTrial));
				}
			}
		}
		if (!productList.isEmpty()) {
			Double maxPrice = null;
			Double minPrice = null;
			String bestValueSku = null;

			for (SubscriptionOptionV2Rto optionRto : productList) {
				Double basicPrice = optionRto.getBasicPrice();
				// The maximum is taken over the matched options only, so discounts are relative
				// within this list.
				if (maxPrice == null || basicPrice > maxPrice) {
					maxPrice = basicPrice;
				}
			}
			for (SubscriptionOptionV2Rto optionRto : productList) {
				Double basicPrice = optionRto.getBasicPrice();
				// Percentage below the maximum, rounded: max 10.0 and price 6.0 give round((1 -
				// 0.6) * 100) = 40. The most expensive option gets 0 and keeps its discount unset.
				int discount = Double.valueOf(Math.round((1 - (basicPrice / maxPrice)) * 100)).intValue();
				if (discount > 0) {
					optionRto.setDiscount(discount);
				}
			}
			if (productList.size() > 0) {
				for (SubscriptionOptionV2Rto optionRto : productList) {
					Double basicPrice = optionRto.getBasicPrice();
					// Strict less-than keeps the first of equally cheap options; with prices 10.0,
					// 6.0 and 6.0 the first 6.0 option sets bestValueSku.
					if (minPrice == null || basicPrice < minPrice) {
						minPrice = basicPrice;
						bestValueSku = optionRto.getProductId();
					}
				}
				// Flags every option whose product id equals bestValueSku, so duplicates of that
				// id are all marked.
				for (SubscriptionOptionV2Rto optionRto : productList) {
					if (optionRto.getProductId().equals(bestValueSku)) {
						optionRto.setBestValue(true);
					}
				}
			}
		}

		return productList;
	}

	/**
	 * Purchase results come back to onPurchasesUpdated on this activity; the billing library
	 * expects enablePendingPurchases before build.
	 */
	private void setupBillingClient() {
		mBillingClient = BillingClient.newBuilder(this)
				.enablePendingPurchases()
				.setListener(this)
				.build();

		setupBillingClientConnection();
	}

	/**
	 * Does nothing when already connected. Reconnects also go through here with this activity as
	 * the state listener, so onBillingSetupFinished and onBillingServiceDisconnected fire again.
	 */
	protected void setupBillingClientConnection() {
		if (!mBillingClient.isReady()) {
			mBillingClient.startConnection(this);
		}
	}

	/**
	 * Runs only when all four guards pass. Both the account update and the billing setup call it,
	 * so whichever comes second does the work. The flag is set once the three queries have
	 * started, not when they finish.
	 */
	private void processOldPurchases() {
		if (hasProcessedOldPurchases) {
			return;
		}
		// A purchase reported through postProcessPurchase is still in flight. The flag stays
		// false, so a later call can still run the replay.
		if (postProcessing) {
			return;
		}
		if (paymentAccount == null) {
			return;
		}
		if (!mBillingClient.isReady()) {
			return;
		}

		mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (billingResult1, purchaseList) -> {
			for (Purchase purchase : purchaseList) {
				// Only the first product of each purchase is checked against the credits SKU
				// pattern: the fixed prefix ending in a dot, then optional digits, so both the
				// bare prefix and the prefix with 100 match.
				if (purchase.getProducts().get(0).matches("com\\.qeep\\.credits\\.([\\d]+)?")) {
					Log.d(getLogTag(), "Unconsumed qeep product found.");
					// The backend report leads to consumption on success, after which the store no
					// longer returns the pack as owned.
					notifyBackendAboutConsumablePurchase(purchase);
				}
			}
		});

		mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (billingResult1, purchaseList) -> {
			if (!purchaseList.isEmpty()) {
				for (Purchase purchase : purchaseList) {
					// A stored order id means postProcessPurchase saved this purchase and no
					// report has succeeded since, so it is resent whatever the account state;
					// other purchases are sent only while the account is not marked plus.
					if (Storage.hasValue(purchase.getProducts().get(0) + "_SKU_SUFFIX_ORDER_ID")) {
						notifyBackendAboutSubscription(purchase);
					} else {
						if (!paymentAccount.isQeepPlus()) {
							notifyBackendAboutSubscription(purchase);
						}
					}
				}
			}
		});

		// Past subscription records go through the same rule, using the PurchaseHistoryRecord
		// overload of the notify method.
		mBillingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder()
				.setProductType(BillingClient.ProductType.SUBS)
				.build(), (billingResult1, purchaseHistoryRecordList) -> {
			if (purchaseHistoryRecordList != null && !purchaseHistoryRecordList.isEmpty()) {
				for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecordList) {
					if (Storage.hasValue(purchaseHistoryRecord.getProducts().get(0) + "_SKU_SUFFIX_ORDER_ID")) {
						notifyBackendAboutSubscription(purchaseHistoryRecord);
					} else {
						if (!paymentAccount.isQeepPlus()) {
							notifyBackendAboutSubscription(purchaseHistoryRecord);
						}
					}
				}
			}
		});

		hasProcessedOldPurchases = true;
	}

	public void onPaymentAccountUpdated(PaymentAccountRto paymentAccountRto) {
		this.paymentAccount = paymentAccountRto;
		// The account may be the last missing precondition for the stored purchase replay.
		processOldPurchases();
	}

	@Override
	public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
		// Any setup result, success or not, resets the backoff to one second.
		resetReconnectDelay();
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			Log.d(getLogTag(), "BILLING: billing client ready.");
			// The listener may run off the main thread; the work is posted to the main looper
			// because it writes LiveData with setValue, which is main-thread only.
			new Handler(Looper.getMainLooper()).post(() -> {
				processOldPurchases();
				getAvailableConsumableProductsFromBackend();
				getAvailableSubscriptionProducts();
			});
		}
	}

	@Override
	public void onBillingServiceDisconnected() {
		Log.d(getLogTag(), "BILLING: Billing client disconnected.");
		if (reconnectHandler == null) {
			reconnectHandler = new Handler();
		}
		// The delay is taken when posting, before the doubling inside the runnable. While no setup
		// result resets it, successive disconnects wait 1, 2, 4, 8, 16, 32 and then 64 seconds; 64
		// stays because doubling stops once the value reaches 60.
		reconnectHandler.postDelayed(() -> {
			if (reconnectDelayInS < 60) {
				reconnectDelayInS = reconnectDelayInS * 2;
			}
			setupBillingClientConnection();
		}, reconnectDelayInS * 1000);
	}

	//endregion lifecycle

	//region availableProducts
	private void getAvailableConsumableProductsFromBackend() {
		// The consumable state goes to LOADING here, to FAILED in onFailure, and to LOADED in
		// onLoadingDone.
		billingViewModel.getConsumableNetworkState().setValue(NetworkState.LOADING);
		Call<List<RechargeOptionRto>> rechargeOptionRtosCall = QeepApi.getApi()
				.getPaymentOptions(
						PROVIDER_GOOGLE_INAPP,
						Type.CREDITS.toString()
				);

		rechargeOptionRtosCall.enqueue(new ApiCallback<List<RechargeOptionRto>>(this) {
			@Override
			public void onSuccess(Call<List<RechargeOptionRto>> call,
								  Response<List<RechargeOptionRto>> response,
								  Map<String, String> headers,
								  List<RechargeOptionRto> result) {
				// An empty or null option list leaves the recharge options unchanged and queries
				// nothing from the store.
				if (result != null && !result.isEmpty()) {
					BaseInAppBillingActivity.this.getConsumableProductDetails(result);
				}
			}

			@Override
			public void onFailure(int httpStatusCode, Response<List<RechargeOptionRto>> response, Map<String, String> headers) {
				super.onFailure(httpStatusCode, response, headers);
				NetworkState errorState = new NetworkState(NetworkState.Status.FAILED, "");
				billingViewModel.getConsumableNetworkState().setValue(errorState);
			}

			@Override
			public void onLoadingDone() {
				billingViewModel.getConsumableNetworkState().setValue(NetworkState.LOADED);
				super.onLoadingDone();
			}
		});
	}
	/**
	 * Queries store details for every backend option as INAPP products, then publishes both the
	 * raw details and the sorted, discounted options.
	 */
	private void getConsumableProductDetails(final List<RechargeOptionRto> rechargeOptionRtos) {
		List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
		for (RechargeOptionRto option : rechargeOptionRtos) {
			productList.add(
					QueryProductDetailsParams.Product.newBuilder()
							.setProductId(option.getProductId())
							.setProductType(BillingClient.ProductType.INAPP)
							.build());
		}
		QueryProductDetailsParams queryProductDetailsParams =
				QueryProductDetailsParams.newBuilder()
						.setProductList(productList)
						.build();
		mBillingClient.queryProductDetailsAsync(
				queryProductDetailsParams,
				(billingResult, productDetailsList) -> new Handler(Looper.getMainLooper()).post(() -> {
					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						billingViewModel.getConsumableSkus().setValue(productDetailsList);
						List<RechargeOptionRto> consumableProducts = sortConsumableProducts(productDetailsList, rechargeOptionRtos);
						billingViewModel.getConsumableRechargeOptions().setValue(consumableProducts);
					} else {
						handleBillingResponse(billingResult.getResponseCode());
					}
				}));
	}
	/**
	 * Fetches the subscription campaign, stamps it with an absolute expiry and stores it as the
	 * raw campaign, which starts the observer chain from setupBillingViewModel.
	 */
	public void getAvailableSubscriptionProducts() {
		Call<CampaignRto> campaignRtoCall = QeepApi.getApi()
				.getPaymentO(
						Provider.GOOGLE_INAPP.toString(),
						Type.SUBSCRIPTION.toString()
				);
		billingViewModel.getSubscriptionNetworkState().setValue(NetworkState.LOADING);
		campaignRtoCall.enqueue(new ApiCallback<CampaignRto>(this) {
			@Override
			public void onSuccess(Call<CampaignRto> call, Response<CampaignRto> response, Map<String, String> headers, CampaignRto result) {
				if (result != null) {
					// Expiry counts from when the response was received: the network response
					// time, then the cache response time, then the current time.
					okhttp3.Response innerResponse = response.raw();
					okhttp3.Response networkResponse = innerResponse.networkResponse();
					if (networkResponse == null)
						networkResponse = innerResponse.cacheResponse();

					long referenceTime = System.currentTimeMillis();
					if (networkResponse != null)
						referenceTime = networkResponse.receivedResponseAtMillis();

					long expireTime = 0;
					// campaignExpire is in seconds: 3600 received at 1000000 ms gives 1000000 +
					// 3600000 = 4600000; without it the expiry equals the reference time.
					if (result.getCampaignExpire() != null)
						expireTime = result.getCampaignExpire().longValue() * 1000L;

					result.setExpireTimestamp(referenceTime + expireTime);

					if (billingViewModel != null) {
						billingViewModel.setRawCampaignRto(result);
					}
				}
			}
			@Override
			public void onFailure(Call<CampaignRto> call, Throwable t) {
				super.onFailure(call, t);
				NetworkState errorState = new NetworkState(NetworkState.Status.FAILED, "");
				billingViewModel.getSubscriptionNetworkState().setValue(errorState);
			}

			@Override
			public void onLoadingDone() {
				billingViewModel.getSubscriptionNetworkState().setValue(NetworkState.LOADED);
				super.onLoadingDone();
			}
		});
	}

	/**
	 * Asks the store for the single subscription product, logs each of its offers, and stores the
	 * offers as the view model's SKU map, whose observer runs processSkuDetails again.
	 */
	public void fetchSkuDetails() {
		Log.d(getLogTag(), "AC-6945: fetchSkuDetails");
		QueryProductDetailsParams queryProductDetailsParams =
				QueryProductDetailsParams.newBuilder()
						.setProductList(
								Arrays.asList(QueryProductDetailsParams.Product.newBuilder()
												.setProductId("com.qeep.plus")
												.setProductType(BillingClient.ProductType.SUBS)
												.build()
								)
						).build();
		mBillingClient.queryProductDetailsAsync(
				queryProductDetailsParams,
				(billingResult, list) -> {
					if (!list.isEmpty()) {
						list.get(0).getSubscriptionOfferDetails().forEach((it) -> {
							String sourceSku = SubscriptionUtil.getCombinedId("com.qeep.plus", it);
							// Logs an empty string for an offer with no tags, otherwise the list's
							// toString.
							String offerTag = it.getOfferTags().isEmpty() ? "" : it.getOfferTags().toString();
							int pricingPhasesSize = it.getPricingPhases().getPricingPhaseList().size();
							Log.d(getLogTag(), sourceSku + " " + pricingPhasesSize + " " + offerTag);
						});
					}
					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						if (!list.isEmpty()) {
							// Only the first product is used, since the query names just one.
							billingViewModel.setSkuDetailsMapFrom(list.get(0).getSubscriptionOfferDetails());
							billingViewModel.setProductDetails(list.get(0));
						}
					} else {
						handleBillingResponse(billingResult.getResponseCode());
					}
				});
	}
	/**
	 * Keeps the backend's order, not the store's. Each option is rebuilt from store details and
	 * takes the popular and best value flags from the backend entry. Backend options with no store
	 * details are dropped, and an id listed twice by the backend is added twice.
	 */
	private List<RechargeOptionRto> sortConsumableProducts(
			final List<ProductDetails> skuDetailsList,
			final List<RechargeOptionRto> referenceList) {
		List<RechargeOptionRto> rechargeOptionRtoList = new ArrayList<>();
		if (referenceList == null || referenceList.isEmpty() || skuDetailsList.isEmpty()) {
			return rechargeOptionRtoList;
		}
		for (RechargeOptionRto option : referenceList) {
			for (ProductDetails productDetails : skuDetailsList) {
				if (productDetails.getProductId().equals(option.getProductId())) {
					RechargeOptionRto optionToAdd = new RechargeOptionRto(productDetails, getContext());
					optionToAdd.setPopular(option.isPopular());
					optionToAdd.setBestValue(option.isBestValue());
					rechargeOptionRtoList.add(optionToAdd);
				}
			}
		}
		return getListWithDiscounts(rechargeOptionRtoList);
	}
	/**
	 * Same discount rule as for subscriptions: max 4.99 and price 2.99 give round((1 - 0.599) *
	 * 100) = 40.
	 */
	private List<RechargeOptionRto> getListWithDiscounts(List<RechargeOptionRto> rechargeOptionRtoList) {
		if (!rechargeOptionRtoList.isEmpty()) {
			Double maxBasicPrice = null;
			for (RechargeOptionRto option : rechargeOptionRtoList) {
				if (maxBasicPrice == null || option.getBasicPrice() > maxBasicPrice) {
					maxBasicPrice = option.getBasicPrice();
				}
			}
			for (RechargeOptionRto option : rechargeOptionRtoList) {
				int discount = Double.valueOf(Math.round((1 - (option.getBasicPrice() / maxBasicPrice)) * 100)).intValue();
				if (discount > 0) {
					option.setDiscount(discount);
				}
			}
		}
		return rechargeOptionRtoList;
	}
	private void resetReconnectDelay() {
		reconnectDelayInS = 1L;
	}

	//endregion availableProducts

	public void showQeepPlusDialog(String page, String userId) {
		// While a campaign is active the campaign dialog is shown instead of the QeepPlusDialog
		if (billingViewModel != null) {
			// Only the three campaign types listed below replace the normal dialog; any other
			// campaign falls through.
			MutableLiveData<CampaignRto> subscriptionCampaign = billingViewModel.getSubscriptionCampaign();

			if (subscriptionCampaign != null) {
				CampaignRto campaignRto = subscriptionCampaign.getValue();

				if (campaignRto != null
						&& ("big_img_nearby_count".equals(campaignRto.getCampaignType())
						|| "circles_liked_you".equals(campaignRto.getCampaignType())
						|| "circles_visited_you".equals(campaignRto.getCampaignType()))) {
					this.showDialogFragment(CampaignSubscriptionDialogFragment.newInstance());
					return;
				}
			}
		}

		// Without a page, the dialog opens with no bundle.
		if (page != null) {
			Bundle bundle = new Bundle();
			bundle.putString("page", page);
			if (userId != null && !userId.isEmpty()) {
				// The user's medium photo URL is fetched first, and the dialog opens only when
				// that request succeeds; Long.parseLong throws on a non-numeric id.
				Call<UserRto> userRtoCall = QeepApi.getApi().getUserFor(Long.parseLong(userId));
				userRtoCall.enqueue(new ApiCallback<UserRto>(this) {

					@Override
					public void onSuccess(Call<UserRto> call, Response<UserRto> response, Map<String, String> headers, UserRto result) {
						bundle.putString("photo-url", PhotoUtils.getImageURL(result.imageURL, PhotoSize.Size.MEDIUM, false));
						BaseInAppBillingActivity.this.showDetailFragment(47, FragmentManagerActivity.AnimationDirection.BOTTOM_TO_TOP, bundle);
					}
				});
			} else {
				showDetailFragment(47, FragmentManagerActivity.AnimationDirection.BOTTOM_TO_TOP, bundle);
			}
		} else {
			showDetailFragment(47, FragmentManagerActivity.AnimationDirection.BOTTOM_TO_TOP);
		}
	}

	@Override
	public void onDialogResult(int dialogTag, int which, Bundle resultData) {
		// The base class handles the result first; tags not listed here fall into default.
		super.onDialogResult(dialogTag, which, resultData);
		switch (dialogTag) {
			// free trial dialog
			case 1007:
				if (which == DialogInterface.BUTTON_POSITIVE) {
					Log.d(getLogTag(), "BILLING: Free trial accepted!");
					// The option arrives wrapped by Parceler; only a SubscriptionOptionV2Rto
					// starts the subscription flow, and anything else is ignored.
					Parcelable parcelable = resultData.getParcelable(BaseInAppBillingActivity.FREE_TRIAL_DIALOG_DATA);
					Object unwrap = Parcels.unwrap(parcelable);
					if (unwrap instanceof SubscriptionOptionV2Rto) {
						SubscriptionOptionV2Rto option = (SubscriptionOptionV2Rto) unwrap;
						startSubscriptionProcess(option);
					}
				}
				break;

			case 1040:
				// Positive shows a success alert, negative opens detail fragment 10, and neutral
				// opens the subscription dialog on its super likes page.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					showToastIfDebug("DEBUG: Payment successful!");
					showAlertDialog(R.string.super_likes_wait_success_dialog_title, R.string.super_likes_wait_success_dialog_message);
				} else if (which == DialogInterface.BUTTON_NEGATIVE) {
					showDetailFragment(10);
				} else if (which == DialogInterface.BUTTON_NEUTRAL) {
					showQeepPlusDialog(QeepPlusPage.super_likes.toString(), null);
				}
				break;

			case 1046:
				if (which == DialogInterface.BUTTON_NEUTRAL && resultData != null) {
					// The premium feature's name picks the page when the page enum has a constant
					// of that name; otherwise the chat_request page is used.
					QeepPremiumFeature qeepPremiumFeature = QeepPremiumFeature.valueOf(resultData.getString("payment-dialog-bundle-key-premium-feature", null));
					QeepPlusPage page = QeepPlusPage.contains(qeepPremiumFeature.toString()) ? QeepPlusPage.valueOf(qeepPremiumFeature.toString()) : QeepPlusPage.chat_request;
					showQeepPlusDialog(page.toString(), null);
				}
				break;

			// forwards to the payment dialog if requested by the dialog result
			case 1047:
				if (which == DialogInterface.BUTTON_POSITIVE && resultData != null) {
					String forwardTo = resultData.getString("bundle-key-forward-on-positive", null);
					if (forwardTo != null && forwardTo.equals("PaymentV2DialogFragment")) {
						// The result bundle itself becomes the parameters of fragment 55, which
						// showDetailFragment turns into the payment dialog.
						showDetailFragment(55, FragmentManagerActivity.AnimationDirection.BOTTOM_TO_TOP, resultData);
					}
				}
				break;
			default:
				break;
		}
	}

	//region subscription

	public boolean startSubscriptionProcess(final @NonNull SubscriptionOptionV2Rto optionRto) {
		// Set first and cleared again on every early return below.
		isPaymentInProcess = true;
		if (!mBillingClient.isReady()) {
			Log.d(getLogTag(), "BILLING: Billing client not ready while starting subscription process.");
			isPaymentInProcess = false;
			return false;
		}
		@SuppressWarnings("UnusedAssignment")
		BillingFlowParams.ProductDetailsParams productDetailsParams = null;
		// Without subscription support the flow stops. Otherwise the last purchase token is
		// loaded, blocking the calling thread for up to 2000 ms, so an existing subscription can
		// be replaced.
		if (mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode() == BillingClient.BillingResponseCode.OK) {
			queryLastPurchaseTokenBlocking(2000L);
		} else {
			isPaymentInProcess = false;
			return false;
		}
		// Store offers must already be loaded; the option's SKU is looked up with the same
		// conversion processSkuDetails uses.
		Map<String, ProductDetails.SubscriptionOfferDetails> skuDetailsMap = billingViewModel.getSkuDetailsMap().getValue();
		if (skuDetailsMap == null || skuDetailsMap.isEmpty()) {
			isPaymentInProcess = false;
			return false;
		}
		ProductDetails.SubscriptionOfferDetails sD = skuDetailsMap.get(SubscriptionUtil.convertOldSku("com.qeep.plus", optionRto.getProductId()));
		if (sD != null) {
			//noinspection UnusedAssignment
			productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
					.setProductDetails(billingViewModel.getProductDetails())
					.setOfferToken(sD.getOfferToken())
					.build();
		} else {
			isPaymentInProcess = false;
			return false;
		}
		BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
		// the obfuscated account ID ties the purchase to the user's payment account
		if (billingActivityViewModel != null) {
			PaymentAccountRto account = billingActivityViewModel.getPaymentAccount().getValue();
			if (account != null) {
				flowParamsBuilder.setObfuscatedAccountId(account.getPaymentUid());
			}
		}
		String lastPurchaseToken = billingViewModel.getLastPurchaseToken();
		// ListBackport.listOf rejects null, but productDetailsParams is set at this point because
		// the missing-offer case returned earlier.
		flowParamsBuilder.setProductDetailsParamsList(ListBackport.listOf(productDetailsParams));
		// A real token means an active subscription, so the flow replaces it without proration. An
		// empty string means none was found and ERROR means the query failed; both, and a null
		// left by a timeout, start a new subscription.
		if (lastPurchaseToken != null && !lastPurchaseToken.equals("") && !lastPurchaseToken.equals("ERROR")) {
			BillingFlowParams.SubscriptionUpdateParams updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
					.setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITHOUT_PRORATION)
					.setOldPurchaseToken(lastPurchaseToken)
					.build();
			flowParamsBuilder.setSubscriptionUpdateParams(updateParams);
			Log.d(getLogTag(), "BILLING: Subscription upgrade from: " + lastPurchaseToken);
		}
		BillingFlowParams billingFlowParams = flowParamsBuilder.build();
		// Launch the billing flow
		mBillingClient.launchBillingFlow(this, billingFlowParams);
		return true;
	}

	/**
	 * Stores the first active subscription's token, an empty string when there is none, or ERROR
	 * when the query fails; the blocking caller polls for any non-null value.
	 */
	private void queryLastPurchaseToken() {
		mBillingClient.queryPurchasesAsync(
				QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (billingResult, list) -> {
					if (billingResult.getResponseCode() == BillingResponseCode.OK) {
						if (list.size() > 0) {
							billingViewModel.setLastPurchaseToken(list.get(0).getPurchaseToken());
						} else {
							billingViewModel.setLastPurchaseToken("");
						}
					} else {
						billingViewModel.setLastPurchaseToken("ERROR");
					}
				});
	}

	@SuppressWarnings("SameParameterValue")
	private void queryLastPurchaseTokenBlocking(@SuppressWarnings("SameParameterValue") Long maxTimeToWaitMS) {
		int timeoutCounter = 0;
		int maxTries = (int) (maxTimeToWaitMS / 50L);
		// Clearing the token first lets the polling loop tell a new result from an old one.
		billingViewModel.setLastPurchaseToken(null);
		this.queryLastPurchaseToken();
		try {
			while (true) {
				// One try per 50 ms sleep: 2000 ms gives 2000 / 50 = 40 tries, so at most about
				// two seconds pass before the TimeoutException ends the loop.
				if (++timeoutCounter > maxTries) {
					throw new TimeoutException("timeout query last purchase token");
				}
				Thread.sleep(50);
				if (billingViewModel.getLastPurchaseToken() != null) {
					break;
				}
			}
		} catch (InterruptedException | TimeoutException e) {
			// A timeout or interrupt is only logged; the token stays null and the caller goes on
			// as if no subscription exists.
			Log.w(getLogTag(), "BILLING: failed to query last purchase token within time of: " + maxTimeToWaitMS);
		}
		Log.d(getLogTag(), "BILLING: lastPurchaseToken: " + billingViewModel.getLastPurchaseToken());
	}

	//endregion subscription

	//region payment
	public boolean startInAppPurchaseProcess(RechargeOptionRto item) {
		// Clearing the state lets observers see a fresh result from onPurchasesUpdated.
		billingViewModel.getPurchaseProcessingState().setValue(null);
		isPaymentInProcess = true;
		// Captured before the flow opens, so getScreenHistory reports the screens that led to the
		// purchase rather than later ones.
		tmpScreenHistory = LocalPersistent.getInstance().getScreenHistory(3, false);
		if (!mBillingClient.isReady()) {
			return false;
		}
		List<ProductDetails> skuDetailsList = billingViewModel.getConsumableSkus().getValue();
		ProductDetails details = null;
		if (skuDetailsList == null || skuDetailsList.isEmpty()) {
			return false;
		} else {
			// Linear search by product id over the consumable details; the first match wins.
			for (ProductDetails d : skuDetailsList) {
				if (d.getProductId().equals(item.getProductId())) {
					details = d;
					break;
				}
			}
		}
		if (details == null) {
			return false;
		}

		BillingFlowParams.ProductDetailsParams productDetailsParams = null;
		//noinspection SwitchStatementWithTooFewBranches
		switch (item.getType()) {
			case SUBSCRIPTION:
				// A subscription item needs an offer token and takes its first offer; credits are
				// one-time products and need none.
				productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
						.setProductDetails(details)
						.setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken())
						.build();
				break;
			case CREDITS:
				productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
						.setProductDetails(details)
						.build();
				break;
			// Any other type leaves productDetailsParams null, which ListBackport.listOf rejects
			// with a NullPointerException.
			default:
				break;
		}
		BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
		flowParamsBuilder.setProductDetailsParamsList(ListBackport.listOf(productDetailsParams));
		// the obfuscated account ID ties the purchase to the user's payment account
		if (billingActivityViewModel != null) {
			PaymentAccountRto account = billingActivityViewModel.getPaymentAccount().getValue();
			if (account != null) {
				flowParamsBuilder.setObfuscatedAccountId(account.getPaymentUid());
			}
		}
		BillingFlowParams billingFlowParams = flowParamsBuilder.build();
		// Launch the billing flow
		mBillingClient.launchBillingFlow(this, billingFlowParams);
		return true;
	}
	//endregion payment

	@Override
	protected String getScreenHistory() {
		// Falls back to the base history when no history was saved or it is empty.
		if (!TextUtils.isEmpty(tmpScreenHistory)) {
			return tmpScreenHistory;
		} else {
			return super.getScreenHistory();
		}
	}
	//region billingActions

	/**
	 * Receives the purchase updates, both for purchases started by the app and by the Play Store.
	 */
	@SuppressWarnings("ConstantConditions")
	@Override
	public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

		// Every result is published first, including cancels and errors, so observers see each
		// outcome.
		billingViewModel.getPurchaseProcessingState().setValue(billingResult);

		switch (billingResult.getResponseCode()) {
			case BillingClient.BillingResponseCode.OK:
				if (list != null) {
					for (Purchase purchase : list) {
						// Each purchase in the update is handled separately, even when one update
						// carries several.
						postProcessPurchase(purchase);
					}
				}
				break;
			case BillingClient.BillingResponseCode.USER_CANCELED:
				Log.d(getLogTag(), "purchase Process canceled by user.");
				break;
			default:
				handleBillingResponse(billingResult.getResponseCode());
				break;
		}
		// Cleared whatever the outcome.
		isPaymentInProcess = false;
	}

	/**
	 * The result arrives in onConsumeResponse, which ends postProcessing.
	 */
	private void consumePurchase(final Purchase purchase) {
		ConsumeParams consumeParams =
				ConsumeParams.newBuilder()
						.setPurchaseToken(purchase.getPurchaseToken())
						.build();
		mBillingClient.consumeAsync(consumeParams, this);
	}

	/**
	 * Sets postProcessing. Only the consumable path clears it, either when the consume response
	 * arrives or on a backend error other than 409.
	 */
	void postProcessPurchase(final Purchase purchase) {
		postProcessing = true;
		String sku = purchase.getProducts().get(0);
		// Credit packs go to the backend and are consumed afterwards. The subscription product is
		// first saved to Storage under keys derived from its SKU, so processOldPurchases can
		// resend it if the report does not succeed. Other SKUs are ignored.
		if (sku.matches("com\\.qeep\\.credits\\.([\\d]+)?")) {
			notifyBackendAboutConsumablePurchase(purchase);
		} else if (sku.equals("com.qeep.plus")) {
			String orderID = purchase.getOrderId();
			String purchaseToken = purchase.getPurchaseToken();
			long purchaseTime = purchase.getPurchaseTime();
			String signature = purchase.getSignature();

			// These keys are cleared only by a successful backend report in
			// notifyBackendAboutSubscription.
			Storage.setValue(sku + "_SKU_SUFFIX_ORDER_ID", orderID);
			Storage.setValue(sku + "_SKU_SUFFIX_PURCHASE_TOKEN", purchaseToken);
			Storage.setValue(sku + "_SKU_SUFFIX_PURCHASE_TIME", String.valueOf(purchaseTime));
			Storage.setValue(sku + "_SKU_SUFFIX_SIGNATURE", signature);

			notifyBackendAboutSubscription(purchase);
		}
	}

	/**
	 * Marks a subscription report as pending while the request runs. On success it clears the four
	 * stored keys for the purchase's first SKU; onLoadingDone clears the pending mark.
	 */
	protected void notifyBackendAboutSubscription(final Purchase purchase) {
		LocalPersistent.getInstance().setSubscriptionPending(true);
		GooglePaymentNotificationRto googlePaymentNotificationRto = new GooglePaymentNotificationRto(purchase);
		QeepApi.getApi().sendGooglePlayTransactionData(googlePaymentNotificationRto).enqueue(new ApiCallback<Void>(this) {
			@Override
			public void onSuccess(Call<Void> call, Response<Void> response, Map<String, String> headers, Void result) {
				Log.d(BaseInAppBillingActivity.this.getLogTag(), "Subscription info successfully sent.");
				String sku = purchase.getProducts().get(0);
				Storage.setValue(sku + "_SKU_SUFFIX_ORDER_ID", null);
				Storage.setValue(sku + "_SKU_SUFFIX_PURCHASE_TOKEN", null);
				Storage.setValue(sku + "_SKU_SUFFIX_PURCHASE_TIME", null);
				Storage.setValue(sku + "_SKU_SUFFIX_SIGNATURE", null);
			}

			@Override
			public void onLoadingDone() {
				super.onLoadingDone();
				LocalPersistent.getInstance().setSubscriptionPending(false);
			}
		});
	}

	/**
	 * Same steps as the Purchase overload, for history records replayed by processOldPurchases.
	 */
	protected void notifyBackendAboutSubscription(final PurchaseHistoryRecord purchase) {
		LocalPersistent.getInstance().setSubscriptionPending(true);
		GooglePaymentNotificationRto googlePaymentNotificationRto = new GooglePaymentNotificationRto(purchase);
		QeepApi.getApi().sendGooglePlayTransactionData(googlePaymentNotificationRto).enqueue(new ApiCallback<Void>(this) {
			@Override
			public void onSuccess(Call<Void> call, Response<Void> response, Map<String, String> headers, Void result) {
				Log.d(BaseInAppBillingActivity.this.getLogTag(), "Subscription info successfully sent.");
				String sku = purchase.getProducts().get(0);
				Storage.setValue(sku + "_SKU_SUFFIX_ORDER_ID", null);
				Storage.setValue(sku + "_SKU_SUFFIX_PURCHASE_TOKEN", null);
				Storage.setValue(sku + "_SKU_SUFFIX_PURCHASE_TIME", null);
				Storage.setValue(sku + "_SKU_SUFFIX_SIGNATURE", null);
			}

			@Override
			public void onLoadingDone() {
				super.onLoadingDone();
				LocalPersistent.getInstance().setSubscriptionPending(false);
			}
		});
	}

	/**
	 * Consumes the purchase after the backend accepts it; a 409 also leads to consumption. Any
	 * other error leaves the purchase unconsumed, so processOldPurchases finds it again on a later
	 * run, and ends postProcessing.
	 */
	protected void notifyBackendAboutConsumablePurchase(final Purchase purchase) {
		GooglePaymentNotificationRto googlePaymentNotificationRto = new GooglePaymentNotificationRto(purchase);
		QeepApi.getApi().sendGooglePlayTransactionData(googlePaymentNotificationRto).enqueue(new ApiCallback<Void>(this) {
			@Override
			public void onSuccess(Call<Void> call, Response<Void> response,
								  Map<String, String> headers, Void result) {
				BaseInAppBillingActivity.this.consumePurchase(purchase);
			}

			@Override
			protected void errorHandling(Map<String, String> headers, int httpStatusCode, ErrorRto apiError) {
				super.errorHandling(headers, httpStatusCode, apiError);
				if (httpStatusCode == 409) {
					BaseInAppBillingActivity.this.consumePurchase(purchase);
				} else {
					postProcessing = false;
				}
			}
		});

	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
		// Cleared even when consuming fails; an unconsumed purchase is picked up by the next
		// replay.
		postProcessing = false;
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			Log.d(getLogTag(), "Purchase consumed.");
		}
	}

	//endregion billingActions
	//region errorHandling

	public void handleBillingResponse(@BillingResponseCode final int responseCode) {
		// Unsupported billing shows an alert and sets a localized error message. A disconnected or
		// unavailable service sets an empty message. OK and USER_CANCELED return without logging,
		// and every other code is only logged.
		switch (responseCode) {
			case BillingResponseCode.FEATURE_NOT_SUPPORTED:
			case BillingResponseCode.BILLING_UNAVAILABLE:
				onNotSupportedError();
				billingViewModel.getPurchaseErrorMessage().setValue(getString(R.string.payment_not_supported_error_message));
				break;
			case BillingResponseCode.SERVICE_DISCONNECTED:
				billingViewModel.getPurchaseErrorMessage().setValue("");
				break;
			case BillingResponseCode.SERVICE_UNAVAILABLE:
				billingViewModel.getPurchaseErrorMessage().setValue("");
				break;
			case BillingResponseCode.OK:
			case BillingResponseCode.USER_CANCELED:
				return;
		}
		Log.d(getLogTag(), "Billing Response Code: " + responseCode);
	}

	/**
	 * Subclasses can override this to replace the default alert.
	 */
	protected void onNotSupportedError() {
		showAlertDialog(R.string.payment_not_supported_error_title, R.string.payment_not_supported_error_message);
	}
	//endregion errorHandling

	//region qeep link

	@Override
	protected void onInAppHighPriorityQeepLinkReceived(final QeepLink qeepLink) {
		super.onInAppHighPriorityQeepLinkReceived(qeepLink);

		// Only the special offer path is recognised, and it just logs an error.
		String path = qeepLink.getPath();
		if (!TextUtils.isEmpty(path)) {
			switch (path) {
				case "/payment/special_offer":
					Log.e(getLogTag(), "feature was removed in favour of campaign system");
					break;
			}
		}
	}

	//endregion qeep link

	@Override
	public void onGenderChanged() {
		// Reloads with true after a gender change, where the first load from
		// onMeRtoLoadedSuccessfully passes false.
		if (billingActivityViewModel != null) {
			billingActivityViewModel.load(true);
		}
	}

	public void restoreSubscription() {
		Log.d(getLogTag(), "restoreSubscription()");
		// Sends every active subscription to the restore endpoint, even an empty list. The
		// returned account goes into the view model, and its observer passes it on to
		// onPaymentAccountUpdated.
		if (!mBillingClient.isReady()) {
			return;
		}
		mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (billingResult1, purchaseList) -> {
			List<GooglePaymentNotificationRto> googlePlayPurchaseList = new ArrayList<>();
			if (purchaseList != null && !purchaseList.isEmpty()) {
				for (Purchase purchase : purchaseList) {
					googlePlayPurchaseList.add(new GooglePaymentNotificationRto(purchase));
				}
			}
			QeepApi.getApi().sendRestorePurchaseData(googlePlayPurchaseList).enqueue(new ApiCallback<PaymentAccountRto>(activity()) {
				@Override
				public void onSuccess(Call<PaymentAccountRto> call, Response<PaymentAccountRto> response,
									  Map<String, String> headers, PaymentAccountRto result) {
					BaseInAppBillingActivity activity = BaseInAppBillingActivity.this;
					activity.showAlertDialog(activity.getString(R.string.purchase_restored_successfully));
					if (billingActivityViewModel != null) {
						billingActivityViewModel.setPaymentAccount(result);
					}
				}
			});
		});
	}

	//region Broadcast

	@Override
	protected void registerBroadcasts(final @NonNull LocalBroadcastManager broadcastManager) {
		// Both actions go to the shared receiver, which leads to onBroadcastReceived.
		super.registerBroadcasts(broadcastManager);
		broadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("UPDATE_ACCOUNT"));
		broadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("UPDATE_LIMIT"));
	}

	@Override
	protected void onBroadcastReceived(final @NonNull Intent intent) {
		super.onBroadcastReceived(intent);
		String action = intent.getAction();
		if (action != null) {
			// Every action carries its payload wrapped under object_data; the instanceof checks
			// drop payloads of the wrong type.
			Object unwrap = Parcels.unwrap(intent.getParcelableExtra("object_data"));
			//noinspection SwitchStatementWithTooFewBranches,IfCanBeSwitch
			if ("DIALOG_SUBSCRIPTION".equals(action)) {
				if (unwrap instanceof CampaignRto) {
					Log.d(getLogTag(), "AC-6945: onBroadcastReceived(campaign)");
					// Drops the cached subscription response, so the next
					// getAvailableSubscriptionProducts call asks the server again.
					QeepApi.getInstance().clearCacheContaining("/payment/" + Provider.GOOGLE_INAPP.toString() + "/" + Type.SUBSCRIPTION.toString());
					// Set before the campaign is stored, so the campaign observer shows the dialog
					// once the processed campaign is complete.
					campaignFromBroadcastPending = true;
					if (billingViewModel != null) {
						CampaignRto campaignRto = (CampaignRto) unwrap;
						// Here expiry counts from the local clock, since no response time exists:
						// campaignExpire 60 gives now + 60000 ms.
						long referenceTime = System.currentTimeMillis();
						long expireTime = 0;
						if (campaignRto.getCampaignExpire() != null)
							expireTime = campaignRto.getCampaignExpire().longValue() * 1000L;

						campaignRto.setExpireTimestamp(referenceTime + expireTime);

						billingViewModel.setRawCampaignRto(campaignRto);
					}
				}
			} else if ("UPDATE_ACCOUNT".equals(action)) {
				if (unwrap instanceof PaymentAccountRto) {
					if (billingActivityViewModel != null) {
						billingActivityViewModel.setPaymentAccount((PaymentAccountRto) unwrap);
					}
				}
			} else if ("UPDATE_LIMIT".equals(action)) {
				if (unwrap instanceof FeatureLimitRto) {
					if (billingActivityViewModel != null) {
						billingActivityViewModel.updateFeatureLimit((FeatureLimitRto) unwrap);
					}
				}
			}
		}
	}
	protected void onCampaignReady(final @NonNull CampaignRto campaignRto) {
		Log.d(getLogTag(), "AC-6945: onCampaignReady");
		// Clearing the flag keeps later campaign updates from opening the dialog again.
		// big_img_nearby_count opens the special offer dialog, the two circles types open the
		// circles dialog, and any other type shows nothing.
		campaignFromBroadcastPending = false;
		Bundle params = new Bundle();
		params.putParcelable("object_data", Parcels.wrap(campaignRto));
		String campaignType = campaignRto.getCampaignType();
		if (!TextUtils.isEmpty(campaignType)) {
			Log.d(getLogTag(), "AC-6945: campaignType: " + campaignType);
			if ("big_img_nearby_count".equals(campaignType)) {
				showDialogFragment(SpecialOfferDialogFragment.newInstance(params));
			} else if ("circles_liked_you".equals(campaignType) || "circles_visited_you".equals(campaignType)) {
				showDialogFragment(CirclesCampaignFragment.newInstance(params));
			}
		}
	}

	//region Detail Fragments

	@Override
	public void showDetailFragment(final int fragmentType, final FragmentManagerActivity.AnimationDirection animationDirection, final Bundle params) {
		// Types 47, 55 and 54 open dialogs here, but every type, these three included, is still
		// passed to the base class afterwards.
		switch (fragmentType) {
			case 47:
				showDialogFragment(QeepPlusDialogFragment.newInstance(params));
				break;
			case 55:
				showDialogFragment(PaymentV2DialogFragment.newInstance(params));
				break;
			case 54:
				showDialogFragment(RefillCreditsFragment.newInstance(params));
				break;
			default:
				break;
		}
		super.showDetailFragment(fragmentType, animationDirection, params);
	}

	@Override
	protected void onDestroy() {
		// Posted reconnects and callbacks are removed, so none of them run after the activity is
		// destroyed.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (reconnectHandler != null) {
			reconnectHandler.removeCallbacksAndMessages(null);
		}

		super.onDestroy();
	}

	/**
	 * Logs a product bought with credits, e.g. super likes, as spent virtual currency.
	 */
	public void logCreditsSpentEvent(CreditPaymentRto creditPaymentRto, CreditProductRto creditProductRto) {
		Bundle params = new Bundle();
		// ITEM_NAME holds the product id and VALUE the credit count for the Firebase spend virtual
		// currency event.
		params.putString(FirebaseAnalytics.Param.ITEM_NAME, creditProductRto.getProductId());
		params.putString("product_type", String.valueOf(creditPaymentRto.getProductType()));
		params.putString("amount", String.valueOf(creditProductRto.getAmount()));
		params.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "credits");
		params.putLong(FirebaseAnalytics.Param.VALUE, creditProductRto.getCredits());
		logCustomFirebaseEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, params);
	}

	public void logAnalyticsPaymentCanceledEvent(String payment_type, PaymentObject paymentObject) {
		// Delegates to the Firebase cancel event logger.
		logFirebasePaymentCanceledEvent(payment_type, paymentObject);
	}

	private void logFirebasePaymentCanceledEvent(String payment_type, PaymentObject paymentObject) {
		// The product id fills both product_id and product_name. Types other than subscription and
		// credits leave eventName null and log nothing.
		String screenName = paymentObject.getProductId();
		String eventName = null;

		Bundle params = new Bundle();
		params.putString("product_id", screenName);
		params.putString("product_name", screenName);
		params.putString("product_type", paymentObject.getType().name());
		params.putString("product_price_formatted", String.valueOf(paymentObject.getPriceFormatted()));
		params.putString("product_discount", String.valueOf(paymentObject.getDiscount()));
		params.putString("app_version", "4.5.8");
		params.putString("currency", paymentObject.getPriceCurrency());
		params.putInt("quantity", 1);
		params.putDouble("price", paymentObject.getPrice());
		params.putDouble("value", paymentObject.getPrice());

		switch (paymentObject.getType()) {
			case SUBSCRIPTION:
				// The event name is cancel_, then payment_type, then the product id with dots
				// turned into underscores: type abc and id x.y.z give cancel_abc_x_y_z.
				eventName = "cancel_" + payment_type + "_" + paymentObject.getProductId().replace(".", "_");
				if (paymentObject instanceof SubscriptionOptionV2Rto) {
					SubscriptionOptionV2Rto optionV2Rto = (SubscriptionOptionV2Rto) paymentObject;
					int duration = optionV2Rto.getSubscriptionPeriod().getDuration();
					PDurationUnit unit = optionV2Rto.getSubscriptionPeriod().getUnit();
					// Joins the duration and the unit's enum name with no space, for example 3
					// followed by the unit name.
					params.putString("product_amount", Integer.toString(duration) + unit.name());
				}
				params.putDouble("price", paymentObject.getPrice());
				break;
			case CREDITS:
				eventName = "cancel_" + payment_type + "_" + paymentObject.getProductId().replace(".", "_");
				params.putString("amount_of_credits", String.valueOf(paymentObject.getAmount()));
				params.putString("product_is_popular", String.valueOf(paymentObject.isPopular()));
				break;
			default:
				break;
		}
		if (eventName != null) {
			logCustomFirebaseEvent(eventName, params);
		}
	}

	//endregion Detail Fragments

	//endregion Broadcast
}
