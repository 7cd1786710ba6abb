/*
 * Shows a full-screen WebView, then asks the API asynchronously for the static-content map and
 * loads the page stored under the TERMS key. The view is set before the request starts, so the
 * callback always has a view to load into. A failed request closes the screen.
 */
package com.teltetia.qeep.client.android.login;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.teltetia.qeep.client.android.fragments.WebViewFragment;
import com.teltetia.qeep.client.android.network.QeepApi;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the terms and conditions. Their address comes from the server's static content, as for
 * the legal pages of the settings.
 */
public class TermsAndConditionsActivity extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);

		QeepApi.getApi().getStaticContent().enqueue(new Callback<HashMap<String, String>>() {
			@Override
			public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
				String key = WebViewFragment.Content.TERMS.toString();
				// An error status, an empty body or a missing key leaves the page blank instead of
				// closing the screen. The isFinishing check keeps a page from loading into a
				// screen that is already closing.
				if (response.isSuccessful() && response.body() != null && response.body().containsKey(key) && !isFinishing()) {
					webView.loadUrl(response.body().get(key));
				}
			}

			@Override
			public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
				finish();
			}
		});
	}
}
