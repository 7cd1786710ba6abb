/*
 * Stand-in for de.madvertise.android.sdk.MadvertiseView of the madvertise SDK (not served). The
 * view loads its ad once it has a listener; the madvertise ad server is gone, so the load fails.
 */
package de.madvertise.android.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class MadvertiseView extends FrameLayout {

    public interface MadvertiseViewCallbackListener {
        void onLoaded(boolean succeed, MadvertiseView view);

        void onError(Exception exception);

        void onIllegalHttpStatusCode(int statusCode, String message);

        void onApplicationPause();

        void onApplicationResume();

        void onAdClicked();
    }

    private static String age;
    private static String gender;

    private MadvertiseViewCallbackListener listener;

    public MadvertiseView(Context context) {
        super(context);
    }

    public static void setAge(String value) {
        age = value;
    }

    public static void setGender(String value) {
        gender = value;
    }

    public void setMadvertiseViewCallbackListener(final MadvertiseViewCallbackListener listener) {
        this.listener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoaded(false, MadvertiseView.this);
                }
            }
        });
    }
}
