/*
 * Enum of two lowercase constants; its empty constructor adds no behavior.
 */
package com.teltetia.qeep.client.android.domain.rto.dialog;

public enum DialogType {
    alert,
    qeep;

    DialogType() {
    }
}
