/*
 * Shows content for the "dark" layout in a ContentWebViewFragment under a toolbar and a bottom
 * navigation bar, rather than in a flipper of web views. initializeView initialises
 * ConnectionService and the toolbar, then, depending on the intent extras "nextPage" or "url",
 * adds the fragment and shows a progress circle. Touch events go both to the normal view hierarchy
 * and to the fragment's gesture helper. The activity registers with BackStackHelper in onCreate
 * and unregisters in onDestroy, and leaves several layout hooks empty.
 */
package com.teltetia.qeep.client.android;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.rendering.LayoutType;
import com.teltetia.qeep.client.android.rendering.RenderedData;
import com.teltetia.qeep.client.android.ui.DialogFactory;
import com.teltetia.qeep.client.android.ui.KeyboardHelper;
import com.teltetia.qeep.client.android.utils.BackStackHelper;
import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.utils.Logger;

public class DarkActivity extends AbstractActivity {

    private static final Logger LOGGER =
            new Logger(DarkActivity.class);

    private ProgressDialog progressDialog;
    private RelativeLayout adLayout;
    private KeyboardHelper keyboardHelper;
    private MenuBase menuBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy; while registered, BackStackHelper also receives
        // this activity's trim-memory levels.
        BackStackHelper.get().add(this);
    }

    @Override
    protected void initializeView() {

        setContentView(R.layout.dark);
        setOpenNavigationWithClearTask(false);
        // Initialised before any fragment is added, since the fragment's onCreateView calls
        // ConnectionService.get().
        ConnectionService.init(this);
        adLayout = (RelativeLayout) findViewById(R.id.ads_layout);
        setContentViewRef(findViewById(R.id.content));
        menuBase = new MenuBase();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar may be absent from the layout, in which case no support action bar is set
        // here.
        if(toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // "nextPage" is checked before "url"; with neither extra, this method adds no fragment and
        // shows no progress circle.
        if (getIntent().getSerializableExtra("nextPage") != null) {
            ContentWebViewFragment contentWebViewFragment = ContentWebViewFragment.newInstance((RenderedData) getIntent().getSerializableExtra("nextPage"));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, contentWebViewFragment, null)
                    .commit();
            // Set right away because commit() only schedules the transaction; the fragment sets
            // itself again once its view is created.
            setContentWebViewFragment(contentWebViewFragment);
            setCurrentRenderedData((RenderedData) getIntent().getSerializableExtra("nextPage"));

            showProgressCircle();
        } else if(getIntent().hasExtra("url")) {
            String url = getIntent().getStringExtra("url");
            ContentWebViewFragment contentWebViewFragment = ContentWebViewFragment.newInstance(url);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, contentWebViewFragment, null)
                    .commit();
            setContentWebViewFragment(contentWebViewFragment);

            showProgressCircle();
        }

        // The same value is applied to the bottom navigation's current item in onResume.
        position = 3;

        createNavigation();

        keyboardHelper = new KeyboardHelper(this);
        // Hides the bottom navigation while the soft keyboard is shown and restores it when the
        // keyboard hides; the height difference is not used.
        keyboardHelper.registerKeyboardVisibilityStatusChangeListener(
                new KeyboardHelper.VisibilityStatusChangeListener() {

                    @Override
                    public void onKeyboardShown(int heightDiff) {
                        bottomNavigation.setVisibility(View.GONE);
                    }

                    @Override
                    public void onKeyboardHidden() {
                        bottomNavigation.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final AbstractActivity activity = this;

        boolean accepted;

        // With a fragment present, the event still goes through the normal hierarchy so views
        // receive it, but that result is discarded and the gesture detector's result is returned
        // instead.
        if (activity.getContentWebViewFragment() != null) {
            super.dispatchTouchEvent(ev);

            accepted = activity.getContentWebViewFragment().dispatchTouchEvent(ev);

        } else {
            accepted = super.dispatchTouchEvent(ev);
        }

        return accepted;
    }

    @Override
    protected void onResume() {

        LOGGER.debug(LogTag.LIFECYCLE, "onResume");
        super.onResume();

        position = 3;
        bottomNavigation.setCurrentItem(position,false);

        // Reset after each resume, as the other layouts' onResume also does.
        newCreated = false;
    }

    @Override
    public void onBackPressed() {
        // The progress circle is hidden first; a fragment back stack entry is popped if there is
        // one, otherwise default back handling runs.
        hideProgressCircle();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            setForceThisActivity(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        hideProgressCircle();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BackStackHelper.get().remove(this);
        // The dialog is removed by the ordinal of PROGRESSBAR_DIALOG used as its id.
        removeDialog(DialogFactory.Type.PROGRESSBAR_DIALOG.ordinal());
    }

    /*
     * finishes the activity if it was started with "canGoBack"
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item is consumed by returning true, whether or not the activity finishes.
        if (getIntent().getBooleanExtra("canGoBack", false)) {
            finish();
        }
        return true;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        BackStackHelper.get().onTrimLowMemory(level);
    }

    @Override
    public void showSavedFormWebview() {
        // Takes the most recently saved form web view from ConnectionService and clears its
        // padding before handing it on.
        final WebView oldWebview = ConnectionService.get().getLastSavedFormWebview().pop();
        oldWebview.setPadding(0, 0, 0, 0);
        recreateWebView(oldWebview, this.getCurrentRenderedData(), 0);
    }

    @Override
    public void recreateWebView(final WebView oldWebview, RenderedData data, int bgColor) {
        // In this layout, oldWebview and bgColor are ignored.
        setCurrentRenderedData(data);
    }

    @Override
    public void switchViews() {

    }

    @Override
    public void postAddNewFragment() {
        super.postAddNewFragment();
        // Keeps content added to R.id.content from covering the bottom navigation.
        bottomNavigation.bringToFront();
        bottomNavigation.requestLayout();
    }

    @Override
    public void setCurrentTitle(String name, String subtitle) {
        getSupportActionBar().setTitle(name);
        getSupportActionBar().setSubtitle(subtitle);
    }

    @Override
    public WebView getWebView() {
        // Valid only once a content fragment has been set.
        return getContentWebViewFragment().getContentWebView();
    }

    @Override
    public LayoutType getCurrentLayout() {
        return LayoutType.DARK;
    }

    @Override
    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    @Override
    public void installDesktopShortcut() {}

    @Override
    public String getDefaultBackgroundColor() {
        // Parsed as "#320F2D" when the fragment initialises its web view.
        return "320F2D";
    }

    @Override
    public void showSettingsDialog() {}

    @Override
    public RelativeLayout getAdLayout() {
        return adLayout;
    }

    @Override
    public void switchChatLayout(int topNaviVisibility, int chatMaskVisibility) {

    }

    @Override
    public void showNewMessageHint() {}

    @Override
    public void hideNewMessageHint() {}

}
