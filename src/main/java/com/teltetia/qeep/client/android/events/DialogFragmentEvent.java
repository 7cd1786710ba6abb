/*
 * Pairs a DialogType, naming one of nine dialogs, with a Bundle of arguments for it. Both are
 * stored as given without null checks, and the Bundle is held by reference, so later changes made
 * by the sender stay visible to readers.
 */
package com.teltetia.qeep.client.android.events;

import android.os.Bundle;

public class DialogFragmentEvent {

    private final DialogType dialogType;
    private final Bundle arguments;

    public DialogType getDialogType() {
        return dialogType;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public DialogFragmentEvent(final DialogType type, final Bundle bundle) {
        this.dialogType = type;
        this.arguments = bundle;
    }

    public enum DialogType {
        DIALOG_BIRTHDAY,
        DIALOG_BIRTHDAY_LIMIT,
        DIALOG_GENDER,
        DIALOG_GENDER_LIMIT,
        DIALOG_LIKE_HINT,
        DIALOG_DECLINED_CHAT_REQUEST,
        DIALOG_DISLIKE_HINT,
        DIALOG_SUPER_LIKE_HINT,
        DIALOG_AUTHORIZATION_FAILED
    }
}
