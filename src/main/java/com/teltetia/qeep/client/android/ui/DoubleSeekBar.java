package com.teltetia.qeep.client.android.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

/**
 * A seek bar with two thumbs, for a minimum and a maximum value.
 */
public class DoubleSeekBar extends CrystalRangeSeekbar {

	public DoubleSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
