package com.teltetia.qeep.client.android.events;

import android.view.View;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProgressCircleEvent {
    /**
     * Limits visibility to View visibility constants; with SOURCE retention this is checked by lint
     * only, never at runtime.
     */
    @IntDef({View.VISIBLE, View.GONE, View.INVISIBLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {
    }

    public final int visibility;
    private boolean forceVisible;

    /**
     * Shorthand that never forces visibility.
     */
    public ProgressCircleEvent(@Visibility int visibility) {
        this(visibility, false);
    }

    public ProgressCircleEvent(@Visibility int visibility, boolean forceVisible) {
        this.forceVisible = forceVisible;
        this.visibility = visibility;
    }

    public boolean isForceVisible() {
        return forceVisible;
    }
}
