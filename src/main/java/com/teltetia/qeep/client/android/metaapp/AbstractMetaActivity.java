/*
 * Base activity that decides on each resume whether to show a page passed in the intent, load a
 * URL from the intent, run the first-launch intro, resume a game, or reload or redirect the
 * current page. It also routes purchase requests to in-app billing or PayPal. onCreate builds the
 * view through the subclass hook, then the intro animation, backend and billing, and sets
 * newCreated, which handleResumeAction reads and subclasses clear after the first resume. The
 * intro's end handler and the resume logic share the qeepInstallStartBoolean registry flag, so the
 * first-launch connect happens once.
 */
package com.teltetia.qeep.client.android.metaapp;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.teltetia.qeep.client.android.billing.BillingResultHandler;
import com.teltetia.qeep.client.android.billing.BillingService;
import com.teltetia.qeep.client.android.billing.BillingCallbackRegistry;
import com.teltetia.qeep.client.android.billing.PayPalBilling;
import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;
import com.teltetia.qeep.client.android.lib.gaming.Game;
import com.teltetia.qeep.client.android.lib.gaming.GameActivity;
import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.lib.rendering.RenderedData;
import com.teltetia.qeep.client.android.lib.utils.DialogFactory;
import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;

public abstract class AbstractMetaActivity extends AbstractQeepActivity {
    static final Logger LOGGER = new Logger(AbstractMetaActivity.class);

    /**
     * While set, handleResumeAction takes its fuller start-up branch; otherwise it only checks for
     * a redirect.
     */
    protected boolean newCreated;
    /**
     * True between onResume and onStop, so a paused but still visible activity counts as active.
     */
    private boolean active;
    /**
     * Set in onDestroy and combined with the platform's own flag in isFinishing.
     */
    private boolean finishing;
    private BillingService billingService;
    private Handler billingHandler;

    //Animation
    ImageView qeepIntroView;
    private AnimationSet introAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LOGGER.debug(LogTag.LIFECYCLE, "onCreate");

        super.onCreate(savedInstanceState);

        //initialize using progress-bar inside the title
        requestWindowFeature(Window.FEATURE_PROGRESS);
        // requestWindowFeature must run before any content is set, so it comes before this hook;
        // the user agent store and intro view lookup below need the views the hook sets up.
        initializeView();

        if (getWebView() != null) {
            storeUserAgentInRegistry(getWebView());
        }
        initializeIntroView();
        initializeBackend();

        //Billing initialization
        billingService = new BillingService();
        billingService.attachContext(this);
        // Created in onCreate on the UI thread, so work the billing result handler posts to it
        // runs on that thread.
        billingHandler = new Handler();
        BillingCallbackRegistry.register(new BillingResultHandler(this, billingHandler));
        // The support check is stored as the string "true" or "false" under androidInAppBilling.
        Registry.get().set("androidInAppBilling",
                Boolean.toString(this.billingService.checkBillingSupported()));
        LOGGER.error("inappbilling=" + Registry.get().get("androidInAppBilling", "false"));
        PayPalBilling.init(this);

        newCreated = true;
    }

    /**
     * Checks three sources in order: a RenderedData page in the nextPage extra, then a url extra
     * that differs from the current page's URL, then the current page itself.
     */
    protected void handleResumeAction() {
        //activity was launched with a page to show
        if (getIntent().getSerializableExtra("nextPage") != null) {
            RenderedData renderedData = (RenderedData) getIntent().getSerializableExtra("nextPage");
            // Removed so a later resume does not show the same page again.
            getIntent().removeExtra("nextPage");

            //remove old loading dialog before showing a new one
            removeDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());
            showDialog(DialogFactory.Type.LOADING_CIRCLE_DIALOG.ordinal());

            ConnectionService.get().handleRenderedData(renderedData);
        } else {
            final RenderedData currentRenderedData = ConnectionService.get().getCurrentRenderedData();
            final boolean hasCurrentContent;
            final String currentUrl;
            if (currentRenderedData != null) {
                // Pseudo content counts as no content, as does a missing current page.
                hasCurrentContent = !ConnectionService.get().isPseudoContent(currentRenderedData);
                currentUrl = currentRenderedData.getUrl();
            } else {
                hasCurrentContent = false;
                currentUrl = null;
            }
            String newUrl = getIntent().getStringExtra("url");

            // A URL equal to the current one is not reloaded; a url extra of /a while /a is shown
            // falls through to the branch below.
            boolean loadNewPage = newUrl != null && !newUrl.equals(currentUrl);

            //activity was launched with an URL to load
            if (loadNewPage) {
                if (Game.hasRunningGame()) {
                    // With a game running, the URL goes to the game's exit dialog instead of being
                    // loaded at once.
                    GameActivity gameActivity = (GameActivity) Game.instance.getContext();
                    gameActivity.setExitDialogData(newUrl);
                    gameActivity.showDialog(DialogFactory.Type.NOTIF_EXIT_GAME_DIALOG.ordinal());
                } else {
                    if (ConnectionService.get().isConnectionAlive()) {
                        //load next page
                        ConnectionService.get().loadShortCutUrl(newUrl, true);
                    } else {
                        connectQeep(newUrl, false);
                    }
                    getIntent().removeExtra("url");

                    //Notifications would stay if not deleted
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context
                            .NOTIFICATION_SERVICE);
                    notificationManager.cancel(Tools.GENERAL_NOTIFICATION);
                }
            } else {
                if (newCreated) {
                    // The flag defaults to true, so on first launch the intro plays and the
                    // reactivation timer starts; the intro's end handler connects and clears the
                    // flag.
                    if (Registry.get().getBoolean("qeepInstallStartBoolean", true)) {
                        qeepIntroView.startAnimation(introAnim);
                        initiateCountdownTimer();
                    } else if (Game.hasRunningGame()) {
                        ConnectionService.get().playGame();
                    } else {
                        // Without real content a new connection is made; with content, the page is
                        // reloaded only when handleIntentRedirect returns false.
                        if (!hasCurrentContent) {
                            connectQeep(null, false);
                            if (getIntent().getBooleanExtra("introAnimation", true)) {
                                qeepIntroView.startAnimation(introAnim);
                            }
                        } else if (hasCurrentContent && !handleIntentRedirect(currentRenderedData)) {
                            // simply reload the current page
                            ConnectionService.get().updateGui(currentRenderedData, true, true, false);
                        }
                    }
                } else {
                    // After the first resume nothing is loaded here; only the redirect check runs.
                    if (hasCurrentContent) {
                        handleIntentRedirect(currentRenderedData);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
    }

    @Override
    protected void onDestroy() {
        LOGGER.debug(LogTag.LIFECYCLE, "onDestroy");
        super.onDestroy();
        finishing = true;
        if (billingService != null) {
            billingService.unbindMarketService();
        }
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isFinishing() {
        return finishing || super.isFinishing();
    }

    @Override
    public void requestPurchase(String requestValue, String type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Keeps the screen on during the purchase; posted to the UI thread so this method
                // may be called from any thread.
                getContentView().setKeepScreenOn(true);
            }
        });
        // Types containing inAppBilling go to the billing service; all others go to PayPal, whose
        // exceptions are reported and logged rather than thrown.
        if (type.contains("inAppBilling")) {
            billingService.requestPurchase(requestValue, type);
        } else {
            try {
                PayPalBilling.getInstance().requestPurchase(requestValue, type);
            } catch (Exception e) {
                Tools.sendException("(paypal-mpl)", e, null);
                LOGGER.error(e.getMessage(), e);
            }
        }
    }

    private void initiateCountdownTimer() {
        LOGGER.info("CountdownTimer initiate");
        // 60 * 20 * 1000 = 1,200,000 ms, i.e. 20 minutes, ticking every 60,000 ms; at the end a
        // notification with the registry's reactivation message and start path is shown.
        CountDownTimer countdownTimer = new CountDownTimer(60 * 20 * 1000, 1000 * 60) {

            @Override
            public void onTick(long millisUntilFinished) {
                LOGGER.debug("CountdownTimer tick");
            }

            @Override
            public void onFinish() {
                final String localReactivationMsg = Registry.get().get("androidLocalReactivationMsg", null);
                Tools.displayNotification(AbstractMetaActivity.this, localReactivationMsg, Registry.get()
                        .getStartpath());
                LOGGER.info("CountdownTimer finish");
            }
        };
        countdownTimer.start();
        setCountdownTimer(countdownTimer);
    }

    protected void initializeIntroView() {
        qeepIntroView = (ImageView) findViewById(R.id.qeep_intro_view);

        // true makes the fade-in and fade-out share one interpolator; they run as one set, with
        // timing from the animation resources.
        introAnim = new AnimationSet(true);
        introAnim.addAnimation(AnimationUtils.loadAnimation(this, R.anim.intro_fade_in));
        introAnim.addAnimation(AnimationUtils.loadAnimation(this, R.anim.intro_fade_out));
        introAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                qeepIntroView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                qeepIntroView.setVisibility(View.GONE);

                // Cleared after connecting, so later intros, such as the one played when there is
                // no content, do not connect again.
                if (Registry.get().getBoolean("qeepInstallStartBoolean", true)) {
                    connectQeep(null, true);
                    Registry.get().set("qeepInstallStartBoolean", false);
                }
            }
        });
    }

    /**
     * Must set the content view and web views; onCreate calls it before the user agent is stored
     * and the intro view is looked up.
     */
    protected abstract void initializeView();
}
