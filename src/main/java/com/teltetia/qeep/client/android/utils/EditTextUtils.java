/*
 * Static helpers for EditText fields: a shake animation to flag an error, an email format check,
 * and a text read. Each treats a null view or a view without a context as the negative case: no
 * animation, false, or an empty string.
 */
package com.teltetia.qeep.client.android.utils;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.teltetia.qeep.client.android.R;

public class EditTextUtils extends TextViewUtils {
    /**
     * Private so the class is only used through its static methods.
     */
    private EditTextUtils() {
    }

    public static void shakeErrorOn(EditText editText) {
        if (editText != null && editText.getContext() != null) {
            editText.startAnimation(
                    AnimationUtils.loadAnimation(editText.getContext(), R.anim.shake_animation));
        }
    }

    public static boolean containsValidEmailAddress(EditText et) {
        // Empty text fails before the pattern runs, so a blank field is never a valid email.
        return et != null && et.getContext() != null && !TextUtils.isEmpty(et.getText()) &&
                Patterns.EMAIL_ADDRESS.matcher(et.getText()).matches();
    }

    public static String getTextFrom(EditText et) {
        // Returns "" instead of null so callers can use the result directly.
        return et != null && et.getContext() != null && !TextUtils.isEmpty(et.getText()) ?
                et.getText().toString() : "";
    }
}
