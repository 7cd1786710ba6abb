package com.teltetia.qeep.client.android.view.widget.inapp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;

/**
 * Popup notification view with an icon, a title and an optional Credits badge.
 *
 * After an icon is set with {@link #setIconType(String)} the popup becomes visible and
 * after some time it is automatically hidden.
 * Popup user can remove from UI by swipe to up, right or just click on it.
 */
public class PopupInAppNotificationView extends BaseInAppNotificationView {

    /**
     * Compared case-sensitively with the raw iconType, and only when the feature lookup yields
     * UNKNOWN.
     */
    private final String ICON_TYPE_CREDITS = "credits";
    TextView badgeTextView;
    View badgeView;
    ImageView imageView;
    TextView titleView;

    public PopupInAppNotificationView(Context context) {
        super(context);
    }

    public PopupInAppNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupInAppNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_in_app_message_spent;
    }

    @Override
    protected void setupLayout(View rootView) {
        super.setupLayout(rootView);

        imageView = rootView.findViewById(R.id.in_app_notification_view_image);
        titleView = rootView.findViewById(R.id.in_app_notification_view_title_view);
        badgeView = rootView.findViewById(R.id.in_app_notification_view_badge);
        badgeTextView = rootView.findViewById(R.id.in_app_notification_view_badge_text);
    }

    /**
     * Sets image inside popup notification indicating specific kind, for example credits icon.
     *
     * @param iconType Type of icon to inflate inside popup notification.
     */
    public void setIconType(final String iconType) {
        // Types without a matching feature fall back to ic_logo_70, so the popup is still shown
        // and auto-hide is scheduled.
        int iconResource = getIconResourceId(iconType);

        if (iconResource != 0) {
            Drawable image = ResourcesCompat.getDrawable(getResources(), iconResource, null);
            imageView.setImageDrawable(image);
            imageView.setVisibility(VISIBLE);
            // This call is what makes the popup visible, and each call posts another auto-hide.
            this.setVisibility(VISIBLE);
            scheduleAutoHide();
        } else {
            imageView.setVisibility(GONE);
        }
    }

    /**
     * Set title text in popup notification.
     *
     * @param title Title of popup notification which will be inflated inside notification view.
     */
    public void setTitle(final String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Sets optional number inside badge represent number of Credits.
     * Show number ({@link #badgeTextView}) between 0-99; if {@code amount} is above {@code 99} then "+" is appended.
     * Hide the badge if {@code amount} is null; negative amounts leave the badge unchanged.
     *
     * @param amount Number of Credits to inflate inside badge ({@link #badgeTextView})
     */
    public void setAmount(Integer amount) {
        if (amount == null) {
            if (badgeTextView != null)
                badgeTextView.setVisibility(View.GONE);

            if (badgeView != null)
                badgeView.setVisibility(View.GONE);

            return;
        }
        // Negative amounts or a missing text view leave the badge as it was.
        if (amount < 0 || badgeTextView == null)
            return;

        // Capped at two digits, with a plus for more. Examples: 7 gives "7", 99 gives "99", and
        // 100 and 250 give "99+".
        String inBadgeText = String.valueOf(Math.min(amount, 99));
        if (amount > 99) {
            inBadgeText = inBadgeText + "+";
        }

        badgeTextView.setText(inBadgeText);
        badgeTextView.setVisibility(VISIBLE);

        // The badge container is shown together with its text.
        if (badgeView != null)
            badgeView.setVisibility(View.VISIBLE);
    }

    @DrawableRes
    private int getIconResourceId(final String iconType) {
        // The default for a null type, a null lookup result, or an UNKNOWN feature other than
        // credits.
        @DrawableRes int res = R.drawable.ic_logo_70;

        if (iconType != null) {

            QeepPremiumFeature qeepPremiumFeature = QeepPremiumFeature.valueByName(iconType);

            if (qeepPremiumFeature != null) {
                switch (qeepPremiumFeature) {
                    case undo_dislike:
                        res = R.drawable.lst_qeep_plus_feature_undo_dislike;
                        break;
                    case super_likes:
                        res = R.drawable.lst_qeep_plus_feature_super_like;
                        break;
                    case unlock_user:
                        res = R.drawable.lst_qeep_plus_feature_unlock_user;
                        break;
                    case read_receipt:
                        res = R.drawable.lst_qeep_plus_feature_read_receipt;
                        break;
                    case chat_request:
                        res = R.drawable.lst_qeep_plus_feature_chat_request;
                        break;
                    case UNKNOWN:
                        if (ICON_TYPE_CREDITS.equals(iconType)) {
                            // Credits is the only type outside the feature list that gets its own
                            // icon.
                            return R.drawable.ic_credits_mango;
                        }
                        break;
                }
            }
        }

        return res;
    }
}
