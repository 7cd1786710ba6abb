// Stand-in for the not-served Giphy UI SDK (com.giphy.sdk:ui): the kinds of content the picker offers.
package com.giphy.sdk.ui;

public enum GPHContentType {
    gif
}
