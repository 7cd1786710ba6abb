/*
 * Common identity getters that both Facebook and Google user data implement.
 */
package com.teltetia.qeep.client.android.model.register;

public interface IUserData {

    String getName();

    String getFirstName();

    String getEmail();

    String getUserId();
}
