/*
 * Shows a list of options in a RecyclerView, choosing each row's layout from the option's mark
 * type and filling in its title, subtitle and selection widget. getItemViewType turns the mark
 * type into its ordinal, and onCreateViewHolder turns that ordinal back into the enum to pick a
 * layout and holder. While binding, the option is detached from the holder and only attached again
 * at the end. As a result, check changes made by binding itself never reach the listener. User
 * input goes through the holder to the OptionSelectedListener given to the constructor.
 */
package com.teltetia.qeep.client.android.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.edit.OptionLike;
import com.teltetia.qeep.client.android.fragments.edit.OptionLike.CheckedMarkType;
import com.teltetia.qeep.client.android.fragments.edit.OptionSelectedListener;
import com.teltetia.qeep.client.android.fragments.settings.LogoViewHolder;
import com.teltetia.qeep.client.android.utils.SimpleOption;
import com.teltetia.qeep.client.android.view.adapter.holder.SettingsOptionViewHolder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SettingsOptionAdapter extends RecyclerView.Adapter<SettingsOptionViewHolder> {

    /**
     * Theme attributes for the platform's single-choice and multiple-choice indicator drawables.
     * The constructor reads them by position, so index 0 must stay single and index 1 must stay
     * multiple.
     */
    private static final int[] listChoiceDrawablesAttributes = {
            android.R.attr.listChoiceIndicatorSingle,
            android.R.attr.listChoiceIndicatorMultiple
    };

    private List<? extends OptionLike> options;
    private final OptionSelectedListener optionSelectedListener;
    private final int listChoiceIndicatorDrawableSingleId;
    private final int listChoiceIndicatorDrawableMultipleId;
    /**
     * Each TextView's original text colors, so a recycled view can be restored. Weak keys mean
     * views that RecyclerView drops are not kept alive by this map.
     */
    private final Map<TextView, ColorStateList> defaultTextColors = new WeakHashMap<>();

    /**
     * Records a view's colors the first time it is seen, before any recoloring. A recycled view
     * that was turned red for a flagged option therefore gets its own colors back when it is bound
     * to an unflagged one.
     */
    private void applyFlaggedColor(final TextView view, final boolean flagged) {
        ColorStateList defaults = defaultTextColors.get(view);
        if (defaults == null) {
            defaults = view.getTextColors();
            defaultTextColors.put(view, defaults);
        }
        if (flagged) {
            view.setTextColor(view.getResources().getColor(R.color.rust_red));
        } else {
            view.setTextColor(defaults);
        }
    }

    /**
     * Starts with an empty list, so getItemCount returns 0 until setOptions is called.
     */
    public SettingsOptionAdapter(final Context context, final OptionSelectedListener optionSelectedListener) {
        options = Collections.emptyList();
        this.optionSelectedListener = optionSelectedListener;
        final TypedArray drawables = context.obtainStyledAttributes(listChoiceDrawablesAttributes);
        // The resource id falls back to 0 when the theme does not define the attribute.
        listChoiceIndicatorDrawableSingleId = drawables.getResourceId(drawables.getIndex(0), 0);
        listChoiceIndicatorDrawableMultipleId = drawables.getResourceId(drawables.getIndex(1), 0);
        // A TypedArray must be recycled once read, and the ids have already been copied into
        // fields.
        drawables.recycle();
    }

    @Override
    public int getItemViewType(int position) {
        OptionLike option = options.get(position);
        CheckedMarkType markType = option.getMarkType();
        // Options without a mark type share view type 0, which onCreateViewHolder resolves to
        // whichever enum constant has ordinal 0.
        if (markType == null) {
            return 0;
        } else {
            return markType.ordinal();
        }
    }

    /**
     * Keeps the caller's list by reference. notifyDataSetChanged rebinds every row without item
     * animations.
     */
    public void setOptions(final List<? extends OptionLike> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SettingsOptionViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // viewType is always an ordinal produced by getItemViewType.
        CheckedMarkType type = CheckedMarkType.values()[viewType];
        View view = null;
        SettingsOptionViewHolder viewHolder = null;

        switch (type) {
            case LOGO:

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_settings_logo, parent, false);
                viewHolder = new LogoViewHolder(view, optionSelectedListener);
                break;
            case HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_options_header, parent, false);
                // A header holder gets no listener, so its clicks and check changes are ignored.
                viewHolder = new SettingsOptionViewHolder(view, null);
                break;
            case SPACER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_options_spacer, parent, false);
                viewHolder = new SettingsOptionViewHolder(view, optionSelectedListener);
                break;
            case FOOTER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_options_footer, parent, false);
                viewHolder = new SettingsOptionViewHolder(view, optionSelectedListener);
                break;
            case INFO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_options_info, parent, false);
                viewHolder = new SettingsOptionViewHolder(view, optionSelectedListener);
                break;
            // Every other mark type, such as RADIO_BUTTON, TICK_MARK, TOGGLE_BUTTON or PENDING,
            // uses the plain item layout, whose widgets are shown or hidden in onBindViewHolder.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_options_item, parent, false);
                viewHolder = new SettingsOptionViewHolder(view, optionSelectedListener);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SettingsOptionViewHolder holder, final int position) {
        // Clearing the option first makes the holder ignore the checked-change callbacks that
        // setChecked fires below.
        holder.setOption(null);
        OptionLike option = options.get(position);
        String title = option.getTitle();
        // Each layout has only some of these widgets, so every widget is checked for null.
        if (holder.txtTitle != null) {
            holder.txtTitle.setText(title);
            holder.txtTitle.setVisibility(title != null ? View.VISIBLE : View.GONE);
            // The title turns red only on INFO rows, and only a SimpleOption can be flagged; any
            // other option gets the stored default colors.
            if (option.getMarkType() == CheckedMarkType.INFO) {
                applyFlaggedColor(holder.txtTitle, option instanceof SimpleOption && ((SimpleOption) option).isFlagged());
            }
        }
        if (holder.txtSubtitle != null) {
            String subtitle = option.getSubtitle();
            holder.txtSubtitle.setText(subtitle);
            holder.txtSubtitle.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);
            // The subtitle is recolored only on rows without a mark type.
            if (option.getMarkType() == null) {
                applyFlaggedColor(holder.txtSubtitle, option instanceof SimpleOption && ((SimpleOption) option).isFlagged());
            }
        }
        // All indicators are hidden first so a recycled holder drops the previous row's widget;
        // the switch below then shows at most one.
        if (holder.progressBar != null) {
            holder.progressBar.setVisibility(View.GONE);
        }

        if (holder.tglOptionsSelected != null) {
            holder.tglOptionsSelected.setVisibility(View.GONE);
        }
        if (holder.switchButton != null) {
            holder.switchButton.setVisibility(View.GONE);
        }

        final CheckedMarkType markType = option.getMarkType();
        if (markType != null) {
            // HEADER, SPACER, FOOTER, INFO and LOGO rows leave every indicator hidden.
            switch (markType) {
                case PENDING:
                    if (holder.progressBar != null) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }
                    break;
                case RADIO_BUTTON:
                    if (holder.tglOptionsSelected != null) {
                        // The same toggle serves radio and tick rows; only its background drawable
                        // differs.
                        holder.tglOptionsSelected.setBackgroundResource(listChoiceIndicatorDrawableSingleId);
                        holder.tglOptionsSelected.setChecked(option.isSelected());
                        holder.tglOptionsSelected.setVisibility(View.VISIBLE);
                    }
                    break;
                case TICK_MARK:
                    if (holder.tglOptionsSelected != null) {
                        holder.tglOptionsSelected.setBackgroundResource(listChoiceIndicatorDrawableMultipleId);
                        holder.tglOptionsSelected.setVisibility(View.VISIBLE);
                        holder.tglOptionsSelected.setChecked(option.isSelected());
                    }
                    break;
                case TOGGLE_BUTTON:
                    if (holder.switchButton != null) {
                        holder.switchButton.setVisibility(View.VISIBLE);
                        holder.switchButton.setChecked(option.isSelected());
                    }
                    break;
            }
        }

        // Attached only after the widgets are set, so later user input reports this option.
        holder.setOption(option);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
