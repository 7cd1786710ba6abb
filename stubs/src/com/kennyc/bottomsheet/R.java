// Stand-in for the resource class of the not-served kennyc BottomSheet library: its two sheet
// animations, mapped to the platform's fade animations.
package com.kennyc.bottomsheet;

public final class R {

    public static final class anim {
        public static final int bottom_sheet_show = android.R.anim.fade_in;
        public static final int bottom_sheet_hide = android.R.anim.fade_out;
    }
}
