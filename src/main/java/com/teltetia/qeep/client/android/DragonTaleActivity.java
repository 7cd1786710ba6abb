/*
 * Runs the "Dragon Tale" layout on AbstractActivity's flipper of two web views, one displayed and
 * one kept in the background, with a tab bar along the bottom. initializeView wires the layout
 * views, picks foreground and background web view from the flipper's displayed child, colours both
 * and builds the tabs. Tabs and the home action load fixed "/im/..." shortcut paths through
 * ConnectionService, and back walks its history or finishes the activity. Several AbstractActivity
 * hooks are left empty or return null.
 */
package com.teltetia.qeep.client.android;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.rendering.LayoutType;
import com.teltetia.qeep.client.android.ui.TabControl;

public class DragonTaleActivity extends AbstractActivity {

    private MenuBase menuBase;

    /**
     * initializes the dragon tale view
     */
    @Override
    protected void initializeView() {
        setContentView(R.layout.dragontale);
        setFlipper((ViewFlipper) findViewById(R.id.dragontale_viewflipper));
        setTextView((TextView) findViewById(R.id.dragontale_textview));
        setStatusbarLayout((LinearLayout) findViewById(R.id.dragontale_statusbarlayout));
        setContentViewRef(findViewById(R.id.dragontale_content));

        // The displayed child becomes the foreground web view and the other of the two the
        // background; e.g. displayed child 0 gives background child 1.
        int currentChild = getFlipper().getDisplayedChild();
        setWebView((WebView) getFlipper().getChildAt(currentChild));
        int newChild = (currentChild == 0 ? 1 : 0);
        setBackgroundWebView((WebView) getFlipper().getChildAt(newChild));
        // Both web views get "#cccccc", built from getDefaultBackgroundColor.
        final int color = Color.parseColor("#" + getDefaultBackgroundColor());
        initWebView(getWebView(), color);
        initWebView(getBackgroundWebView(), color);

        menuBase = new MenuBase();
        setTabControl(new TabControl(this));
        getTabControl().initTabs(TabControl.LayoutType.DRAGONTALE);
    }

    @Override
    public LayoutType getCurrentLayout() {
        return LayoutType.DRAGONTALE;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The history is cleared before handleResumeAction; here the progress circle is hidden
        // after that action, not before it.
        ConnectionService.get().clearHistory();

        handleResumeAction();

        hideProgressCircle();

        newCreated = false;
    }

    public void onClick(View v) {
        // Positions 0 to 4 among the children of dragontale_tabs each load one path; any other
        // index does nothing.
        LinearLayout tabs = (LinearLayout) findViewById(R.id.dragontale_tabs);
        int index = tabs.indexOfChild(v);
        switch (index) {
            case 0:
                ConnectionService.get().loadShortCutUrl("/im/dragonTaleTasksMain");
                break;
            case 1:
                ConnectionService.get().loadShortCutUrl("/im/dragonTaleFightMain");
                break;
            case 2:
                ConnectionService.get().loadShortCutUrl("/im/dragonTaleQuestMain");
                break;
            case 3:
                ConnectionService.get().loadShortCutUrl("/im/dragonTaleOldTraderMain");
                break;
            case 4:
                ConnectionService.get().loadShortCutUrl("/im/dragonTaleMagicMarket");
                break;
        }
    }

    /**
     * goes back in the history if possible, otherwise finishes the activity
     */
    @Override
    public void onBackPressed() {
        // Back moves through ConnectionService's history and finishes the activity only when it
        // cannot go back.
        if (ConnectionService.get().canGoBack()) {
            ConnectionService.get().goBack();
        } else {
            finish();
        }
    }

    /**
     * creates the option menu
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false suppresses the menu; otherwise it is cleared before MenuBase fills it,
        // so items do not pile up.
        if (!showOptionMenu()) {
            return false;
        }
        menu.clear();
        return menuBase.onCreateOptionsMenu(menu);
    }

    /**
     * loads the main screen - home.
     * @param v - current view
     */
    public void loadDragonTaleMain(View v) {
        ConnectionService.get().loadShortCutUrl("/im/dragonTaleMainView");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item handling is passed to MenuBase with this activity.
        return menuBase.onOptionsItemSelected(this, item);
    }

    @Override
    public ImageView getLogoView() {
        // This layout has no logo view and no progress dialog; both getters return null.
        return null;
    }

    @Override
    public ProgressDialog getProgressDialog() {
        return null;
    }

    @Override public void installDesktopShortcut() {
    }

    @Override public String getDefaultBackgroundColor() {
        return "cccccc";
    }

    @Override
    public void requestPurchase(String priceTag, String requestType) {
    }

    @Override public void showSettingsDialog() {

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
}
