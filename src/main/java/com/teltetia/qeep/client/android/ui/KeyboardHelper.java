package com.teltetia.qeep.client.android.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.teltetia.qeep.client.android.utils.Tools;

/**
 * Detects the soft keyboard by how far the window's visible frame falls short of the root view's
 * height on each layout pass.
 */
public class KeyboardHelper {
	private Activity activity;
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	private View rootView;

	public KeyboardHelper(Activity activity) {
		this.activity = activity;
		// Takes the first child of the content frame, so the activity's content view must be set
		// before this helper is built.
		rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	public void registerKeyboardVisibilityStatusChangeListener(final KeyboardHelper.VisibilityStatusChangeListener changeListener) {
		if (layoutListener != null) {
			new RuntimeException("already registered a global layout change listener, unregister first!");
		}

		layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			private final Rect r = new Rect();
			// the keyboard counts as open once the visible frame shrinks by
			// more than 100dp
			private final int visibleThreshold = (int) (100.0 * Tools.getScreenDensity(activity));

			private boolean wasOpened = false;

			@Override
			public void onGlobalLayout() {
				rootView.getWindowVisibleDisplayFrame(r);

				// Pixels hidden from the window, e.g. a 1920px root with a 1100px visible frame
				// gives 820.
				int heightDiff = rootView.getRootView().getHeight() - r.height();

				boolean isOpen = (heightDiff > visibleThreshold);

				// Callbacks fire only when the open state flips, not on every layout pass.
				if (isOpen != wasOpened) {
					wasOpened = isOpen;

					if (isOpen) {
						changeListener.onKeyboardShown(heightDiff);
					} else {
						changeListener.onKeyboardHidden();
					}
				}
			}
		};

		rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	public void removeKeyboardVisibilityStatusChangeListener() {
		if (layoutListener != null) {
			// removeOnGlobalLayoutListener exists from API 16 on; on older devices the listener
			// stays attached.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
			}
		}
	}

	/**
	 * A callback interface to be notified when the visibility status of the
	 * software keyboard has changed.
	 */
	public interface VisibilityStatusChangeListener {

		/**
		 * Called to notify that the software keyboard has become visible.
		 * 
		 * @param estimatedKeyboardHeight
		 *            An estimate of the keyboard's height in pixels.
		 */
		void onKeyboardShown(int estimatedKeyboardHeight);

		/**
		 * Called to notify that the software keyboard has become hidden.
		 */
		void onKeyboardHidden();
	}
}
