/*
 * Stand-in for com.smaato.soma.BannerView of the Smaato SOMA SDK (not served); see BaseView.
 */
package com.smaato.soma;

import android.content.Context;

public class BannerView extends BaseView {
    public BannerView(Context context) {
        super(context);
    }
}
