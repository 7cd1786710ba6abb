/*
 * Reports which of the four compound drawable sides received a tap.
 */
package com.teltetia.qeep.client.android.view;

public interface DrawableClickListener {

    public static enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

    void onClick(DrawablePosition target);
}
