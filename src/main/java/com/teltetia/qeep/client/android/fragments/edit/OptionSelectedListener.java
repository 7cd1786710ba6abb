/*
 * Callback receiving an option and its new selected state.
 */
package com.teltetia.qeep.client.android.fragments.edit;

public interface OptionSelectedListener {

    void onOptionSelectedChanged(final OptionLike option, final boolean selected);

}
