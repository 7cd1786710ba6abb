/*
 * Shows the Plus store overview: a list of store items and a special-offer card whose visibility,
 * title, description and red label come from PlusStoreOverviewViewModel LiveData. bindViews finds
 * the card views. setupAdapter builds an adapter whose click handler finds the tapped item in the
 * view model's current list and opens the details screen with its index. setupViewModel binds each
 * LiveData to a view, and setupLayout adds list decorations and the offer button's handler. The
 * viewModel, adapter, recyclerView and emptyContainer fields are inherited.
 */
package com.teltetia.qeep.client.android.fragments.payment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.teltetia.qeep.client.android.interfaces.OnItemClickListener;
import com.teltetia.qeep.client.android.model.viewmodel.payment.PlusStoreOverviewViewModel;
import com.teltetia.qeep.client.android.view.CenterDividerItemDecoration;
import com.teltetia.qeep.client.android.view.HairlineItemDecoration;
import com.teltetia.qeep.client.android.view.ListPaddingDecoration;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;

import java.util.List;

public class PlusStoreOverviewFragment extends BasePlusStoreFragment<PlusStoreOverviewViewModel, PlusStoreOverviewFragment.Adapter> {

    /**
     * Special-offer card views set in bindViews; each observer null-checks its view, so an update
     * that arrives with no view bound is dropped.
     */
    private TextView specialOfferTitle;
    private TextView specialOfferDescription;
    private PrimaryButton specialOfferButton;
    private View specialOfferContainer;
    private TextView specialOfferRedLabel;

    /**
     * Attaches an empty Bundle, so getArguments() returns a bundle rather than null.
     */
    public static PlusStoreOverviewFragment newInstance() {

        Bundle args = new Bundle();
        PlusStoreOverviewFragment fragment = new PlusStoreOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected int layoutRes() {
        return R.layout.fragment_plus_store_overview;
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);

        specialOfferContainer =  rootView.findViewById(R.id.special_offer_container);
        specialOfferRedLabel = rootView.findViewById(R.id.special_offer_red_label);
        specialOfferTitle = rootView.findViewById(R.id.special_offer_title);
        specialOfferDescription = rootView.findViewById(R.id.special_offer_description);
        specialOfferButton = rootView.findViewById(R.id.special_offer_button);
    }

    @Override
    protected void setupViewModel(ViewModelProvider viewModelProvider) {
        viewModel = viewModelProvider.get(PlusStoreOverviewViewModel.class);
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // each new view registers fresh ones.
        viewModel.getPlusStoreItems().observe(getViewLifecycleOwner(), items -> {
            // Skips a null list and any update that arrives while no adapter exists.
            if (adapter != null && items != null) {
                adapter.submit(items);
            }
        });

        viewModel.getSpecialOfferVisibility().observe(getViewLifecycleOwner(), visible -> {
           if (visible != null && specialOfferContainer != null) {
               // GONE rather than INVISIBLE, so the hidden card takes no space in the layout.
               specialOfferContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
           }
        });

        viewModel.getSpecialOfferTitle().observe(getViewLifecycleOwner(), s -> {
            if (s != null && specialOfferTitle != null) {
                specialOfferTitle.setText(s);
            }
        });

        viewModel.getSpecialOfferDescription().observe(getViewLifecycleOwner(), s -> {
            if (s != null && specialOfferDescription != null) {
                specialOfferDescription.setText(s);
            }
        });

        // The wrapper carries a string and a flag. A true flag means the string is a time, shown
        // with the expiry-time template. A false or null flag means it is a discount, parsed as an
        // integer for the discount template, e.g. "20" becomes 20.
        viewModel.getSpecialOfferExpireText().observe(getViewLifecycleOwner(), stringBooleanWrapper -> {
            if (stringBooleanWrapper != null && specialOfferRedLabel != null) {
                String discountOrTime = stringBooleanWrapper.getStr();
                if (discountOrTime != null) {
                    if (stringBooleanWrapper.getBol() != null && stringBooleanWrapper.getBol()){
                        specialOfferRedLabel.setText(getResources().getString(R.string.q_plus_expire_button_text_time, discountOrTime
                        ));
                    }else {
                        // Integer.valueOf throws NumberFormatException unless the string is a
                        // decimal integer, so this branch needs numeric text.
                        specialOfferRedLabel.setText(getResources().getString(R.string.qeep_plus_tab_discount, Integer.valueOf(discountOrTime)));
                    }
                }
            }
        });

        viewModel.getEmptyViewVisibility().observe(getViewLifecycleOwner(), visible -> {
            if (visible != null && emptyContainer !=null) {
                emptyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });

    }

    @Override
    protected void setupAdapter() {
        // On a tap, indexOf finds the item's position in the view model's current list using
        // PlusStoreItem equality, e.g. the third item gives index 2. The index is passed under
        // key-plus-store-item-index and refers to that same list. A missing item (-1), a null list
        // or a host that is not a FragmentManagerActivity leaves the user on this screen.
        OnItemClickListener<PlusStoreItem> onItemClickListener = (item, view) -> {
            BaseActivity activity = activity();
            if (activity instanceof FragmentManagerActivity && viewModel != null) {
                List<PlusStoreItem> plusStoreItems = viewModel.getPlusStoreItems().getValue();
                if (plusStoreItems != null) {
                    int index = plusStoreItems.indexOf(item);
                    if (index >= 0) {
                        Bundle args = new Bundle();
                        args.putInt("key-plus-store-item-index", index);
                        ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.SETTINGS_MEMBERSHIP_PLUS_STORE_DETAILS, FragmentManagerActivity.AnimationDirection.LEFT_TO_RIGHT, args);
                    }
                }
            }

        };
        adapter = new Adapter(onItemClickListener);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();

        // Starts hidden; the empty-view LiveData observer shows it later.
        if (emptyContainer != null) {
            emptyContainer.setVisibility(View.GONE);
        }

        Context context = getContext();

        // Decorations are added only while a context is attached, since each needs it for
        // resources; they draw in the order added.
        if (context != null) {
            recyclerView.addItemDecoration(new HairlineItemDecoration(context));

            ListPaddingDecoration listPaddingDecoration = new ListPaddingDecoration(context, 16, true, true);
            recyclerView.addItemDecoration(listPaddingDecoration);

            // The centered divider is added only if its drawable loads; otherwise the list has
            // just the hairline and padding decorations.
            DividerItemDecoration decoration = new CenterDividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            Drawable d = ContextCompat.getDrawable(context, R.drawable.vertical_profile_details_divider);
            if (d != null) {
                decoration.setDrawable(d);
                recyclerView.addItemDecoration(decoration);
            }
        }
        // The offer button opens the special-offer screen, but only when the host is a
        // FragmentManagerActivity.
        if (specialOfferButton != null) {
            specialOfferButton.setOnClickListener(v -> {
                BaseActivity activity = activity();
                if (activity instanceof FragmentManagerActivity) {
                    ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.SETTINGS_MEMBERSHIP_PLUS_STORE_SPECIAL_OFFER);
                }
            });
        }
    }

    /**
     * List adapter over PlusStoreItem; getDiffCallback builds a PlusStoreDiffUtilCallback from the
     * two lists the base class passes in.
     */
    static class Adapter extends LUWListAdapter<PlusStoreItem, PlusStoreDiffUtilCallback, Adapter.ViewHolder> {
        private final OnItemClickListener<PlusStoreItem> mListener;
        public Adapter(OnItemClickListener<PlusStoreItem> listener) {
            this.mListener = listener;
        }

        @Override
        protected PlusStoreDiffUtilCallback getDiffCallback(List<PlusStoreItem> data, List<PlusStoreItem> items) {
            return new PlusStoreDiffUtilCallback(data, items);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_plus_store_overview_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PlusStoreItem item = data.get(position);
           // Both branches fill the title template's single placeholder: unlimited items get the
           // unlimited text, others get the count as a string, e.g. a count of 5 gives "5".
           if (item.isUnlimited()) {
                holder.titleView.setText(holder.itemView.getContext().getString(item.getTitleRes(),
                        holder.itemView.getContext().getString(R.string.plus_store_unlimited)));
            } else {
               holder.titleView.setText(holder.itemView.getContext().getString(item.getTitleRes(), String.valueOf(item.getCount())));
            }

            holder.subtitleView.setText(item.getSubTitleRes());

            holder.imageView.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.getResources(), item.getIconRes(), null));

            // The listener is set again on every bind, so a recycled row reports the item it shows
            // now and not one it showed before.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClicked(item, holder.itemView);
                }
            });
        }


        /**
         * Holds the icon, title and subtitle views, looked up once per inflated row.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {

            final ImageView imageView;
            final TextView titleView;
            final TextView subtitleView;

            public ViewHolder(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.profile_options_icon);
                titleView = itemView.findViewById(R.id.profile_options_title);
                subtitleView = itemView.findViewById(R.id.profile_options_subtitle);
            }
        }
    }
}
