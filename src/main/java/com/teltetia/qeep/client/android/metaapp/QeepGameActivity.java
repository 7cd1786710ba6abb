/*
 * Activity for the game layout, built on AbstractMetaActivity. initializeView inflates the layout,
 * hands its views to the base class, takes the flipper's displayed child as the visible web view
 * and the other child as the background web view, paints both with the default colour, then
 * creates the tab bar and the MenuBase that owns all options-menu handling. Menus are rebuilt on
 * every prepare and selections are passed to MenuBase with this activity. Back goes one page back
 * and leaves this screen via a redirect when the resulting page is not a game layout. Several
 * interface hooks are empty or return null because this screen has no chat navigation or settings
 * dialog.
 */
package com.teltetia.qeep.client.android.metaapp;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.teltetia.qeep.client.android.lib.core.ChatNaviControlInterface;
import com.teltetia.qeep.client.android.lib.core.TabControlInterface;
import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.lib.rendering.LayoutType;
import com.teltetia.qeep.client.android.lib.utils.DialogFactory;
import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.lib.utils.Logger;

public class QeepGameActivity extends AbstractMetaActivity {

    private static final Logger LOGGER = new Logger(QeepGameActivity.class);
    private TabControl tabControl;
	private MenuBase menuBase;
    private ProgressDialog progressDialog;
    private boolean useLightLoadingCircle;
    private ViewGroup adLayout;

    /**
     * Must run before tabControl and menuBase are used; onResume and onDestroy null-check
     * tabControl, but the menu methods do not check menuBase.
     */
    protected void initializeView() {

        setTheme(R.style.Theme_QeepTheme);

        setContentView(R.layout.qeepgame);
        adLayout = (ViewGroup) findViewById(R.id.ads_layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        setTextView((TextView) findViewById(R.id.textview));
        setFlipper((ViewFlipper) findViewById(R.id.viewflipper));
        setLogoView((ImageView) findViewById(R.id.logoview));
        setStatusbarLayout((LinearLayout) findViewById(R.id.statusbarlayout));
        setContentViewRef(findViewById(R.id.content));

        // The flipper is expected to hold two web views: if child 0 is displayed, child 1 becomes
        // the background view, otherwise child 0 does.
        int index = getFlipper().getDisplayedChild();
        setWebView((WebView) getFlipper().getChildAt(index));
        setBackgroundWebView((WebView) getFlipper().getChildAt(index == 0 ? 1 : 0));

        String defaultBgcolor = getDefaultBackgroundColor();
        // The default colour is stored without '#', so it is prefixed here; "320F2D" becomes
        // "#320F2D".
        int backgroundColor = Color.parseColor("#" + defaultBgcolor);
        initWebView(getWebView(), backgroundColor);
        initWebView(getBackgroundWebView(), backgroundColor);

        tabControl = new TabControl(this);
        tabControl.initTabs(LayoutType.QEEP_GAME);

        menuBase = new MenuBase();
    }

	@Override
    protected void onResume() {
        LOGGER.debug(LogTag.LIFECYCLE, "onResume");
        super.onResume();
        // Drops any loading dialog left from before the activity was paused.
        removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());

        if (tabControl != null) {
            tabControl.refreshTabNavigation();
        }

        handleResumeAction();
        // handleResumeAction runs while newCreated still holds its value from creation, and the
        // flag is cleared only afterwards.
        newCreated = false;
    }


	@Override
    protected void onDestroy() {
        super.onDestroy();

        // Both dialog ids are removed so no dialog outlives the destroyed activity.
        removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
        removeDialog(DialogFactory.Type.PROGRESSBAR_DIALOG.ordinal());

        if (tabControl != null) {
            tabControl.getTabDrawable().destroy();
        }

        // The tab drawable is destroyed first, then the current ad is removed.
        removeCurrentAdvertising(true);
    }

	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Returning false keeps the menu from being shown at all.
        if (!showOptionMenu()) {

            return false;
        } else {
            // Clearing first stops the items from piling up, since this runs each time the menu is
            // about to open.
            menu.clear();
            return menuBase.onCreateOptionsMenu(menu);
        }
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return menuBase.onOptionsItemSelected(this, item);
    }

	@Override
	public void onBackPressed() {
		// go 1 page back:
		if (ConnectionService.get().canGoBack()) {
			ConnectionService.get().goBack();
		}

		// This check runs whether or not a page was popped; any page whose layout is not QEEP_GAME
		// is handed to the redirect logic to leave this screen.
		if (ConnectionService.get().getCurrentRenderedData().getLayoutType() != LayoutType.QEEP_GAME) {
			handleIntentRedirect(ConnectionService.get().getCurrentRenderedData());
		}
	}

    /**
     * Fixed at QEEP_GAME, so MenuBase's social-game leave dialog, which checks only three other
     * layouts, never triggers from this activity.
     */
    public LayoutType getCurrentLayout() {
        return LayoutType.QEEP_GAME;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public boolean isUseLightLoadingCircle() {
        return useLightLoadingCircle;
    }

    public void setUseLightLoadingCircle(boolean useLightLoadingCircle) {
        this.useLightLoadingCircle = useLightLoadingCircle;
    }

    public void installDesktopShortcut() { }

    public TabControlInterface getTabControlInterface() {
        return tabControl;
    }

    /**
     * This screen has no chat navigation, so callers receive null.
     */
    public ChatNaviControlInterface getChatNaviControlInterface() {
        return null;
    }

    /**
     * Hex colour without the leading '#', which initializeView adds before parsing.
     */
    public String getDefaultBackgroundColor() {
        return "320F2D";
    }

    public void showSettingsDialog() { }

    public ViewGroup getAdLayout() {
        return adLayout;
    }

    public void switchChatLayout(int topNaviVisibility, int chatMaskVisibility) { }

    public void showNewMessageHint() { }
    public void hideNewMessageHint() { }
}
