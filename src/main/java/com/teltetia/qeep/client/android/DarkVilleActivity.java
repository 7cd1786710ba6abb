/*
 * Runs the "Dark Ville" layout on AbstractActivity's flipper of two web views, one displayed and
 * the other kept in the background. initializeView wires the layout views, chooses foreground and
 * background web view from the flipper's displayed child, colours both and builds the tab bar. The
 * bottom tabs and the home action load fixed "/im/..." shortcut paths through ConnectionService,
 * and back steps through ConnectionService's history or finishes the activity. Several
 * AbstractActivity hooks are empty or return null here.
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
import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.utils.Logger;

public class DarkVilleActivity extends AbstractActivity {

    private static final Logger LOGGER =
            new Logger(DarkVilleActivity.class);

    private MenuBase menuBase;

    /**
     * initialization for App "Dark Ville"
     */
    @Override
    protected void initializeView() {

        setContentView(R.layout.darkville);
        setFlipper((ViewFlipper) findViewById(R.id.darkville_viewflipper));
        setTextView((TextView) findViewById(R.id.darkville_textview));
        setStatusbarLayout((LinearLayout) findViewById(R.id.darkville_statusbarlayout));
        setContentViewRef(findViewById(R.id.darkville_content));

        // The displayed child becomes the foreground web view and the other the background one;
        // e.g. displayed child 1 gives background child 0. This expects exactly two web view
        // children at indexes 0 and 1.
        int currentChild = getFlipper().getDisplayedChild();
        setWebView((WebView) getFlipper().getChildAt(currentChild));
        int newChild = (currentChild == 0 ? 1 : 0);
        setBackgroundWebView((WebView) getFlipper().getChildAt(newChild));
        // Both web views get the same background, "#303030" for this layout.
        final int color = Color.parseColor("#" + getDefaultBackgroundColor());
        initWebView(getWebView(), color);
        initWebView(getBackgroundWebView(), color);

        setTabControl(new TabControl(this));
        getTabControl().initTabs(TabControl.LayoutType.DARKVILLE);

        menuBase = new MenuBase();
    }

    @Override
    protected void onResume() {

        LOGGER.debug(LogTag.LIFECYCLE, "onResume");
        super.onResume();
        // The history is cleared on every resume before the resume action runs and before the
        // progress circle is hidden.
        ConnectionService.get().clearHistory();
        hideProgressCircle();
        super.handleResumeAction();
        newCreated = false;
    }

    /**
     * OnClick-Listener for the tabs at the bottom of the screen.
     *
     * @param v - current view
     */
    public void onClick(View v) {
        // The tab is found by the clicked view's position among the children of darkville_tabs;
        // positions 0 to 4 map to a path, and any other index, including -1 for a view that is not
        // a direct child, does nothing.
        LinearLayout tabs = (LinearLayout) findViewById(R.id.darkville_tabs);
        int index = tabs.indexOfChild(v);
        switch (index) {
            case 0:
                ConnectionService.get().loadShortCutUrl("/im/darkVilleTasksMain");
                break;
            case 1:
                ConnectionService.get().loadShortCutUrl("/im/darkVilleFightMain");
                break;
            case 2:
                ConnectionService.get().loadShortCutUrl("/im/darkVilleMissionMain");
                break;
            case 3:
                ConnectionService.get().loadShortCutUrl("/im/darkVilleDarkMartMain");
                break;
            case 4:
                ConnectionService.get().loadShortCutUrl("/im/darkVilleCouncil");
                break;
        }
    }

    /**
     * creates the option menu
     *
     * @param menu - the menu to fill
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the menu from being shown; otherwise it is cleared first so items
        // are not added again on each preparation.
        if (!showOptionMenu()) {
            return false;
        }
        menu.clear();
        return menuBase.onCreateOptionsMenu(menu);
    }

    /**
     * passes the selected item to the menu base
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Menu handling is left to MenuBase, which receives this activity.
        return menuBase.onOptionsItemSelected(this, item);
    }

    /**
     * goes back in the history if possible, otherwise finishes the activity
     */
    @Override
    public void onBackPressed() {
        // Back moves through ConnectionService's page history and finishes the activity only when
        // there is nothing to go back to.
        if (ConnectionService.get().canGoBack()) {
            ConnectionService.get().goBack();
        } else {
            finish();
        }
    }

    /**
     *  loads the main screen - home.
     *
     * @param v - current view
     */
    public void loadDarkVilleMain(View v) {
        ConnectionService.get().loadShortCutUrl("/im/darkVilleMainView");
    }

    @Override
    public LayoutType getCurrentLayout() {
        return LayoutType.DARKVILLE;
    }

    @Override
    public ImageView getLogoView() {
        // This layout has no logo view and no progress dialog, so both getters return null.
        return null;
    }

    @Override
    public ProgressDialog getProgressDialog() {
        return null;
    }

    @Override
    public void installDesktopShortcut() {

    }

    @Override
    public String getDefaultBackgroundColor() {
        return "303030";
    }

    @Override
    public void requestPurchase(String priceTag, String requestType) {
    }

    @Override
    public void showSettingsDialog() {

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
