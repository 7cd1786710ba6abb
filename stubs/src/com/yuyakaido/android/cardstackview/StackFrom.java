// Stand-in for the not-served CardStackView library: the side the cards under the top card show
// from. None lays them exactly under it.
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None, Bottom
}
