package com.teltetia.qeep.client.android.interfaces;

import android.view.View;

/**
 * General item click listener which is to be implemented by classes that have an
 * {@link net.cachapa.expandablelayout.ExpandableLayout} with a special collapsed/expanded
 * presentation.
 */
public interface OnImageItemClickListener<T> extends OnItemClickListener<T> {

	/**
	 * Should be called if the image of the item has been clicked.
	 */
	void onItemImageClicked(T item, View view);

}
