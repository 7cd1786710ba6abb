// Stand-in for the not-served CardStackView library: the direction a card is dragged or swiped to.
package com.yuyakaido.android.cardstackview;

public enum Direction {
    Left, Right, Top, Bottom
}
