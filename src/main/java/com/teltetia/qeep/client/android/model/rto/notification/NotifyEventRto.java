/*
 * One event's notification settings, exchanged with Gson and passed in Parcels through Parceler:
 * the event, the actions it offers and the actions currently selected. addAction and removeAction
 * change selectedActions in place and re-sort it into the mail, push, inapp order, so equal
 * selections compare equal whatever order they were picked in.
 */
package com.teltetia.qeep.client.android.model.rto.notification;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.teltetia.qeep.client.android.fragments.settings.NotificationPreference;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class NotifyEventRto implements Rto, NotificationPreference {
    private static final List<NotificationAction> DEFINED_ORDER = Arrays.asList(NotificationAction.mail, NotificationAction.push, NotificationAction.inapp);
    /**
     * Sorts by position in DEFINED_ORDER; a value missing from that list, null included, gets
     * index -1 and sorts first.
     */
    private static final Comparator<NotificationAction> EVENT_COMPARATOR = (o1, o2) -> Integer.compare(DEFINED_ORDER.indexOf(o1), DEFINED_ORDER.indexOf(o2));

    @SerializedName("event")
    NotificationEvent event;
    @SerializedName("actions_selected")
    List<NotificationAction> selectedActions;
    @SerializedName("actions_values")
    List<NotificationAction> actionsValues;

    public NotificationEvent getEvent() {
        return event;
    }

    public List<NotificationAction> getSelectedActions() {
        return selectedActions;
    }

    public List<NotificationAction> getActionValues() {
        return actionsValues;
    }

    /**
     * selectedActions must be non-null. For example, [inapp] plus mail becomes [inapp, mail] and
     * then sorts to [mail, inapp]; adding mail again changes nothing.
     */
    public void addAction(final NotificationAction action) {
        if (!selectedActions.contains(action)) {
            selectedActions.add(action);
        }
        if (selectedActions != null && !selectedActions.isEmpty()) {
            Collections.sort(selectedActions, EVENT_COMPARATOR);
        }
    }

    public void removeAction(final NotificationAction action) {
        // List.remove(Object) drops only the first match and does nothing if the action is absent.
        selectedActions.remove(action);
        if (selectedActions != null && !selectedActions.isEmpty()) {
            Collections.sort(selectedActions, EVENT_COMPARATOR);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!o.getClass().equals(getClass())) {
            return false;
        }
        NotifyEventRto object = (NotifyEventRto) o;
        // actionsValues plays no part in equality. A null event or null selectedActions makes this
        // instance unequal to any other object.
        return event != null && event.equals(object.event) && selectedActions != null && selectedActions.equals(object.selectedActions);
    }
}
