/*
 * Holds one socket command as Gson maps it: each @SerializedName binds a JSON key (command, id,
 * params, object_data, object_class) to its field. The params map is created only on the first
 * setParam, so a wrapper parsed without params, or built fresh, gives null from getParams and
 * getParam until a parameter is set.
 */
package com.teltetia.qeep.client.android.model.socket;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class CommandWrapper {

    @SerializedName("command")
    private String command;

    @SerializedName("id")
    private String id;

    @SerializedName("params")
    private Map<String, String> params;

    /**
     * The payload is kept as a raw JsonElement, so its structure is not fixed by this class.
     */
    @SerializedName("object_data")
    private JsonElement objectData;

    @SerializedName("object_class")
    private String objectClass;

    public String getCommand() {
        return command;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public JsonElement getObjectData() {
        return objectData;
    }

    public String getObjectClass() {
        return objectClass;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setObjectClass(String objectClass) {
        this.objectClass = objectClass;
    }

    public void setObjectData(JsonElement objectData) {
        this.objectData = objectData;
    }

    /**
     * Putting an existing key again replaces its value.
     */
    public void setParam(final String paramKey, final String paramValue) {
        if (params==null) {
            params = new HashMap<>();
        }
        params.put(paramKey, paramValue);
    }

    /**
     * Returns null both when no parameter was ever set and when the key is absent.
     */
    public String getParam(final String paramKey) {
        if(params == null) {
            return null;
        } else {
            return params.get(paramKey);
        }
    }
}
