/*
 * Application-wide state shared by activities: the last chat input text and a set of integer ids
 * marking new content, handed out as the live set so callers change it in place.
 */
package com.teltetia.qeep.client.android.metaapp;

import com.teltetia.qeep.client.android.lib.core.QeepApplication;

import java.util.HashSet;
import java.util.Set;

public class MetaQeepApp extends QeepApplication {

    private String lastChatInput;
    private Set<Integer> newContentIndicator = new HashSet<Integer>();

    public Set<Integer> getNewContentIndicator() {
        return newContentIndicator;
    }

    public String getLastChatInput() {
        return lastChatInput;
    }

    public void setLastChatInput(String lastChatInput) {
        this.lastChatInput = lastChatInput;
    }

}
