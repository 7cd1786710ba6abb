/*
 * Marker interface with no members; implementing it is the whole contract.
 */
package com.teltetia.qeep.client.android.events;

public interface RedirectEvent {
}
