/*
 * Supplies a screen's option list and title, and as an OptionSelectedListener takes selection
 * changes; it reports list changes to the listener given through setOptionsChangedListener and
 * calls back through an ApiDelegate.
 */
package com.teltetia.qeep.client.android.fragments.edit;

import android.content.Context;

import com.teltetia.qeep.client.android.network.callback.base.ApiDelegate;

import java.util.List;

public interface OptionsProvider extends OptionSelectedListener {
    List<? extends OptionLike> getOptions();

    void setOptionsChangedListener(final OptionsChangedListener optionsChangedListener);

    void setDelegate(final ApiDelegate delegate);

    String getTitle(Context c);
}
