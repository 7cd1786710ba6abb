/*
 * A RelativeLayout that hosts one MraidView. The view is loaded with the MraidAd's HTML and sized
 * to the ad's width and height. A listener tracks expansion: on the first expand it records the
 * view's bounds, and close or failure clear the flag. restoreAdView later moves the view out of
 * the expanded container and back into this layout at those bounds. Background and visibility
 * changes are mirrored onto the MraidView. A static, class-locked list holds parked layouts that
 * getWebView hands out once by id.
 */
package com.torroza.android.internal;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.torroza.android.TorrozaActivity;
import com.torroza.android.TorrozaAdView;
import com.torroza.android.mraid.MraidView;
import com.torroza.android.mraid.MraidViewListener;
import com.torroza.android.v2.Task;

import java.util.ArrayList;

public class MraidAdLayout extends RelativeLayout {
	
    private static final String TAG = "MraidAdLayout";
    
    /**
     * getLayout returns this object, which is built around this layout.
     */
    private final AdLayout m_Layout = new URLAdLayout(this);
    
    MraidView mraidView;
    MraidAd mraidAd;
    private View adView;
    
    boolean isReady;
    
    boolean m_Expanding;
    boolean m_Closing;
    
    /**
     * The values are -1 until the first expand records them. They are narrowed to short, so
     * coordinates outside the short range wrap.
     */
    private short originalLeft = -1;
    private short originalTop = -1;
    private short originalRight = -1;
    private short originalBottom = -1;
    
    /**
     * restoreAdView acts only while this is non-null and clears it afterwards.
     */
    volatile RelativeLayout m_Expanded = null;
    
    static volatile int s_Sequence = 0;
    
    /**
     * The value is static, so every instance shares it, and each initWithMraidView resets it to
     * false. isBlock reads it.
     */
    static boolean block;
	
	/**
	 * This constructor creates no MraidView and no MraidAd, which is why the overrides below check
	 * mraidView for null.
	 */
	public MraidAdLayout(Context context, Task task) {
		super(context);
	}
	
    public MraidAdLayout(MraidAd mraidAd, Context context, boolean refreshOnScreenRemoved) {
        super(context);
        initWithMraidView(mraidAd, context, refreshOnScreenRemoved);
    }

	/**
	 * The HTML is loaded and the layout size is set before the listener is attached and the view
	 * is added to this layout.
	 */
	private void initWithMraidView(MraidAd mraidAd, Context context, boolean refreshOnScreenRemoved) {
		this.mraidAd = mraidAd;

        mraidView = new MraidView(context, refreshOnScreenRemoved);
        block = false;
        
        String html = this.mraidAd.getHtml();
        
        mraidView.loadHtmlData(html);
        
        setLayoutParams(mraidView, mraidAd.getWidth(), mraidAd.getHeight());
        
        mraidView.setListener(new MraidViewListener() {

			public void handleMraidViewClose(MraidView mraidView) {
				// Clearing the flag lets a later expand record fresh bounds.
				if (m_Expanding) {
					m_Expanding = false;
				}
			}

			public void handleMraidViewExpand(MraidView mraidView) {
				// A repeated expand is ignored while one is in progress, so the bounds from the
				// first expand are kept.
				if (m_Expanding) {
					return;
				}
				m_Expanding = true;
				// restoreAdView puts this view back from the expanded container at these bounds.
				adView = mraidView;
				originalLeft = (short) mraidView.getLeft();
				originalTop = (short) mraidView.getTop();
				originalRight = (short) mraidView.getRight();
				originalBottom = (short) mraidView.getBottom();
			}

			public void handleMraidViewFailure(MraidView mraidView) {
				if (m_Expanding) {
					m_Expanding = false;
				}
			}

			public void handleMraidViewLoaded(MraidView mraidView) {
				isReady = true;
			}

			public void handleMraidViewAdLoaded(MraidView mraidView) {
			}
        });
        
        addView(mraidView);
	}
	
	public MraidView getMraidView() {
		return this.mraidView;
	}
	
	public void clearMraidView() {
		if (mraidView != null) {
			mraidView.clearView();
		}
	}

	 /**
	  * The view is put back at the saved bounds. Example: 0,0,320,50 gives layout params of 320 by
	  * 50.
	  */
	 private void restoreSize(View adView) {
	    	adView.layout(originalLeft, originalTop, originalRight, originalBottom);
	    	setLayoutParams(adView, originalRight - originalLeft, originalBottom - originalTop);
	 }

    /**
     * The view is removed from the expanded container before addView, because a view with a parent
     * cannot be added again. The method does nothing when not expanded.
     */
    final void restoreAdView() {
    	if (m_Expanded != null) {
    		m_Expanded.removeView(adView);
        	m_Expanded = null;
        	restoreSize(adView);
        	addView(adView);
        	
        	this.forceLayout();
        	mraidAd.mm4rmRestored();
        	m_Closing = false;
    	}
    }
    
    private void setLayoutParams(View view, int width, int height) {
    	LayoutParams params = new LayoutParams(width, height);
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);
    }

	public TorrozaAdView getTorrozaAdView() {
		return mraidAd.getTorrozaAdView();
	}
	
    /**
     * The search runs under the class lock. It reads child 0 of each parked layout as an AdView
     * and compares its id. A match gets the activity attached and is taken off the list, so each
     * one is handed out only once. The result is null when no id matches.
     */
    public static View getWebView(int id, TorrozaActivity activity) {
    	AdView adView = null;
    	RelativeLayout ret = null;
        synchronized (MraidAdLayout.class) {
	        for (RelativeLayout m_WebView : s_List) {
	        	adView = (AdView)m_WebView.getChildAt(0);
	        	if (id == adView.m_ID) {
	        		ret = m_WebView;
	        		adView.m_TorrozaActivity = activity;
	        		break;
	        	}
	        }
	        if (ret != null) {
	        	s_List.remove(ret);
	        }
        }
        return ret;
    }

	public boolean isBlock() {
		return block;
	}
	
    /**
     * The list is shared by all instances and is read and changed under the MraidAdLayout.class
     * lock in getWebView.
     */
    private static ArrayList<RelativeLayout> s_List = new ArrayList<RelativeLayout>();
    
    /**
     * This relies on mraidView, which the Task constructor leaves null.
     */
    public boolean isExpanded() {
    	return mraidView.isExpanded();
    }

    @Override
    public void setBackgroundColor(int color) {
        // When mraidView is set, the MraidView takes the same colour.
        super.setBackgroundColor(color);
        if (mraidView != null) {
            mraidView.setBackgroundColor(color);
        }
    }
    
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (mraidView != null) {
            mraidView.setBackgroundResource(resid);
        }
    }
    
    @Override
    public void setVisibility(int visibility) {
    	super.setVisibility(visibility);
    	if (mraidView != null) {
    		mraidView.setVisibility(visibility);
    	}
    }

	AdLayout getLayout() {
		return m_Layout;
	}
	
	/**
	 * This does nothing for a layout made with the Task constructor, where mraidAd stays null.
	 */
	public void addDisplayToReport() {
		if (mraidAd != null) {
			mraidAd.addDisplayToReport();
		}
	}
}
