// Stand-in for the not-served Giphy UI SDK (com.giphy.sdk:ui): the settings of the GIF picker.
package com.giphy.sdk.ui;

import com.giphy.sdk.ui.themes.GPHTheme;

import java.io.Serializable;

public class GPHSettings implements Serializable {

    private GPHTheme theme = GPHTheme.Automatic;
    private GPHContentType[] mediaTypeConfig = {GPHContentType.gif};

    public void setTheme(GPHTheme theme) {
        this.theme = theme;
    }

    public void setMediaTypeConfig(GPHContentType[] mediaTypeConfig) {
        this.mediaTypeConfig = mediaTypeConfig;
    }

    public GPHContentType[] getMediaTypeConfig() {
        return mediaTypeConfig;
    }
}
