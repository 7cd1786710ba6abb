/*
 * Shows a portrait-locked Game view as the whole screen and ties it to the shared
 * ConnectionService across the lifecycle. onCreate builds the view and publishes it as
 * Game.instance. onResume restarts the view's refresh task when the connection is alive,
 * reconnects and resets the running game on a background thread when it is not, and returns to the
 * main activity when there is no service. onPause requests a disconnect and stops refreshing once
 * the game is over, and onDestroy cancels and finishes the game. Back opens an exit dialog, other
 * keys go to the view, and the surrender menu item sends an exit message off the UI thread.
 */
package com.teltetia.qeep.client.android.lib.gaming;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.teltetia.qeep.client.android.lib.R;
import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.lib.utils.DialogFactory;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.teltetia.qeep.client.android.gaming.GameConstants;
import com.vungle.sdk.VunglePub;

public class GameActivity extends Activity {

	private final static Logger LOGGER = new Logger(GameActivity.class);

	private static final int MENU_GIVEUP = 5;

	private Game gameView;

	private boolean active;

	/**
	 * Passed only to the exit-notification dialog in onCreateDialog, so it must be set before that
	 * dialog is first shown.
	 */
	private String exitDialogData;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LOGGER.debug("creating game activity");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		gameView = new Game(this);
		gameView.setOnTouchListener(gameView);
		// Published statically so onPause and the static cancel and finish calls in onDestroy
		// reach this view.
		Game.instance = gameView;
		setContentView(gameView);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	public void onResume() {
		LOGGER.debug("resuming game activity");
		super.onResume();
		// Resuming means the connection is needed again, so any disconnect requested in onPause is
		// cancelled first.
		if (ConnectionService.get() != null) {
			ConnectionService.get().cancelDisconnect();
			ConnectionService.get().setConnectionRequired(true);
			if (ConnectionService.get().isConnectionAlive()) {
				LOGGER.debug("starting refresh task...");
				gameView.startRefreshTask();
			} else {
				LOGGER.debug("cancel running game...");
				// connect and resetRunningGame(true) run on their own thread, in that order, so
				// the UI thread does not wait on them.
				Thread t = new Thread(new Runnable() {
					public void run() {
						ConnectionService.get().connect(null);
						ConnectionService.get().resetRunningGame(true);
					}
				});
				t.start();
			}
		} else {
			LOGGER.debug("bringing main activity back to front, as the game is dead anyway...");
			// With no service the game cannot go on, so the main activity, looked up by name, is
			// started with the intro animation turned off.
			Intent i = new Intent().setClassName(this, Tools.getMainActivityClassName(this));
			i.putExtra("introAnimation", "false");
			startActivity(i);
		}
		try {
			// Add onResume notification for reporting metrics on Vungle Ads
			VunglePub.onResume();
		} catch (Exception e) {
			Tools.sendException("(vungle-pub-pause)", e, null);
		}

		active = true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	public void onPause() {
		LOGGER.debug("onPause game activity");
		super.onPause();
		// request a disconnect while paused
		if (ConnectionService.get() != null) {
			ConnectionService.get().requestDisconnect();
		}

		// stop refreshing if no game is in progress
		if (Game.instance == null || Game.instance.isGameOver()) {
			gameView.refreshActive = false;
		}

		try {
			// Add onPause notification for reporting metrics on Vungle Ads
			VunglePub.onPause();
		} catch (Exception e) {
			Tools.sendException("(vungle-pub-pause)", e, null);
		}

		active = false;
	}

	public boolean isActive() {
		return active;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LOGGER.debug("destroy game activity");

		Game.cancelRunningGame();
		Game.finishGameView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		menu.add(Menu.CATEGORY_SYSTEM, MENU_GIVEUP, 0, R.string.menu_surrender).setIcon(R.drawable.ic_menu_home);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		menu.add(Menu.CATEGORY_SYSTEM, MENU_GIVEUP, 0, R.string.menu_surrender).setIcon(R.drawable.ic_menu_home);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case MENU_GIVEUP:
				// The service is fetched and null-checked inside the thread, and the item reports
				// handled at once without waiting for the send.
				Thread t = new Thread(new Runnable() {
					public void run() {
						ConnectionService service = ConnectionService.get();
						if (service != null) {
							service.sendMessage(GameConstants.MSG_EXIT, "", null, null, true);
						}
					}
				});
				t.start();

				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back never finishes the activity directly; the dialog id is the enum ordinal,
				// which onCreateDialog maps back through values()[id].
				showDialog(DialogFactory.Type.BACK_BUTTON_EXIT_GAME_DIALOG.ordinal());
				return true;
			default:
				return gameView.keyPressed(keyCode);
		}
	}

	public Dialog onCreateDialog(int id) {
		// Only NOTIF_EXIT_GAME_DIALOG also gets exitDialogData; every other type is built from
		// type and activity, and a finishing activity falls back to the default handler.
		return !isFinishing() ? (id == DialogFactory.Type.NOTIF_EXIT_GAME_DIALOG.ordinal() ? DialogFactory.get().create(DialogFactory.Type.values()[id], this, this.getExitDialogData()) : DialogFactory.get().create(DialogFactory.Type.values()[id], this)) : super
			.onCreateDialog(id);
	}

	public String getExitDialogData() {
		return exitDialogData;
	}

	public void setExitDialogData(String exitDialogData) {
		this.exitDialogData = exitDialogData;
	}

}
