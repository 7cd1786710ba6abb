/*
 * Contract for a callback's owner: it reports whether it can still take results, and supplies its
 * activity, tag and context.
 */
package com.teltetia.qeep.client.android.network.callback.base;

import android.content.Context;

import com.teltetia.qeep.client.android.activities.base.BaseActivity;

public interface ApiDelegate {
    boolean isAvailable();

    BaseActivity activity();

    String tag();

    Context getContext();
}
