/*
 * Sets up a portrait screen with two WebViews inside a ViewFlipper: the child on display becomes
 * the main web view and the other becomes the background one, and both get the same background
 * colour. Tab clicks, the back key and the main-view handler all navigate through the shared
 * ConnectionService singleton, mostly by loading shortcut paths. initializeView creates tabControl
 * and menuBase, so it must run before the tab interface or the options menu is used. Many of the
 * remaining interface methods are empty or return fixed values.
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

public class DragonTaleActivity extends AbstractMetaActivity {

    /**
     * Created in initializeView, and both options-menu callbacks delegate to it, so it is null
     * until then.
     */
    private MenuBase menuBase;

    /**
     * Returned by getTabControlInterface, and set up for the DRAGONTALE layout in initializeView.
     */
    private TabControl tabControl;

    public DragonTaleActivity() {

    }

    @Override
    protected void initializeView() {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.dragontale);

        setFlipper((ViewFlipper) findViewById(R.id.dragontale_viewflipper));
        setTextView((TextView) findViewById(R.id.dragontale_textview));
        setStatusbarLayout((LinearLayout) findViewById(R.id.dragontale_statusbarlayout));
        setContentViewRef(findViewById(R.id.dragontale_content));

        // Whichever child the flipper shows becomes the main web view, and the other index becomes
        // the background one; for example, displayed child 1 gives background child 0. Only
        // indices 0 and 1 are ever used.
        int displayedChild = getFlipper().getDisplayedChild();
        setWebView((WebView) getFlipper().getChildAt(displayedChild));
        setBackgroundWebView((WebView) getFlipper().getChildAt(displayedChild == 0 ? 1 : 0));
        // getDefaultBackgroundColor returns bare hex digits, so the '#' prefix is needed for
        // Color.parseColor; "cccccc" becomes "#cccccc".
        int defaultBackgroundColor = Color.parseColor("#" + getDefaultBackgroundColor());

        initWebView(getWebView(), defaultBackgroundColor);
        initWebView(getBackgroundWebView(), defaultBackgroundColor);

        tabControl = new TabControl(this);
        tabControl.initTabs(LayoutType.DRAGONTALE);

        menuBase = new MenuBase();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handleResumeAction();
        // The flag is cleared only after handleResumeAction, so that call still sees the value the
        // flag had before this resume.
        newCreated = false;
    }

    public void onClick(View v) {
        LinearLayout tabs = (LinearLayout) findViewById(R.id.dragontale_tabs);
        // The tab is found by its position among the children of dragontale_tabs. A view that is
        // not a direct child gives -1, and that index, like any above 4, matches no case and loads
        // nothing.
        int tabIndex = tabs.indexOfChild(v);
        switch (tabIndex) {
        case 0:
            ConnectionService.get().loadShortCutUrl("/im/dragonTaleTasksMain", true);
            break;
        case 1:
            ConnectionService.get().loadShortCutUrl("/im/dragonTaleFightMain", true);
            break;
        case 2:
            ConnectionService.get().loadShortCutUrl("/im/dragonTaleQuestMain", true);
            break;
        case 3:
            ConnectionService.get().loadShortCutUrl("/im/dragonTaleOldTraderMain", true);
            break;
        case 4:
            ConnectionService.get().loadShortCutUrl("/im/dragonTaleMagicMarket", true);
            break;
        }
    }

    @Override
    public void onBackPressed() {

        // The back key takes one step back when possible. The layout check below runs either way,
        // against whatever data is current after that step.
        if (ConnectionService.get().canGoBack()) {
            ConnectionService.get().goBack();
        }

        // If the current rendered data belongs to another layout, control is handed to
        // handleIntentRedirect so that a screen for that layout can show it.
        if (ConnectionService.get().getCurrentRenderedData().getLayoutType() != LayoutType.DRAGONTALE) {
            handleIntentRedirect(ConnectionService.get().getCurrentRenderedData());
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {

        // Returning false keeps the menu from showing. Otherwise the menu is cleared before each
        // rebuild, so items do not pile up over repeated calls.
        if (!showOptionMenu()) {
            return false;
        } else {
            menu.clear();
            return menuBase.onCreateOptionsMenu(menu);
        }

    }

    /**
     * The view argument is ignored; this always loads the main view shortcut.
     */
    public void loadDragonTaleMain(View v) {
        ConnectionService.get().loadShortCutUrl("/im/dragonTaleMainView", true);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return menuBase.onOptionsItemSelected(this, item);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public void setUseLightLoadingCircle(boolean useLightLoadingCircle) {

    }

    @Override
    public boolean isUseLightLoadingCircle() {
        return true;
    }

    @Override
    public void installDesktopShortcut() {

    }

    @Override
    public TabControlInterface getTabControlInterface() {
        return tabControl;
    }

    @Override
    public ChatNaviControlInterface getChatNaviControlInterface() {
        return null;
    }

    @Override
    public void switchChatLayout(int topNaviVisibility, int chatMaskVisibility) {

    }

    @Override
    public void showSettingsDialog() {

    }

    @Override
    public void showNewMessageHint() {

    }

    /**
     * Returned without '#', since initializeView adds it before parsing.
     */
    @Override
    public String getDefaultBackgroundColor() {
        return "cccccc";
    }

    @Override
    public void hideNewMessageHint() {

    }

    @Override
    public LayoutType getCurrentLayout() {
        return LayoutType.DRAGONTALE;
    }

    @Override
    public void setAdVisible(boolean adVisible) {

    }

    @Override
    public boolean isAdVisible() {
        return false;
    }

    @Override
    public void requestPurchase(String productId, String developerPayload) {

    }

    @Override
    public ProgressDialog getProgressDialog() {
        return null;
    }

}
