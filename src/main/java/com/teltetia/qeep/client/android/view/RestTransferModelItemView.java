/*
 * Abstract LinearLayout base for item views that each take one object of type T and fill their
 * child views from it in setupWithRestTransferObject.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class RestTransferModelItemView<T> extends LinearLayout {
	public RestTransferModelItemView(Context context) {
		super(context);
	}

	public RestTransferModelItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RestTransferModelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public abstract void setupWithRestTransferObject(T restTransferObject);
}
