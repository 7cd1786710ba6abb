/*
 * Diff callback for the notification settings list, which mixes NotifyEventRto event rows and
 * SwitchOption toggle rows behind the NotificationPreference type. Each kind is matched by its own
 * key, event or title. The payload Bundle reuses the same two flags for both kinds with different
 * meanings, and rows of mixed kinds fall back to the superclass payload.
 */
package com.teltetia.qeep.client.android.utils.diffutils;

import android.os.Bundle;

import com.teltetia.qeep.client.android.fragments.settings.NotificationPreference;
import com.teltetia.qeep.client.android.fragments.settings.NotificationsSettingsFragment;
import com.teltetia.qeep.client.android.model.rto.notification.NotificationEvent;
import com.teltetia.qeep.client.android.model.rto.notification.NotifyEventRto;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;

import java.util.List;

public class NotifyEventDiffUtilCallback extends LUWListAdapter.Callback<NotificationPreference> {

    public static final String KEY_EVENT_CHANGED = "KEY_EVENT_CHANGED";
    public static final String KEY_SELECTION_CHANGED = "KEY_SELECTION_CHANGED";

    public NotifyEventDiffUtilCallback(List<NotificationPreference> oldItems, List<NotificationPreference> newItems) {
        super(oldItems, newItems);
    }

    /**
     * Event rows match on a non-null equal event, and switch rows match on an equal title value. A
     * row of any other type, or an old row compared with a new row of the other kind, is never the
     * same item.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        NotificationPreference oldPref = oldItems.get(oldItemPosition);
        if (oldPref instanceof NotifyEventRto) {
            NotificationEvent oldEvent = ((NotifyEventRto) oldPref).getEvent();
            NotificationPreference newPref = newItems.get(newItemPosition);
            return oldEvent != null && newPref instanceof NotifyEventRto && oldEvent.equals(((NotifyEventRto) newPref).getEvent());
        }
        if (oldPref instanceof NotificationsSettingsFragment.SwitchOption) {
            int oldTitle = ((NotificationsSettingsFragment.SwitchOption) oldPref).getTitle();
            NotificationPreference newPref = newItems.get(newItemPosition);
            return newPref instanceof NotificationsSettingsFragment.SwitchOption && oldTitle == (((NotificationsSettingsFragment.SwitchOption) newPref).getTitle());
        }
        return false;
    }

    /**
     * A null old row never counts as unchanged.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        NotificationPreference oldItem = oldItems.get(oldItemPosition);
        NotificationPreference newItem = newItems.get(newItemPosition);
        return oldItem != null && oldItem.equals(newItem);
    }

    /**
     * For event rows, the flags compare event and selected actions, each true only when the old
     * value is non-null and differs.
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        NotificationPreference oldItem = oldItems.get(oldItemPosition);
        NotificationPreference newItem = newItems.get(newItemPosition);
        if (oldItem instanceof NotifyEventRto && newItem instanceof NotifyEventRto) {
            Bundle diffBundle = new Bundle();
            diffBundle.putBoolean(
                    KEY_EVENT_CHANGED,
                    (((NotifyEventRto) oldItem).getEvent() != null) && !(((NotifyEventRto) oldItem).getEvent().equals(((NotifyEventRto) newItem).getEvent())));

            diffBundle.putBoolean(
                    KEY_SELECTION_CHANGED,
                    ((NotifyEventRto) oldItem).getSelectedActions() != null && !(((NotifyEventRto) oldItem).getSelectedActions().equals(((NotifyEventRto) newItem).getSelectedActions())));

            return diffBundle;
        }
        // For switch rows, KEY_EVENT_CHANGED means the title changed and KEY_SELECTION_CHANGED
        // means the switch state changed.
        if (oldItem instanceof NotificationsSettingsFragment.SwitchOption && newItem instanceof NotificationsSettingsFragment.SwitchOption) {
            Bundle diffBundle = new Bundle();
            diffBundle.putBoolean(
                    KEY_EVENT_CHANGED,
                    ((NotificationsSettingsFragment.SwitchOption) oldItem).getTitle() != ((NotificationsSettingsFragment.SwitchOption) newItem).getTitle());

            diffBundle.putBoolean(
                    KEY_SELECTION_CHANGED,
                    ((NotificationsSettingsFragment.SwitchOption) oldItem).isSelected() != ((NotificationsSettingsFragment.SwitchOption) newItem).isSelected());

            return diffBundle;
        }
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
