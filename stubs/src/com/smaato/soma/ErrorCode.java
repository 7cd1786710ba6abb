/*
 * Stand-in for com.smaato.soma.ErrorCode of the Smaato SOMA SDK (not served).
 */
package com.smaato.soma;

public enum ErrorCode {
    NO_ERROR, NO_AD_AVAILABLE, NO_CONNECTION_ERROR, PARSING_ERROR, GENERAL_ERROR
}
