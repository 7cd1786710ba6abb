// Stand-in for the not-served kennyc BottomSheet library: the sheet dialog type that BottomSheetListener
// callbacks name. The code names it as a type only and builds no sheet.
package com.kennyc.bottomsheet;

import android.app.Dialog;
import android.content.Context;

public class BottomSheet extends Dialog {

    public BottomSheet(Context context) {
        super(context);
    }
}
