/*
 * Stand-in for com.google.tagmanager.Container of Google Tag Manager SDK v3 for Android (not
 * served). No container is downloaded, so it holds no tags: macros resolve from the data layer,
 * and the registered function call handlers are kept for tags that never come.
 */
package com.google.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class Container {

    public interface FunctionCallTagHandler {
        void execute(String functionName, Map<String, Object> parameters);
    }

    private final String containerId;
    private final DataLayer dataLayer;
    private final Map<String, FunctionCallTagHandler> handlers = new HashMap<String, FunctionCallTagHandler>();

    Container(String containerId, DataLayer dataLayer) {
        this.containerId = containerId;
        this.dataLayer = dataLayer;
    }

    /** The macro's value from the data layer, "" when unset. */
    public String getString(String key) {
        Object value = dataLayer.get(key);
        return value != null ? value.toString() : "";
    }

    public synchronized void registerFunctionCallTagHandler(String functionName, FunctionCallTagHandler handler) {
        handlers.put(functionName, handler);
    }
}
