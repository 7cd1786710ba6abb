/*
 * Switches the tab bar, status views and logo bar of an activity on or off, for whichever of three
 * layout variants initTabs is given. Until initTabs runs, the tab bar and logo bar are null and
 * the status set is empty, so their methods do nothing. View visibility changes are posted to the
 * UI thread, while the status flag and the activity's status text are updated on the calling
 * thread.
 */
package com.teltetia.qeep.client.android.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.QeepApplication;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Tools;

import java.util.HashSet;
import java.util.Set;

public class TabControl {

	public enum LayoutType {
		DARKVILLE, AREAEIGHT, DRAGONTALE
	};

	private final QeepApplication application;
	private final AbstractActivity context;
	private View navi;

	/**
	 * Only stored and returned here; nothing in this class reads it to change a view.
	 */
	private int currentTab;
	private View logoBar;
	private boolean statusVisible;
	/**
	 * A HashSet, so a view added again by a repeated initTabs call is kept once.
	 */
	private final Set<View> statusViews = new HashSet<View>();

	private static final Logger LOGGER = new Logger(TabControl.class);

	public TabControl(AbstractActivity act) {
		context = act;
		application = (QeepApplication) act.getApplication();
	}

	/**
	 * A null layout type matches no branch and leaves all fields unchanged.
	 */
	public void initTabs(LayoutType layoutType) {
		if (layoutType == LayoutType.DARKVILLE) {
			statusViews.add(context.findViewById(R.id.darkville_shadowmask));
			statusViews.add(context.findViewById(R.id.darkville_topline));
			statusViews.add(context.findViewById(R.id.darkville_statuslayout));
			navi = context.findViewById(R.id.darkville_tabs);
			logoBar = context.findViewById(R.id.darkville_logobarlayout);
		} else if (layoutType == LayoutType.AREAEIGHT) {
			statusViews.add(context.findViewById(R.id.areaeight_shadowmask));
			statusViews.add(context.findViewById(R.id.areaeight_topline));
			statusViews.add(context.findViewById(R.id.areaeight_statuslayout));
			navi = context.findViewById(R.id.areaeight_tabs);
			logoBar = context.findViewById(R.id.areaeight_logobarlayout);
		} else if (layoutType == LayoutType.DRAGONTALE) {
			statusViews.add(context.findViewById(R.id.dragontale_shadowmask));
			statusViews.add(context.findViewById(R.id.dragontale_topline));
			statusViews.add(context.findViewById(R.id.dragontale_statuslayout));
			navi = context.findViewById(R.id.dragontale_tabs);
			logoBar = context.findViewById(R.id.dragontale_logobarlayout);
		}
	}

	/**
	 * Maps a tab number sent by the server to the client's tab number, 0 if
	 * unknown.
	 */
	public static int getClientTab(int serverTab) {
		// For example, server tab 4 maps to client tab 2, while server tab 3 or any other unlisted
		// value falls through to 0.
		int clientTab = 0;
		switch (serverTab) {
			case 1:
				clientTab = 4;
				break;
			case 2:
				clientTab = 1;
				break;
			case 4:
				clientTab = 2;
				break;
			case 5:
				clientTab = 3;
				break;
		}

		return clientTab;
	}

	public void switchTabs(final boolean enabled) {
		if (navi == null) {
			return;
		}

		// Posted to the UI thread, so this method may be called from any thread and returns before
		// the change is applied.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int newVisibilityState = enabled ? View.VISIBLE : View.GONE;
				if (navi == null) {
					return;
				}

				// skip already set state
				if (navi.getVisibility() == newVisibilityState) {
					return;
				}

				navi.setVisibility(newVisibilityState);
				navi.invalidate();
			}
		});

	}

	public void setStatusText(final String str, final boolean displayLogo) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (View view : statusViews) {
					view.setVisibility((str != null) ? View.VISIBLE : View.GONE);
				}
			}
		});
		// Set on the calling thread at once, so isStatusVisible can report the new state before
		// the posted runnable has changed the views.
		statusVisible = (str != null);

		if (context.getTextView() != null) {
			// Without the logo the bar is 26dp high with 18sp text; with it, 48dp and 19sp. At a
			// density of 2.0 these give 52 and 96 pixels.
			if (!displayLogo) {
				// set text
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) (26.0 * Tools.getScreenDensity(context)));
				// show/hide logo
				if (context.getLogoView() != null) {
					context.getLogoView().setVisibility(View.GONE);
				}
				// set layout
				context.getTextView().setText(str);
				// The text is set even when str is null, which clears it.
				context.getTextView().setTextSize(18);
				context.getStatusbarLayout().setLayoutParams(layoutParams);
			} else {
				// set text
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) (48.0 * Tools.getScreenDensity(context)));
				// show/hide logo
				if (context.getLogoView() != null) {
					context.getLogoView().setVisibility(View.VISIBLE);
				}
				// set layout
				context.getTextView().setText(str);
				context.getTextView().setTextSize(19);
				context.getStatusbarLayout().setLayoutParams(layoutParams);
			}
		}
	}

	public boolean isTabsVisible() {
		// False both before initTabs and after switchTabs(false) has run on the UI thread.
		return ((navi != null) && (navi.getVisibility() == View.VISIBLE));
	}

	public boolean isStatusVisible() {
		return statusVisible;
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public void setCurrentTab(int currentTab) {
		this.currentTab = currentTab;
	}

	public void setClickableLogoBar(boolean clickable) {
		if (logoBar != null) {
			// Each of the two buttons is looked up inside the logo bar and skipped if that layout
			// lacks it.
			Button b = (Button) logoBar.findViewById(R.id.qeeplogobtn);
			if (b != null) {
				b.setClickable(clickable);
			}

			Button b2 = (Button) logoBar.findViewById(R.id.logobtn);
			if (b2 != null) {
				b2.setClickable(clickable);
			}
		}

	}

	public void showLogoBar(boolean visible) {
		if (logoBar != null) {
			logoBar.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

}
