/*
 * Calls a tab-based screen exposes so shared code can drive its status text, logo bar, tab
 * selection, new-content indicator, navigation redraws and vibration.
 */
package com.teltetia.qeep.client.android.lib.core;

public interface TabControlInterface {

    void setStatusText(String text, boolean showLogo);

    boolean isStatusVisible();

    void repaintNavigation();

    boolean isTabsVisible();

    void setCurrentTab(int num);

    void setNewContentIndicator(int num);

    void showLogoBar(boolean enable);

    void switchTabs(boolean enable);

    void setClickableLogoBar(boolean isClickable);

    void refreshTabNavigation();

    int getClientTab(int num);

    void setVibration(boolean active);
}
