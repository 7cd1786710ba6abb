package com.teltetia.qeep.client.android.utils.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Combines three LiveData objects of Type A, B and C into values of Type V.
 */
public abstract class TripleCombinationLiveData<V, A, B, C> extends MediatorLiveData<V> {

    private A a = null;
    private B b = null;
    private C c = null;

    /**
     * Initializes this with three sources
     *
     * @param liveDataA The source to be combined info the first part of the values
     * @param liveDataB The source to be combined info the second part of the values
     * @param liveDataC The source to be combined info the third part of the values
     */
    public TripleCombinationLiveData(LiveData<A> liveDataA, LiveData<B> liveDataB, LiveData<C> liveDataC) {
        setValue(null);

        addSource(liveDataA, aValue -> {
            if (aValue != null) {
                a = aValue;
            }
            combineValues(a, b, c);
        });

        addSource(liveDataB, bValue -> {
            if (bValue != null) {
                b = bValue;
            }
            combineValues(a, b, c);
        });

        addSource(liveDataC, cValue -> {
            if (cValue != null) {
                c = cValue;
            }
            combineValues(a, b, c);
        });
    }

    /**
     * Called when a new value or an update is available from a, b or c
     *
     * @param a The last value from sourceA
     * @param b The last value from sourceB
     * @param c The last value from sourceC
     */
    protected abstract void combineValues(A a, B b, C c);
}
