/*
 * Stand-in for ru.wapstart.plus1.sdk.AdView of the WapStart Plus1 SDK (not served): shows the HTML
 * of a fetched banner.
 */
package ru.wapstart.plus1.sdk;

import android.content.Context;
import android.webkit.WebView;

public class AdView extends WebView {

    public AdView(Context context) {
        super(context);
    }

    public void loadHtmlData(String html) {
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
