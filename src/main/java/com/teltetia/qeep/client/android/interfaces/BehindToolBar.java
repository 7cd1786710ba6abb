package com.teltetia.qeep.client.android.interfaces;

/**
 * Implemented by every {@link Fragment} that has no clear background color and should be showed
 * behind the tool bar. Tells the {@link HomeActivity} that it has to increase the margin on the
 * container view of the fragment that ends up behind the tool bar.
 */
public interface BehindToolBar {
}
