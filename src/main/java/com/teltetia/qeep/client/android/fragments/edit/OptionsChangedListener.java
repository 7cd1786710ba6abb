/*
 * Callback telling a listener that the option list has changed.
 */
package com.teltetia.qeep.client.android.fragments.edit;

public interface OptionsChangedListener {

    public void onOptionsChanged();

}
