/*
 * Keeps up to ten typed diagnostic messages in static arrays. When flushed, they become a JSON
 * array of strings, each prefixed with a code for its type. Messages added after the tenth are
 * dropped until the next flush.
 */
package com.torroza.android.internal;

import org.json.JSONArray;

public class Diagnostics {
    
    public static final boolean DIAGNOSTICS_ENABLED = false;
    
    // Submit via URL
    public static final int SUBMIT_VIA_URL = 1;
    // Submit all messages via report
    public static final int SUBMIT_ALL_VIA_REPORT = 2;
    // Submit a sample of messages via report
    public static final int SUBMIT_SAMPLE_VIA_REPORT = 3;
    /**
     * This is not final, so the submit mode can be changed at run time.
     */
    public static int DIAGNOSTIC_SUBMIT_MODE = SUBMIT_ALL_VIA_REPORT;
    
    static final int MAX_MESSAGES = 10;
    
    static int[] diagnosticMessagesTypes = new int[MAX_MESSAGES];
    static String[] diagnosticMessages = new String[MAX_MESSAGES];
    private static int count = 0;
    
    public static final int DIAGNOSTIC_TYPE_INFO = 1;
    public static final int DIAGNOSTIC_TYPE_WARNING = 2;
    public static final int DIAGNOSTIC_TYPE_ERROR = 3;
    
    public static void addDiagnosticMessage(String message) {
        addDiagnosticMessage(DIAGNOSTIC_TYPE_INFO, message);
    }
    
    public static void addDiagnosticMessage(int type, String message) {
        // Once ten messages are held, new ones are silently ignored.
        if (count < MAX_MESSAGES) {
            diagnosticMessagesTypes[count] = type;
            // The type and the text share one index. The count is raised only after both are
            // written.
            diagnosticMessages[count++] = message;
        }
    }
    
    /**
     * The result is null when nothing is held. Example: a WARNING "low mem" becomes "W:low mem".
     * The count is reset, so later messages overwrite the old slots.
     */
    public static JSONArray flushToJsonArray() {
    	JSONArray res = null;
    	if (count != 0) {
    		res = new JSONArray();
	        for (int i = 0; i < count; ++i) {
	            res.put(getCode(diagnosticMessagesTypes[i]) + diagnosticMessages[i]);
	        }
	        count = 0;
    	}
        return res;
    }

    private static String getCode(int type) {
        switch (type) {
            case DIAGNOSTIC_TYPE_INFO:
                return "I:";
            case DIAGNOSTIC_TYPE_WARNING:
                return "W:";
            case DIAGNOSTIC_TYPE_ERROR:
                return "E:";
            // Any type outside the three defined ones is marked "X:".
            default:
                return "X:" ;
        }
    }
}
