// Stand-in for the not-served crystalrangeseekbar library: told the selected range of a range seekbar.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
