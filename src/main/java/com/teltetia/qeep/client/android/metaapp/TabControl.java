/*
 * Controls tab navigation and the status bar for one activity. initTabs picks, by layout type,
 * which views form the status area, the tab container and the logo bar, and it creates a
 * TabDrawable only for the standard and game layouts. The other methods then show or hide these
 * views, set the status text and bar height, and pass new-content and current-tab changes on to
 * the drawable. The application's new-content indicator set is the state this class shares with
 * TabDrawable. initTabs has to run first, because until then tabDrawable, tabView, navi and
 * logoBar are null and many methods skip their work.
 */
package com.teltetia.qeep.client.android.metaapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;
import com.teltetia.qeep.client.android.lib.core.TabControlInterface;
import com.teltetia.qeep.client.android.lib.rendering.LayoutType;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TabControl implements TabControlInterface{
	@SuppressWarnings("unused")
	private static final Logger LOGGER = new Logger(TabControl.class);
	
	private TabDrawable tabDrawable;
	ImageView tabView;
	/**
	 * Filled only by initTabs, and left empty for the CHAT layout, so setStatusText then changes
	 * no status views.
	 */
	Set<View> statusViews = new HashSet<View>();
	private AbstractQeepActivity context;
	View navi;
	/**
	 * Stored by setCurrentTab and read back by getCurrentTab, and not used otherwise in this
	 * class.
	 */
	private int currentTab;
	private View logoBar;
	private MetaQeepApp application;
	/**
	 * Set on the calling thread as soon as setStatusText runs, not when the posted visibility
	 * change has run.
	 */
	private boolean statusVisible;

	public TabControl(AbstractQeepActivity context) {
		this.context = context;
		application = (MetaQeepApp) context.getApplication();
	}
	
	public void initTabs(LayoutType layoutType) {
		
		if(layoutType == LayoutType.QEEP_STANDARD || layoutType == LayoutType.QEEP_GAME) {
			tabDrawable = new TabDrawable(context);
			// The setting is stored as a string: a missing key counts as "true", and any value
			// other than exactly "true" turns vibration off.
			boolean vibrateRegistry = "true".equals(Registry.get().get("vibrationSetting", "true"));
			tabDrawable.setEnableVibration(vibrateRegistry);
		} 
		
		// For layout types other than standard and game, tabDrawable is still null here, so an
		// existing tab_navigation view gets no drawable and no touch listener.
		tabView = (ImageView) context.findViewById(R.id.tab_navigation);
		
		if(tabView != null) {
			tabView.setImageDrawable(getTabDrawable());
			tabView.setOnTouchListener(getTabDrawable());
		}
		
		// Each themed layout has its own IDs for the same three status views, the tab container
		// and the logo bar. CHAT sets none of them, so navi stays null. Any other type, including
		// standard and game, uses the default IDs and has no logo bar.
		if(layoutType == LayoutType.DARKVILLE) {
			
			statusViews.add(context.findViewById(R.id.darkville_shadowmask));
			statusViews.add(context.findViewById(R.id.darkville_topline));
			statusViews.add(context.findViewById(R.id.darkville_statuslayout));
			navi = context.findViewById(R.id.darkville_tabs);
			logoBar = context.findViewById(R.id.darkville_logobarlayout);
		} else if(layoutType == LayoutType.AREAEIGHT) {
			
			statusViews.add(context.findViewById(R.id.areaeight_shadowmask));
			statusViews.add(context.findViewById(R.id.areaeight_topline));
			statusViews.add(context.findViewById(R.id.areaeight_statuslayout));
			navi = context.findViewById(R.id.areaeight_tabs);
			logoBar = context.findViewById(R.id.areaeight_logobarlayout);
		} else if(layoutType == LayoutType.DRAGONTALE) {
			
			statusViews.add(context.findViewById(R.id.dragontale_shadowmask));
			statusViews.add(context.findViewById(R.id.dragontale_topline));
			statusViews.add(context.findViewById(R.id.dragontale_statuslayout));
			navi = context.findViewById(R.id.dragontale_tabs);
			logoBar = context.findViewById(R.id.dragontale_logobarlayout);
		} else if(layoutType == LayoutType.CHAT) {
			
			
		} else {
			
			statusViews.add(context.findViewById(R.id.shadowmask));
			statusViews.add(context.findViewById(R.id.topline));
			statusViews.add(context.findViewById(R.id.statuslayout));
			navi = context.findViewById(R.id.qeep_navi);
		}
	}
	
	@Override
	public void setNewContentIndicator(int tab) {
		// The web tab value is turned into a client position before it is recorded, because
		// TabDrawable.initButtons looks positions up in this set to choose the _nc drawables.
		int tabVal = getClientTab(tab);
		application.getNewContentIndicator().add(tabVal);
		refreshTabNavigation();
	}
	
	@Override
	public void refreshTabNavigation() {
		if(tabDrawable != null) {
			// Rebuilds the button list so that new-content drawables swap in, while keeping the
			// current highlight instead of forcing home.
			tabDrawable.initButtons(false);
		}
		
		if(tabView != null && !tabView.isLayoutRequested()) {
			tabView.invalidate();
		}
	}
	
	/**
	 * Maps a web tab value to the client tab position.
	 */
	@Override
	public int getClientTab(int webTabValue) {
		// Example mapping: web 1 → 4 (friends), 2 → 1 (qms), 4 → 2 (photoblog), 5 → 3 (games); 3
		// and any other value → 0 (home), matching TabDrawable's position order.
		int tabVal = 0;
		switch (webTabValue) {
		case 1:
			tabVal = 4;
			break;
		case 2:
			tabVal = 1;
			break;
		case 4:
			tabVal = 2;
			break;
		case 5:
			tabVal = 3;
			break;
		default:
			break;
		}
		return tabVal;
	}

	@Override
	public void switchTabs(final boolean visible) {
		// Returns early only when both views are missing; each view is still null-checked on its
		// own below.
		if(tabView == null && navi == null) {
			return;
		}
		// Posted to the UI thread so callers on any thread can toggle tabs. The visibility is
		// compared first, so a view that is already in the wanted state is not invalidated again.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int visibilityParam = View.GONE;
				
				if(visible) {
					visibilityParam = View.VISIBLE;
				}
				if(navi != null){
					if(navi.getVisibility() != visibilityParam) {
						navi.setVisibility(visibilityParam);
						navi.invalidate();
					}
				}
				
				if(tabView != null) {
					if(tabView.getVisibility() != visibilityParam) {
						tabView.setVisibility(visibilityParam);
						tabView.invalidate();
					}
				}
			}
		});
	}
	

	@Override
	public void setStatusText(final String msg, boolean showLogo) {
		// The status views change on the UI thread, while the text view and bar layout below
		// change directly on the calling thread.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for(Iterator<View> iter = statusViews.iterator(); iter.hasNext();) {
					
					View v = iter.next();
					// A null message hides every status view, while an empty string still shows
					// them.
					v.setVisibility(msg != null ? View.VISIBLE : View.GONE);
				}
			}
		});
		
		statusVisible = msg != null;
		// only write message if there is a textview
		if(context.getTextView() != null) {
			LinearLayout.LayoutParams layoutParams = null;
			
			// With showLogo the bar is taller, shows the logo and uses larger text. At density 1.5,
			// 26 dp is 39 px and 48 dp is 72 px.
			if (!showLogo) {
				
				layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,(int)(26 * Tools.getScreenDensity(context)));
				if(context.getLogoView() !=null){
					context.getLogoView().setVisibility(View.GONE);
				}
				
				context.getTextView().setText(msg);
	            context.getTextView().setTextSize(18.0f);
				context.getStatusbarLayout().setLayoutParams(layoutParams);
			} else {
				
				layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,(int)(48 * Tools.getScreenDensity(context)));
				if(context.getLogoView() !=null){
					context.getLogoView().setVisibility(View.VISIBLE);
				}
				
				context.getTextView().setText(msg);
	            context.getTextView().setTextSize(19.0f);
				context.getStatusbarLayout().setLayoutParams(layoutParams);
			}
	        
		}
	}
	
	@Override
	public boolean isTabsVisible() {
		// True only when navi exists and is visible. A missing tabView does not count against
		// this, but with the CHAT layout navi is null, so the result is always false.
		return this.navi != null && this.navi.getVisibility() == View.VISIBLE && (tabView == null || tabView.getVisibility() == View.VISIBLE);
	}


	@Override
	public boolean isStatusVisible() {
		return statusVisible;
	}

	@Override
	public void setVibration(boolean useVibration) {
		// Ignored before initTabs and for layouts without a TabDrawable. initTabs reads the
		// registry again when it creates one.
		if(getTabDrawable() != null) {
			getTabDrawable().setEnableVibration(useVibration);
		}
		
	}

	public int getCurrentTab() {
		return currentTab;
	}

	@Override
	public void setCurrentTab(int tab) {
		this.currentTab = tab;
		if(tabView != null) {
			TabDrawable drawable = getTabDrawable();
			// tab must be a position from 0 to 4, because resetHighlightedButton indexes the
			// five-element tab list. If that tab carries a new-content marker, this also rebuilds
			// the buttons.
			drawable.resetHighlightedButton(tab);
			tabView.invalidateDrawable(getTabDrawable());
		}
	}

	public TabDrawable getTabDrawable() {
		return tabDrawable;
	}

	@Override
	public void setClickableLogoBar(boolean status){
		
		Button qeepLogoButton = null;
		Button logoButton = null;
		// Only the themed layouts set logoBar, and each button is looked up on every call because
		// either one may be missing from the layout.
		if(logoBar !=null){
			qeepLogoButton = (Button)logoBar.findViewById(R.id.qeeplogobtn);
			if(qeepLogoButton !=null){
				qeepLogoButton.setClickable(status);
			}
			logoButton = (Button)logoBar.findViewById(R.id.logobtn);
			if(logoButton !=null){
				logoButton.setClickable(status);
			}
		}
	}

	@Override
	public void repaintNavigation() {
		if(navi != null) {
			// A background thread waits 400 ms and then calls postInvalidate, the form of
			// invalidate that can be called off the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Tools.sleep(400);
					navi.postInvalidate();
				}
			}).start();
		}
		
	}
	
	@Override
	public void showLogoBar(boolean display) {
		if(logoBar != null) {
			logoBar.setVisibility(display ? View.VISIBLE : View.GONE);
		}
	}
}
