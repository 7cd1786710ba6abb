/*
 * Carries one nullable Boolean state, which stays null until it is assigned.
 */
package com.teltetia.qeep.client.android.rest.model;

import java.io.Serializable;

public class BooleanStateRto implements Serializable {
	public Boolean state;
}
