/*
 * Integer key for photo data, with equality and hashing inherited from Ident.
 */
package com.teltetia.qeep.client.android.rest.model;

public class PhotoDataIdent extends Ident<Integer>{
	public PhotoDataIdent(Integer ident) {
		super(ident);
	}
}
