/*
 * Binds the delegate-based error callback's error type to ErrorRto, inheriting all behaviour
 * unchanged.
 */
package com.teltetia.qeep.client.android.network.callback.base;

import com.teltetia.qeep.client.android.model.rto.ErrorRto;

public abstract class ApiCallback<T> extends BaseApiErrorCallback<T, ErrorRto> {
    public ApiCallback(final ApiDelegate delegate) {
        super(delegate);
    }

}
