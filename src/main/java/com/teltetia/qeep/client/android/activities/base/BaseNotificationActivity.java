/*
 * Shows notification data as overlay views added straight to the window manager, one at a time.
 * Data from subclasses or from a "POPUP_NOTIFICATION" local broadcast goes into a queue of at most
 * 20 entries, and processQueuedNotifications polls the next entry only while no overlay is
 * attached. processNotificationData turns an entry into an InAppNotificationView or
 * PopupInAppNotificationView, and the view overload of showInAppNotificationOnWindow attaches it
 * and sets the showing flag. onRemoveNotification detaches the view, clears the flag and pulls the
 * next entry, while onDestroy detaches whatever is still shown.
 */
package com.teltetia.qeep.client.android.activities.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.model.inapp.InAppNotificationData;
import com.teltetia.qeep.client.android.domain.rto.inapp.PopupNotificationRto;
import com.teltetia.qeep.client.android.model.rto.InAppNotificationRto;
import com.teltetia.qeep.client.android.utils.QeepLink;
import com.teltetia.qeep.client.android.utils.Storage;
import com.teltetia.qeep.client.android.view.widget.inapp.BaseInAppNotificationView;
import com.teltetia.qeep.client.android.view.widget.inapp.InAppNotificationView;
import com.teltetia.qeep.client.android.view.widget.inapp.PopupInAppNotificationView;

import java.util.LinkedList;
import java.util.Queue;

import org.parceler.Parcels;

/**
 * Queues in-app and popup notifications and shows them one at a time as overlay views on the window.
 */
public abstract class BaseNotificationActivity extends BaseActivity implements BaseInAppNotificationView.OnRemoveNotificationListener {

    /**
     * Fetched lazily on the first attach and reused for every later add and remove; while it is
     * null, onRemoveNotification and onDestroy skip detaching.
     */
    private WindowManager mWindowManager;
    /**
     * Created on the first enqueue; holds entries in first-in, first-out order until the current
     * overlay goes away.
     */
    private Queue<InAppNotificationData> pendingNotificationData;
    /**
     * Set only once the overlay is really added on the UI thread, and cleared on removal or
     * destroy; while it is true, processQueuedNotifications leaves the queue untouched, so
     * overlays never stack.
     */
    private boolean isCurrentlyShowingNotificaiton;
    /**
     * The overlay view that is currently attached, or null when none is shown.
     */
    private BaseInAppNotificationView mCurrentNotificationView;

    /**
     * Returns the top edge of the window's visible display frame, which lies below the status bar,
     * or 0 for a null window; the attach step uses it as the overlay's y offset.
     */
    protected int getStatusBarHeight(final Window window) {
        if (window == null) {
            return 0;
        }
        final Rect rectangle = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        final int statusBarHeight = rectangle.top;
        final int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        return statusBarHeight;
    }

    /**
     * Takes care of showing a notification data object as a notification in the correct way. So as
     * an example you cannot just show a basic {@link InAppNotificationData} you must always check
     * for the correct class so you send the correct format data to the notification view;
     *
     * @param notificationData the data notification we want to show on the window;
     */
    protected void showInAppNotificationOnWindow(final InAppNotificationData notificationData) {
        if (pendingNotificationData == null) {
            pendingNotificationData = new LinkedList<>();
        }
        // Entries that arrive while 20 are already waiting are dropped, but the queue is still
        // processed below.
        if (pendingNotificationData.size() < 20) {
            pendingNotificationData.offer(notificationData);
        }
        // Shows this entry at once if nothing is on screen; otherwise it waits until
        // onRemoveNotification pulls it.
        processQueuedNotifications();
    }

    /**
     * Builds the view that matches the runtime class of the entry and fills in its type-specific
     * fields; data of any other class builds no view, so nothing is attached and the showing flag
     * stays false.
     */
    private void processNotificationData(final InAppNotificationData notificationData) {

        BaseInAppNotificationView notification = null;

        if (notificationData instanceof InAppNotificationRto) {
            InAppNotificationView inAppNotificationView = new InAppNotificationView(this);
            notification = inAppNotificationView;
            InAppNotificationRto inAppNotificationElement = (InAppNotificationRto) notificationData;
            inAppNotificationView.setLocked(inAppNotificationElement.imageLocked);
            inAppNotificationView.setImageUrl(inAppNotificationElement.imageUrl);
            inAppNotificationView.setQeepLinkUri(inAppNotificationElement.getQeepLink(QeepLink.Type.InApp));
        } else if (notificationData instanceof PopupNotificationRto) {
            PopupInAppNotificationView popupInAppNotificationView = new PopupInAppNotificationView(this);
            notification = popupInAppNotificationView;
            PopupNotificationRto popupInAppNotificationElement = (PopupNotificationRto) notificationData;
            popupInAppNotificationView.setIconType(popupInAppNotificationElement.getIconType());
            popupInAppNotificationView.setTitle(popupInAppNotificationElement.getTitle());
            popupInAppNotificationView.setAmount(popupInAppNotificationElement.getIconBadge());
        }

        if (notification != null) {
            // Message text is common to both view types, so it is set once after the branch.
            notification.setMessageText(notificationData.getMessageText());
            showInAppNotificationOnWindow(notification);
        }
    }


    @Override
    protected void registerBroadcasts(LocalBroadcastManager localBroadcastManager) {
        super.registerBroadcasts(localBroadcastManager);
        // Listens for popup broadcasts, which onBroadcastReceived unwraps and passes on.
        IntentFilter intentFilter = new IntentFilter("POPUP_NOTIFICATION");
        localBroadcastManager.registerReceiver(mMessageReceiver, intentFilter);
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        super.onBroadcastReceived(intent);
        String action = intent.getAction();
        if (action == null)
            return;
        switch (action) {
            case "POPUP_NOTIFICATION":
                // The extra holds a Parceler-wrapped object; anything that does not unwrap to a
                // PopupNotificationRto is ignored.
                Object notification = Parcels.unwrap(intent.getParcelableExtra("object_data"));
                if (notification instanceof PopupNotificationRto)
                    showInAppNotificationOnWindow((PopupNotificationRto) notification);
                break;
        }
    }

    /**
     * Attaches a built view as a full-width, non-focusable overlay at the top of the window, and
     * registers this activity so the view can report its own removal.
     */
    private void showInAppNotificationOnWindow(final BaseInAppNotificationView notificationView) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        }

        if (mWindowManager != null) {
            notificationView.setOnRemoveNotificationListener(this);
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            // Clamped so that a negative frame top counts as 0 when the margin is worked out.
            int statusBarHeight = Math.max(rect.top, 0);

            // Extra space needed when the stored status bar height exceeds the visible top; for
            // example, a stored 72 with a frame top of 0 gives a margin of 72, while a frame top
            // of 72 or more gives 0.
            int notificationMargin = Math.max(0, Storage.getIntValue("KEY_STATUS_BAR_HEIGHT") - statusBarHeight);
            notificationView.setMargin(notificationMargin);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.TOP;
            params.x = 0;
            params.y = getStatusBarHeight(getWindow());
            // The overlay grows by the margin so the notification body keeps its full
            // dimension-resource height below it.
            params.height = (int) getResources().getDimension(R.dimen.notification_background_height) + notificationMargin;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.format = PixelFormat.TRANSLUCENT;
            params.windowAnimations = R.style.Animation_Notification;
            try {
                this.runOnUiThread(() -> {
                    // An activity that is already finishing gets no overlay, and the flag stays
                    // false.
                    if (!isFinishing()) {
                        mWindowManager.addView(notificationView, params);
                        mCurrentNotificationView = notificationView;
                        isCurrentlyShowingNotificaiton = true;
                    }
                });
            } catch (Exception e) {
                // If posting the attach throws, this entry is given up and the next queued one is
                // tried.
                isCurrentlyShowingNotificaiton = false;
                processQueuedNotifications();
            }
        }


    }

    @Override
    public void onRemoveNotification(final View notificationView) {
        // Detaching happens only when the window manager was obtained, but the queue is advanced
        // either way.
        if (mWindowManager != null) {
            mWindowManager.removeView(notificationView);
            // The reference is cleared only when it points at the view being removed.
            if (mCurrentNotificationView == notificationView) {
                mCurrentNotificationView = null;
            }
            isCurrentlyShowingNotificaiton = false;
        }
        processQueuedNotifications();
    }

    @Override
    protected void onDestroy() {
        // Removes the remaining overlay synchronously before the activity goes, so no view
        // outlives its window; queued entries are left in place.
        if (mWindowManager != null && mCurrentNotificationView != null) {
            mWindowManager.removeViewImmediate(mCurrentNotificationView);
            mCurrentNotificationView = null;
            isCurrentlyShowingNotificaiton = false;
        }
        super.onDestroy();
    }

    private void processQueuedNotifications() {
        // Polls at most one entry; the next one is pulled by the following removal.
        if (!isCurrentlyShowingNotificaiton && pendingNotificationData != null) {
            InAppNotificationData notificationData = pendingNotificationData.poll();
            if (notificationData != null) {
                processNotificationData(notificationData);
            }
        }
    }
}
