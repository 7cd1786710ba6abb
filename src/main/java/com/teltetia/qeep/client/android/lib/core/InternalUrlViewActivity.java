package com.teltetia.qeep.client.android.lib.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.net.Uri;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Tools;

public class InternalUrlViewActivity extends Activity {
	private static final Logger LOGGER = new Logger(InternalUrlViewActivity.class);

    /**
     * Assigned in onCreate only after full configuration; onNewIntent and onKeyDown reuse this one
     * view.
     */
    private WebView contentView;

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The window is hardware-accelerated only on API 16 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

		WebView contentView = new WebView(this);

		contentView.getSettings().setSupportZoom(false);
		contentView.getSettings().setBuiltInZoomControls(false);
		contentView.getSettings().setJavaScriptEnabled(true);
		contentView.getSettings().setDatabaseEnabled(true);
		
		// The fixed initial scale of 100 is applied only below KitKat.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			contentView.setInitialScale(100);
		}

		contentView.getSettings().setDatabasePath(getApplication().getApplicationInfo().dataDir + "/databases/");
		// The extra must be a string that Color.parseColor accepts, such as "#FFFFFF"; otherwise
		// parseColor throws IllegalArgumentException and onCreate fails.
		contentView.setBackgroundColor(Color.parseColor((String) getIntent().getExtras().get("backgroundColor")));
		contentView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		contentView.setScrollbarFadingEnabled(true);

		contentView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
				// Grants twice the requested size, so a 5 MB request gets a 10 MB quota.
				quotaUpdater.updateQuota(requiredStorage * 2);
			}
		});

		contentView.getSettings().setDomStorageEnabled(true);
		// 8 MB, which is 8,388,608 bytes, of application cache.
		contentView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);

		String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
		contentView.getSettings().setAppCachePath(appCachePath);
		contentView.getSettings().setAllowFileAccess(true);
		contentView.getSettings().setAppCacheEnabled(true);
		contentView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		contentView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean override = false;
				if (url.startsWith("qeep://")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					intent.setClassName(InternalUrlViewActivity.this, Tools.getMainActivityClassName(InternalUrlViewActivity.this));
					startActivity(intent);
					finish();
					override = true;
				}
				return override;
			}
		});

		contentView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Focus is taken on down and up so text fields in the page can receive input;
				// returning false still lets the WebView handle the touch itself.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					// if touch event to webview, request focus for
					// edittext
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					break;
				}
				return false;
			}
		});

        this.contentView = contentView;
        
        loadUrl(getIntent(), contentView);
	}

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
       
        loadUrl(intent, contentView);
    }
    
    /**
     * Sets the WebView as the content view on every call, then loads the URL read from the given
     * intent's extras.
     */
    private void loadUrl(Intent intent, WebView contentView) {
        String url = (String) intent.getExtras().get("url");
        LOGGER.debug("loading url: " + url);        

        setContentView(contentView);
        contentView.loadUrl(url);
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retValue;
        // Back first goes back in WebView history; only when there is none does the default
        // handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && contentView.canGoBack()) {
            contentView.goBack();
            retValue = true;
        } else {
            retValue = super.onKeyDown(keyCode, event);
        }
        return retValue;
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Applies a fade transition whenever the activity is paused.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
