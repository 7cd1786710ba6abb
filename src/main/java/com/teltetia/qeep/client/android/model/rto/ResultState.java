/*
 * Offers three shared ResultState instances, each wrapping one Status. Because the constructor is
 * private, these are the only instances, and code can compare them by reference.
 */
package com.teltetia.qeep.client.android.model.rto;

public class ResultState {

    public static final ResultState INITIAL = new ResultState(ResultState.Status.INITIAL);
    public static final ResultState EMPTY = new ResultState(ResultState.Status.EMPTY_RESULT);
    public static final ResultState LOADED = new ResultState(ResultState.Status.SUCCESS);

    public enum Status {
        INITIAL,
        EMPTY_RESULT,
        SUCCESS
    }

    private final ResultState.Status status;

    private ResultState(final ResultState.Status status) {
        this.status = status;
    }

    public ResultState.Status getStatus() {
        return status;
    }

}
