package com.teltetia.qeep.client.android.lib.network;

/**
 * For several icons its important to know more about the content.
 */
public interface ContentTypeMask {

	/** The bit describing if the content (the blog) contains a game. */
	public static final int GAME = 1;
	
	/** If the backend signals that an error occurred rendering the content. */
	public static final int ERROR = 1 << 1;
	
	/** 
	 * The key for the contentTypeBitmask property.
	 * 
	 * @see #ERROR
	 * @see #GAME
	 */
	public static final String PROPERTY_KEY = "contentTypeBitmask";
	
}
