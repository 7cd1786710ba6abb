/*
 * Adds swipe navigation, scroll-driven hiding of the bottom navigation and pull-to-load paging to
 * a NestedWebView for one activity. addGestureRecognizer must run before getGestureDetector
 * returns anything but null. It installs a touch listener that feeds every event to a
 * GestureDetector, whose fling handler pushes or pops content fragments. It also installs a scroll
 * listener that debounces events to toggle the bottom bar and to load the page's pull-down or
 * pull-up URL on background threads. The activity's current rendered data supplies all swipe and
 * load URLs.
 */
package com.teltetia.qeep.client.android.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.ContentWebViewFragment;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.network.PostData;
import com.teltetia.qeep.client.android.rendering.LayoutType;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Tools;

public class GestureHelper {

    /**
     * A fling counts as a swipe only with more than 180 px of horizontal travel, at most 250 px of
     * vertical drift and a horizontal speed above 200.
     */
    private static final int SWIPE_MIN_DISTANCE = 180;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private static final Logger LOGGER = new Logger(GestureHelper.class);
    /**
     * Minimum gap in milliseconds between bottom-navigation toggles and between pull loads, each
     * tracked with its own timestamp.
     */
    private static final long SCROLL_TRESHOLD = 500; // debounce scroll events
    private static final long HIDE_BOTTOM_NAVIGATION_TRESHOLD = 3000;

    private AbstractActivity activity;

    private GestureDetector gestureDetector;
    /**
     * Pixel distance from the top or bottom that counts as near; it is set once to 300 times the
     * screen density, e.g. 600 at density 2.0.
     */
    private double scrollTreshold;

    public GestureHelper(AbstractActivity activity) {
        this.activity = activity;
        this.scrollTreshold = 300.0 * Tools.getScreenDensity(activity);
    }

    public void addGestureRecognizer(final NestedWebView scrollView) {
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

            // Returns true when the fling is handled as a swipe. It returns false without acting
            // when no swipe URL exists, when either event is missing or when vertical drift
            // exceeds the limit.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2,
                    float velocityX, float velocityY) {
                boolean result = false;

                // check if we have any data for page traversing, if not
                // this feature is disabled
                if (activity.getCurrentRenderedData() == null
                        || (activity.getCurrentRenderedData().getSwipeLeftUrl() == null
                        && activity.getCurrentRenderedData().getSwipeRightUrl() == null)) {
                    return result;
                }

                // if we aren't operating in valid range, return
                if (e1 == null || e2 == null) {
                    return result;
                }
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                    return result;
                }

                // A finger moving right to left, e.g. from x 500 to 250 (250 > 180), loads the
                // swipe-left URL in a new fragment that slides in. The fragment goes on the back
                // stack, so a later rightward swipe can pop it.
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // leftward
                    ConnectionService.get().setLastViewSwiped(true);
                    String url = activity.getCurrentRenderedData().getSwipeLeftUrl();
                    if (url != null) {
                        result = true;
                        ContentWebViewFragment contentWebViewFragment = ContentWebViewFragment.newInstance(url);
                        activity.getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, 0, R.anim.slide_in_left, R.anim.slide_out_right)
                                .replace(R.id.content, contentWebViewFragment, null)
                                .addToBackStack(null)
                                .commit();
                        activity.setContentWebViewFragment(contentWebViewFragment);
                        activity.setForceThisActivity(true);
                    }
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // rightward
                    ConnectionService.get().setLastViewSwiped(true);
                    // A rightward swipe is reported as handled even when the back stack is empty
                    // and nothing is popped.
                    result = true;
                    if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        activity.getSupportFragmentManager().popBackStack();
                        activity.setForceThisActivity(true);
                    }
                }
                return result;
            }
        };

        // Created here, so getGestureDetector returns null until this method has run.
        gestureDetector = new GestureDetector(activity, gestureListener);

        scrollView.setOnScrollChangeListener(new NestedWebView.OnScrollChangeListener() {

            // State owned by this listener: the last times a pull load and a bottom-bar toggle
            // fired, and whether the bar is currently hidden.
            long lastScrollCheck = 0L;
            long lastScrollCheckBottomNav = 0L;
            boolean bottomNavigationHidden = false;

            @Override
            public void onScrollChange(NestedWebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                long ts = System.currentTimeMillis();

                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("scrollview direction: " + (scrollY - oldScrollY) + " above treshold:" + (lastScrollCheck + SCROLL_TRESHOLD < ts));
                }
                // A positive value means the scroll position grew, i.e. the user scrolled down.
                int direction = scrollY - oldScrollY;
                // hide bottom navigation when scrolling down, restore it when scrolling up
                if (lastScrollCheckBottomNav + SCROLL_TRESHOLD < ts) {
                    // The 10 px minimum ignores small jitters, and the hidden flag makes each hide
                    // or restore call happen only when the state actually changes.
                    if (direction >= 10 && !bottomNavigationHidden) {
                        lastScrollCheckBottomNav = ts;
                        bottomNavigationHidden = true;
                        LOGGER.debug("hiding bottom navigation: " + direction);
                        activity.hideBottomNavigation(true, false);
                    } else if (direction <= -10 && bottomNavigationHidden) {
                        lastScrollCheckBottomNav = ts;
                        LOGGER.debug("unhiding bottom navigation: " + direction);
                        bottomNavigationHidden = false;
                        activity.restoreBottomNavigation(true, false);
                    }
                }
                // Pull loads run only after the debounce window and only when the rendered page
                // offers a pull-down or pull-up URL.
                if (lastScrollCheck + SCROLL_TRESHOLD < ts && activity.getCurrentRenderedData() != null && (activity.getCurrentRenderedData().getPullDownToLoadUrl() != null || activity.getCurrentRenderedData().getPullUpToLoadUrl() != null)) {
                    if (direction < 0) {
                        final int currentY = scrollView.getScrollY();
                        // Scrolling up to within scrollTreshold of the top triggers the pull-down
                        // URL.
                        if (currentY <= scrollTreshold) {
                            lastScrollCheck = ts;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    LOGGER.debug("onScroll current Y: " + currentY);
                                    // The load runs on a new thread under the activity's lock. It
                                    // is skipped when the service is already loading the same URL,
                                    // so repeated scroll events do not start duplicate loads.
                                    synchronized (activity) {
                                        String url = activity.getCurrentRenderedData().getPullDownToLoadUrl();
                                        if (url != null && !url.equals(ConnectionService.get().getCurrentLoadingUrl())) {
                                            LOGGER.debug("pulling down and url is " + url);
                                            ConnectionService.get().load(url, null, null, true, false);
                                        }
                                    }
                                }
                            }).start();
                        }
                    } else {
                        // Scrolling down, or a zero change, near the bottom triggers the pull-up
                        // URL.
                        if (isScrollViewNearBottom(scrollView)) {
                            lastScrollCheck = ts;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    synchronized (activity) {
                                        String url = activity.getCurrentRenderedData().getPullUpToLoadUrl();
                                        String currentUrl = ConnectionService.get().getCurrentLoadingUrl();
                                        if (url != null && !url.equals(currentUrl)) {
                                            // The request carries the form fields loadSnippet,
                                            // selected and submit, with the URL as the submit
                                            // value.
                                            PostData postData = new PostData();
                                            postData.put("loadSnippet", "true");
                                            postData.put("selected", "submit");
                                            postData.put("submit", url);
                                            ConnectionService.get().load(url, null, null, true, false, postData, true);
                                        }
                                    }
                                }
                            }).start();
                        }
                    }
                }

            }
        });
        // forward the touch event to the gesture detector
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // Returns true only when the gesture detector consumed the event; otherwise it returns
            // false, so the web view still handles the touch and scrolls normally.
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                if (gestureDetector.onTouchEvent(event)) {
                    result = true;
                } else {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            // In the chat layout, a drag that reaches near the bottom hides the
                            // new-message hint.
                            if (activity.getCurrentLayout() == LayoutType.CHAT) {
                                if (isScrollViewNearBottom(scrollView)) {
                                    activity.hideNewMessageHint();
                                }
                            }
                    }

                }
                return result;
            }
        });
    }

    /**
     * Compares the scaled content height with the bottom edge of the visible area. For example,
     * content 2000 at scale 1.5 is 3000; a 1000 px view scrolled to 1500 leaves 500, which counts
     * as near when scrollTreshold is 600.
     */
    private boolean isScrollViewNearBottom(NestedWebView scrollView) {
        int diff = ((int) (scrollView.getContentHeight() * scrollView.getScale())) - (scrollView.getHeight() + scrollView.getScrollY());
        return diff < scrollTreshold;
    }

    /**
     * Null until addGestureRecognizer has run.
     */
    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

}
