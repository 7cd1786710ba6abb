package com.teltetia.qeep.client.android.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A picker for one digit, 0 to 9, as used in the age picker dialog.
 */
public class NumberPicker extends android.widget.NumberPicker {

	public NumberPicker(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setMinValue(0);
		setMaxValue(9);
	}

	/**
	 * @return the digit shown
	 */
	public int getCurrent() {
		return getValue();
	}
}
