/*
 * Declares paired setters and getters for an option's popular and best-value flags.
 */
package com.teltetia.qeep.client.android.model.base;

public interface TabOption {
    void setPopular(boolean popular);
    void setBestValue(boolean bestValue);

    public boolean isPopular();
    public boolean isBestValue();
}
