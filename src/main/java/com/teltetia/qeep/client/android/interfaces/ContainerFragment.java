package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by all {@link android.app.Fragment}s that represent container {@link android.app.Fragment}s for {@link android.app.Fragment}s
 */
public interface ContainerFragment {

	/**
	 * If implementing {@link android.app.Fragment} displays transparent white overlay or animate to the position of a small profile pic, this
	 * method should hide it and return the active {@link android.app.Fragment} to it's defaults
	 */
	void resetToDefaults();

	/**
	 * If implementing {@link android.app.Fragment} animates to a small profile pic, calling this method should hide the {@link android.app.Fragment} without changing
	 * the state.
	 */
	void hide();
}
