/*
 * Builds and caches the TabButton objects for the top tab bar, keyed by drawable resource ID, and
 * lets them share one separator bitmap and one selected-background bitmap, both loaded in the
 * constructor. Every tab is 54 dp wide except the home drawable, which gets the screen width left
 * over after four such tabs. getButton hands back a cached button, unhighlighted, whenever one
 * exists. destroy recycles every cached button and both shared bitmaps, so nothing from this
 * factory can be drawn afterwards.
 */
package com.teltetia.qeep.client.android.metaapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Tools;

import java.io.IOException;
import java.io.InputStream;

public class TabButtonFactory {

	private static final Logger LOGGER = new Logger(TabButtonFactory.class);
	private double scaleFactor;
	private Bitmap topNaviSeparatorImg;
	private Bitmap selectedBackground;
	private int width;
	private Activity context;
	/**
	 * The key is the resource ID, not the position, so a tab's plain and new-content variants (for
	 * example qms and qms_nc) are cached as two separate buttons.
	 */
	private SparseArray<TabButton> buttonCache = new SparseArray<TabButton>();
	private int buttonHeight;
	/** screen width left over after the four other tabs */
	private int homeWidth;
	

	public TabButtonFactory(Activity context) {
		this.scaleFactor = Tools.getScreenDensity(context);
		this.buttonHeight = (int)(54 * scaleFactor);
		this.context = context;
		this.width = (int) (54 * scaleFactor);
		// Example: a 480 px screen at density 1.5 gives width 81 and homeWidth 480 - 324 = 156.
		this.homeWidth = Tools.getScreenWidth(context)-(width*4);
		
		InputStream is = null;
		
		try{
			is = context.getResources().openRawResource(R.drawable.top_navi_separator);
			// If decoding or closing the first stream throws, the second bitmap is never loaded
			// and stays null.
			topNaviSeparatorImg = BitmapFactory.decodeStream(is);
			is.close();
			is = context.getResources().openRawResource(R.drawable.invertbar);
			selectedBackground = BitmapFactory.decodeStream(is);
			is.close();
		}catch (IOException e) {
			Tools.sendException("(load-tab-drawable)", e, null);
		}finally {
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					Tools.sendException("(load-tab-drawable-cleanup)", e, null);
				}
			}
		}
	}
	

	public TabButton getButton(int resID, int pos, int x) {
		TabButton button = buttonCache.get(resID);
		if(button == null) {
			int w = width;
			if(resID == R.drawable.home) {
				w = homeWidth; 
			}
			// Width, x and pos are fixed when the button is created, so a later call for a cached
			// resID returns the button at its first x, whatever x is passed then.
			button = new TabButton(context, resID, scaleFactor, w, buttonHeight, x, 0, topNaviSeparatorImg, false, pos, selectedBackground);
			buttonCache.put(resID, button);
		} else {
			// Reused buttons are reset to unhighlighted, and callers set the highlight again
			// afterwards.
			button.setHighlighted(false);
		}
		return button;
	}
	
	/**
	 * noone will use it anymore!
	 */
	public void destroy(){
		for(int i=0; i<buttonCache.size(); i++){
			TabButton tb = buttonCache.valueAt(i);
			if(tb != null){
				tb.recycle();
			}
		}
		selectedBackground.recycle();
		topNaviSeparatorImg.recycle();
		
	}
}
