/*
 * Declares what a list row exposes: its key, texts, selection state, and the mark type that
 * decides its layout and indicator.
 */
package com.teltetia.qeep.client.android.fragments.edit;

public interface OptionLike {

    public enum CheckedMarkType {
        TICK_MARK,
        TOGGLE_BUTTON,
        RADIO_BUTTON,
        PENDING,
        HEADER,
        SPACER,
        INFO,
        LOGO,
        FOOTER
    }

    public String getKey();

    public String getTitle();

    public String getSubtitle();

    public CheckedMarkType getMarkType();

    public boolean isSelected();

}
