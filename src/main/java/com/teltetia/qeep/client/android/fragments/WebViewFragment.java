/*
 * Shows one static content page (terms, privacy, licences, help or guidelines) in a WebView.
 * newInstance stores the chosen page as an enum ordinal, and setup restores it into content.
 * setupLayout depends on that value: it sets the toolbar title, shows the progress indicator and
 * configures the WebView. It then asks the API for a map from content names to URLs and loads the
 * entry for this page. The progress indicator is hidden when the page finishes loading, or at once
 * when there is no URL to load.
 */
package com.teltetia.qeep.client.android.fragments;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.events.ProgressCircleEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class WebViewFragment extends BaseBusFragment implements UpNavigatable, BackStackEntry, NoBottomNavigation {
    /**
     * Bundle key that newInstance writes the enum ordinal under and setup reads it back from.
     */
    private static final String CONTENT_ORDINAL = "param_content";
    WebView mWebView;

    /**
     * Stays null when the argument is missing or out of range, because setup then returns before
     * assigning it.
     */
    private Content content;

    /**
     * Each constant's string is the key looked up in the server's content map, and GUIDELINES also
     * uses it as its title.
     */
    public enum Content {
        TERMS("terms"),
        PRIVACY("privacy"),
        LICENCES("licences"),
        HELP("help"),
        GUIDELINES("guidelines");

        private String contentName;

        Content(String contentName) {
            this.contentName = contentName;
        }

        @Override
        public String toString() {
            return contentName;
        }
    }

    /**
     * Stores the ordinal rather than the enum: HELP is stored as 3 and read back by setup as
     * values()[3], so reordering the constants changes which page an existing argument selects.
     */
    public static WebViewFragment newInstance(Content content) {
        Bundle args = new Bundle();
        args.putInt(CONTENT_ORDINAL, content.ordinal());

        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void setup() {
        super.setup();
        // The -1 default for a missing key fails the range check below, leaving content unset.
        int contentOrdinal = arguments().getInt(CONTENT_ORDINAL, -1);
        Content[] contentValues = Content.values();
        if (contentOrdinal < 0 || contentOrdinal >= contentValues.length) {
            return;
        }
        content = contentValues[contentOrdinal];
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);
        mWebView = (WebView) root.findViewById(R.id.web_view);
    }

    private void loadContentUrls() {
        // The request runs asynchronously, and the callback is tied to this fragment through
        // ApiCallback.
        QeepApi.getApi().getStaticContent().enqueue(new ApiCallback<HashMap<String, String>>(this) {
            @Override
            public void onSuccess(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response, Map<String, String> headers, HashMap<String, String> payload) {
                // When the view is gone or the server map lacks this page's key, no load starts
                // and onPageFinished will not run, so the spinner posted in setupLayout is hidden
                // here.
                if (mWebView != null && payload.containsKey(content.toString())) {
                    mWebView.loadUrl(payload.get(content.toString()));
                } else {
                    EventBus.post(new ProgressCircleEvent(View.GONE));
                }
            }
        });
    }

    @Override
    protected void setupLayout() {
        // Kept only if no case below matches.
        String title = "WebView";
        switch (content) {
            case TERMS:
                title = getString(R.string.refill_credits_terms_and_conditions).toUpperCase();
                break;
            case PRIVACY:
                title = getString(R.string.settings_entry_privacy_policy).toUpperCase();
                break;
            case LICENCES:
                title = getString(R.string.settings_entry_licenses).toUpperCase();
                break;
            case HELP:
                title = getString(R.string.settings_entry_help).toUpperCase();
                break;
            case GUIDELINES:
                // Has no string resource: "guidelines" becomes "GUIDELINES".
                title = Content.GUIDELINES.toString().toUpperCase();
                break;
        }
        setToolbarTitle(title);

        // Show the progress indicator until the page has finished loading
        EventBus.post(new ProgressCircleEvent(View.VISIBLE));

        WebSettings webSettings = mWebView.getSettings();
        // Enabled so scripted remote pages render.
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("WebView", "shouldOverrideUrlLoading");
                // The default returns false, so the WebView follows links itself instead of
                // handing them to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("WebView", "onPageStarted");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("WebView", "onPageFinished");
                super.onPageFinished(view, url);
                // Balances the VISIBLE event posted before loading began.
                EventBus.post(new ProgressCircleEvent(View.GONE));
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                BaseActivity activity = activity();
                if (activity != null) {
                    activity.showToastIfDebug("Error: " + error.toString());
                }
                super.onReceivedSslError(view, handler, error);
            }
        });

        // Called last, so the client above is already installed when the fetched URL starts
        // loading.
        loadContentUrls();
    }
}
