/*
 * Holds a nullable balance, which the only constructor sets, so the class has no no-argument
 * constructor.
 */
package com.teltetia.qeep.client.android.rest.model;

public class PaymentAccountRto {
	public PaymentAccountRto(Integer balance) {
		super();
		this.balance = balance;
	}
	public Integer balance;

}
