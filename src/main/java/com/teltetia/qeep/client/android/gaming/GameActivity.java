package com.teltetia.qeep.client.android.gaming;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.ui.DialogFactory;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Tools;

/**
 * Hosts the Game view in portrait mode and keeps the server connection up while the game is
 * visible.
 */
public class GameActivity extends AppCompatActivity {

	/** logging */
	private static final Logger LOGGER = new Logger(GameActivity.class);

    private static final String REDIRECTED_CLASS_NAME = "redirectClassName";

    private static final int MENU_GIVEUP = 5;

	/** The Game View Pane */
	private Game mGameView;

	private Intent mRedirectIntent;

	private boolean mIsActive;

	@Override
	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);

        LOGGER.info("creating game activity");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		mGameView = new Game(this);
		mGameView.setOnTouchListener(mGameView);
		// Publishes this view through the static Game.instance, which onPause checks.
		Game.instance = mGameView;

		setContentView(mGameView);
	}

	@Override
	public void onResume() {
		LOGGER.info("resuming game activity");
        super.onResume();

        // Cancels any pending disconnect requested by onPause. If the connection is dead, it
        // reconnects and resets the running game.
        if (ConnectionService.get() != null) {
			ConnectionService.get().cancelDisconnect();
            ConnectionService.get().setConnectionRequired(true);

            if (ConnectionService.get().isConnectionAlive()) {
                LOGGER.debug("starting refresh task...");
                mGameView.startRefreshTask();
			} else {
				LOGGER.debug("cancel running game...");
				// connect and resetRunningGame run off the UI thread.
				new Thread(new Runnable() {

					public void run() {
						ConnectionService.get().connect(null);
						ConnectionService.get().resetRunningGame(true);
					}
				}).start();
			}

		} else {
			/*
			 * if the connectionService is down, we bring the main activity back to front, as the game is dead anyway
			 */

            LOGGER.debug("bringing main activity back to front, as the game is dead anyway...");

            // Without a ConnectionService the game cannot continue, so the main activity is
            // started.
            final Intent i = new Intent().setClassName(this, Tools.getMainActivityClassName(this));
			startActivity(i);
		}

		mIsActive = true;
	}

	@Override
	public void onPause() {
		LOGGER.info("onPause game activity");
		super.onPause();

        if (ConnectionService.get() != null) {
			ConnectionService.get().requestDisconnect();
		}

		// Refreshing stops on pause only when no game exists or the game is over. A game still in
		// progress keeps refreshing.
		if ((Game.instance == null) || Game.instance.isGameOver()) {
			mGameView.refreshActive = false;
		}

		mIsActive = false;
	}

	/**
	 * Invoked during init to give the Activity a chance to set up its Menu.
	 * 
	 * @param menu the Menu to which entries may be added
	 * @return true
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// The menu is cleared first so the surrender item appears only once. onPrepareOptionsMenu
		// rebuilds it the same way every time the menu is shown.
		menu.clear();
        menu.add(Menu.CATEGORY_SYSTEM, MENU_GIVEUP, 0, R.string.menu_surrender).setIcon(R.drawable.ic_menu_home);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		menu.clear();

        menu.add(Menu.CATEGORY_SYSTEM, MENU_GIVEUP, 0, R.string.menu_surrender).setIcon(R.drawable.ic_menu_home);
		return true;
	}

	/**
	 * Invoked when the user makes a selection from the Menu.
	 * 
	 * @param item the Menu entry which was selected
	 * @return true if the Menu item was legit (and we consumed it), otherwise the result of the default handling
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {

            case MENU_GIVEUP:
                // The exit message is sent on a background thread. The item counts as handled
                // immediately.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ConnectionService service = ConnectionService.get();
                        if (service != null) {
                            service.sendMessage(GameConstants.MSG_EXIT, "", null, null, true);
                        }
                    }
                }).start();
                return true;

			default:
				return super.onOptionsItemSelected(item);
		}

	}

    /**
     * watch for the back key
     */
    @Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back opens a confirmation dialog instead of leaving. All other keys go to the
                // game, and its return value decides whether the key is consumed.
                showDialog(DialogFactory.Type.BACK_BUTTON_EXIT_GAME_DIALOG.ordinal());
                return true;
			default:
				return mGameView.keyPressed(keyCode);
		}
	}

    /**
     * event will take place, if a user wants to switch from a running game to another activity
     * 
     * @param intent
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        LOGGER.info("new intent game activity");
        if (intent.hasExtra("url")) {
            intent.getStringExtra("url");
            // The intent is kept so it can be fired either after the exit dialog or right away
            // when no game is running.
            mRedirectIntent = intent;

            // we must show a notification dialog
            if (Game.hasRunningGame()) {
                showDialog(DialogFactory.Type.NOTIF_EXIT_GAME_DIALOG.ordinal());
            } else {
                fireRedirectIntent();
            }
        }
    }

    /**
     * fires the new intent from a background/UI - Thread
     */
    public void fireRedirectIntent() {
        if (mRedirectIntent != null) {
            new Thread(new Runnable() {

                public void run() {
                    // Waits 500 ms off the UI thread, then starts the activity on the UI thread.
                    Tools.sleep(500);

                    runOnUiThread(new Runnable() {

                        public void run() {
                            final Intent i = new Intent();
                            // The target class is taken from the "redirectClassName" extra.
                            // canGoBack defaults to false.
                            i.setClassName(GameActivity.this, mRedirectIntent.getStringExtra(REDIRECTED_CLASS_NAME));
                            i.putExtra("url", mRedirectIntent.getStringExtra("url"));
                            if (mRedirectIntent.hasExtra("backUrl")) {
                                i.putExtra("backUrl", mRedirectIntent.getStringExtra("backUrl"));
                            }
                            i.putExtra("canGoBack", mRedirectIntent.getBooleanExtra("canGoBack", false));
                            startActivity(i);
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public Dialog onCreateDialog(final int id) {
        // No dialog is built once the activity is finishing.
        if (!isFinishing()) {
            if (id == DialogFactory.Type.NOTIF_EXIT_GAME_DIALOG.ordinal()) {
                return DialogFactory.get().create(DialogFactory.Type.values()[id], this);
            }
            return DialogFactory.get().create(DialogFactory.Type.values()[id], this);
        }
        return super.onCreateDialog(id);
    }

	public boolean isActive() {
		return mIsActive;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LOGGER.info("destroy game activity");
		// Destroying the activity ends any running game and releases the game view.
		Game.cancelRunningGame();
		Game.finishGameView();
	}
}
