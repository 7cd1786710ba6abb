/*
 * A dialog that asks the user to pay credits for super likes while a wait is in effect. It is
 * configured from the dialog data bundle. setupLayout starts two async requests, one for the other
 * user's photo and one for the super-like credit products. The products land in the shared options
 * list, which drives the three tabs, the payment in onPrimaryAction and the analytics names. The
 * imageLoaded flag is set when the photo arrives, and onResume reads it to decide whether to
 * restart the shimmer. Results go back to mListener as positive, negative or neutral button codes.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.BaseInAppBillingActivity;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.rto.CreditPaymentRto;
import com.teltetia.qeep.client.android.model.rto.CreditProductRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.view.QeepPlusTabView;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuperLikesWaitDialogFragment extends WaitingPaymentDialogFragment {

	/**
	 * Keys read from the dialog data bundle: UID picks whose photo is loaded, HAS_QEEP_PLUS hides
	 * the secondary offer, and AMOUNT_PER_DAY fills the offer's footnote.
	 */
	public static final String QUERY_PARAM_UID = "uid";
	public static final String QUERY_PARAM_TIME = "time";
	public static final String QUERY_PARAM_HAS_QEEP_PLUS = "has_qeep_plus";
	public static final String QUERY_PARAM_AMOUNT_PER_DAY = "amount_qeep_plus_daily";

	@BindView(R.id.image_view_image_view_shimmer)
	ShimmerFrameLayout shimmerView;
	@BindView(R.id.text_view_title)
	TextView txtTitle;
	@BindView(R.id.text_view_message)
	TextView txtMessage;
	@BindView(R.id.img_pager_item)
	SimpleDraweeView imageView;
	@BindView(R.id.SecondaryButton)
	Button btnSecondary;
	@BindView(R.id.divider)
	DividerLabel divider;

	/**
	 * Stays null until the credits request returns a non-empty list; each index matches the tab
	 * position the user selects.
	 */
	private List<CreditProductRto> options;
	/**
	 * Set only by the photo callback, so a later onResume does not restart the shimmer over a
	 * shown image.
	 */
	private boolean imageLoaded;

	/**
	 * The bundle may be null; it is stored as the fragment arguments that the dialog data comes
	 * from.
	 */
	public static SuperLikesWaitDialogFragment newInstance(@Nullable Bundle data) {
		SuperLikesWaitDialogFragment fragment = new SuperLikesWaitDialogFragment();
		fragment.setArguments(data);
		return fragment;
	}

	@Override
	protected void setupLayout() {
		super.setupLayout();
		loadOtherUser();
		loadCreditsOptions();
		txtMessage.setText(R.string.super_likes_wait_message);
		txtMessage.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.VISIBLE);

		txtTitle.setText(R.string.super_likes_wait_title);

		btnPrimary.setVisibility(View.VISIBLE);
		btnPrimary.setText(R.string.qeep_plus_btn_continue);

		// A missing amount formats the footnote with 0.
		int amountPerDay = getDialogData().getInt(QUERY_PARAM_AMOUNT_PER_DAY, 0);
		// A missing flag counts as no Qeep Plus, so the divider and the two-line offer button are
		// shown.
		if (!getDialogData().getBoolean(QUERY_PARAM_HAS_QEEP_PLUS, false)) {
			divider.setVisibility(View.VISIBLE);
			btnSecondary.setVisibility(View.VISIBLE);
			String title = getString(R.string.qeep_plus_btn_get_qeep_plus).toUpperCase();
			String footnote = getString(R.string.qeep_plus_btn_get_qeep_plus_footnote, amountPerDay);
			// The span runs from 0 to title.length for the title style, and the rest styles the
			// newline and footnote as subtext. For example, a 3-character title gives spans 0–3
			// and 3–end.
			SpannableString spannable = new SpannableString(title + "\n" + footnote);
			spannable.setSpan(new TextAppearanceSpan(getContext(), R.style.SecondaryDoubleTextButtonText), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new TextAppearanceSpan(getContext(), R.style.SecondaryDoubleTextButtonSubext), title.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			btnSecondary.setText(spannable);
		} else {
			divider.setVisibility(View.GONE);
			btnSecondary.setVisibility(View.GONE);
		}
		fadeIn();
	}

	@Override
	protected void onPrimaryAction() {
		// Taps are ignored while a payment is in flight. Nothing happens until options are loaded
		// and the selected tab (-1 when none) indexes into them.
		if (isNotProcessing()) {
			int selectedTabPosition = tabLayout.getSelectedTabPosition();
			if (options != null && selectedTabPosition >= 0 && selectedTabPosition < options.size()) {
				CreditProductRto creditProductRto = options.get(selectedTabPosition);
				FragmentActivity activity = getActivity();
				if (activity instanceof BaseActivity) {
					// If the product is affordable, the processing flag blocks repeat taps until
					// the payment response arrives.
					if (creditProductRto.isAffordable()) {
						setProcessingEnabled(true);
						CreditPaymentRto creditPaymentRto = new CreditPaymentRto(creditProductRto);
						QeepApi.getApi().sendPayment(creditPaymentRto)
								.enqueue(new Callback<Void>() {
									@Override
									public void onResponse(Call<Void> call, Response<Void> response) {
										// On success, credit spending is logged only when the
										// activity is a billing activity, and the caller gets
										// BUTTON_POSITIVE with the original dialog data.
										if (response.isSuccessful()) {
											if (activity instanceof BaseInAppBillingActivity) {
												((BaseInAppBillingActivity) activity).logCreditsSpentEvent(creditPaymentRto, creditProductRto);
											}
											dismiss();
											if (mListener != null) mListener.onDialogResult(RequestCode.REQUEST_CODE_SUPER_LIKES_WAIT_DIALOG, DialogInterface.BUTTON_POSITIVE, getDialogData());
										} else {
											// An HTTP error or a network failure clears the
											// processing flag so the user can try again.
											setProcessingEnabled(false);
										}
									}

									@Override
									public void onFailure(Call<Void> call, Throwable t) {
										setProcessingEnabled(false);
									}
								});
					} else {
						// A product the user cannot afford triggers no request; the dialog closes
						// and reports BUTTON_NEGATIVE.
						closeDialog();
						if (mListener != null) mListener.onDialogResult(RequestCode.REQUEST_CODE_SUPER_LIKES_WAIT_DIALOG, DialogInterface.BUTTON_NEGATIVE, getDialogData());
					}
				}
			}
		}
	}

	@OnClick(R.id.SecondaryButton)
	public void onSecondaryButtonClicked() {
		closeDialog();
		if (mListener != null) mListener.onDialogResult(RequestCode.REQUEST_CODE_SUPER_LIKES_WAIT_DIALOG, DialogInterface.BUTTON_NEUTRAL, getDialogData());
	}

	private void loadOtherUser() {
		// A uid of -1 (absent) sends no request, and any failure is ignored, so in both cases the
		// shimmer keeps running.
		long uid = getDialogData().getLong(QUERY_PARAM_UID, -1);
		if (uid != -1) {
			QeepApi.getApi().getUserFor(uid).enqueue(new Callback<UserRto>() {
				@Override
				public void onResponse(Call<UserRto> call, Response<UserRto> response) {
					if (response.isSuccessful()) {
						UserRto userRto = response.body();
						if (userRto != null) {
							PhotoUtils.setImage(getContext(), PhotoUtils.getImageURL(userRto.imageURL, PhotoSize.Size.THUMB, false),
									imageView, true, false, done -> {
										imageLoaded = true;
										if (shimmerView != null) {
											shimmerView.hideShimmer();
										}
									});
						}
					}
				}

				@Override
				public void onFailure(Call<UserRto> call, Throwable t) {

				}
			});
		}
	}

	private void loadCreditsOptions() {
		// In a returned list, item 0 is marked best value and item 1 popular; with three items,
		// item 2 stays unmarked. An empty list or a failure leaves options null.
		QeepApi.getApi().getCreditsOptions("super_likes").enqueue(new Callback<List<CreditProductRto>>() {
			@Override
			public void onResponse(Call<List<CreditProductRto>> call, Response<List<CreditProductRto>> response) {
				if (response.isSuccessful()) {
					List<CreditProductRto> options = response.body();
					if (options != null && !options.isEmpty()) {
						CreditProductRto option = options.get(0);
						option.setBestValue(true);
						if (options.size() >= 2) {
							CreditProductRto option2 = options.get(1);
							option2.setPopular(true);
						}
						SuperLikesWaitDialogFragment.this.options = options;
						initCreditsTabs();
					}
				}
			}

			@Override
			public void onFailure(Call<List<CreditProductRto>> call, Throwable t) {

			}
		});
	}

	/**
	 * Only the first three products become tabs, and only under a BaseActivity; a list of two
	 * products yields no tabs. This runs only after options has been assigned a non-null list.
	 */
	private void initCreditsTabs() {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity && options.size() >= 3) {
			CreditProductRto option1 = options.get(0);
			CreditProductRto option2 = options.get(1);
			CreditProductRto option3 = options.get(2);
			QeepPlusTabView tab1 = new QeepPlusTabView(activity);
			tab1.init(option1);
			QeepPlusTabView tab2 = new QeepPlusTabView(activity);
			tab2.init(option2);
			QeepPlusTabView tab3 = new QeepPlusTabView(activity);
			tab3.init(option3);
			initTabs(tab1, tab2, tab3);
		}
	}

	@Override
	protected void setupTabLayout() {
		super.setupTabLayout();
		FragmentActivity activity = getActivity();
		if (activity != null && options != null && options.size() >= 3) {
			CreditProductRto option1 = options.get(0);
			CreditProductRto option2 = options.get(1);
			CreditProductRto option3 = options.get(2);
			QeepPlusTabView tab1 = new QeepPlusTabView(activity);
			tab1.init(option1);
			QeepPlusTabView tab2 = new QeepPlusTabView(activity);
			tab2.init(option2);
			QeepPlusTabView tab3 = new QeepPlusTabView(activity);
			tab3.init(option3);
			initTabs(tab1, tab2, tab3);
		}
	}

	@Nullable
	@Override
	protected String getFirebaseSelectContentNameByPosition(int position) {
		if (options != null && !options.isEmpty()) {
			if (position < options.size()) {
				return options.get(position).getProductId();
			}
		}
		return null;
	}

	@Override
	public void onResume() {
		// Restarts the shimmer only while the photo is still missing.
		super.onResume();
		if (shimmerView != null && !imageLoaded) {
			shimmerView.showShimmer(true);
		}
	}

	@Override
	public void onPause() {
		if (shimmerView != null) {
			shimmerView.hideShimmer();
		}
		super.onPause();
	}

	@Override
	protected int layoutRes() {
		return R.layout.fragment_super_likes_wait;
	}
}
