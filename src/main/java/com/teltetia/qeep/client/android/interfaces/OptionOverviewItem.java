package com.teltetia.qeep.client.android.interfaces;

import android.content.Context;
import android.net.Uri;

/**
 * Entry shown in an option overview. getId identifies it, and updateWith copies another item's
 * option into this one. One getSubtitle variant resolves its text through a Context.
 */
public interface OptionOverviewItem {
	/**
	 * @return The id of the item
	 */
	String getId();

	/**
	 * @return The title of this MatchOption
	 */
	String getTitle();

	/**
	 * @return The subtitle of this MatchOption
	 */
	String getSubtitle();

    /**
     * @return The subtitle of this Match Option resolved via the context
	 */
    String getSubtitle(Context context);

	/**
	 * @param matchOptionOverviewItem Item to update the option in this MatchOption with
	 */
	void updateWith(final OptionOverviewItem matchOptionOverviewItem);

	/**
	 * @return The image of this MatchOption
	 */
	Uri getImageUri();

	/**
	 * @return True if this MatchOption should be highlighted
	 */
	boolean isHighlighted();

	/**
	 * @return true if the option is enabled
	 */
	boolean isProcessingEnabled();

	/**
	 * @param processingEnabled the new value of 'processingEnabled'
	 */
	void setProcessingEnabled(boolean processingEnabled);
}
