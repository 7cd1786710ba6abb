/*
 * Stand-in for mobi.vserv.android.ads.VservAdController of the Vserv SDK (not served). The Vserv
 * ad server is gone, so every ad request ends without fill.
 */
package mobi.vserv.android.ads;

import android.app.Activity;
import android.os.Bundle;

public class VservAdController {

    private final Activity activity;
    private final Bundle extras;
    private final IAddCallback callback;
    private boolean refresh = true;

    public VservAdController(Activity activity, Bundle extras, IAddCallback callback) {
        this.activity = activity;
        this.extras = extras;
        this.callback = callback;
    }

    public void requestAddView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onNoFill();
            }
        });
    }

    public void stopRefresh() {
        refresh = false;
    }
}
