/*
 * Keeps an activity's ad visibility in step with how much shorter a view is than its root view,
 * and places an ad close button at the top left or top right. A global layout listener compares
 * the two heights after each layout pass. Background threads only wait, then hand every view
 * change and recheck back to the UI thread. Both position helpers go through one private method
 * that sets alignment rules and margins on the button's existing RelativeLayout parameters.
 */
package com.teltetia.qeep.client.android.lib.utils;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;
import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.lib.rendering.LayoutType;

public class ViewUtilities {
    static final Logger LOGGER = new Logger(ViewUtilities.class);

    public static void addAutoHideListenerAdsSoftKeyboard(final AbstractQeepActivity activity,
            final View view, final boolean activateRepaintHack) {
        // Scaling 150 by the screen density keeps the threshold the same physical size on every
        // screen; at density 1.5 it is (int) 225.0 = 225 px.
        final int keyboardThreshold = (int) (150.0 * Tools.getScreenDensity(activity));
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Recomputed after every layout pass; a root of 800 px and a view of 500 px give
                // 300, which at a 225 px threshold makes keyboardOpen false.
                final int heightDiff = view.getRootView().getHeight()
                        - view.getHeight();
                final boolean keyboardOpen = (heightDiff < keyboardThreshold);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("onGlobalLayout: height: " + activity.getWebView().getContentHeight()
                            + ", heightDiff: " + heightDiff
                            + ", activateRepaintHack: " + activateRepaintHack + ", keybTreshold: " + keyboardThreshold);
                }

                // if html rendering has not been started the height should be 0
                if (activity.getWebView().getContentHeight() != 0) {
                    // The 100 ms wait happens off the UI thread so layout is not blocked; then the
                    // web view is redrawn, and focus is requested only when the current page has a
                    // post-input URL.
                    if (activateRepaintHack && keyboardOpen) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                LOGGER.info("onGlobalLayout: starting invalidate thread!");
                                Tools.sleep(100L);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.getWebView().invalidate();
                                        if (ConnectionService.get().getCurrentRenderedData().getPostInputDataUrl() != null) {
                                            activity.getWebView().requestFocus();
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                    // A difference at or above the threshold hides the ad, but only while it is
                    // showing and either the layout is not chat or the screen is low or medium
                    // density.
                    if (!keyboardOpen && activity.isAdVisible() &&
                            (activity.getCurrentLayout() != LayoutType.CHAT || Tools.isLdpi(activity) || Tools.isMdpi(activity))) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Tools.sleep(1000L);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The heights are measured again one second later, so a
                                        // short-lived layout change does not hide the ad.
                                        if (view.getRootView().getHeight() - view.getHeight() >= keyboardThreshold) {
                                            activity.setAdVisible(false);
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                    // The reverse case: a difference below the threshold brings back a hidden ad,
                    // again only if it still holds after one second.
                    if (keyboardOpen && !activity.isAdVisible()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Tools.sleep(1000L);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (view.getRootView().getHeight() - view.getHeight() < keyboardThreshold) {
                                            activity.setAdVisible(true);
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                }
            }
        });
    }

    /**
     * Setting the other alignment rule to 0 removes it, so only one parent edge applies; the
     * margins are 5 density-scaled pixels from the top and the chosen side, e.g. (int) 7.5 = 7 px
     * at density 1.5.
     */
    private static void setAdButtonPositionLeftRight(Button adButton, boolean rightPosition, RelativeLayout.LayoutParams btnLayoutParams, float screenDensity) {
        if (rightPosition) {
            btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            btnLayoutParams.setMargins(0, (int) (5.0F * screenDensity), (int) (5.0F * screenDensity), 0);
        } else {
            btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            btnLayoutParams.setMargins((int) (5.0F * screenDensity), (int) (5.0F * screenDensity), 0, 0);
        }
        adButton.setLayoutParams(btnLayoutParams);
    }

    public static void switchAdCloseButtonPosition(View v, float screenDensity, int i) {
        if (i % 6 == 0) {
            Button adButton = (Button) v;
            RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) adButton.getLayoutParams();
            // Acts only when i is a multiple of 6, such as 0, 6 or 12, and then flips sides: a
            // left-aligned button moves right, any other moves left. The view must be a Button
            // with RelativeLayout parameters or the casts throw.
            ViewUtilities.setAdButtonPositionLeftRight(adButton, btnLayoutParams.getRules()[RelativeLayout.ALIGN_PARENT_LEFT] == RelativeLayout.TRUE, btnLayoutParams, screenDensity);
        }
    }

    public static void ramdomiseButtonPositionLeftRight(Button adButton, float screenDensity) {
        RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) adButton.getLayoutParams();
        // Math.random() returns a value in [0, 1), so each side has an even chance.
        ViewUtilities.setAdButtonPositionLeftRight(adButton, Math.random() >= 0.5, btnLayoutParams, screenDensity);
    }
}
