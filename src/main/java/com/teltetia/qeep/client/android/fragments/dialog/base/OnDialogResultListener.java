/*
 * Callback through which a dialog returns request code, result code and data.
 */
package com.teltetia.qeep.client.android.fragments.dialog.base;

import android.os.Bundle;

public interface OnDialogResultListener {
    public void onDialogResult(final int requestCode, final int resultCode, final Bundle data);
}
