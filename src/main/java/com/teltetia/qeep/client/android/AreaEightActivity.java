/*
 * Sets up an Android screen whose content lives in two web views inside a view flipper: the
 * displayed child becomes the foreground view and the other child the background view, and both
 * get the same dark background colour. Navigation goes through the shared ConnectionService
 * singleton: tab clicks load fixed shortcut paths, the back button steps back through its history
 * or finishes the activity, and resuming clears that history. The options menu is delegated to a
 * MenuBase that is only assigned in initializeView, so the menu callbacks depend on that setup
 * having run. Several hooks are left empty or return null for this layout.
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

/**
 * 
 * Activity responsible for the general AreaEight view.
 * 
 */
public class AreaEightActivity extends AbstractActivity {
    private static final Logger LOGGER = new Logger(AreaEightActivity.class);

    private MenuBase menuBase;

    @Override
    protected void initializeView() {
        setContentView(R.layout.areaeight);

        setFlipper((ViewFlipper) findViewById(R.id.areaeight_viewflipper));
        setTextView((TextView) findViewById(R.id.areaeight_textview));
        setStatusbarLayout((LinearLayout) findViewById(R.id.areaeight_statusbarlayout));
        setContentViewRef(findViewById(R.id.areaeight_content));

        int flipperIndex = getFlipper().getDisplayedChild();
        setWebView((WebView) getFlipper().getChildAt(flipperIndex));
        // Picks the other of the first two flipper children: if child 0 is displayed, child 1
        // becomes the background view, and any other displayed index gives child 0.
        int backgroundFlipperIndex = flipperIndex == 0 ? 1 : 0;
        setBackgroundWebView((WebView) getFlipper().getChildAt(backgroundFlipperIndex));

        // getDefaultBackgroundColor returns bare hex digits, so the '#' must be prepended for
        // parseColor; "303030" becomes "#303030".
        int color = Color.parseColor("#" + getDefaultBackgroundColor());
        initWebView(getWebView(), color);
        initWebView(getBackgroundWebView(), color);

        menuBase = new MenuBase();
        setTabControl(new TabControl(this));
        getTabControl().initTabs(TabControl.LayoutType.AREAEIGHT);
    }

    @Override
    protected void onResume() {
        LOGGER.info(LogTag.LIFECYCLE, "onResume");
        super.onResume();

        // clear url-history
        ConnectionService.get().clearHistory();

        // newCreated is reset only after the resume action is handled, so handleResumeAction still
        // sees the value it had before this resume.
        handleResumeAction();
        hideProgressCircle();
        newCreated = false;

    }

    /**
     * Click listener call on tab click
     * 
     * @param v
     *            the clicked {@link View}
     */
    public void onClick(View v) {
        LinearLayout tabsLayout = (LinearLayout) findViewById(R.id.areaeight_tabs);
        // indexOfChild returns -1 when v is not a direct child of the tabs layout, which falls to
        // the default case and loads nothing. Reordering the tabs in the layout changes which path
        // each tab loads.
        int i = tabsLayout.indexOfChild(v);
        switch (i) {
        case 0:
            ConnectionService.get().loadShortCutUrl(
                    "/im/areaEightTasksMain");
            break;
        case 1:
            ConnectionService.get().loadShortCutUrl(
                    "/im/areaEightFightMain");
            break;
        case 2:
            ConnectionService.get().loadShortCutUrl(
                    "/im/areaEightMissionMain");
            break;
        case 3:
            ConnectionService.get().loadShortCutUrl(
                    "/im/areaEightWarehouseMain");
            break;
        case 4:
            ConnectionService.get().loadShortCutUrl(
                    "/im/areaEightAlliance");
            break;
        default:
            break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // Back first walks the connection's URL history, which onResume clears, so the activity
        // only finishes once that history is exhausted.
        if (ConnectionService.get().canGoBack()) {
            ConnectionService.get().goBack();
        } else {
            finish();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (!showOptionMenu()) {
            return false;
        }
        // The menu is rebuilt on every prepare call, and clearing first keeps MenuBase's items
        // from being added again each time; returning false hides the menu.
        menu.clear();
        return menuBase.onCreateOptionsMenu(menu);
    }

    /**
     * Loads the AreaEight-Main Page.
     * 
     * @param view
     *            - The clicked View.
     */
    public void loadAreaEightMain(View view) {
        ConnectionService.get().loadShortCutUrl("/im/areaEightMainView");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return menuBase.onOptionsItemSelected(this, item);
    }

    @Override
    public ImageView getLogoView() {
        // no logo view available in this layout
        return null;
    }

    @Override
    public ProgressDialog getProgressDialog() {
        // No progress dialog exists for this layout, so callers receive null.
        return null;
    }

    @Override
    public void installDesktopShortcut() {
    }

    @Override
    public String getDefaultBackgroundColor() {
        // Given without '#', because initializeView adds it before parsing.
        return "303030";
    }

    @Override
    public void requestPurchase(String key, String urlRef) {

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

    @Override
    public LayoutType getCurrentLayout() {
        return LayoutType.AREAEIGHT;
    }



}
