package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by every {@link android.app.Fragment} that should hide the bottom navigation when active
 */
public interface NoBottomNavigation {
}
