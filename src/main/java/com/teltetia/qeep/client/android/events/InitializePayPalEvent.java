/*
 * Declares an empty event class whose instances carry no data or behavior.
 */
package com.teltetia.qeep.client.android.events;

public class InitializePayPalEvent {
}
