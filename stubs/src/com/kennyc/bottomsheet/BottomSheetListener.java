// Stand-in for the not-served kennyc BottomSheet library: what a bottom sheet reports.
package com.kennyc.bottomsheet;

import android.view.MenuItem;

public interface BottomSheetListener {

    void onSheetShown(BottomSheet bottomSheet);

    void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item);

    void onSheetDismissed(BottomSheet bottomSheet, int dismissEvent);
}
