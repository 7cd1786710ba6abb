package com.teltetia.qeep.client.android.rest.model;

import java.io.Serializable;

public class FlirtORamaFlirtUserRto implements Serializable {
    public UserRto user;
    public Integer age;
    public Boolean obfuscated;
}
