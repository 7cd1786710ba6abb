/*
 * Names a bitmask property key and two flags, 1 and 2, that occupy separate bits.
 */
package com.teltetia.qeep.client.android.network;

public interface ContentTypeMask {

 public final static String PROPERTY_KEY = "contentTypeBitmask";

 public final static int GAME = 1;
 public final static int ERROR = 2;
}
