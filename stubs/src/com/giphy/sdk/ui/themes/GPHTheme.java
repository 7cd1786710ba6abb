// Stand-in for the not-served Giphy UI SDK (com.giphy.sdk:ui): the picker's theme; Automatic follows
// the app's day/night mode.
package com.giphy.sdk.ui.themes;

public enum GPHTheme {
    Automatic
}
