// Stand-in for the not-served CardStackView library: how cards may be swiped (here by swipe() and by
// dragging).
package com.yuyakaido.android.cardstackview;

public enum SwipeableMethod {
    AutomaticAndManual
}
