/*
 * Portrait activity for the AREAEIGHT layout that builds its view from a flipper of two web views
 * plus a tab row. Tab taps and the main button load fixed shortcut URLs through the
 * ConnectionService, and back navigation steps through that service's page history. Most
 * base-class hooks are overridden to return fixed values or do nothing, so this layout reports no
 * ad, chat navigation, logo or progress dialog.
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

public class AreaEightActivity extends AbstractMetaActivity {

    private static final Logger LOGGER = new Logger(AreaEightActivity.class);

    private MenuBase menuBase;
    private TabControl tabControl;

    @Override
    protected void initializeView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.areaeight);
        setFlipper((ViewFlipper) findViewById(R.id.areaeight_viewflipper));
        setTextView((TextView) findViewById(R.id.areaeight_textview));
        setStatusbarLayout((LinearLayout) findViewById(R.id.areaeight_statusbarlayout));
        setContentViewRef(findViewById(R.id.areaeight_content));
        // The child the flipper shows becomes the foreground web view and the other the background
        // one; a displayed index of 1 gives a background index of 0. Both get the background
        // colour parsed from #303030.
        int webViewIndex = getFlipper().getDisplayedChild();
        setWebView((WebView) getFlipper().getChildAt(webViewIndex));
        setBackgroundWebView((WebView) getFlipper().getChildAt(webViewIndex == 0 ? 1 : 0));
        int backgroundColor = Color.parseColor("#" + getDefaultBackgroundColor());
        initWebView(getWebView(), backgroundColor);
        initWebView(getBackgroundWebView(), backgroundColor);
        tabControl = new TabControl(this);
        tabControl.initTabs(LayoutType.AREAEIGHT);
        menuBase = new MenuBase();
    }

    @Override
    protected void onResume() {
        LOGGER.info(LogTag.LIFECYCLE, "onResume");
        super.onResume();
        // newCreated is cleared only after handleResumeAction, so its first-launch branches run on
        // the first resume after onCreate only.
        handleResumeAction();
        newCreated = false;
    }

    public void onClick(View v) {
        LinearLayout tabs = (LinearLayout) findViewById(R.id.areaeight_tabs);
        // The tapped view's position in the tab row picks the URL; a view outside the row gives -1
        // and loads nothing.
        switch (tabs.indexOfChild(v)) {
            case 0:
                ConnectionService.get().loadShortCutUrl("/im/areaEightTasksMain", true);
                break;
            case 1:
                ConnectionService.get().loadShortCutUrl("/im/areaEightFightMain", true);
                break;
            case 2:
                ConnectionService.get().loadShortCutUrl("/im/areaEightMissionMain", true);
                break;
            case 3:
                ConnectionService.get().loadShortCutUrl("/im/areaEightWarehouseMain", true);
                break;
            case 4:
                ConnectionService.get().loadShortCutUrl("/im/areaEightAlliance", true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back steps through the service's history instead
        // of closing the activity.
        if (ConnectionService.get().canGoBack()) {
            ConnectionService.get().goBack();
        }
        // If the page reached is not an AREAEIGHT page, it is passed to handleIntentRedirect.
        if (ConnectionService.get().getCurrentRenderedData().getLayoutType() != LayoutType.AREAEIGHT) {
            handleIntentRedirect(ConnectionService.get().getCurrentRenderedData());
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (!showOptionMenu()) {
            return false;
        } else {
            // The menu is rebuilt each time it is prepared, so clearing it keeps items from being
            // added twice; returning false keeps it hidden.
            menu.clear();
            return menuBase.onCreateOptionsMenu(menu);
        }
    }

    public void loadAreaEightMain(View view) {
        ConnectionService.get().loadShortCutUrl("/im/areaEightMainView", true);
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onOptionsItemSelected(MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return menuBase.onOptionsItemSelected(this, item);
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
    public String getDefaultBackgroundColor() {
        return "303030";
    }

    @Override
    public ProgressDialog getProgressDialog() {
        return null;
    }

    @Override
    public boolean isUseLightLoadingCircle() {
        return true;
    }

    @Override
    public void setUseLightLoadingCircle(boolean useLightLoadingCircle) {
    }

    /**
     * The empty body replaces the base version, so purchase requests from this activity reach
     * neither in-app billing nor PayPal.
     */
    @Override
    public void requestPurchase(String requestValue, String type) {
    }

    @Override
    public void showSettingsDialog() {
    }

    @Override
    public void switchChatLayout(int topNaviVisibility, int chatMaskVisibility) {
    }

    @Override
    public ImageView getLogoView() {
        return null;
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

    @Override
    public boolean isAdVisible() {
        // Always false, so the layout listener in ViewUtilities never takes its hide-ad path here,
        // and setAdVisible below ignores its argument.
        return false;
    }

    @Override
    public void setAdVisible(boolean newAdVisibility) {
    }
}
