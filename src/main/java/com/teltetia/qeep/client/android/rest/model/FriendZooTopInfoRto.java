/*
 * Generic ranking of T: the top list, whether self is in it, and the next higher entry with the
 * gap to it.
 */
package com.teltetia.qeep.client.android.rest.model;

import java.util.List;

public class FriendZooTopInfoRto<T> {
	public List<T> topFriends;
	public boolean selfInList;
	public T nextMoreValueableFriend;
	public int diffToNextFriend;
	public int moreValueableThenCount;
}
