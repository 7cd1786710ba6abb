/*
 * Draws the five-tab bar as one Drawable and handles touches on it, with positions 0–4 being home,
 * qms, photoblog, games and friends. initButtons gets the buttons from TabButtonFactory and lays
 * them out left to right. For each position it uses the new-content drawable when the
 * application's indicator set contains that position. A touch down maps x to a position, starts a
 * background load of that tab's page through ConnectionService, and moves the highlight.
 * resetHighlightedButton keeps the highlight and neighbour flags consistent and clears the tab's
 * new-content marker.
 */
package com.teltetia.qeep.client.android.metaapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.lib.rendering.ScaleFactors;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;

import java.util.ArrayList;

public class TabDrawable extends Drawable implements View.OnTouchListener {
	private TabButton home;
	private TabButton qms;
	private TabButton photoblog;
	private TabButton games;
	private TabButton friends;
	/**
	 * Rebuilt in position order by every initButtons call, so the index equals the position, which
	 * resetHighlightedButton depends on.
	 */
	private ArrayList<TabButton> tabs;
	private Paint paint = new Paint();
	private int buttonHeight;
	private Activity context;
	/**
	 * Time of the last accepted ACTION_DOWN, used to drop touches that come in quick succession.
	 */
	private long currentTouchTs;
	private Vibrator vibrator;
	private TabButtonFactory tabButtonFactory;
	private double scaleFactor;
	/** Position index of tab currently highlighted. */
	private int currentHighlightedPos;
	private MetaQeepApp application;
	private boolean enableVibration;

	public TabDrawable(Activity context) {
		this.context = context;
		paint.setColor(Color.parseColor("#cdf55f"));
		this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		this.scaleFactor = Tools.getScreenDensity(context);
		tabs = new ArrayList<TabButton>();
		buttonHeight = (int)(54 * scaleFactor);
		currentHighlightedPos = 0;
		tabButtonFactory = new TabButtonFactory(context);
		application = (MetaQeepApp)context.getApplication();
		// currentHighlightedPos is 0 at this point, so home is the tab that starts highlighted.
		initButtons(true);
	}

	/**
	 * Initializes the tabs page positions.
	 */
	public final void initButtons(boolean highlightHome) {
		tabs.clear();
		int xPos = 0;
		int w = (int) (54 * scaleFactor);
		// Must match TabButtonFactory's homeWidth so the tabs meet edge to edge. Example: at 480
		// px and density 1.5, home spans 0–156, then qms starts at 156, photoblog at 237, games at
		// 318 and friends at 399, ending at 480.
		int homeW = Tools.getScreenWidth(context)-(w*4);

		home = tabButtonFactory.getButton(R.drawable.home,0,xPos);
		if(highlightHome){
			home.setHighlighted(true);
		}else{
			home.setHighlighted(false);
		}
		tabs.add(home);
		xPos += homeW;
		qms = tabButtonFactory.getButton(application.getNewContentIndicator().contains(1) ? R.drawable.qms_nc : R.drawable.qms,1,xPos);
		// qms is the right neighbour of home, so it is marked whenever home is, or stays,
		// highlighted.
		qms.setIsLeftOfMeHighlighted(highlightHome || currentHighlightedPos == 0);
		tabs.add(qms);
		xPos += w;
		photoblog = tabButtonFactory.getButton(application.getNewContentIndicator().contains(2) ? R.drawable.photoblog_nc : R.drawable.photoblog, 2, xPos);
		tabs.add(photoblog);
		xPos += w;
		games = tabButtonFactory.getButton(application.getNewContentIndicator().contains(3) ? R.drawable.games_nc : R.drawable.games, 3, xPos);
		tabs.add(games);
		
		xPos+=w;
		friends = tabButtonFactory.getButton(application.getNewContentIndicator().contains(4) ? R.drawable.friends_nc : R.drawable.friends, 4, xPos);
		tabs.add(friends);

		// Needed because getButton returns reused buttons unhighlighted.
		tabs.get(currentHighlightedPos).setHighlighted(true);
	}

	@Override
	public void draw(Canvas canvas) {
		// At LDPI the 1 px line sits on the bar's last row. Otherwise it is raised by
		// round(scaleFactor) px: at density 1.5, buttonHeight 81 gives a line from y 78 to y 79.
		if(scaleFactor == ScaleFactors.LDPI) {
			canvas.drawRect(0, buttonHeight-1, Tools.getScreenWidthOrientationAware(context), buttonHeight, paint);
		} else {
			canvas.drawRect(0, buttonHeight-Math.round(scaleFactor*1)-1, Tools.getScreenWidthOrientationAware(context), buttonHeight-Math.round(scaleFactor*1), paint);
		}
		
		// The buttons are drawn after the line, so they paint on top of it.
		for(TabButton tab : tabs) {
			tab.draw(canvas);
		}
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consumed = false;

		if(event.getAction() ==  MotionEvent.ACTION_DOWN) {
			// avoid multiple touches
			if(currentTouchTs<System.currentTimeMillis()-100) {
				currentTouchTs = System.currentTimeMillis();
				// check which tab was clicked on 
				final int nextTab = getTouchedPos(event);
				// A touch outside every tab range gives -1, and the event is then not consumed.
				if(nextTab >= 0) {
					if(enableVibration){
						vibrator.vibrate(20);
					}
					switch (nextTab) {
					case 0:
						loadUrl("/im/qeepMain");
						break;
					case 1:
						loadUrl("/im/qmsMain");
						break;
					case 2:
						loadUrl("/im/blogMain");
						break;
					case 3:
						loadUrl("/im/gameMain");
						break;
					case 4:
						loadUrl("/im/contactList/"+Registry.get().get("uid", null));
						break;
					
					default:
						
						break;
					}
					// The page load starts even when the touched tab is already highlighted; only
					// the highlight change and redraw are skipped.
					if(nextTab != currentHighlightedPos) {
						resetHighlightedButton(nextTab);
						v.invalidateDrawable(this);

					}

					consumed = true;
				}
			}
		}

		return consumed;
	}

	/**
	 * Loads the given url in a background thread.
	 */
	private void loadUrl(final String nextTab) {
		// The load runs on its own thread, so onTouch returns without waiting for it.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				ConnectionService.get().load(nextTab, null, null, false, false);
				
			}
		}).start();
	}

	/**
	 * @return position of the touched tab, -1 if none
	 */
	private int getTouchedPos(MotionEvent event) {
		int nextTab = -1;
		// look for tab that was clicked on
		float touch = event.getX();
		
		// Ranges end at each button's right edge, inclusive, so a touch exactly on home's right
		// edge counts as home. Touches past friends' right edge match no tab.
		if(touch >=0 && touch <=home.getX()+home.getWidth()) {
			nextTab=0;
		} else if(touch > home.getX()+home.getWidth() && touch <=qms.getX()+qms.getWidth()) {
			nextTab=1;
		} else if(touch > qms.getX()+qms.getWidth() && touch <=photoblog.getX()+photoblog.getWidth()) {
			nextTab=2;
		} else if(touch > photoblog.getX()+photoblog.getWidth() && touch <=games.getX()+games.getWidth()) {
			nextTab=3;
		} else if(touch > games.getX()+games.getWidth() && touch <=friends.getX()+friends.getWidth()) {
			nextTab=4;
		}


		return nextTab;
	} 

	/**
	 * @param currentHighlightedPos the currentHighlightedPos to set, if invalidation is needed call {@link #resetHighlightedButton(int)}
	 */
	public void setCurrentHighlightedPos(int currentHighlightedPos) {
		this.currentHighlightedPos = currentHighlightedPos;
	}
	
	public void resetHighlightedButton(int newButtonIdx) {
		if(application.getNewContentIndicator().contains(newButtonIdx)) {
			application.getNewContentIndicator().remove(newButtonIdx);
			// The rebuild comes before the flag changes below, so they act on the new button
			// objects now in tabs.
			initButtons(false);
		}
		tabs.get(currentHighlightedPos).setHighlighted(false);

		// Example: moving from 1 to 3 clears tab 1, the right flag of tab 0 and the left flag of
		// tab 2. It then sets tab 3, the right flag of tab 2 and the left flag of tab 4. The
		// bounds 0 and 4 assume exactly five tabs.
		if(currentHighlightedPos >0) {
			tabs.get(currentHighlightedPos-1).setIsRightOfMeHighlighted(false);
		}

		if (currentHighlightedPos < 4) {
			tabs.get(currentHighlightedPos+1).setIsLeftOfMeHighlighted(false);
		}
		tabs.get(newButtonIdx).setHighlighted(true);
		if (newButtonIdx > 0) {
			tabs.get(newButtonIdx-1).setIsRightOfMeHighlighted(true);
		}
		if (newButtonIdx < 4) {
			tabs.get(newButtonIdx+1).setIsLeftOfMeHighlighted(true);
		}
		
		// Stored last, because the clearing above needs the old position.
		setCurrentHighlightedPos(newButtonIdx);
	}

	/**
	 * @param enableVibration the enableVibration to set
	 */
	public void setEnableVibration(boolean enableVibration) {
		this.enableVibration = enableVibration;
	}


	/**
	 * noone will use it anymore!
	 */
	public void destroy(){
		// Recycles the factory's buttons and shared bitmaps, so this drawable must not be drawn
		// afterwards.
		tabButtonFactory.destroy();
	}

}
