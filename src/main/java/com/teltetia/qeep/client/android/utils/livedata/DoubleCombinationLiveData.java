package com.teltetia.qeep.client.android.utils.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Combines two LiveData objects of Type A and B into values of Type V.
 */
public abstract class DoubleCombinationLiveData<V, A, B> extends MediatorLiveData<V> {

    private A a = null;
    private B b = null;

    /**
     * Initializes this with two sources
     *
     * @param liveDataA The source to be combined info the first part of the values
     * @param liveDataB The source to be combined info the second part of the values
     */
    public DoubleCombinationLiveData(LiveData<A> liveDataA, LiveData<B> liveDataB) {
        // setValue must run on the main thread, so this constructor must be called there too.
        setValue(null);

        addSource(liveDataA, aValue -> {
            // A null from a source keeps the last non-null value, so a and b never go back to
            // null. combineValues still runs on every emission, including nulls.
            if (aValue != null) {
                a = aValue;
            }
            combineValues(a, b);
        });

        addSource(liveDataB, bValue -> {
            if (bValue != null) {
                b = bValue;
            }
            combineValues(a, b);
        });
    }

    /**
     * Called when a new value or an update is available from a or b
     *
     * @param a The last value from sourceA
     * @param b The last value from sourceB
     */
    protected abstract void combineValues(A a, B b);
}
