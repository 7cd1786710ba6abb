/*
 * Renders the notification settings list from two row kinds that share NotificationPreference.
 * Event rows (NotifyEventRto) show the event name with a comma-separated list of its enabled
 * channels. Switch rows (NotificationsSettingsFragment.SwitchOption) show a title and a toggle.
 * The item list comes from LUWListAdapter, which compares lists through the
 * NotifyEventDiffUtilCallback built here, and partial rebinds read flags from a Bundle payload.
 * Taps on text rows and toggles on switch rows go to the OptionListener set through
 * setOptionsListener.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.model.rto.notification.NotificationAction;
import com.teltetia.qeep.client.android.model.rto.notification.NotifyEventRto;
import com.teltetia.qeep.client.android.utils.ResourceUtils;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.teltetia.qeep.client.android.utils.diffutils.NotifyEventDiffUtilCallback;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsAdapter extends LUWListAdapter<NotificationPreference, NotifyEventDiffUtilCallback,
		NotificationSettingsAdapter.OptionViewHolder> {

	/**
	 * View-type ids returned by getItemViewType; onCreateViewHolder treats every id other than the
	 * switch id as a text row.
	 */
	private final int VIEW_TYPE_OPTION_TEXT = 0;
	private final int VIEW_TYPE_OPTION_SWITCH = 1;

	/**
	 * May be null, in which case both holders ignore clicks and toggles.
	 */
	private OptionListener mListener;

	void setOptionsListener(OptionListener listener) {
		this.mListener = listener;
	}

	@Override
    public int getItemViewType(int position) {
		// Any other NotificationPreference falls back to the base view type, which
		// onCreateViewHolder inflates as a text row.
		NotificationPreference option = data.get(position);
		if (option instanceof NotifyEventRto) {
			return VIEW_TYPE_OPTION_TEXT;
		} else if (option instanceof NotificationsSettingsFragment.SwitchOption) {
			return VIEW_TYPE_OPTION_SWITCH;
		}
		return super.getItemViewType(position);
	}

	@NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_OPTION_SWITCH) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_options_item_switch, parent, false);
            return new OptionSwitchViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_text_options_item, parent, false);
            return new OptionTextViewHolder(view);
        }

	}

	@Override
	public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
		final NotificationPreference option = data.get(position);
		// The holder records its item first, so click and toggle handlers report the row currently
		// bound even after holders are recycled.
		holder.setItem(option);

		if(option instanceof NotifyEventRto) {
            holder.titleView.setText(ResourceUtils.getStringRes(holder.itemView.getContext(), ((NotifyEventRto) option).getEvent().toString()));
            if (holder instanceof OptionTextViewHolder) {
                List<NotificationAction> actions = ((NotifyEventRto) option).getSelectedActions();
                List<String> itemList = new ArrayList<>();
                // Each selected action is mapped to a string resource by its name and the labels
                // are joined. For selected [mail, push] the subtitle shows both localized labels
                // separated by commas, and it is hidden when the joined string is null or empty.
                for (NotificationAction action : actions) {
                    itemList.add(holder.itemView.getResources().getString(ResourceUtils.getStringRes(holder.itemView.getContext(), action.toString())));
                }
                String value = StaticMethods.listToCommaSeparatedString(itemList);

                ((OptionTextViewHolder) holder).subtitleView.setText(value);
                ((OptionTextViewHolder) holder).subtitleView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
            }
		} else if(option instanceof NotificationsSettingsFragment.SwitchOption) {
            holder.titleView.setText(((NotificationsSettingsFragment.SwitchOption) option).getTitle());
            // Only a switch holder gets a state. setChecked suppresses the listener, so binding is
            // never reported back as a user change.
            if (holder instanceof OptionSwitchViewHolder) {
                ((OptionSwitchViewHolder) holder).setChecked(((NotificationsSettingsFragment.SwitchOption) option).isSelected());
            }
		}
	}

	@Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position, @NonNull List<Object> payloads) {
        final NotificationPreference option = data.get(position);
        // Only the first payload is read, and its Bundle flags decide what is refreshed, with an
        // absent flag counting as false. An event row whose payload holds neither flag keeps its
        // title and subtitle.
        if(!payloads.isEmpty()) {
            Object payload = payloads.get(0);
            holder.setItem(option);

            if(option instanceof NotifyEventRto) {
                if(payload instanceof Bundle) {
                    Bundle bundle = (Bundle) payload;
                    if (bundle.getBoolean("KEY_EVENT_CHANGED", false)) {
                        holder.titleView.setText(ResourceUtils.getStringRes(holder.itemView.getContext(), ((NotifyEventRto) option).getEvent().toString()));
                    }

                    if (bundle.getBoolean("KEY_SELECTION_CHANGED", false)) {
                        if (holder instanceof OptionTextViewHolder) {
                            List<NotificationAction> actions = ((NotifyEventRto) option).getSelectedActions();
                            List<String> itemList = new ArrayList<>();
                            for (NotificationAction action : actions) {
                                itemList.add(holder.itemView.getResources().getString(ResourceUtils.getStringRes(holder.itemView.getContext(), action.toString())));
                            }
                            String value = StaticMethods.listToCommaSeparatedString(itemList);
                            ((OptionTextViewHolder) holder).subtitleView.setText(value);
                            ((OptionTextViewHolder) holder).subtitleView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
                        }
                    }

                }

            } else if (option instanceof NotificationsSettingsFragment.SwitchOption) {
                Bundle bundle = (Bundle) payload;
                // KEY_EVENT_CHANGED refreshes the title and KEY_SELECTION_CHANGED the toggle, in
                // the same way as event rows.
                if (bundle.getBoolean("KEY_EVENT_CHANGED", false)) {
                    holder.titleView.setText(((NotificationsSettingsFragment.SwitchOption) option).getTitle());
                }
                if (bundle.getBoolean("KEY_SELECTION_CHANGED", false)) {
                    if (holder instanceof OptionSwitchViewHolder) {
                        ((OptionSwitchViewHolder) holder).setChecked(((NotificationsSettingsFragment.SwitchOption) option).isSelected());
                    }
                }
            }
		}
		// The base implementation runs on every call, with or without payloads, after any partial
		// update above.
		super.onBindViewHolder(holder, position, payloads);

	}

	@Override
    protected NotifyEventDiffUtilCallback getDiffCallback(List<NotificationPreference> oldList, List<NotificationPreference> newList) {
		// A new callback is built for each pair of lists being compared.
		return new NotifyEventDiffUtilCallback(oldList, newList);
	}

    /**
     * Base holder with the title view shared by both row kinds and the item last bound to it.
     */
    protected class OptionViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        NotificationPreference item;

        OptionViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.txt_options_item_title);
        }

        public void setItem(NotificationPreference item) {
            this.item = item;
        }
    }

	protected class OptionTextViewHolder extends OptionViewHolder {
		TextView subtitleView;

		OptionTextViewHolder(View itemView) {
			super(itemView);
			subtitleView = itemView.findViewById(R.id.txt_options_item_subtitle);
			// The listener is read at click time, so a listener set after the holders were created
			// still receives clicks.
			itemView.setOnClickListener(view -> {
				if(item != null && mListener != null) {
					mListener.onOptionClicked(item);
				}
			});
		}
	}

	protected class OptionSwitchViewHolder extends OptionViewHolder {

		SwitchCompat switchButton;

		/**
		 * Kept in a field so setChecked can detach and reattach the very same listener.
		 */
		private final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = (compoundButton, isChecked) -> {
			if(item != null && mListener != null) {
				mListener.onOptionChanged(item, isChecked);
			}
		};

		OptionSwitchViewHolder(@NonNull View itemView) {
			super(itemView);
			switchButton = itemView.findViewById(R.id.switch_button);
			switchButton.setOnCheckedChangeListener(mOnCheckedChangeListener);
		}

		// Updates the switch without notifying the listener
		public void setChecked(boolean isChecked) {
			// Detaching first keeps setChecked from firing onOptionChanged during binding, which
			// would otherwise report a state the user did not choose.
			switchButton.setOnCheckedChangeListener(null);
			switchButton.setChecked(isChecked);
            switchButton.setOnCheckedChangeListener(mOnCheckedChangeListener);
		}
	}

    /**
     * Implemented by the owner of the list. onOptionChanged receives a switch row's item and its
     * new state; onOptionClicked receives a tapped text row's item.
     */
    public interface OptionListener {

	    void onOptionChanged(final NotificationPreference option, final boolean isActive);
        void onOptionClicked(final NotificationPreference option);
    }
}
