/*
 * Lists six contact statuses; declaration order fixes each constant's ordinal() value.
 */
package com.teltetia.qeep.client.android.model.rto;

public enum ContactStatus {

	REQUEST_REQUIRED,

	REVERSE_REQUEST,

	PENDING_REQUEST,

	MATCH,

	DECLINED,

	FORBIDDEN;

}
