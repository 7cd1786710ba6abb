/*
 * Binds the three notification channel rows of a NotificationEventSettingFragment (email, push and
 * in-app), each with a container view and a SwitchCompat. Each switch's check changes are
 * forwarded to a matching action method on the fragment, together with the switch and its new
 * state. The switch views are also kept in this binding's own fields so unbind can detach the
 * listeners after clearing the fragment's references.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class NotificationEventSettingFragment_ViewBinding implements Unbinder {
    private NotificationEventSettingFragment target;

    /**
     * Email switch, held so its check listener can be removed in unbind.
     */
    private View view7f08003f;

    /**
     * Push switch, kept for the same listener removal.
     */
    private View view7f080043;

    /**
     * In-app switch, kept for the same listener removal.
     */
    private View view7f080041;

    public NotificationEventSettingFragment_ViewBinding(final NotificationEventSettingFragment target, View source) {
        this.target = target;

        target.switchMailContainer = Utils.findRequiredView(source, R.id.SwitchNotifyEmailContainer, "field 'switchMailContainer'");
        target.switchPushContainer = Utils.findRequiredView(source, R.id.SwitchNotifyPushContainer, "field 'switchPushContainer'");
        target.switchInAppContainer = Utils.findRequiredView(source, R.id.SwitchNotifyInAppContainer, "field 'switchInAppContainer'");
        // Looked up once as a plain View, then cast to SwitchCompat for the field and to
        // CompoundButton for the listener; castView throws if the id is bound to another view
        // type.
        View view = Utils.findRequiredView(source, R.id.SwitchNotifyEmail, "field 'switchMail' and method 'actionSwitchNotifyEmail'");
        target.switchMail = Utils.castView(view, R.id.SwitchNotifyEmail, "field 'switchMail'", SwitchCompat.class);
        view7f08003f = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires on every checked-state change, including setChecked calls from code;
                // turning the switch on passes the switch and true.
                target.actionSwitchNotifyEmail(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.SwitchNotifyPush, "field 'switchPush' and method 'actionSwitchNotifyPush'");
        target.switchPush = Utils.castView(view, R.id.SwitchNotifyPush, "field 'switchPush'", SwitchCompat.class);
        view7f080043 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.actionSwitchNotifyPush(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.SwitchNotifyInApp, "field 'switchInApp' and method 'actionSwitchNotifyInApp'");
        target.switchInApp = Utils.castView(view, R.id.SwitchNotifyInApp, "field 'switchInApp'", SwitchCompat.class);
        view7f080041 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.actionSwitchNotifyInApp(buttonView, isChecked);
            }
        });
    }

    @Override
    public void unbind() {
        NotificationEventSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are cleared first; the listeners are then removed through this binding's
        // stored views, so a switch that outlives the fragment no longer calls into it.
        target.switchMailContainer = null;
        target.switchPushContainer = null;
        target.switchInAppContainer = null;
        target.switchMail = null;
        target.switchPush = null;
        target.switchInApp = null;

        ((CompoundButton) view7f08003f).setOnCheckedChangeListener(null);
        view7f08003f = null;
        ((CompoundButton) view7f080043).setOnCheckedChangeListener(null);
        view7f080043 = null;
        ((CompoundButton) view7f080041).setOnCheckedChangeListener(null);
        view7f080041 = null;
    }
}
