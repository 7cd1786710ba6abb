/*
 * Stand-in for mobi.vserv.android.ads.IAddCallback of the Vserv SDK (not served).
 */
package mobi.vserv.android.ads;

import android.view.View;

public interface IAddCallback {
    void onLoadSuccess(View view);

    void showProgressBar();

    void onNoFill();

    void TimeOutOccured();

    void onLoadFailure();
}
