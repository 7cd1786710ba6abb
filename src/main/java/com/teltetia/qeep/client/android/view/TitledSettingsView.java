package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;

/**
 * Settings element with a title above the content that a subclass inflates in inflateLayout.
 * The subclass views are bound and set up from the constructor.
 */
public abstract class TitledSettingsView extends LinearLayout {

	TextView titleTextView;

	public TitledSettingsView(Context context) {
		super(context);
		setup(context);
	}

	public TitledSettingsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	private void setup(Context context) {
		setOrientation(VERTICAL);
		inflate(context, R.layout.view_titled_settings_element, this);
		bindViews(inflateLayout(context));
		init(context);
	}

	/**
	 * Inflates the content into this view and returns the root to bind from.
	 */
	protected abstract View inflateLayout(Context context);

	protected void bindViews(View rootView) {
		titleTextView = rootView.findViewById(R.id.TitleTextView);
	}

	protected void init(Context context) {
	}

	public void setTitle(String title) {
		titleTextView.setText(title);
	}
}
