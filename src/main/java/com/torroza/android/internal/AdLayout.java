/*
 * Base class for an ad's on-screen form. Subclasses supply the View. The base holds a click
 * listener together with the TorrozaAdView it reports, and gives harmless defaults for the ad,
 * web-view teardown and the house-video check.
 */
package com.torroza.android.internal;

import android.view.View;

import com.torroza.android.TorrozaAdView;

public abstract class AdLayout {
	
	private View.OnClickListener m_ClickListener;
	private TorrozaAdView m_Parent;
	
	public abstract View getView();
	
	public Ad getAd() {
		return null;
	}
	
    /**
     * Does nothing until setOnClickListener has run. The listener receives the parent
     * TorrozaAdView.
     */
    public void notifyClick() {
    	if (m_ClickListener != null) {
    		m_ClickListener.onClick(m_Parent);
    	}
    }
    
    /**
     * A later call replaces both the listener and the parent that notifyClick passes on.
     */
    public void setOnClickListener (View.OnClickListener listener, TorrozaAdView parent) {
    	m_ClickListener = listener;
    	m_Parent = parent;
    }
    
    public void destroyWebView() {
    }
    
    public boolean isHouseVideo() {
    	return false;
    }
}
