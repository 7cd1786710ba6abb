/*
 * Shows one special offer: a header, sale and full prices, a delayed red expiry label and a list
 * of included products, all fed by PlusStoreSpecialOfferViewModel LiveData. The buy button calls
 * startPurchase, and the processing state drives the button. A successful purchase or a finished
 * timer closes the screen through onBackPressed. When the view model reports an
 * insufficient-credits item, a dialog targeting this fragment is shown; its click returns through
 * onDialogItemClick, which opens the refill-credits screen. handler and runnable, created in
 * setupLayout, are shared with the red-label visibility observer.
 */
package com.teltetia.qeep.client.android.fragments.payment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.model.payment.PlusStoreItem;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.bottom.InsufficientCreditsDialogFragment;
import com.teltetia.qeep.client.android.model.viewmodel.payment.PlusStoreSpecialOfferViewModel;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.view.CenterDividerItemDecoration;
import com.teltetia.qeep.client.android.view.HairlineItemDecoration;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;

import java.util.List;

public class PlusStoreSpecialOfferFragment extends  BasePlusStoreFragment<PlusStoreSpecialOfferViewModel, PlusStoreSpecialOfferFragment.Adapter> implements BaseBottomSheetDialogFragment.DialogItemClickListener{

    /**
     * Views set in bindViews; the observers and setupLayout null-check them before use.
     */
    private TextView headerView;
    private TextView priceView;
    private TextView fullPriceView;
    private PrimaryButton button;
    private TextView redLabel;
    /**
     * handler and runnable delay showing the red label; both stay null until setupLayout runs, and
     * the visibility observer checks for that.
     */
    private Handler handler;
    private Runnable runnable;



    public static PlusStoreSpecialOfferFragment newInstance() {

        Bundle args = new Bundle();

        PlusStoreSpecialOfferFragment fragment = new PlusStoreSpecialOfferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_plus_store_special_offer;
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);

        headerView = rootView.findViewById(R.id.plus_store_special_offer_header);
        priceView = rootView.findViewById(R.id.plus_store_special_offer_price);
        fullPriceView = rootView.findViewById(R.id.plus_store_special_offer_full_price);
        redLabel = rootView.findViewById(R.id.special_offer_red_label);
        button = rootView.findViewById(R.id.PrimaryButton);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        // Showing the label goes through this runnable so the visibility observer can cancel it
        // before it runs.
        runnable = () -> redLabel.setVisibility(View.VISIBLE);
        // A Handler with no argument uses the Looper of the thread that creates it, so the
        // runnable runs on that same thread.
        handler = new Handler();
        Context context = getContext();
        if (context != null) {
            recyclerView.addItemDecoration(new HairlineItemDecoration(context));
            DividerItemDecoration decoration = new CenterDividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            Drawable d = ContextCompat.getDrawable(context, R.drawable.vertical_profile_details_divider);
            if (d != null) {
                decoration.setDrawable(d);
                recyclerView.addItemDecoration(decoration);
            }
        }

        if (button != null) {
            // Progress and outcome of the purchase come back through the processing and
            // purchase-success LiveData.
            button.setOnClickListener(v -> {
                if (viewModel != null) {
                    viewModel.startPurchase();
                }
            });
        }
    }

    @Override
    protected void setupAdapter() {
        adapter = new Adapter();
    }

    @Override
    protected void setupViewModel(ViewModelProvider viewModelProvider) {
        viewModel = viewModelProvider.get(PlusStoreSpecialOfferViewModel.class);
        viewModel.getProducts().observe(getViewLifecycleOwner(), plusStoreItems -> {
            if (adapter != null) {
                adapter.submit(plusStoreItems);
            }
        });

        viewModel.getSpecialOfferDescription().observe(getViewLifecycleOwner(), s -> {
            if (headerView != null) {
                headerView.setText(s);
            }
        });

        // True shows the label 1000 ms later. False cancels a pending show and hides the label at
        // once, so true followed by false within a second never shows it. Two true values in a row
        // post the runnable twice, and the second run only sets VISIBLE again.
        viewModel.getSpecialOfferRedLabelVisibility().observe(getViewLifecycleOwner(), visible -> {
            if (visible != null && redLabel != null) {
                if (visible) {
                    if (handler != null && runnable != null) {
                        handler.postDelayed(runnable, 1000);
                    }
                } else {
                    if (handler != null && runnable != null) {
                        handler.removeCallbacks(runnable);
                    }
                    redLabel.setVisibility(View.GONE);
                }
            }
        });

        viewModel.getSpecialOfferRedLabel().observe(getViewLifecycleOwner(), discountOrTime -> {
            if (discountOrTime != null && redLabel != null) {
               // Unlike the overview card, this label always uses the expiry-time template.
               redLabel.setText(getResources().getString(R.string.q_plus_expire_button_text_time, discountOrTime));
            }
        });

        viewModel.getSpecialOfferPrice().observe(getViewLifecycleOwner(), price -> {
            if (priceView != null && price != null) {
                // Both the sale price and the full price use the same refill-amount template.
                priceView.setText(getString(R.string.refill_credits_amount, price));
            }
        });

        viewModel.getSpecialOfferFullPrice().observe(getViewLifecycleOwner(), fullPrice -> {
            if (fullPriceView != null && fullPrice != null) {
                fullPriceView.setText(getString(R.string.refill_credits_amount, fullPrice));
            }
        });

        viewModel.getProcessing().observe(getViewLifecycleOwner(), processing -> {
            if (button != null) {
                button.setProcessingEnabled(processing);
            }
        });

        viewModel.isPurchaseSuccessful().observe(getViewLifecycleOwner(), successful -> {
            // Only an explicit true closes the screen; false or null does nothing.
            if (successful != null && successful) {
                BaseActivity activity = activity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });

        viewModel.isTimerFinished().observe(getViewLifecycleOwner(), finished -> {
            if (finished != null && finished) {
                // Asks the view model to load again, then leaves the screen.
                viewModel.load();
                BaseActivity activity = activity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });


        viewModel.getPaymentAccount().observe(getViewLifecycleOwner(), paymentAccountRto -> {
        });

        // A non-null item means the purchase lacked credits. The dialog gets the item's balance
        // and title, and setTargetFragment with the request code routes its click back to
        // onDialogItemClick here.
        viewModel.getInsufficientCreditsPurchaseItem().observe(getViewLifecycleOwner(), purchaseItem -> {
            if (purchaseItem != null) {
                BaseActivity activity = activity();
                if (activity instanceof FragmentManagerActivity) {
                    InsufficientCreditsDialogFragment dialogFragment = InsufficientCreditsDialogFragment.newInstance(purchaseItem.getBalance(), purchaseItem.getTitle());
                    dialogFragment.setTargetFragment(this, RequestCode.REQUEST_CODE_INSUFFICIENT_CREDITS);
                    ((FragmentManagerActivity) activity).showDialogFragment(dialogFragment);
                    if (viewModel != null) {
                        viewModel.startPurchase(null);
                    }
                }
            }
        });

    }

    /**
     * Reacts only to the insufficient-credits request. resultCode and args are not read, so any
     * click reported for it opens refill credits when the host is a FragmentManagerActivity.
     */
    @Override
    public void onDialogItemClick(int requestCode, int resultCode, Bundle args) {
        if (requestCode == RequestCode.REQUEST_CODE_INSUFFICIENT_CREDITS) {
            BaseActivity activity = activity();
            if (activity instanceof FragmentManagerActivity) {
                ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.REFILL_CREDITS_DIALOG_FRAGMENT);
            }
        }
    }

    /**
     * Adapter for the offer's products; its rows have no click handling.
     */
    static class Adapter extends LUWListAdapter<PlusStoreItem, PlusStoreDiffUtilCallback, Adapter.ViewHolder> {

        @Override
        protected PlusStoreDiffUtilCallback getDiffCallback(List<PlusStoreItem> data, List<PlusStoreItem> items) {
            return new PlusStoreDiffUtilCallback(data, items);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_plus_store_special_offer_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PlusStoreItem item = data.get(position);
            // A resource id of 0 is never valid, so an item without a title or icon skips that
            // view.
            if (item.getTitleRes() != 0) {
                // The count is both the plural selector and the format argument, e.g. 1 picks the
                // singular form and 3 the plural, each showing the number.
                holder.titleView.setText(holder.itemView.getContext().getResources()
                        .getQuantityString(item.getTitleRes(), item.getCount(), item.getCount()));
            }

            if (item.getIconRes() != 0) {
                holder.imageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.getResources(), item.getIconRes(), null));
            }
        }


        static class ViewHolder extends RecyclerView.ViewHolder {

            final ImageView imageView;
            final TextView titleView;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.profile_options_icon);
                titleView = itemView.findViewById(R.id.profile_options_title);
            }
        }
    }
}
