package com.teltetia.qeep.client.android.lib.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Banner view showing an underlined text ad.
 */
public class CustomEventBannerTextView extends RelativeLayout {
	/**
	 * The preferred width for the text view.
	 */
	static final int MMA_BANNER_WIDTH = 320;

	/**
	 * The preferred height for the text view.
	 */
	static final int MMA_BANNER_HEIGHT = 50;

	/**
	 * The dp scale for this device.
	 */
	private float mDp;

	/**
	 * Create a new text view with a specific string.
	 * @param context The context to work within.
	 * @param string The string to display as an advertisement.
	 */
	public CustomEventBannerTextView(Context context, String string) {
		super(context);

		mDp = getContext().getApplicationContext().getResources().getDisplayMetrics().density;

		int mWidth = getContext().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		int mHeight = (int) ((Float.valueOf(53) * mDp));

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				mWidth,
				mHeight,
				Gravity.CENTER_HORIZONTAL);
		TextView tv = new TextView(this.getContext().getApplicationContext());

		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(18);
		tv.setTextColor(Color.parseColor("#501e50"));

		tv.setTypeface(Typeface.DEFAULT_BOLD);

		Spannable adText = new SpannableString(string);
		adText.setSpan(new UnderlineSpan(), 0, adText.length(), 0);
		tv.setText(adText);
		tv.setLayoutParams(params);
		tv.setMaxLines(2);
		tv.setBackgroundColor(Color.parseColor("#e7ff9c"));
		this.addView(tv);
	}

	/**
	 * Measure the view.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension((int) (mDp * MMA_BANNER_WIDTH),
				(int) (mDp * MMA_BANNER_HEIGHT));
	}
}
