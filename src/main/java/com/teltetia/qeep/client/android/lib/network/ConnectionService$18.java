package com.teltetia.qeep.client.android.lib.network;

import android.graphics.Color;
import android.os.Build;
import android.webkit.WebSettings;

import com.teltetia.qeep.client.android.lib.rendering.LayoutType;
import com.teltetia.qeep.client.android.lib.rendering.RenderedData;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;

/**
 * Applies a rendered page to the UI: background, tabs, chat bar, web view swap, content and ads.
 */
class ConnectionService$18 implements Runnable {

    ConnectionService$18(final ConnectionService service, final RenderedData page, final boolean isBack,
                         final boolean setTab, final boolean fade) {
        this.connectionService = service;
        this.page = page;
        this.isBack = isBack;
        this.setTab = setTab;
        this.fade = fade;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        int bgColor;
        // getBgColor must be a hex color without '#'. Color.parseColor throws
        // IllegalArgumentException otherwise.
        bgColor = Color.parseColor("#" + page.getBgColor().toUpperCase());
        // Every layout other than QEEP_STANDARD ignores the page color and uses the default
        // background color.
        if (connectionService.context.getCurrentLayout() != LayoutType.QEEP_STANDARD)
            bgColor = Color.parseColor("#" + connectionService.context.getDefaultBackgroundColor());
        boolean hasFormKey = page.getCurrentPageKey() != null && page.getKeysWithInput().contains(page.getCurrentPageKey());
        // Going back restores a saved form web view only if the page key takes input and
        // canBackToFormPage allows it.
        boolean showSavedFormPage = isBack && hasFormKey && connectionService.canBackToFormPage();
        boolean saveFormPage = !isBack && connectionService.isLastSubPageAFormPage();
        // The form web view must be pushed before the context data is reset and the web view is
        // cleaned below.
        if (saveFormPage)
            connectionService.pushToSavedFormStack(connectionService.context.getWebView());
        connectionService.setContextData(new ContextData());
        if (!page.isIgnoreTabs() && connectionService.context.getTabControlInterface() != null) {
            connectionService.context.getWebView().setBackgroundColor(bgColor);
            if (setTab) {
                // Tabs are switched only when their visibility changes. The web view is cleaned
                // only when moving forward.
                if (connectionService.context.getTabControlInterface().isTabsVisible() != page.isShowTabs()) {
                    if (!isBack)
                        connectionService.cleanWebView(connectionService.context.getWebView(), saveFormPage);
                    connectionService.context.getTabControlInterface().switchTabs(page.isShowTabs());
                    connectionService.context.getTabControlInterface().setStatusText(
                            page.getStatusText() != null ? page.getStatusText() : null, page.isShowLogo());
                }
            }
        }
        if (connectionService.context.getTabControlInterface() != null && isBack)
            connectionService.context.getTabControlInterface().showLogoBar(page.isShowLogoBar());
        if (connectionService.context.getCurrentLayout() == LayoutType.CHAT) {
            // The gift button is visible only when the page has a post-input URL.
            int giftVisibility = (page.getPostInputDataUrl() == null) ? android.view.View.GONE : android.view.View.VISIBLE;
            connectionService.context.switchChatLayout(android.view.View.VISIBLE, giftVisibility);
            connectionService.context.getChatNaviControlInterface().setFriendName(page.getTargetUserName());
            // Status text is hidden for system users.
            if (!page.isSystemUser()) {
                connectionService.context.getChatNaviControlInterface().setStatus(page.getSubStatus());
                connectionService.context.getChatNaviControlInterface().setStatusVisibility(android.view.View.VISIBLE);
            } else {
                connectionService.context.getChatNaviControlInterface().setStatusVisibility(android.view.View.GONE);
            }
            connectionService.context.getChatNaviControlInterface().setGiftButtonUrl(page.getGiftDonateUrl());
        }
        // Compares the packed signed color int against a fixed threshold. This is not a brightness
        // calculation.
        connectionService.context.setUseLightLoadingCircle(bgColor < -13000000);
        connectionService.context.getContentView().setBackgroundColor(bgColor);

        // This one page color gets a dedicated pair of advertising colors. All other colors pair
        // with black.
        if ("ebffb9".equalsIgnoreCase(page.getBgColor()))
            connectionService.context.setAdvertisingBackgroundColor(Color.parseColor("#e7ff9d"), Color.parseColor("#c3e62d"));
        else
            connectionService.context.setAdvertisingBackgroundColor(bgColor, Color.BLACK);

        if (fade) {
            try {

                // When saving or restoring a form page, the web view is recreated rather than
                // cleaned.
                if (saveFormPage || showSavedFormPage) {
                    connectionService.getContext().recreateWebView(connectionService.currentWebView, bgColor);
                } else {
                    connectionService.cleanWebView(connectionService.currentWebView, false);
                }

                // When the saved form is restored, the current web view is left as is. Otherwise a
                // new background web view becomes current.
                if (!showSavedFormPage)
                    connectionService.setCurrentWebView(connectionService.getContext().addNewBackgroundWebView(bgColor));

            } catch (RuntimeException f) {
                // The error is reported with the page URL and then rethrown.
                Tools.sendException("(webview-error)", f, page.getUrl());
                throw f;
            }
        } else {
            connectionService.setCurrentWebView(connectionService.getContext().getWebView());
        }

        if (setTab && connectionService.context.getTabControlInterface() != null) {
            // A missing tab index maps to client tab 0.
            int clientTab = page.getCurrentTab() != null ? page.getCurrentTab().intValue() : 0;
            connectionService.context.getTabControlInterface().setCurrentTab(
                    connectionService.context.getTabControlInterface().getClientTab(clientTab));
        }

        long startTime = 0;
        // Timing is measured only when debug logging is on.
        if (ConnectionService.LOGGER.isDebugEnabled())
            startTime = System.currentTimeMillis();
        if (!showSavedFormPage) {
            // Before API 19, the page uses initial scale 100 and an empty base URL. From API 19
            // on, it uses a custom-scheme base URL.
            if (Build.VERSION.SDK_INT < 19)
                connectionService.currentWebView.setInitialScale(100);
            connectionService.currentWebView.loadDataWithBaseURL(Build.VERSION.SDK_INT > 18 ? "qeep://qeep.mobi/" : "",
                    page.getCurrentPage(), "text/html", "UTF-8", null);
            // Far zoom is applied before API 14 and on one family of device models.
            if (Build.VERSION.SDK_INT < 14 || (Build.MODEL != null && Build.MODEL.startsWith("Nokia_X")))
                connectionService.currentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            // The restored form view is shown instead of loading the page data.
            connectionService.getContext().showSavedFormWebview();
            connectionService.setCurrentWebView(connectionService.getContext().getWebView());
        }
        if (ConnectionService.LOGGER.isDebugEnabled())
            ConnectionService.LOGGER.debug("rendering took " + (System.currentTimeMillis() - startTime) + "ms");

        // The mediation flag comes from the registry and defaults to false.
        boolean adMediationActive = Boolean.parseBoolean(Registry.get().get("androidAdmobMediationActive", "false"));
        if (adMediationActive && connectionService.context.getCurrentAdView() == null && connectionService.context.getAdLayout() != null)
            connectionService.context.activateAdvertising();

        // With mediation on, the page decides whether a banner is suppressed or allowed. With
        // mediation off, the current advertising is removed.
        if (adMediationActive && page.isAdOnPageDeactivated()) {
            connectionService.context.suppressBannerAd();
        } else if (adMediationActive && !page.isAdOnPageDeactivated()) {
            connectionService.context.allowBannerAd();
        } else {
            connectionService.context.removeCurrentAdvertising(false);
        }
    }

    final ConnectionService connectionService;
    final RenderedData page;
    final boolean isBack;
    final boolean setTab;
    final boolean fade;
}
