/*
 * Holds one option row's widgets and turns user input into OptionSelectedListener calls. bindViews
 * finds the widgets by id, and setupLayout wires the container click and the toggle and switch
 * check changes. Callbacks report the option set through setOption. While that option or the
 * listener is null, input is ignored.
 */
package com.teltetia.qeep.client.android.view.adapter.holder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.edit.OptionLike;
import com.teltetia.qeep.client.android.fragments.edit.OptionSelectedListener;

public class SettingsOptionViewHolder extends RecyclerView.ViewHolder {

    public TextView txtTitle;
    public TextView txtSubtitle;
    public ToggleButton tglOptionsSelected;
    public ProgressBar progressBar;
    public SwitchCompat switchButton;

    private final OptionSelectedListener optionSelectedListener;

    private View grpItemContainer;
    private OptionLike option;

    /**
     * Reports the inverse of the option's current selection. The holder does not change the option
     * itself; the row shows the result only when it is bound again.
     */
    public void onOptionClicked(final View view) {
        if (optionSelectedListener != null && this.option != null) {
            OptionLike option = this.option;
            optionSelectedListener.onOptionSelectedChanged(option, !option.isSelected());
        }
    }

    /**
     * Reports the widget's new checked state directly.
     */
    public void onOptionCheckChanged(final CompoundButton compoundButton, boolean newChecked) {
        if (optionSelectedListener != null && this.option != null) {
            optionSelectedListener.onOptionSelectedChanged(this.option, newChecked);
        }
    }

    /**
     * bindViews must run before setupLayout, since the listeners are attached to the views it
     * finds.
     */
    public SettingsOptionViewHolder(final View view, final OptionSelectedListener optionSelectedListener) {
        super(view);
        this.optionSelectedListener = optionSelectedListener;
        bindViews(view);
        setupLayout();
    }

    protected void bindViews(final View view) {
        txtTitle = view.findViewById(R.id.txt_options_item_title);
        txtSubtitle = view.findViewById(R.id.txt_options_item_subtitle);
        tglOptionsSelected = view.findViewById(R.id.tgl_options_item_selected);
        switchButton = view.findViewById(R.id.switch_options_item_selected);
        progressBar = view.findViewById(R.id.progress_bar);
        grpItemContainer = view.findViewById(R.id.grp_item_container);
    }

    protected void setupLayout() {
        if (tglOptionsSelected != null) {
            tglOptionsSelected.setOnCheckedChangeListener(this::onOptionCheckChanged);
        }
        if (switchButton != null) {
            switchButton.setOnCheckedChangeListener(this::onOptionCheckChanged);
        }

        // Used without a null check, so every layout given to this holder needs a view with
        // grp_item_container as its id.
        grpItemContainer.setOnClickListener(this::onOptionClicked);
    }

    public OptionLike getOption() {
        return option;
    }

    public void setOption(OptionLike option) {
        this.option = option;
    }
}
