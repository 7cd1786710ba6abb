package com.teltetia.qeep.client.android.interfaces;

import android.view.View;

/**
 * General item click listener which is to be implemented by classes that have an
 * {@link net.cachapa.expandablelayout.ExpandableLayout} with a special collapsed/expanded
 * presentation.
 */
public interface OnItemClickListener<T> {

	/**
	 * Should be called if the item is a normal item (non-expandable) or after expanding it if it
	 * is an ExpandableItem.
	 * @param item the item itself
	 * @param view corresponding view from which the item was clicked. This could be used to
	 *             extract the image view from for transitions.
	 */
	void onItemClicked(T item, View view);

}
