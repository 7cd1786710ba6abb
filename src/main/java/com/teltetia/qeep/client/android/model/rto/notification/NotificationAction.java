/*
 * Action values that NotifyEventRto offers and selects, kept sorted mail, push, inapp.
 */
package com.teltetia.qeep.client.android.model.rto.notification;

public enum NotificationAction {
    mail,
    push,
    inapp
}
