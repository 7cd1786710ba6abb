/*
 * One page of results with a count, a hasMore flag and an optional total. hasSpace stays true
 * unless it is set otherwise.
 */
package com.teltetia.qeep.client.android.rest.model;

import java.util.List;

public class ListResultRto<T>{
	public int count;
	public List<T> data;
	public boolean hasMore;
	public boolean hasSpace = true;
	public String type;
	public Integer total;
}
