package com.teltetia.qeep.client.android.model.rto;

/**
 * State of a repository's network request. LOADING and LOADED are shared instances, so they can be
 * compared with ==; a failure is a new instance with the error message.
 */
public class NetworkState {

    public static final NetworkState LOADED = new NetworkState(NetworkState.Status.SUCCESS, null);
    public static final NetworkState LOADING = new NetworkState(NetworkState.Status.RUNNING, null);

    public enum Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    private final NetworkState.Status status;
    private final String message;

    public NetworkState(final NetworkState.Status status, final String message) {
        this.status = status;
        this.message = message;
    }

    public NetworkState.Status getStatus() {
        return status;
    }
}
