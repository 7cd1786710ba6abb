/*
 * Pairs a count with the name of the list it belongs to. The constructor sets both values, and the
 * setters can replace them with no checks on either.
 */
package com.teltetia.qeep.client.android.model.rto.entities;

public class TotalCount {
    protected int mTotalCount;
    protected String mListType;

    public TotalCount(int totalCount, String listType) {
        mTotalCount = totalCount;
        mListType = listType;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public String getListType() {
        return mListType;
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
    }

    public void setListType(String listType) {
        mListType = listType;
    }
}
