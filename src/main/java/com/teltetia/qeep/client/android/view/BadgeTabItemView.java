package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.R;

/**
 * View which is visible in the TabLayout for displaying a tab entry
 */
public class BadgeTabItemView extends RelativeLayout {

    /**
     * Badge view to be shown in the tab view
     */
    RelativeLayout indicator;

    /**
     * Text view which displays the notification count of a tab entry
     */
    TextView indicatorText;

    /**
     * Text view which displays the label of a tab entry
     */
    TextView text;
    /**
     * Type of the tab entry
     */
    private String type;

    /**
     * Both colors stay 0, which is transparent, if no context was available in bindViews.
     */
    int black;
    int grayLight;

    public BadgeTabItemView(Context context) {
        this(context, null);
    }

    public BadgeTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so the layout is inflated exactly once.
     */
    public BadgeTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupLayout(context);
    }

    private void setupLayout(Context context) {
        final View root = inflate(context, R.layout.view_indicator_tab_item_layout, this);
        bindViews(root);
    }

    /**
     * This is called from the constructor. An override therefore runs before the subclass's own
     * field initializers.
     */
    protected void bindViews(final View root) {
        indicator = root.findViewById(R.id.badge);
        indicatorText = root.findViewById(R.id.indicator_text);
        text = root.findViewById(R.id.text1);

        Context context = getContext();
        if (context != null) {
            black = ContextCompat.getColor(context, R.color.black);
            grayLight = ContextCompat.getColor(context, R.color.gray_light);
        }
    }

    /**
     * Init the tab entry view with the values considered important for the view.
     *
     * @param type            Type of the tab entry
     * @param tabTitle        Label of a tab.
     * @param notificationCnt Notification count to be added to the tab view
     * @return This view including the text
     */
    public RelativeLayout init(final String type, final String tabTitle, final int notificationCnt) {
        text.setText(tabTitle);
        text.setVisibility(View.VISIBLE);
        this.type = type;
        this.updateBadgeValue(notificationCnt);
        return this;
    }

    /**
     * Get the tab entry type
     *
     * @return The type of the tab entry, or null if none is set
     */
    public String getTabType() {
        if (this.type != null) {
            // The type is a String, so toString returns the same value.
            return this.type.toString();
        }
        return null;
    }

    /**
     * Get the text title
     *
     * @return The text view which displays the label
     */
    public TextView getText() {
        return this.text;
    }

    /**
     * Update the notification count value
     *
     * @param notificationCount Notification count which is set to the indicator text.
     */
    public void updateBadgeValue(final int notificationCount) {
        // A count of zero or below hides the badge. Counts above 99 show as 99, so 150 displays
        // "99".
        if (notificationCount > 0) {
            final String notificationCountString = String.valueOf(Math.min(notificationCount, 99));
            indicatorText.setText(notificationCountString);
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // The selected tab gets a black label and the others gray. This relies on the colors
        // loaded in bindViews.
        int color = selected ? black : grayLight;
        getText().setTextColor(color);
    }
}
