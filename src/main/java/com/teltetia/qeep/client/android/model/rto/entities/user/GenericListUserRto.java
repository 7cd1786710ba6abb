package com.teltetia.qeep.client.android.model.rto.entities.user;

import com.teltetia.qeep.client.android.model.rto.ListType;

/**
 * Base of the list entries stored in Room: a GenericUserRto plus the list it belongs to. Each
 * subclass fixes its list type in its no-arg constructor.
 */
public class GenericListUserRto extends GenericUserRto {

    public ListType listType;

    public GenericListUserRto(ListType listType) {
        this.listType = listType;
    }
}
