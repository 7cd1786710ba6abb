/*
 * Store details screen with two lists: a paged indicator of store features on top and a
 * RecyclerView of purchasable credit bundles below, plus the account's credit balance. The view
 * model feeds both lists, the balance, the empty state and a button-enabled flag through LiveData
 * observed on the view lifecycle. Tapping a bundle's button asks the view model to start a
 * purchase. When the view model reports an insufficient-credits purchase, a bottom-sheet dialog is
 * shown with this fragment as target, and its click opens the refill credits screen. Swiping the
 * pager reports the selected feature back to the view model.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.model.payment.CreditsProductItem;
import com.teltetia.qeep.client.android.domain.model.payment.PlusStoreItem;
import com.teltetia.qeep.client.android.domain.rto.payment.StoreBundleRto;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.bottom.InsufficientCreditsDialogFragment;
import com.teltetia.qeep.client.android.interfaces.OnItemClickListener;
import com.teltetia.qeep.client.android.model.viewmodel.payment.PlusStoreDetailsViewModel;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;
import com.teltetia.qeep.client.android.view.widget.IndicatorViewPager2;
import com.teltetia.qeep.client.android.view.widget.button.SmallRectRoundButton;

import java.util.List;

public class PlusStoreDetailsFragment extends BasePlusStoreFragment<PlusStoreDetailsViewModel, PlusStoreDetailsFragment.ProductAdapter>
        implements BaseBottomSheetDialogFragment.DialogItemClickListener {

    /**
     * Optional page index to open on resume; -1 or absence means no jump, and it is reset to -1
     * once used.
     */
    public static final String KEY_PLUS_STORE_ITEM_INDEX = "key-plus-store-item-index";

    private IndicatorViewPager2<PlusStoreItem> indicatorViewPager;
    private IndicatorAdapter indicatorAdapter;
    /**
     * Kept so the button-enabled observer can reattach the same listener after detaching it.
     */
    private OnItemClickListener<StoreBundleRto> mListener;
    private TextView balanceTextView;

    /**
     * A null bundle is replaced by an empty one, so the fragment always has arguments to read and
     * write the index into.
     */
    public static PlusStoreDetailsFragment newInstance(final Bundle data) {
        Bundle bundle = data;
        if (data == null)
            bundle = new Bundle();
        PlusStoreDetailsFragment frag = new PlusStoreDetailsFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        indicatorViewPager = view.findViewById(R.id.indicator_view_pager);
        balanceTextView = view.findViewById(R.id.balance_view);
    }

    @Override
    protected void setupViewModel(ViewModelProvider provider) {
        // Each observer below checks its target view or adapter for null before touching it, and
        // LiveData stops delivering to it once the view lifecycle ends.
        viewModel = provider.get(PlusStoreDetailsViewModel.class);
        viewModel.getPlusStoreItems().observe(getViewLifecycleOwner(),
                items -> {
                    if (indicatorViewPager != null)
                        indicatorViewPager.submit(items);
                });
        viewModel.getEmptyViewVisibility().observe(getViewLifecycleOwner(),
                visible -> {
                    if (visible != null && emptyContainer != null)
                        emptyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                });
        viewModel.getProducts().observe(getViewLifecycleOwner(),
                products -> {
                    if (adapter != null)
                        adapter.submit(products);
                });
        viewModel.getPaymentAccount().observe(getViewLifecycleOwner(),
                account -> {
                    if (account != null && balanceTextView != null) {
                        // Formats the account's credit count into the balance title string.
                        balanceTextView.setText(getString(R.string.balance_fragment_title_credits, account.credits));
                    }
                });
        viewModel.getInsufficientCreditsPurchaseItem().observe(getViewLifecycleOwner(),
                purchaseItem -> {
                    // Only a non-null item opens the dialog, and only when the host is a
                    // FragmentManagerActivity; the dialog receives the purchase item's balance and
                    // title resource.
                    if (purchaseItem != null) {
                        BaseActivity activity = activity();
                        if (activity instanceof FragmentManagerActivity) {
                            InsufficientCreditsDialogFragment frag =
                                    InsufficientCreditsDialogFragment.newInstance(purchaseItem.getBalance(),
                                            purchaseItem.getTitleRes());
                            // Target fragment and request code route the dialog's item click back
                            // to onDialogItemClick below.
                            frag.setTargetFragment(this, RequestCode.REQUEST_CODE_INSUFFICIENT_CREDITS);
                            ((FragmentManagerActivity) activity).showDialogFragment(frag);

                            // Reset the pending purchase
                            if (viewModel != null)
                                viewModel.startPurchase(null);
                        }
                    }
                });
        viewModel.getButtonEnabled().observe(getViewLifecycleOwner(),
                enabled -> {
                    // Swapping the adapter's listener also affects rows already bound, because
                    // each button's click handler reads the adapter's current listener at click
                    // time rather than one captured at bind.
                    if (enabled != null && adapter != null) {
                        if (enabled)
                            adapter.setOnItemClickListener(mListener);
                        else
                            adapter.setOnItemClickListener(null);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumed once: the index is cleared below even when the pager was null and nothing was
        // posted, so later resumes do not jump again.
        int index = arguments().getInt(KEY_PLUS_STORE_ITEM_INDEX, -1);
        if (index >= 0) {
            if (indicatorViewPager != null) {
                // Use a delay of 200ms
                Handler handler = new Handler();
                // The pager field is checked again inside the runnable because it runs later on
                // this thread's looper.
                handler.postDelayed(() -> {
                    if (indicatorViewPager != null) {
                        indicatorViewPager.setCurrentItem(index);
                    }
                }, 200);
            }
            arguments().putInt(KEY_PLUS_STORE_ITEM_INDEX, -1);
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_plus_store_details;
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();

        // Expects setupAdapter to have created indicatorAdapter already; the page listener reports
        // each selected position to the view model as the current feature.
        indicatorViewPager.setAdapter(indicatorAdapter);
        indicatorViewPager.setOnPageSelectedListener(
                position -> {
                    if (viewModel != null)
                        viewModel.setFeature(position);
                });

        // Hidden at start; the empty-view observer shows it when the view model says so.
        if (emptyContainer != null)
            emptyContainer.setVisibility(View.GONE);

        Context context = getContext();
        if (context != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.vertical_divider_background_window);
            // The divider is added only when the drawable resolves, so no divider decoration is
            // added otherwise.
            if (drawable != null) {
                dividerItemDecoration.setDrawable(drawable);
                recyclerView.addItemDecoration(dividerItemDecoration);
            }
        }
    }

    @Override
    protected void setupAdapter() {
        // A tap passes the tapped bundle to the view model's startPurchase; the
        // insufficient-credits observer later calls it with null to clear the pending purchase.
        mListener = new OnItemClickListener<StoreBundleRto>() {
            @Override
            public void onItemClicked(final StoreBundleRto item, final View view) {
                if (viewModel != null)
                    viewModel.startPurchase(item);
            }
        };
        adapter = new ProductAdapter(mListener);

        indicatorAdapter = new IndicatorAdapter();
    }

    @Override
    public void onDialogItemClick(int requestCode, int itemId, Bundle data) {
        // Any item of the insufficient-credits dialog opens the refill credits screen; itemId and
        // data are not read, and other request codes are ignored.
        if (requestCode == RequestCode.REQUEST_CODE_INSUFFICIENT_CREDITS) {
            BaseActivity activity = activity();
            if (activity instanceof FragmentManagerActivity) {
                ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.REFILL_CREDITS_DIALOG_FRAGMENT);
            }
        }
    }

    /**
     * Pager adapter for feature cards, diffed by PlusStoreDiffUtilCallback and bound through a
     * single holder class.
     */
    static class IndicatorAdapter extends LUWListAdapter<PlusStoreItem, LUWListAdapter.Callback<PlusStoreItem>, RecyclerView.ViewHolder> {

        @Override
        protected LUWListAdapter.Callback<PlusStoreItem> getDiffCallback(@Nullable List<PlusStoreItem> oldList, @Nullable List<PlusStoreItem> newList) {
            return new PlusStoreDiffUtilCallback(oldList, newList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_plus_store_details_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PlusStoreItem item = data.get(position);

            if (holder instanceof ViewHolder) {
                // The title resource takes one format argument: the localized unlimited text, or
                // the count as a string, so a count of 3 formats the title with "3".
                if (item.isUnlimited())
                    ((ViewHolder) holder).titleView.setText(
                            holder.itemView.getContext().getString(item.getTitleRes(),
                                    holder.itemView.getContext().getString(R.string.plus_store_unlimited)));
                else
                    ((ViewHolder) holder).titleView.setText(
                            holder.itemView.getContext().getString(item.getTitleRes(), String.valueOf(item.getCount())));

                ((ViewHolder) holder).descriptionView.setText(item.getSubTitleRes());
                ((ViewHolder) holder).iconView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                                holder.itemView.getResources(),
                                item.getIconRes(), null));
            }
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            TextView descriptionView;
            ImageView iconView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                titleView = itemView.findViewById(R.id.plus_store_item_title);
                descriptionView = itemView.findViewById(R.id.plus_store_item_description);
                iconView = itemView.findViewById(R.id.plus_store_item_icon);
            }
        }
    }

    /**
     * Credit bundle list with two row layouts chosen by getItemViewType: marker rows use the
     * unlimited layout, all others the product layout.
     */
    static class ProductAdapter extends LUWListAdapter<CreditsProductItem, CreditsProductRtoDiffUtilCallback, ProductAdapter.ViewHolder> {

        /**
         * Null while buttons are disabled; it is read on each click rather than at bind.
         */
        private OnItemClickListener<StoreBundleRto> mListener;

        public ProductAdapter(@NonNull final OnItemClickListener<StoreBundleRto> listener) {
            super();
            mListener = listener;
        }

        public void setOnItemClickListener(@Nullable final OnItemClickListener<StoreBundleRto> listener) {
            mListener = listener;
        }

        @Override
        protected CreditsProductRtoDiffUtilCallback getDiffCallback(@Nullable List<CreditsProductItem> oldList,
                                                                    @Nullable List<CreditsProductItem> newList) {
            return new CreditsProductRtoDiffUtilCallback(oldList, newList);
        }

        @Override
        public int getItemViewType(int position) {
            CreditsProductItem item = data.get(position);
            // Type 1 marks rows whose product id is the marker string; rows without a product fall
            // through to the base type.
            if (item != null && item.getProduct() != null) {
                // Fake items are identified through the product id "fake.product.id"
                if ("fake.product.id".equals(item.getProduct().getProductId()))
                    return 1;
            }
            return super.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder holder;
            // Both layouts share one holder class; views absent from a layout come back null from
            // findViewById, which is why binding checks each one.
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_plus_store_unlimited_item, parent, false);
                holder = new ViewHolder(view);
            }
            else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_plus_store_product_item, parent, false);
                holder = new ViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            CreditsProductItem item = data.get(position);
            StoreBundleRto product = item.getProduct();
            // Rows without a product are not bound, so a recycled holder keeps whatever the layout
            // or a previous bind put there.
            if (product != null) {
                // The amount both chooses the plural form and fills it, e.g. amount 5 selects the
                // form for 5 and prints 5.
                if (holder.titleView != null)
                    holder.titleView.setText(
                            holder.itemView.getContext().getResources()
                                    .getQuantityString(
                                            item.getTitleRes(),
                                            product.getAmount(),
                                            product.getAmount()
                                    ));
                if (holder.descriptionView != null)
                    holder.descriptionView.setText(
                            holder.itemView.getResources().getString(
                                    R.string.price_each, product.getPricePerUnit()));
                if (holder.buttonView != null) {
                    holder.buttonView.setVisibility(View.VISIBLE);
                    // The button label shows the bundle's credits value.
                    holder.buttonView.setText(holder.itemView.getResources()
                            .getString(R.string.refill_credits_amount, product.getCredits()));
                    // The click handler looks up the row's product by the position captured at
                    // bind and forwards it with the row view.
                    holder.buttonView.setOnClickListener(v -> {
                        if (mListener != null) {
                            StoreBundleRto clickedProduct = data.get(position).getProduct();
                            if (clickedProduct != null)
                                mListener.onItemClicked(clickedProduct, holder.itemView);
                        }
                    });
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // No payload means a full rebind; the three-argument base method delegates to the
            // two-argument bind above.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            }
            else {
                CreditsProductItem item = data.get(position);
                StoreBundleRto product = item.getProduct();
                // The first payload must be a non-empty bundle from
                // CreditsProductRtoDiffUtilCallback; each bundle of a merged rebind is read.
                if (!payloads.isEmpty() && payloads.get(0) instanceof Bundle && !((Bundle) payloads.get(0)).isEmpty()) {
                    // Each flag refreshes only its own view: a title or amount change rewrites the
                    // title, credits the button label, price per unit the description. Example: a
                    // bundle with only the credits flag leaves title and description untouched.
                    if (product != null) for (Object payload : payloads) if (payload instanceof Bundle) {
                        Bundle bundle = (Bundle) payload;
                        if (bundle.getBoolean(CreditsProductRtoDiffUtilCallback.PAYLOAD_CHANGE_IN_ITEM_TITLE, false)
                                || bundle.getBoolean(CreditsProductRtoDiffUtilCallback.PAYLOAD_CHANGE_IN_PRODUCT_AMOUNT, false)) {
                            if (holder.titleView != null)
                                holder.titleView.setText(
                                        holder.itemView.getContext().getResources()
                                                .getQuantityString(
                                                        item.getTitleRes(),
                                                        product.getAmount(),
                                                        product.getAmount()
                                                )
                                );
                        }
                        if (bundle.getBoolean(CreditsProductRtoDiffUtilCallback.PAYLOAD_CHANGE_IN_PRODUCT_CREDITS, false)) {
                            if (holder.buttonView != null)
                                holder.buttonView.setText(holder.itemView.getResources()
                                        .getString(R.string.refill_credits_amount, product.getCredits()));
                        }
                        if (bundle.getBoolean(CreditsProductRtoDiffUtilCallback.PAYLOAD_CHANGE_IN_PRODUCT_PRICE_PER_UNIT, false)) {
                            if (holder.descriptionView != null)
                                holder.descriptionView.setText(
                                        holder.itemView.getResources().getString(
                                                R.string.price_each, product.getPricePerUnit()));
                        }
                    }
                }
            }
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            final SmallRectRoundButton buttonView;
            final TextView titleView;
            final TextView descriptionView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                buttonView = itemView.findViewById(R.id.plus_store_product_button);
                titleView = itemView.findViewById(R.id.plus_store_product_title);
                descriptionView = itemView.findViewById(R.id.plus_store_product_description);
            }
        }
    }
}
