/*
 * A fragment with no arguments or state. It only inflates the manual layout.
 */
package com.teltetia.qeep.client.android.friendzoo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltetia.qeep.client.android.R;

/**
 * The FriendZoo manual: how to buy, protect and sell pets.
 */
public class HowToPlayFragment extends Fragment {

	public static HowToPlayFragment newInstance() {
		return new HowToPlayFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.friendzoo_fragment_how_to_play, container, false);
	}
}
