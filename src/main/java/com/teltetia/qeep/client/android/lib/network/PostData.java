package com.teltetia.qeep.client.android.lib.network;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a helper for {@link ConnectionService} so all js and handlers can easily add and change data to be send to server next time.
 */
public class PostData {

    private Map<String,String> props = new HashMap<String,String>();
    
    public void put(String key, String value) {
        if (props.containsKey(key)) {
            value = props.get(key) + "," + value;
        }
        props.put(key, value);
    }

    /** 
     * @return if this object has data to send 
     */
    public boolean hasData() {
        return !props.isEmpty();
    }

    public Map<String,String> getProps() {
        // add a request id from the current time
        props.put("iasRequestId", String.valueOf(System.currentTimeMillis()));
        return props;
    }

    public void remove(String key) {
        props.remove(key);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("postData[");
        for (String s : props.keySet()) {
            sb.append(s);
            sb.append("=");
            sb.append(props.get(s));
            sb.append(",");
        }
        sb.append("]");
        return sb.toString();
    }
}
