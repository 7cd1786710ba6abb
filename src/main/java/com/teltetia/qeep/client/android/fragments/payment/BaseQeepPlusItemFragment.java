/*
 * Shows one timed item page: setupLayout unwraps a Parceler item from the arguments, sets title
 * and message and, when the item has a remaining time, runs a countdown through LoopingHandler
 * that calls updateTime each tick. remaining is kept on the fragment, not on the view, so a
 * rebuilt view resumes the countdown instead of rereading the item.
 */
package com.teltetia.qeep.client.android.fragments.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.utils.LoopingHandler;
import com.teltetia.qeep.client.android.utils.StaticMethods;

import org.parceler.Parcels;

public abstract class BaseQeepPlusItemFragment extends BaseBusFragment {

    protected static final String ITEM_DATA = "ITEM_DATA";

    protected LoopingHandler handler;

    TextView title;
    TextView message;
    TextView time;

    /**
     * -1 means not yet read from the item; it stays -1 when the item has no remaining time, and
     * the time view is then left untouched.
     */
    protected long remaining = -1L;

    @Nullable
    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        return FirebaseSelectContentEvent.CONTENT_NAME.ACCOUNT_PREFERENCES;
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_qeep_plus_pager_item;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        title = view.findViewById(R.id.text_view_title);
        message = view.findViewById(R.id.text_view_message);
        time = view.findViewById(R.id.text_view_time);
    }

    @Override
    protected void setupLayout() {
        QeepPlusItem item = Parcels.unwrap(arguments().getParcelable(ITEM_DATA));
        title.setText(item.getTitleRes());
        // Example: on the first layout with remaining -1 and an item time of 90, this block sets
        // 90 and starts the loop, and the next block only rewrites the same text because the
        // handler exists. After a view rebuild with 40 left, only the next block runs and starts a
        // new loop.
        if (remaining < 0 && item.hasRemainingTime()) {
            remaining = item.getRemainingTime();
            time.setText(StaticMethods.getTimeAsString(remaining));
            time.setVisibility(View.VISIBLE);
            if (handler == null) {
                handler = new LoopingHandler(this::updateTime);
                handler.start(1000);
            }
        }
        if (remaining > 0) {
            time.setText(StaticMethods.getTimeAsString(remaining));
            time.setVisibility(View.VISIBLE);
            if (handler == null) {
                handler = new LoopingHandler(this::updateTime);
                handler.start(1000);
            }
        }
        message.setText(item.getDescriptionRes());
    }

    protected void updateTime() {
        // Each tick subtracts exactly one, whatever the tick interval.
        remaining = remaining - 1;
        // Reaching zero closes the screen through the activity's back handling instead of updating
        // the text.
        if (remaining <= 0) {
            BaseActivity activity = activity();
            if (activity != null)
                activity.onBackPressed();
        }
        else if (isAdded()) {
            time.setText(StaticMethods.getTimeAsString(remaining));
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the handler lets the next setupLayout start a fresh loop for the new view.
        if (handler != null) {
            handler.stop();
            handler = null;
        }
        super.onDestroyView();
    }
}
