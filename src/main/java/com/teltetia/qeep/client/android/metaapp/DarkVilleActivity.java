/*
 * Runs the DarkVille screen, a portrait-only layout that initializeView builds from two flipper
 * web views and a tab row, with pages rendered by ConnectionService. onClick maps the tapped tab's
 * position in the row to a fixed shortcut URL and loads it. The chat hooks and the ad, logo,
 * progress dialog, purchase and settings hooks are no-ops or return null or false. Back navigation
 * steps through the connection's history and passes any page whose layout is not DARKVILLE to
 * handleIntentRedirect.
 */
package com.teltetia.qeep.client.android.metaapp;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.teltetia.qeep.client.android.lib.core.ChatNaviControlInterface;
import com.teltetia.qeep.client.android.lib.core.TabControlInterface;
import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.lib.rendering.LayoutType;
import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.lib.utils.Logger;

public class DarkVilleActivity extends AbstractMetaActivity {
	
	private static final Logger LOGGER = new Logger(DarkVilleActivity.class);
	
	private MenuBase menuBase;
	private TabControl tabControl;
	
	@Override
	protected void initializeView() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);		
		setContentView(R.layout.darkville);
		setFlipper((ViewFlipper) findViewById(R.id.darkville_viewflipper));
		setTextView((TextView) findViewById(R.id.darkville_textview));
		setStatusbarLayout((LinearLayout) findViewById(R.id.darkville_statusbarlayout));
		setContentViewRef(findViewById(R.id.darkville_content));
		
		// The displayed flipper child becomes the foreground web view and the other child the
		// background view, and both get the dark default color.
		int index = getFlipper().getDisplayedChild();
		setWebView((WebView) getFlipper().getChildAt(index));
		setBackgroundWebView((WebView) getFlipper().getChildAt(index == 0 ? 1 : 0));
		int bgColor = Color.parseColor("#" + getDefaultBackgroundColor());
		initWebView(getWebView(), bgColor);
		initWebView(getBackgroundWebView(), bgColor);
		
		tabControl = new TabControl(this);
		tabControl.initTabs(LayoutType.DARKVILLE);
		menuBase = new MenuBase();
	}

	@Override
	protected void onResume() {
		LOGGER.debug(LogTag.LIFECYCLE, "onResume");
		super.onResume();
		handleResumeAction();
		// newCreated is cleared only after handleResumeAction has run with its current value.
		newCreated = false;
	}


	public void onClick(View v) {
		// The tab is identified by its position among the tab row's children; for example, index 2
		// loads /im/darkVilleMissionMain. A view outside the row gives -1 from indexOfChild and,
		// like any index above 4, loads nothing.
		switch (((LinearLayout) findViewById(R.id.darkville_tabs)).indexOfChild(v)) {
		case 0:
			ConnectionService.get().loadShortCutUrl("/im/darkVilleTasksMain", true);
			break;
		case 1:
			ConnectionService.get().loadShortCutUrl("/im/darkVilleFightMain", true);
			break;
		case 2:
			ConnectionService.get().loadShortCutUrl("/im/darkVilleMissionMain", true);
			break;
		case 3:
			ConnectionService.get().loadShortCutUrl("/im/darkVilleDarkMartMain", true);
			break;
		case 4:
			ConnectionService.get().loadShortCutUrl("/im/darkVilleCouncil", true);
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (!showOptionMenu()) {
			return false;
		}
		menu.clear();
		// Unlike the chat screen, this screen builds the general options menu, not the chat
		// variant.
		return menuBase.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return menuBase.onOptionsItemSelected(this, item);
	}
	
	
	@Override
	public void onBackPressed() {
		if (ConnectionService.get().canGoBack()) {
			ConnectionService.get().goBack();
		}
		// Same hand-off as on the chat screen, but keyed on the DARKVILLE layout.
		if (ConnectionService.get().getCurrentRenderedData().getLayoutType() != LayoutType.DARKVILLE) {
			handleIntentRedirect(ConnectionService.get().getCurrentRenderedData());
		}
	}


	@Override
	public void installDesktopShortcut() { }


	@Override
	public ChatNaviControlInterface getChatNaviControlInterface() {
		return null;
	}


	@Override
	public void switchChatLayout(int topNaviVisibility, int chatMaskVisibility) {
		
	}


	@Override
	public void showNewMessageHint() {
		
	}


	@Override
	public void hideNewMessageHint() {
		
	}


	@Override
	public TabControlInterface getTabControlInterface() {
		return tabControl;
	}


	public void loadDarkVilleMain(View v) {
		ConnectionService.get().loadShortCutUrl("/im/darkVilleMainView", true);
	}


	@Override
	public ImageView getLogoView() {
		return null;
	}


	@Override
	public boolean isAdVisible() {
		return false;
	}


	@Override
	public void setAdVisible(boolean adVisible) {
		
	}


	@Override
	public String getDefaultBackgroundColor() {
		// Bare hex digits, which initializeView prefixes with '#' before parsing.
		return "303030";
	}


	@Override
	public ProgressDialog getProgressDialog() {
		return null;
	}


	@Override
	public boolean isUseLightLoadingCircle() {
		// Always true; setUseLightLoadingCircle ignores its argument, so this value cannot be
		// changed.
		return true;
	}


	@Override
	public void setUseLightLoadingCircle(boolean useLightLoadingCircle) {
	}


	@Override
	public void requestPurchase(String sku, String data) {
	}


	@Override
	public void showSettingsDialog() {
	}


	@Override
	public LayoutType getCurrentLayout() {
		return LayoutType.DARKVILLE;
	}


}
