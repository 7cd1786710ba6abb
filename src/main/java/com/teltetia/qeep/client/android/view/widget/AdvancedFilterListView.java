/*
 * A filter row whose expandable body is a vertical list of options, each drawn as a checkbox plus
 * a text label. setRto passes the rto's value list to an adapter that rebinds rows either fully or
 * from change-flag bundles. Tapping a row reports the field key, the value key and the inverse of
 * that value's selection to the listener. The rows never change their own state, so a new rto has
 * to be set for the checkbox to move.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto;
import com.teltetia.qeep.client.android.domain.rto.settings.AdvancedFilterRto;
import com.teltetia.qeep.client.android.utils.diffutils.AdvancedFilterViewDiffUtilCallback;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

public class AdvancedFilterListView extends AdvancedFilterExpandableView {

    private RecyclerView recyclerView;
    private OptionsAdapter adapter;

    public AdvancedFilterListView(Context context) {
        super(context);
    }

    public AdvancedFilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedFilterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupViews(View parentView) {
        super.setupViews(parentView);
        recyclerView = parentView.findViewById(R.id.recycler_view);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_filter_advanced;
    }

    @Override
    public View getExpandableView() {
        return recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setRto(AdvancedFilterRto rto) {
        // The rto is stored first because the row click handlers read its field key at click time.
        // A null rto or a null value list leaves the list showing its previous items.
        super.setRto(rto);
        if (rto != null) {
            List<ProfileValueV2Rto> valuesList = rto.getValues();
            if (valuesList != null) {
                adapter.submit(valuesList);
            }
        }
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        // The adapter must be created here: this method runs from the base constructor, before
        // setRto can be called on the finished view.
        adapter = new OptionsAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * A plain holder. The bind methods look the row's views up by id on every bind instead of
     * caching them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * An inner, non-static class, so its click handlers can read the enclosing view's current rto
     * and mListener. The data list it reads is inherited from the base adapter.
     */
    class OptionsAdapter extends LUWListAdapter<ProfileValueV2Rto, AdvancedFilterViewDiffUtilCallback, RecyclerView.ViewHolder> {

        @Override
        protected AdvancedFilterViewDiffUtilCallback getDiffCallback(List<ProfileValueV2Rto> oldItems, List<ProfileValueV2Rto> newItems) {
            return new AdvancedFilterViewDiffUtilCallback(oldItems, newItems);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_options_item_check_btn, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // On a full bind, the checkbox and the label both mirror the item's enabled and
            // selected flags, so the two controls show the same state.
            final ProfileValueV2Rto itemRto = data.get(position);
            MaterialCheckBox checkButton = holder.itemView.findViewById(R.id.check_button);
            checkButton.setEnabled(itemRto.isEnabled());
            checkButton.setChecked(itemRto.isSelected());

            RadioButton checkBoxText = holder.itemView.findViewById(R.id.check_button_text);
            checkBoxText.setText(itemRto.getValueText());
            checkBoxText.setEnabled(itemRto.isEnabled());
            checkBoxText.setChecked(itemRto.isSelected());

            // The handler captures this bind's item, and each bind replaces it, so a recycled
            // holder reports its new item. For example, tapping an unselected value reports true.
            holder.itemView.findViewById(R.id.option_overlay_selector).setOnClickListener(v -> {
                if (mListener != null && rto != null) {
                    mListener.onOptionChange(rto.getFieldKey(), itemRto.getValueKey(), !itemRto.isSelected());
                }
            });
        }

        /**
         * For a non-empty payload list, each Bundle's flags choose which parts of the row refresh.
         * Non-Bundle payloads are ignored, and the full bind is skipped. An empty list falls
         * through to the superclass.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (!payloads.isEmpty()) {
                // Updates merged into one rebind arrive as several bundles; each is applied.
                for (Object payloadObject : payloads) if (payloadObject instanceof Bundle) {
                    // Values are read fresh from the current list at this position. The bundle
                    // only says which parts changed.
                    ProfileValueV2Rto itemRto = data.get(position);

                    MaterialCheckBox checkButton = holder.itemView.findViewById(R.id.check_button);
                    RadioButton checkBoxText = holder.itemView.findViewById(R.id.check_button_text);

                    Bundle update = (Bundle) payloadObject;
                    if (update.getBoolean("KEY_SELECTION_CHANGED", false)) {
                        checkBoxText.setText(itemRto.getValueText());
                    }
                    // An enabled-state change toggles both controls but leaves their checked state
                    // alone.
                    if (update.getBoolean("KEY_ENABLED_STATE_CHANGED", false)) {
                        checkBoxText.setEnabled(itemRto.isEnabled());
                        checkButton.setEnabled(itemRto.isEnabled());
                    }
                    // An expanded-state change refreshes the whole row, including a new click
                    // handler that captures the current item.
                    if (update.getBoolean("KEY_EXPANDED_STATE_CHANGED", false)) {
                        checkButton.setChecked(itemRto.isSelected());
                        checkButton.setEnabled(itemRto.isEnabled());

                        checkBoxText.setEnabled(itemRto.isEnabled());
                        checkBoxText.setChecked(itemRto.isSelected());

                        holder.itemView.findViewById(R.id.option_overlay_selector).setOnClickListener(v -> {
                            if (mListener != null && rto != null) {
                                mListener.onOptionChange(rto.getFieldKey(), itemRto.getValueKey(), !itemRto.isSelected());
                            }
                        });
                    }
                }
                // Returning here keeps the payload path from also running the full bind.
                return;
            }
            super.onBindViewHolder(holder, position, payloads);
        }

    }
}
