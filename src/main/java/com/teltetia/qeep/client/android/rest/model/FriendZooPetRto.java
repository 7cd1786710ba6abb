/*
 * Pet record holding its user, its current owner, several dates, value, price, status flags and
 * the owner's own pet record.
 */
package com.teltetia.qeep.client.android.rest.model;

import java.io.Serializable;
import java.util.Date;

public class FriendZooPetRto implements Serializable {
	public UserRto user;
	public UserRto currentOwner;

	public Date created;
	public Date lastChanged;
	public Date hasPhotoSince;
	public int value;
	public int price;
	public Date putOnSale;
	public boolean removed;
	public boolean disabled;
	public boolean protectionActive;
	public int protectionDaysLeft;
	public FriendZooPetRto currentOwnerAsPet;

	/**
	 * Unboxing makes the ident compare numerically with 1. The result is false when no owner is
	 * set.
	 */
	public boolean currentOwnerIsQeepmaster(){
		return currentOwner != null && currentOwner.uid.getIdent() == 1L;
	}
}
