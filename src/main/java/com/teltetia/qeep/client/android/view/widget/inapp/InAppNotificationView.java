package com.teltetia.qeep.client.android.view.widget.inapp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.events.DeepLinkEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.utils.QeepLink;

/**
 * View with notification event, mechanisms which hiding it and calling DeepLink when clicking on it.
 * Notification image is set from url with {@link #setImageUrl(String)}.
 * After clicking on this notification event {@link DeepLinkEvent} is triggered which can open some screen.
 */
public class InAppNotificationView extends BaseInAppNotificationView {

    ImageView notificationRoundImage;
    TextView watermark;
    private QeepLink deepLink;
    /**
     * Read when the image finishes loading, so set it before setImageUrl.
     */
    private boolean locked;

    public InAppNotificationView(Context context) {
        super(context);
    }

    public InAppNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InAppNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSingleTapExtraWork() {
        super.onSingleTapExtraWork();
        // Runs before the remove listener is notified.
        sendDeepLinkEventIfNeed();
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_in_app_message;
    }

    @Override
    protected void setupLayout(View rootView) {
        super.setupLayout(rootView);
        notificationRoundImage = rootView.findViewById(R.id.InAppNotificationRoundImage);
        watermark = rootView.findViewById(R.id.watermark);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Set image in this notification.
     * URL needs to contain image address and can contain size.
     *
     * @param url Url to image
     */
    public void setImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The view is shown and auto-hide is scheduled only from the load callback, whether or
            // not the image loaded.
            PhotoUtils.setImageWithPicasso(Uri.parse(url), notificationRoundImage,true,imageLoaded -> {
                if(imageLoaded) {
                    // The watermark appears only for a loaded image of a locked notification;
                    // otherwise it keeps its layout visibility.
                    if (watermark != null && locked){
                        watermark.setVisibility(VISIBLE);
                    }
                }
                setVisibility(VISIBLE);
                scheduleAutoHide();
            });
        } else {
            // There is no image to wait for, so the view is shown immediately.
            setVisibility(VISIBLE);
            scheduleAutoHide();
        }
    }

    private void sendDeepLinkEventIfNeed() {
        // With no link set, a tap only dismisses.
        if (deepLink == null)
            return;

        EventBus.post(new DeepLinkEvent(deepLink));
    }


    public void setQeepLinkUri(final QeepLink link) {
        this.deepLink = link;
    }
}
