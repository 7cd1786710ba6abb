/*
 * Holds notification settings exchanged as JSON through Gson: a list of per-event entries plus
 * sound and vibration flags, under the annotated field names. The copy constructor builds new
 * NotifyEventRto entries, each with its own selectedActions list, so changing the copy's
 * selections leaves the source unchanged, and equals can then compare the two.
 */
package com.teltetia.qeep.client.android.model.rto.notification;

import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsRto implements Rto {
    @SerializedName("events")
    List<NotifyEventRto> events;
    @SerializedName("sound_on")
    boolean soundOn;
    @SerializedName("vibration_on")
    boolean vibrationOn;

    public List<NotifyEventRto> getEvents() {
        return events;
    }

    public void setEvents(List<NotifyEventRto> events) {
        this.events = events;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public boolean isVibrationOn() {
        return vibrationOn;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public void setVibrationOn(boolean vibrationOn) {
        this.vibrationOn = vibrationOn;
    }

    /**
     * Events must be non-null on this side for a match. List equality then defers to
     * NotifyEventRto.equals, which compares only event and selectedActions.
     */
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
        NotificationSettingsRto object = (NotificationSettingsRto) o;
        return events != null && events.equals(object.events) && soundOn == object.soundOn && vibrationOn == object.vibrationOn;
    }

    /**
     * Expects a source whose events list and each entry's selectedActions are non-null; otherwise
     * the loops throw NullPointerException.
     */
    public NotificationSettingsRto(NotificationSettingsRto notificationSettingsRto) {
        List<NotifyEventRto> newEvents = new ArrayList<>();
        for (NotifyEventRto event : notificationSettingsRto.events) {
            NotifyEventRto tempEvent = new NotifyEventRto();
            tempEvent.event = event.event;
            // actionsValues is shared with the source entry rather than copied; only
            // selectedActions gets a fresh list.
            tempEvent.actionsValues = event.actionsValues;
            tempEvent.selectedActions = new ArrayList<>();
            for (NotificationAction action : event.selectedActions) {
                // addAction drops duplicates and re-sorts, so for example a source [inapp, mail]
                // is copied as [mail, inapp].
                tempEvent.addAction(action);
            }
            newEvents.add(tempEvent);
        }
        this.events = newEvents;
        this.soundOn = notificationSettingsRto.soundOn;
        this.vibrationOn = notificationSettingsRto.vibrationOn;
    }
}
