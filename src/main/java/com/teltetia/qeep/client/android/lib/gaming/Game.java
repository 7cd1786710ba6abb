/*
 * Runs a board game as an Android view: the server sends the state and rules, and the view turns
 * the player's key, touch and soft-key input into turn messages. Server messages enter through
 * handleMessage, which applies hint-driven settings and dispatches by command verb to handlers
 * that fill the sprite sheet, the board cell array, the animation table, cached resources and the
 * legal-move bitmask. onDraw paints from that shared state while a background refresh thread calls
 * tick roughly every 40 ms to run countdowns, reconnects and repaints. Input moves focusX/focusY
 * inside the min/max bounds and records coordinate pairs in turn. sendTurn submits them once,
 * guarded by submittingTurn until the next server message clears it.
 */
package com.teltetia.qeep.client.android.lib.gaming;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.teltetia.qeep.client.android.lib.R;
import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.lib.utils.LocalStorage;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class Game extends View implements View.OnTouchListener{

	final static Logger LOGGER = new Logger(Game.class);

	/**
	 * OR'd into the RGB colors the server sends, so those colors are drawn fully opaque.
	 */
	private static final int ALPHA_MASK = 0xff000000;

	/**
	 * Static handle read by hasRunningGame, cancelRunningGame and finishGameView, which treat null
	 * as "no game view".
	 */
	public static Game instance;

	private GameActivity context;

	/**
	 * Sprite sheet laid out as a grid of spriteCols × spriteRows equal cells; handleGameMessage
	 * derives cellWidth and cellHeight from its size.
	 */
	private Bitmap sprites;
	public String getRskUrl() {
		return rskUrl;
	}

	/**
	 * Pixel size of one board cell, taken from one sprite-sheet cell; e.g. a 400 px wide sheet
	 * with 10 columns gives 40.
	 */
	private int cellWidth;
	private int cellHeight;
	private int spriteCols;
	private int spriteRows;
	/**
	 * Index into resources of the sound played once per second near the end of a turn countdown;
	 * -1 turns the sound off.
	 */
	private int countdownSound = -1;

	/**
	 * Status strings filled from "msgN" hints of a game message and picked by the "t" hint; only
	 * indices 0..31 fit.
	 */
	private final String[] msgs = new String[32];
	/**
	 * Slots keyed by resource message id: a decoded Bitmap for image MIME types, raw bytes
	 * otherwise, with the MIME type kept at the same index in mimeTypes.
	 */
	private final Object[] resources = new Object[GameConstants.MAX_PRECACHED_RESOURCES];
	private final String[] mimeTypes = new String[GameConstants.MAX_PRECACHED_RESOURCES];

	/**
	 * Board cell (column, row) of the cursor; for a multi-cell token it is the token's top-left
	 * cell.
	 */
	private int focusX;
	private int focusY;

	/**
	 * Inclusive lower cursor bounds in cells; they are set only from the "minX"/"minY" hints.
	 */
	private int minX;
	private int minY;

	/**
	 * Inclusive upper cursor bounds; a game message resets them to the last column and row, and
	 * hints can narrow them.
	 */
	private int maxX;
	private int maxY;

	/**
	 * Coordinate pairs chosen in this turn: x at even indices, y at odd ones, with room for
	 * maxSteps pairs.
	 */
	private byte[] turn;

	/**
	 * Offset into turnMatrix of the token table, or -1 when each step is a single cell. At that
	 * offset is the token count, followed by three bytes per token: width, height and the offset
	 * of its width × height icon bytes.
	 */
	private int tokenTable = -1;
	private int tokenId;

	/**
	 * Board size in cells, from the "fw"/"fh" hints of a game message.
	 */
	private int matrixWidth;
	private int matrixHeight;

	/**
	 * Allowed number of steps in a turn, and the number already placed (step).
	 */
	private int minSteps;
	private int maxSteps;
	private int step;

	/**
	 * Payload of the current turn message: a legal-cell bitmask with one bit per cell in row-major
	 * order, low bit first, optionally followed by the token table. Null means no turn is open,
	 * which disables input.
	 */
	private byte[] turnMatrix;
	/**
	 * One value per cell in row-major order: positive is sprite index + 1, 0 is empty, and
	 * negative points into animations (see drawLocalAnimation).
	 */
	private short[] gameBoardMatrix;

	/**
	 * Multiplies the 40 ms animation frame period; the "af" hint sets it.
	 */
	private int animationFactor = 1;
	private byte[] animations;
	private boolean animationActive;

	private String backLabel = "Back";
	private String sendLabel = "Send";
	private String changeLabel = "Change";
	private String serverTrigger_LskLabel;
	private String serverTrigger_RskLabel;

	private boolean gameOver = false;
	private boolean server_Trigger_LskHandleAsFire;

	/**
	 * Colors are ARGB ints; values from the server get ALPHA_MASK added in parseProperties.
	 */
	private int blinkColor = 0xffffff;
	private int errorColor = 0xffff0000;
	private int cursorColor = 0xff00ff00;
	private int arrowColor = 0xffffffff;

	private int cursorType;
	private CursorVisibility cursorVisibility = CursorVisibility.ALWAYS;

	/**
	 * Set by beginSubmit and cleared under submittingTurnLockObj when any server message arrives;
	 * while it is true, input is disabled.
	 */
	private boolean submittingTurn;

	private final Object submittingTurnLockObj = new Object();

	/**
	 * Absolute deadline in epoch milliseconds for the current turn; 0 means no deadline. Hints
	 * give it in tenths of a second from now.
	 */
	private long timeout;
	private long lastSecs; // only used for play countdown sound
	/**
	 * A positive value is a delay in milliseconds that handleMessage waits before processing the
	 * next message. A negative value makes handleMessage wait until onDraw has counted it back up
	 * to 0.
	 */
	private int toSleep;
	private String lskUrl;
	private String lskLabel;
	private String rskUrl;
	private String rskLabel;
	/**
	 * Time of the last animation frame advance in onDraw.
	 */
	private long lastAdvance;
	private boolean gamePaused = false;
	private Vibrator vibrator; // to use device vibration
	private boolean useVibration; // if true we will vibrate on some events
	private Thread refreshTask;

	/**
	 * Volatile because the refresh thread reads it while finishGameView clears it from another
	 * thread.
	 */
	public volatile boolean refreshActive = true;

	/**
	 * Set when a soft-key URL containing "gameAbort" is loaded; after that hasRunningGame reports
	 * no running game.
	 */
	private boolean quittedGame;

	private GameFrame gameFrame;

	private MotionEventHandler motionEventHandler = new MotionEventHandler();

	/**
	 * Needed for the AFTER_TOUCH cursor visibility; it is reset whenever a turn message brings a
	 * turn matrix.
	 */
	private boolean hasBeenTouched = false;

	public Game(GameActivity context) {
		super(context);
		init(context);
	}

	public Game(GameActivity context, AttributeSet attrSet) {
		super(context, attrSet); // Layout (XML)
		init(context);
	}

	/**
	 * Creates the frame for the screen density, gets the vibrator, and loads the top and bottom
	 * glow images scaled to the screen width. A failure to load them is only logged.
	 */
	private void init(GameActivity context) {
		this.context = context;
		gameFrame = new GameFrame(Tools.getScreenDensity(context));
		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		gameOver = false;
		quittedGame = false;
		setKeepScreenOn(true);
		// The first stream is closed inside the try; the finally block closes whichever stream was
		// opened last, even if decoding threw.
		InputStream ins = null;
		try {
			Bitmap bitmap;
			ins = context.getResources().openRawResource(R.drawable.glowtop);
			bitmap = BitmapFactory.decodeStream(ins);
			getGameFrame().setGlowTop(getResizedBitmap(bitmap));
			ins.close();
			ins = context.getResources().openRawResource(R.drawable.glowbottom);
			bitmap = BitmapFactory.decodeStream(ins);
			getGameFrame().setGlowBottom(getResizedBitmap(bitmap));
		} catch (IOException e) {
			LOGGER.error("cannot load glow image", e);
		} finally {
			try {
				if (ins != null) {
					ins.close();
				}
			} catch (final IOException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Starts a new thread only if none is alive, so repeated calls do not run ticks in parallel.
	 * Each tick is padded to a 40 ms period with a floor of 20 ms: a 15 ms tick sleeps 25 ms, a 30
	 * ms tick sleeps 20 ms. Exceptions are logged so that one failing tick does not end the loop.
	 */
	public void startRefreshTask() {
		if (refreshTask == null || !refreshTask.isAlive()) {
			refreshActive = true;
			refreshTask = new Thread(new Runnable() {
				@Override
				public void run() {
					LOGGER.debug("begin game refresh task!");
					while (refreshActive) {
						try {
							long start = System.currentTimeMillis();
							tick();
							Tools.sleep(Math.max(20, 40
									- (System.currentTimeMillis() - start)));
						} catch (final Exception e) {
							LOGGER.error(e.getMessage(), e);
						}
					}
					LOGGER.debug("finished game refresh task!");
				}
			});
			refreshTask.start();
		}
	}

	/**
	 * Draws only the corner brackets of the rectangle, each arm len pixels long, pointing inward.
	 */
	private void drawCorners(Canvas g, int left, int top, int right,
			int bottom, int len, Paint p) {
		g.drawLine(left, top, left + len, top, p);
		g.drawLine(left, top, left, top + len, p);
		g.drawLine(left, bottom, left + len, bottom, p);
		g.drawLine(left, bottom, left, bottom - len, p);
		g.drawLine(right, top, right - len, top, p);
		g.drawLine(right, top, right, top + len, p);
		g.drawLine(right, bottom, right - len, bottom, p);
		g.drawLine(right, bottom, right, bottom - len, p);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawARGB(0xff, 0, 0, 0);
		if (isGamePaused()) {
			if (isGamePaused()) {
				// Remaining pause time is shown in whole seconds: 2500 ms left gives "Pause (2)".
				final long rest = Math
						.max(0, timeout - System.currentTimeMillis());
				if (rest > 0) {
					getGameFrame().setStatus("Pause (" + (rest / 1000) + ")");
				} else {
					getGameFrame().setStatus("Pause");
				}
			}
			getGameFrame().draw(canvas);
		} else if (getGameFrame().getStatus() != null) {
			getGameFrame().draw(canvas);
		}
		if (gameBoardMatrix != null) {
			// Centers the board horizontally: a 480 px view with 8 cells of 40 px gives x0 = (480
			// - 320) >> 1 = 80.
			final int x0 = (getContentAreaWidth() - matrixWidth * cellWidth) >> 1;
			final int y0 = getY0();
			getGameFrame().setStartFieldY(getY0());
			getGameFrame().setEndFieldY(getY0() + matrixHeight * cellHeight);
			final long now = System.currentTimeMillis();
			boolean advance = false;
			// Frames advance at most once per 40 × animationFactor ms. The same tick moves a
			// negative toSleep toward 0: with factor 2, -200 becomes -120, -40, then 0.
			if (now - lastAdvance >= 40 * animationFactor) {
				lastAdvance = now;
				advance = true;
				if (toSleep < 0) {
					toSleep = Math.min(toSleep + 40 * animationFactor, 0);
				}
			}
			final Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			final Paint p2 = new Paint();
			p2.setStyle(Paint.Style.FILL);
			// drawLocalAnimation also writes back the next frame into the board, so it must run
			// before the board is read elsewhere in this pass.
			animationActive = drawLocalAnimation(canvas, x0, y0, advance, p);
			final int cx = x0 + cellWidth * focusX;
			final int cy = y0 + cellHeight * focusY;
			final byte[] turnMatrix = this.turnMatrix;
			if (turnMatrix != null && !isGamePaused()) {
				// Bit 8 of the clock flips every 256 ms, which makes the cursor blink in
				// blinkColor while a turn is being submitted.
				if (submittingTurn && (System.currentTimeMillis() & 0x100) == 0)
					p2.setColor(blinkColor);
				else
					p2.setColor(isLegalMove(focusX, focusY) ? cursorColor
							: errorColor);

				if (tokenTable == -1) {
					// Walks the placed steps backwards from the last pair, or from the one before
					// it while submitting; with step 0 the start index is negative and nothing is
					// drawn. Each step gets a line from the cursor and a yellow double frame.
					for (int i = (step << 1) - (submittingTurn ? 4 : 2); i >= 0; i -= 2) {
						final int tx = turn[i] * cellWidth + x0;
						final int ty = turn[i + 1] * cellHeight + y0;
						final int halfCellWidth = cellWidth >> 1;
						canvas.drawLine(cx + halfCellWidth, cy + halfCellWidth,
								tx + halfCellWidth, ty + halfCellWidth, p);
						p.setColor(ALPHA_MASK | 0xffff00);

						canvas.drawRect(tx - 1, ty - 1, tx + cellWidth,
								ty + cellHeight, p);

						canvas.drawRect(tx - 2, ty - 2, tx + cellWidth + 1,
								ty + cellHeight + 1, p);
					}

					drawCursor(canvas, cursorType, cx, cy, 1, 1, true, p2);
				} else {
					// The token footprint is fw × fh cells whose icon bytes start at ptr in
					// row-major order; each byte minus 1 is a sprite index. Cells off the board
					// are skipped, but ptr still advances so later rows stay aligned.
					final int fw = turnMatrix[tokenTable + 1 + tokenId * 3];
					final int fh = turnMatrix[tokenTable + 2 + tokenId * 3];
					int ptr = turnMatrix[tokenTable + 3 + tokenId * 3];
					for (int ty = 0; ty < fh; ++ty) {
						for (int tx = 0; tx < fw; ++tx) {
							if (focusX + tx < matrixWidth && focusY + ty < matrixHeight)
								drawIcon(canvas, sprites, cx + tx * cellWidth,
										cy + ty * cellHeight,
										turnMatrix[ptr] - 1, spriteCols,
										spriteRows, p);
							ptr++;
						}
					}

					drawCursor(canvas, cursorType, cx, cy, fw, fh, true, p2);
				}
			}
		}
	}

	/**
	 * Draws a local animation
	 * 
	 * @return true if a field of the board is animated
	 */
	private boolean drawLocalAnimation(Canvas canvas, int x0, int y0,
			boolean advance, Paint p) {
		// For a cell value -n, the current frame is animations[n-1]. A positive frame is drawn
		// and, on an advance, the cell becomes -(n+1), the next byte. The end marker -1 takes the
		// final cell value from the byte before it, animations[n-2]. Any other negative byte d is
		// a relative jump: e.g. cell -5 with animations[4] = -3 becomes -2 and shows
		// animations[1]. A bad index is logged and leaves the cell unchanged.
		boolean animationActive = false;
		final short[] gameBoardMatrix = this.gameBoardMatrix;
		// Animation steps
		synchronized (gameBoardMatrix) {
			int idx = 0;
			for (int y = 0, cy = y0; y < matrixHeight; ++y, cy += cellHeight) {
				int cx = x0;
				for (int x = 0; x < matrixWidth; ++x, cx += cellWidth) {
					final int iconID = gameBoardMatrix[idx];
					int gfx = iconID;
					if (iconID < 0) {
						animationActive = true;
						try {
							gfx = animations[-iconID - 1];
							if (gfx != -1) {
								if (gfx < 0) {
									gfx = iconID - gfx;
									gameBoardMatrix[idx] = (short) gfx;
									gfx = animations[-gfx - 1];
								} else if (advance)
									gameBoardMatrix[idx] = (short) (iconID - 1);
							} else {
								final int NF = animations[-iconID - 2];
								gameBoardMatrix[idx] = (short) NF;
								gfx = NF;
							}
						} catch (Exception ex) {
							LOGGER.debug(ex.getMessage(), ex);
						}
					}
					// Only positive values are drawn, as sprite index value - 1; empty cells and
					// negative frames after a jump stay blank this pass.
					if (gfx > 0)
						drawIcon(canvas, sprites, cx, cy, gfx - 1, spriteCols,
								spriteRows, p);
					idx++;
				}
			}
		}
		return animationActive;
	}

	private void drawCursor(Canvas g, int ct, int cx, int cy, int fieldWidth,
			int fieldHeight, boolean drawArrows, Paint p) {

		// NEVER hides the cursor; AFTER_TOUCH shows it only after a touch in the current turn.
		boolean show = cursorVisibility != CursorVisibility.NEVER
				&& (cursorVisibility != CursorVisibility.AFTER_TOUCH || hasBeenTouched);
		if (!show) {
			return;
		}
		final int boardWidth = fieldWidth * cellWidth;
		final int boardHeight = fieldHeight * cellHeight;
		final int halfCellWidth = cellWidth >> 1;
		final int boardH_2 = boardHeight >> 1;
		final int boardW_2 = boardWidth >> 1;

		switch (ct) {
		case -1: // No cursor
			break;
		case 1: {
			// Crosshair geometry on sixths and thirds: a 60 px footprint gives ticks at cx+10,
			// cx+20, cx+40 and cx+50.
			final int x1 = cx + boardWidth / 6;
			final int x2 = cx + boardWidth / 3;
			final int x3 = cx + boardWidth - boardWidth / 3;
			final int x4 = cx + boardWidth - boardWidth / 6;
			final int y1 = cy + boardHeight / 6;
			final int y2 = cy + boardHeight / 3;
			final int y3 = cy + boardHeight - boardHeight / 3;
			final int y4 = cy + boardHeight - boardHeight / 6;

			g.drawLine(cx + boardW_2, cy, cx + boardW_2, y2, p);
			g.drawLine(cx + boardW_2, y3, cx + boardW_2, cy + boardHeight, p);
			g.drawLine(cx, cy + boardH_2, x2, cy + boardH_2, p);
			g.drawLine(x3, cy + boardH_2, boardWidth + cx, cy + boardH_2, p);

			g.drawLine(x1, y1, x1, y2, p);
			g.drawLine(x1, y1, x2, y1, p);
			g.drawLine(x1, y4, x1, y3, p);
			g.drawLine(x1, y4, x2, y4, p);

			g.drawLine(x4, y1, x4, y2, p);
			g.drawLine(x4, y1, x3, y1, p);
			g.drawLine(x4, y4, x4, y3, p);
			g.drawLine(x4, y4, x3, y4, p);
			break;
		}
		case 2: {
			g.drawRect(cx - 1, cy - 1, cx + cellWidth, cy + cellHeight, p);

			g.drawRect(cx - 2, cy - 2, cx + cellWidth + 1, cy + cellHeight + 1, p);
			break;
		}
		default: {
			// Corner arms are one sixth of width plus height: 40 + 40 gives 13 px for the inner
			// frame and 14 px for the outer one.
			drawCorners(g, cx - 1, cy - 1, cx + boardWidth, cy + boardHeight,
					(cellWidth + cellHeight) / 6, p);

			drawCorners(g, cx - 2, cy - 2, cx + boardWidth + 1,
					cy + boardHeight + 1, (cellWidth + cellHeight) / 6 + 1, p);
		}
		}

		// -1 is the int value of 0xffffffff, which is the default, so arrows show only after an
		// "ac" hint sets a color other than white.
		if (drawArrows && arrowColor != -1) {
			final int arrowWidth = cellWidth >> 2;
			final int arrowHeight = cellHeight >> 2;
			// An arrow is drawn only toward sides where the footprint can still move; its tip sits
			// half a cell outside and its base a quarter cell out.
			if (focusX > minX)
				arrow(g, cx - halfCellWidth, cy + boardH_2, cx - arrowWidth, cy
						+ boardH_2 + arrowHeight, cx - arrowWidth, cy
						+ boardH_2 - arrowHeight, p);
			if (focusX + fieldWidth - 1 < maxX)
				arrow(g, cx + boardWidth + halfCellWidth, cy + boardH_2, cx
						+ boardWidth + arrowWidth, cy + boardH_2 + arrowHeight,
						cx + boardWidth + arrowWidth, cy + boardH_2
								- arrowHeight, p);
			final int halfCellHeight = cellHeight >> 1;
			if (focusY > minY)
				arrow(g, cx + boardW_2, cy - halfCellHeight, cx + boardW_2
						+ arrowWidth, cy - arrowHeight, cx + boardW_2
						- arrowWidth, cy - arrowHeight, p);
			if (focusY + fieldHeight - 1 < maxY)
				arrow(g, cx + boardW_2, cy + boardHeight + halfCellHeight, cx
						+ boardW_2 + arrowWidth, cy + boardHeight
						+ arrowHeight, cx + boardW_2 - arrowWidth, cy
						+ boardHeight + arrowHeight, p);
		}
	}

	private void arrow(Canvas g, int x1, int y1, int x2, int y2, int x3,
			int y3, Paint p) {
		// draw arrow for reminding which directions are legal
		if (submittingTurn) {
			// While submitting, arrows are shown only when there is no cursor (type -1), and then
			// they blink in blinkColor.
			if (cursorType != -1) {
				return;
			}
			p.setColor(ALPHA_MASK | blinkColor);
		} else {
			p.setColor(ALPHA_MASK | arrowColor);
		}
		// In the visible blink phase the triangle is outlined and filled; in the other phase only
		// the outline is drawn.
		if (!submittingTurn || (System.currentTimeMillis() & 0x100) != 0) {
			g.drawLine(x1, y1, x2, y2, p);
			g.drawLine(x2, y2, x3, y3, p);
			g.drawLine(x3, y3, x1, y1, p);
			p.setStyle(Paint.Style.FILL);
			fillTriangle(x1, y1, x2, y2, x3, y3, g, p);
		} else {
			g.drawLine(x1, y1, x2, y2, p);
			g.drawLine(x2, y2, x3, y3, p);
			g.drawLine(x3, y3, x1, y1, p);
		}
	}

	/**
	 * drawPath fills the open three-point path as a closed triangle.
	 */
	private void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3,
			Canvas canvas, Paint p) {

		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		canvas.drawPath(path, p);
	}

	/**
	 * Returns false when input is disabled or the key is not a D-pad key. Movement wraps so that
	 * the whole footprint stays inside the bounds.
	 */
	public boolean keyPressed(int keyCode) {
		boolean handled = false;
		if (!isUserInputDisabled()) {
			handled = true;
			final int fw, fh;
			if (tokenTable == -1)
				fw = fh = 1;
			else {
				fw = turnMatrix[tokenTable + 1 + tokenId * 3];
				fh = turnMatrix[tokenTable + 2 + tokenId * 3];
			}

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("keyPressed() focusX:" + focusX + ", focusY:"
						+ focusY + ", fw:" + fw + ", fh:" + fw + ", minX:"
						+ minX + "maxX:" + maxX + ", minY:" + minY + "maxY:"
						+ maxY);
				LOGGER.debug("keyPressed() cellWeight:" + cellWidth
						+ ", cellHeight:" + cellHeight);
			}
			// up, down, left, right keys, set new focus position
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				// Wrapping up from minY jumps to the last row where the token still fits: with
				// bounds 0..7 and fh 2, 0 goes to 6; moving down from 6 goes to 0.
				if (--focusY < minY)
					focusY = maxY - fh + 1;

				repaint();
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (++focusY + fh - 1 > maxY)
					focusY = minY;

				repaint();
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (--focusX < minX)
					focusX = maxX - fw + 1;

				repaint();
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (++focusX + fw - 1 > maxX)
					focusX = minX;

				repaint();
				break;
			// Fire action
			case KeyEvent.KEYCODE_DPAD_CENTER:
				handleFireKey();
				break;
			default:
				handled = false;
			}
		}
		return handled;
	}

	private boolean isUserInputDisabled() {
		// Input stays off while no turn is open, while a submission is pending, and while paused.
		return turnMatrix == null || submittingTurn || isGamePaused();
	}

	/** handles key code "DPAD_CENTER". */
	private void handleFireKey() {
		// Records the focus cell only if it is legal. When step reaches maxSteps, the turn is sent
		// at once, with a 30 ms vibration if the server and the settings both allow it.
		if (isLegalMove(focusX, focusY)) {
			turn[step << 1] = (byte) focusX; // Add a coordinate pair
			turn[(step << 1) + 1] = (byte) focusY;
			++step;
			if (step >= maxSteps) {
				if (useVibration && vibrate()) {
					vibrator.vibrate(30);
				}
				sendTurn();
			}
			updateButtons();
		}
	}

	/**
	 * sends an 't' message back to the server.
	 */
	private void sendTurn() {
		// beginSubmit returns false only for the call that claims the submission, so each turn is
		// sent at most once.
		if (!beginSubmit()) {
			Map<String, String> hints = new HashMap<String, String>();
			if (tokenTable >= 0)
				hints.put("ti", String.valueOf(tokenId));

			// Remaining time in tenths of a second, rounded up: 1234 ms left gives 13.
			final long t_100ms100 = (timeout - System.currentTimeMillis() + 99) / 100;
			hints.put("t", String.valueOf(Math.max(0, t_100ms100)));
			if (t_100ms100 > 0) {
				// With time left, turn is trimmed to the placed pairs: maxSteps 3 with step 2
				// sends 4 bytes. Once time has run out, only the current cursor cell is sent.
				if (step * 2 != turn.length) {
					final byte[] newTurn = new byte[step * 2];
					System.arraycopy(turn, 0, newTurn, 0, step * 2);
					turn = newTurn;
				}
				ConnectionService.get().sendMessage(GameConstants.MSG_TURN, "", hints, this.turn,
						true);

			} else {
				ConnectionService.get().sendMessage(GameConstants.MSG_TURN, "", hints,
						new byte[] { (byte) focusX, (byte) focusY }, true);
			}
			repaint();
		}
	}

	/**
	 * returns true if already submitting.
	 */
	private boolean beginSubmit() {
		// Check-and-set under the lock, so the fire key, the refresh thread's timeout and trigger
		// codes cannot all start a submission.
		synchronized (submittingTurnLockObj) {
			if (submittingTurn)
				return true;
			submittingTurn = true;
			return false;
		}
	}

	/**
	 * checks, if the current cursor position is a legal move. This is the case,
	 * if all the required fields for the chosen element are set to 'on'.
	 */
	private synchronized boolean isLegalMove(int x, int y) {
		boolean legal = false;
		if (tokenTable == -1)
			legal = isLegalField(x, y, turnMatrix); // Legal fields for the
													// clicked field
		else {
			final byte[] turnMatrix = this.turnMatrix;
			if (turnMatrix != null) {
				// Check if all fields are legal
				for (int fw = turnMatrix[tokenTable + 1 + tokenId * 3], fh = turnMatrix[tokenTable
						+ 2 + tokenId * 3], i = 0; i < fh; ++i)
					for (int j = 0; j < fw; ++j)
						if (!isLegalField(x + j, y + i, turnMatrix))
							return legal;
				legal = true;
			}
		}
		return legal;
	}

	/**
	 * checks if the active field [x|y] is set in the presetted data
	 */
	private boolean isLegalField(int x, int y, byte[] data) {
		// Bit lookup: with matrixWidth 8, cell (3, 2) is field 19, which is byte 2, mask 1 << 3.
		if (x < 0 || y < 0 || x >= matrixWidth || y >= matrixHeight)
			return false;

		final int fieldPos = matrixWidth * y + x;
		return data != null
				&& (data[fieldPos >> 3] & (1 << (fieldPos & 7))) != 0;
	}

	/**
	 * Runs on the network side in a fixed order: the delay requested by the previous message,
	 * global hints, pause state and sound, then the verb dispatch under lock, then cursor hints,
	 * buttons and repaint.
	 */
	public void handleMessage(char commandVerb, String messageId,
			Map<String, String> hints, byte[] data) throws Exception {

		// An "s" hint of 5 makes the next message wait 500 ms; a negative value waits in 40 ms
		// steps until onDraw has brought toSleep back to 0.
		if (toSleep != 0) {
			if (toSleep > 0)
				// WARNING: slows down UI if the server does not respond!
				Tools.sleep(Math.max(1, toSleep));
			else do {
					Tools.sleep(40);
				} while (toSleep < 0); // wait for animation
		}
		String s = hints.get("s");
		// Key label hints: an empty value clears the label, and a missing key keeps the previous
		// one.
		toSleep = s == null ? 0 : Integer.parseInt(s) * 100;
		String tmp = hints.get("useVibration");
		if (tmp != null) {
			useVibration = tmp.startsWith("true");
		}
		tmp = hints.get("cursorVisibility");
		if (tmp != null){
			cursorVisibility = CursorVisibility.parse(Integer.parseInt(tmp));
		}


		tmp = hints.get("keyLabel_rsk");
		if (tmp != null) {
			if (tmp.length() > 0) {
				serverTrigger_RskLabel = tmp;
			} else {
				serverTrigger_RskLabel = null;
			}
		}

		tmp = hints.get("keyLabel_lsk");
		if (tmp != null) {
			if (tmp.length() > 0) {
				serverTrigger_LskLabel = tmp;
			} else {
				serverTrigger_LskLabel = null;
			}
		}

		tmp = hints.get("keyLabel_lskHandleAsFire");
		if (tmp != null) {
			server_Trigger_LskHandleAsFire = tmp.startsWith("true");
		}

		s = hints.get("to");
		// "to" is in tenths of a second: 300 sets a deadline 30 s from now.
		timeout = s == null ? 0 : System.currentTimeMillis()
				+ Integer.parseInt(s) * 100;
		tmp = hints.get("trigger_pause");
		if (tmp != null) {
			setGamePaused(true);
			Tools.popupDurationExtended(context, tmp, 6000);
		}
		tmp = hints.get("trigger_unpause");
		// Unpausing also drops the turn matrix, so input stays off until the next turn message.
		if (tmp != null && isGamePaused()) {
			turnMatrix = null;
			setGamePaused(false);
			if (tmp.length() > 0) {
				Tools.popup(context, tmp, Toast.LENGTH_LONG, false);
			}
		}

		// "p" names a resource slot holding a sound; it plays only when the settings allow, and
		// failures are only logged.
		s = hints.get("p");
		if (s != null) {
			final int soundIndex = Integer.parseInt(s);
			try {
				LOGGER.debug("message() play sound index " + soundIndex);
				if (playSound())
					Tools.playSound(context, s,
							(byte[]) resources[soundIndex],
							mimeTypes[soundIndex]);
			} catch (final Exception ex) {
				LOGGER.debug(ex.getMessage(), ex);
			}
		}

		// handle message body
		synchronized (this) {
			// Parsed under the same lock as the dispatch, so status and colors change together
			// with the board state.
			parseProperties(hints);
			// Any incoming message ends a pending submission and closes the turn; a turn message
			// then opens the next one in the dispatch below.
			synchronized (submittingTurnLockObj) {
				if (submittingTurn) {
					turnMatrix = null;
					submittingTurn = false;
				}
			}
			switch (commandVerb) {
			// game fields
			case GameConstants.MSG_FIELD:
				handleFieldMessage(hints, data);
				break;
			// game turn
			case GameConstants.MSG_TURN:
				handleTurnMessage(hints, data);
				break;
			// new game (start fresh / reset client side data)
			case GameConstants.MSG_GAME:
				handleGameMessage(hints, data);
				break;
			// animations
			case GameConstants.MSG_ANIMATIONS:
				handleAnimationMessage(hints, data);
				break;
			// resources
			case GameConstants.MSG_RESOURCE:
				handleResourceMessage(messageId, hints, data);
				break;
			// send back to the server
			case GameConstants.BOUNCE:
				ConnectionService.get().sendMessage(GameConstants.BOUNCE, "", hints, data, false);
				break;
			}
		}

		// Cursor hints are applied after the dispatch so that they override the bounds that
		// handleGameMessage resets.
		s = hints.get("cx");
		if (s != null)
			focusX = Integer.parseInt(s);

		s = hints.get("cy");
		if (s != null)
			focusY = Integer.parseInt(s);

		s = hints.get("maxX");
		if (s != null)
			maxX = Integer.parseInt(s);

		s = hints.get("minX");
		if (s != null)
			minX = Integer.parseInt(s);

		s = hints.get("maxY");
		if (s != null)
			maxY = Integer.parseInt(s);

		s = hints.get("minY");
		if (s != null)
			minY = Integer.parseInt(s);
		updateButtons();
		repaint();
	}

	/**
	 * "title" takes precedence over the msgs index "t". Colors are hex RGB: "ff0000" becomes
	 * 0xffff0000. "v" is a vibration length in tenths of a second, so 3 vibrates for 300 ms. Any
	 * "gameOver" value marks the game as over.
	 */
	private void parseProperties(Map<String, String> hints) {
		String tmp = hints.get("title");
		if (tmp != null) {
			getGameFrame().setStatus(tmp);
			repaint();
		} else {
			tmp = hints.get("t");
			if (tmp != null) {
				getGameFrame().setStatus(msgs[Integer.parseInt(tmp)]);
				repaint();
			}
		}
		if (hints.get("v") != null && vibrate()) {
			int duration = Integer.parseInt(hints.get("v"));
			vibrator.vibrate(duration * 100);
		}
		tmp = hints.get("sl");
		if (tmp != null)
			sendLabel = tmp;

		tmp = hints.get("bl");
		if (tmp != null)
			backLabel = tmp;

		tmp = hints.get("cl");
		if (tmp != null)
			changeLabel = tmp;

		tmp = hints.get("cs");
		if (tmp != null)
			countdownSound = Integer.parseInt(tmp);

		tmp = hints.get("ct");
		if (tmp != null)
			cursorType = Integer.parseInt(tmp); // -1=no cursor, 1=crosshair,
												// 2=frame, other=corners

		tmp = hints.get("cc");
		if (tmp != null)
			cursorColor = ALPHA_MASK | Integer.parseInt(tmp, 16);

		tmp = hints.get("ec");
		if (tmp != null)
			errorColor = ALPHA_MASK | Integer.parseInt(tmp, 16);

		tmp = hints.get("ac");
		if (tmp != null)
			arrowColor = ALPHA_MASK | Integer.parseInt(tmp, 16);

		tmp = hints.get("bc");
		if (tmp != null)
			blinkColor = ALPHA_MASK | Integer.parseInt(tmp, 16);

		tmp = hints.get("gameOver");
		if (tmp != null) {
			gameOver = true;
		}
	}

	/**
	 * Opens a turn: the payload becomes the legal-move matrix, min and max steps default to 1, and
	 * step and the turn buffer start fresh.
	 */
	private void handleTurnMessage(final Map<String, String> hints,
			final byte[] data) {
		String s = hints.get("to");
		timeout = s == null ? 0 : System.currentTimeMillis()
				+ Integer.parseInt(s) * 100;
		turnMatrix = data;
		s = hints.get("min");
		minSteps = s == null ? 1 : Integer.parseInt(s);
		s = hints.get("max");
		maxSteps = s == null ? 1 : Integer.parseInt(s);
		step = 0;

		if (turnMatrix != null) {
			hasBeenTouched = false;
		}

		// The countdown sound starts when 5 whole seconds remain (see tick).
		lastSecs = 5;
		s = hints.get("tt");
		if (s != null) {
			tokenTable = Integer.parseInt(s);

			s = hints.get("ti");
			tokenId = s == null ? 0 : Integer.parseInt(s);

		} else
			tokenTable = -1;

		turn = new byte[maxSteps * 2];
	}

	/**
	 * decodes new field data and takes over the soft key labels and urls.
	 */
	private void handleFieldMessage(final Map<String, String> hints,
			final byte[] data) throws IOException {
		// handle field data
		if ("true".equals(hints.get("useV2Decoding"))) {
			// "useV2Decoding" selects 16-bit cell values instead of 8-bit ones.
			decodeFieldArrayV2(data);
		} else {
			decodeFieldArrayV1(data);
		}
		animationActive = true;
		lskLabel = hints.get("lskLabel");
		lskUrl = hints.get("lskUrl");
		rskLabel = hints.get("rskLabel");
		rskUrl = hints.get("rskUrl");
		// Either soft-key URL closes the turn, so updateButtons shows the URL labels.
		if (lskUrl != null || rskUrl != null) {
			turnMatrix = null;
		}
		if ("true".equals(hints.get("setDisplay"))) {
		}
	}

	/**
	 * Applies a patch to a copy of the board, then swaps the reference so the drawing code never
	 * sees a half-written board. The header gives a rectangle x, y, w, h as signed bytes, followed
	 * by run-length cell values.
	 */
	private void decodeFieldArrayV1(final byte[] data) {
		// Size of the game board matrix (width * height)
		final short[] localGameBoardMatrix = new short[matrixWidth * matrixHeight];
		synchronized (gameBoardMatrix) {
			System.arraycopy(gameBoardMatrix, 0, localGameBoardMatrix, 0,
					localGameBoardMatrix.length);
		}
		int i = 0;
		if (data.length < 4)
			return;
		final int x = data[i++];
		final int y = data[i++];
		final int w = data[i++];
		final int h = data[i++];
		// Each byte is one cell value; -128 escapes to a value and a repeat count. With header
		// 2,1,3,2 and bytes 5,-128,0,4,7, cell (2,1) gets 5, the next four cells get 0, and (4,2)
		// gets 7. Truncated data or a repeat below 1 stops decoding.
		for (int xy = 0, max = w * h; xy < max && i < data.length;) {
			byte x_repeat = 1;
			byte color = data[i++];
			if (color == -128) {
				if (i + 1 >= data.length)
					break;
				color = data[i++];
				x_repeat = data[i++];
			}
			if (x_repeat < 1)
				break;
			for (int r = 0; r < x_repeat; xy++, r++)
				setBoardField(localGameBoardMatrix,
						xy % w + x + (xy / w + y) * matrixWidth, color);
		}

		// Negative values written here start animations in drawLocalAnimation.
		gameBoardMatrix = localGameBoardMatrix;
	}

	private void decodeFieldArrayV2(final byte[] data) throws IOException {
		// Size of the game board matrix (width * height)
		final short[] localGameBoardMatrix = new short[matrixWidth * matrixHeight];
		synchronized (gameBoardMatrix) {
			System.arraycopy(gameBoardMatrix, 0, localGameBoardMatrix, 0,
					localGameBoardMatrix.length);
		}
		// Same layout as V1, but values and counts are big-endian shorts and the escape is 32767.
		// Reading past the end throws EOFException out of handleMessage.
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
		final int x = dis.readByte();
		final int y = dis.readByte();
		final int w = dis.readByte();
		final int h = dis.readByte();
		for (int xy = 0, max = w * h; xy < max;) {
			short x_repeat = 1;
			short color = dis.readShort();
			if (color == 32767) {
				color = dis.readShort();
				x_repeat = dis.readShort();
			}
			if (x_repeat < 1)
				break;
			for (int r = 0; r < x_repeat; xy++, r++)
				setBoardField(localGameBoardMatrix,
						xy % w + x + (xy / w + y) * matrixWidth, color);
		}

		gameBoardMatrix = localGameBoardMatrix;
	}

	/**
	 * Writes outside the board are dropped instead of throwing.
	 */
	private static void setBoardField(short[] board, int pos, short value) {
		if (pos >= 0 && pos < board.length)
			board[pos] = value;
	}

	/**
	 * reads resources like graphics or sounds.
	 */
	private void handleResourceMessage(String messageId,
			Map<String, String> hints, byte[] data) {
		// messageId is the slot index and the "type" hint must be present; images are decoded to a
		// Bitmap now, other types keep their bytes.
		int idx = Integer.parseInt(messageId);
		String mimeType = hints.get("type");
		mimeTypes[idx] = mimeType;
		resources[idx] = mimeType.startsWith("image") ? BitmapFactory
				.decodeByteArray(data, 0, data.length) : data;
	}

	/** handles animation messages. */
	private void handleAnimationMessage(final Map<String, String> hints,
			final byte[] data) {
		// Replaces the whole animation table; "af" changes the frame period factor.
		animations = data;
		String af = hints.get("af");
		if (af != null)
			animationFactor = Integer.parseInt(af);
	}

	/**
	 * Initializes a new game.
	 */
	private void handleGameMessage(final Map<String, String> hints,
			final byte[] data) throws Exception {

		// Determine the sprite sheet X and Y sizes
		spriteCols = Integer.parseInt(hints.get("w")); // sprite sheet
														// columns
		spriteRows = Integer.parseInt(hints.get("h")); // sprite sheet rows

		// set the sprite graphics resource
		String tmpCacheNameHint = hints.get("_cache_name");
		// Inline sprite data is decoded, stored in LocalStorage under the cache name and tag, and
		// reported to the server with an 'N' message listing that path and tag. Without data, the
		// cached copy is read back instead.
		String tag = hints.get("tag");

		if (data != null && data.length > 0) {

			// decode the sprite sheet
			sprites = BitmapFactory
					.decodeByteArray(data, 0, data.length);
			LOGGER.debug("setting sprites to " + sprites);
			// alter the disc cache
			if (tag != null && tmpCacheNameHint != null) {
				LOGGER.debug("storing " + tmpCacheNameHint);
				LocalStorage.get().storeResource(tmpCacheNameHint,
						new ByteArrayInputStream(data), tag);
				Map<String, String> tmpHints = new HashMap<String, String>();
				tmpHints.put("cache-count", "1");
				tmpHints.put("cache-path-0", tmpCacheNameHint);
				tmpHints.put("cache-date-0", tag);
				ConnectionService.get()
						.sendMessage('N', "", tmpHints, null, true);
			}
		} else { // no data, use the cached resource
			LOGGER.debug("fetching " + tmpCacheNameHint);
			try {
				byte[] localResource = LocalStorage.get().getResourceData(
						tmpCacheNameHint);
				if (localResource != null) {
					sprites = BitmapFactory.decodeByteArray(
							LocalStorage.get().getResourceData(
									tmpCacheNameHint), 0,
							localResource.length);
				}

			} catch (IOException ioEx) {// file could not be loaded
				LOGGER.error(ioEx.getMessage(), ioEx);
			}
		}
		// Cell size comes from the sheet: 400 × 160 px with "w" 10 and "h" 4 gives 40 × 40.
		cellHeight = sprites.getHeight() / spriteRows; // Calculate cell height
														// (automatically)
		cellWidth = sprites.getWidth() / spriteCols; // Calculate cell width
														// (automatically)

		// Get the amount of sprites per row and column.
		matrixWidth = Integer.parseInt(hints.get("fw")); // Amount of sprites
															// per row
		matrixHeight = Integer.parseInt(hints.get("fh")); // Amount of sprites
															// per column

		// Empty game board
		gameBoardMatrix = new short[matrixWidth * matrixHeight];

		// (Re-)Initialize turn coordinates
		maxX = matrixWidth - 1; // Cursor can run to the right edge
		// A new game clears the board and extends the upper cursor bounds to the edges; the lower
		// bounds are left unchanged.
		maxY = matrixHeight - 1; // Cursor can run to the bottom edge

		// save status strings
		for (String key : hints.keySet()) {
			// A key such as "msg3" stores its value in msgs[3].
			if (key.startsWith("msg")) {
				final String idx = key.substring(3);
				msgs[Integer.parseInt(idx)] = hints.get(key);
			}
		}
	}

	private int getContentAreaWidth() {
		return getWidth();
	}

	private int getContentAreaHeight() {
		return getHeight();
	}

	/**
	 * Scales uniformly to the screen width, keeping the aspect ratio: a 240 px image on a 480 px
	 * screen is doubled in both directions.
	 */
	private Bitmap getResizedBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		final float scaleFactor = new Float(Tools.getScreenWidth(context))
				/ new Float(bitmap.getWidth());
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("scaling width=" + width + ", height=" + height
					+ ", scale=" + scaleFactor);
		}
		if (scaleFactor != 1.0f) {
			Matrix matrix = new Matrix();
			matrix.postScale(scaleFactor, scaleFactor);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
					false);
		}
		return bitmap;
	}

	/**
	 * An empty label is passed on as null, the same as no label.
	 */
	void setRsk(String rsk) {
		if (rsk == null || rsk.equals("")) {
			getGameFrame().setRightButtonLabel(null);
		} else {
			getGameFrame().setRightButtonLabel(rsk);
		}
	}

	void setLsk(String lsk) {
		if (lsk == null || lsk.equals("")) {
			getGameFrame().setLeftButtonLabel(null);
		} else {
			getGameFrame().setLeftButtonLabel(lsk);
		}
	}

	/**
	 * Without an open turn, the left and right keys show the URL labels. In token mode they show
	 * the server's left label and Send for a single token or Change otherwise. With single cells,
	 * Back appears after one step and Send once minSteps is reached: step 0 with minSteps 2 shows
	 * nothing on the left and the server's right label.
	 */
	private void updateButtons() {
		if (this.turnMatrix == null || submittingTurn || isGameOver()) {
			if (lskLabel != null) {
				setLsk(lskLabel);
			} else {
				setLsk("");
			}
			setRsk(rskLabel);
		} else if (tokenTable != -1) { // token content
			// Reads the token count byte at tokenTable.
			setLsk(serverTrigger_LskLabel != null ? serverTrigger_LskLabel : "");
			setRsk(turnMatrix[tokenTable] == 1 ? sendLabel : changeLabel);
		} else {
			setLsk(step > 0 ? backLabel : "");
			setRsk(step >= minSteps ? sendLabel : serverTrigger_RskLabel);
		}
	}

	protected void tick() {
		// A highlighted soft key stays lit for 300 ms of the refresh thread before it is cleared.
		if (getGameFrame().isLeftHighlight() || getGameFrame().isRightHighlight()) {
			Tools.sleep(300);
			resetButtons();
		}
		boolean isSubmitting;
		// submittingTurn is read under its lock and reused below, so one tick sees a single value.
		synchronized (submittingTurnLockObj) {
			isSubmitting = submittingTurn;
		}
		if (isSubmitting || animationActive) {
			repaint();
		}
		// The popup appears only on the change into pause; after that, each tick pauses again and
		// tries to reconnect and reload the start path.
		if (!ConnectionService.get().isConnectionAlive()) {
			if (!isGamePaused()) {
				Tools.popup(context,
						context.getResources()
								.getString(R.string.connection_issue_game_text),
						Toast.LENGTH_LONG, true);

			}
			setGamePaused(true);
			if (ConnectionService.get().connect(null)) {
				LOGGER.debug("Try reconnect...");
				ConnectionService.get().load(Registry.get().getStartpath(),
						null, null, false, false);
			}
		}

		if (timeout > 0 && this.turnMatrix != null && !isSubmitting && !isGamePaused()) {
			// display remaining ms
			final long rest = Math.max(0, timeout - System.currentTimeMillis());
			// Plays the countdown sound once per whole second: with lastSecs 5, it plays at 5400
			// ms left (5), then at 4 s, and so on.
			if (rest / 1000 == lastSecs && countdownSound != -1) {
				lastSecs--;
				try {
					if (playSound())
						Tools.playSound(context, "game.countdownSound",
								(byte[]) resources[countdownSound],
								mimeTypes[countdownSound]);
				} catch (final Exception ex) {
					LOGGER.error(ex.getMessage(), ex);
				}
			}

			// On expiry the turn is sent; beginSubmit and the isSubmitting check stop later ticks
			// from sending it again.
			if (rest == 0) { // time is out!
				sendTurn();
			}
			getGameFrame().setTextInfo(String.valueOf(rest / 1000));
			repaint();
		} else if (timeout > 0 && isGamePaused()) {
			repaint();
		}
	}

	/**
	 * executes the command.
	 */
	public void onCommandAction(String s) {
		// Actions are matched by label text, so the result depends on which labels are currently
		// set.
		if (s != null)
			LOGGER.debug("Game::onCommandAction: " + s);
		else
			return;

		// special handling for soft key labels set by the server
		if (serverTrigger_RskLabel != null && s.equals(serverTrigger_RskLabel)) {
			// The right trigger check is a separate if, so a label that also equals one of the
			// labels below runs both branches.
			sendTriggerCode("rsk");
		}

		// In LSK-as-fire mode the left trigger label acts as the fire key; otherwise it sends the
		// "lsk" trigger code.
		if (serverTrigger_LskLabel != null && s.equals(serverTrigger_LskLabel)) {
			if (server_Trigger_LskHandleAsFire) {
				this.keyPressed(KeyEvent.KEYCODE_DPAD_CENTER);
			} else {
				sendTriggerCode("lsk");
			}
		} else if (s.equals(backLabel)) {
			// Back removes the last step and moves the cursor back to that cell.
			if (step > 0) {
				step--;
				focusX = turn[step * 2]; // set focus to last step
				focusY = turn[step * 2 + 1];
				repaint();
			}
		} else if (s.equals(changeLabel)) {
			// Change cycles tokenId through the token count, wrapping to 0, and keeps the
			// footprint centered: going from 3 × 3 to 1 × 1 moves the focus by 1 - 0 = 1. The
			// result is then clipped to the bounds.
			final int oldW = turnMatrix[tokenTable + 1 + tokenId * 3];
			final int oldH = turnMatrix[tokenTable + 2 + tokenId * 3];
			tokenId = tokenId + 1;
			if (tokenId >= turnMatrix[tokenTable])
				tokenId = 0;

			final int newW = turnMatrix[tokenTable + 1 + tokenId * 3];
			final int newH = turnMatrix[tokenTable + 2 + tokenId * 3];

			focusX += oldW / 2 - newW / 2;
			focusY += oldH / 2 - newH / 2;

			if (focusX + newW - 1 > maxX)
				focusX = maxX - newW + 1;
			else if (focusX < minX)
				focusX = minX;

			if (focusY + newH - 1 > maxY)
				focusY = maxY - newH + 1;
			else if (focusY < minY)
				focusY = minY;
			repaint();
		}

		else if (s.equals(sendLabel)) {
			// send current step
			if (tokenTable == -1 && step >= minSteps && !isUserInputDisabled()) {
				// Sends directly only in single-cell mode with enough steps; otherwise Send
				// behaves like the fire key.
				sendTurn();
				updateButtons();
			} else
				keyPressed(KeyEvent.KEYCODE_DPAD_CENTER);
		} else if (s.equals(lskLabel)) {
			loadUrl(lskUrl);
		} else if (s.equals(rskLabel)) {
			loadUrl(rskUrl);
		}
	}

	/**
	 * Loads the URL on a new thread so that network work stays off the calling thread.
	 */
	private void loadUrl(final String url) {
		if (url != null && url.contains("gameAbort")) {
			quittedGame = true;
		}
		Runnable cmd = new Runnable() {
			public void run() {
				ConnectionService.get().load(url, null, null, false, false);
			}
		};
		new Thread(cmd).start();
	}

	public void sendTriggerCode(final String keyCode) {
		// Claims the submission like sendTurn, so input stays disabled until the server answers;
		// the message goes out on its own thread.
		if (beginSubmit()) {
			return;
		}
		Runnable codeSubmitter = new Runnable() {

			public void run() {
				Map<String, String> hints = new HashMap<String, String>();
				hints.put("keyCode", keyCode);
				ConnectionService.get().sendMessage(GameConstants.MSG_TRIGGER, "", hints, null, true);
			}
		};
		new Thread(codeSubmitter).start();

	}

	private boolean isGamePaused() {
		return gamePaused;
	}

	public void setGamePaused(boolean gamePaused) {
		this.gamePaused = gamePaused;
	}

	/**
	 * Popups need bit 0; pages need bit 0 or bit 1, so flags 2 allow a page but not a popup.
	 */
	public boolean isPopupAllowed(int flags) {
		return (flags & 1) != 0;
	}

	public boolean isPageAllowed(int flags) {
		return (flags & 3) != 0;
	}

	/**
	 * handle tap, center or crosshair mode.
	 */
	public void pointerReleased(int x, int y) {
		// Maps the tap to a cell clipped to the bounds; tapping the cell that already has focus
		// fires, and any other cell only moves the cursor.
		if (!isUserInputDisabled()) {
			final int windowWidth = getContentAreaWidth();
			final int windowHeight = getContentAreaHeight();
			final int x0 = (windowWidth - matrixWidth * cellWidth) >> 1; // center
																			// window
																			// on
																			// x
																			// axis
			final int y0 = (windowHeight - matrixHeight * cellHeight) >> 1; // center
																			// window
																			// on
																			// y
																			// axis
			if (x >= x0 && x <= x0 + windowWidth && y >= y0
					&& y <= y0 + windowHeight) {
				// Moved crosshair to clicked position
				final int oldFocusX = focusX;
				final int oldFocusY = focusY;
				// adjust focusX
				focusX = Tools.clipRange((x - x0) / cellWidth, minX, maxX);
				// adjust focusY
				focusY = Tools.clipRange((y - y0) / cellHeight, minY, maxY);

				if (oldFocusX == focusX && oldFocusY == focusY) {
					// Clicked on same cursor position, activate cursor
					handleFireKey();
				} else {
					repaint();
				}
			}
		}
	}

	public void drawIcon(Canvas g, Bitmap img, int screenX, int screenY,
			int index, int countX, int countY, Paint p) {
		int iconWidth = img.getWidth() / countX;
		int iconHeight = img.getHeight() / countY;

		Rect oldClipBounds = g.getClipBounds();
		// Sprites are numbered row by row: index 13 with 10 columns is column 3, row 1.
		int col = index % countX;
		int row = index / countX;
		// Clips to the destination cell and draws the whole sheet offset so that only the chosen
		// sprite shows, then restores the previous clip.
		g.clipRect(
				new Rect(screenX, screenY, screenX + iconWidth, screenY + iconHeight),
				Region.Op.REPLACE);
		g.drawBitmap(img, screenX - iconWidth * col, screenY - iconHeight * row, p);
		g.clipRect(oldClipBounds, Region.Op.REPLACE);
	}

	/**
	 * this shared logic handles touch events.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent evt) {

		int windowWidth = getContentAreaWidth();
		// Taps and drags above the button bar move the cursor; taps on the bar hit the left,
		// centered or right soft key.
		MotionEventHandler.Type evType = motionEventHandler.processEvent(evt);
		final boolean pointerReleased =evType == MotionEventHandler.Type.CLICKED;
		final boolean pointerMoved = evType == MotionEventHandler.Type.DRAGGED;
		// A drag moves the cursor without firing. A tap on a legal cell fires, unless the left key
		// is set to act as fire.
		if ((pointerReleased || pointerMoved)
				&& evt.getY() < getGameFrame().getStartButtonBarY()) {
			if (!isUserInputDisabled()) {

				getGameFrame().setLeftHighlight(false);
				getGameFrame().setRightHighlight(false);

				// handle tap, center or crosshair mode.
				final int x0 = (windowWidth - matrixWidth * cellWidth) >> 1; // center
																			// window
																			// on
																			// x
																			// axis
				final int y0 = getY0();

				int newFocusX = (int) ((evt.getX() - x0) / cellWidth);
				int newFocusY = (int) ((evt.getY() - y0) / cellHeight);
				// adjust focusX
				newFocusX = Tools.clipRange(newFocusX, minX, maxX);
				// adjust focusY
				newFocusY = Tools.clipRange(newFocusY, minY, maxY);

				focusX = newFocusX;
				focusY = newFocusY;

				// set crosshair displayed
				hasBeenTouched = true;

				if (pointerReleased
						&& !server_Trigger_LskHandleAsFire
						&& isLegalField(newFocusX, newFocusY, this.turnMatrix)) {
					keyPressed(KeyEvent.KEYCODE_DPAD_CENTER);
				}

				repaint();
			}
			return true;
		} else if (pointerReleased && evt.getX() <= getGameFrame().getButtonSize()) {
			// handle LSK
			getGameFrame().setLeftHighlight(true);
			// The left zone is buttonSize pixels from the left edge; tick clears the highlight
			// after 300 ms.
			getGameFrame().setRightHighlight(false);
			repaint();
			onCommandAction(getGameFrame().getLeftButtonLabel());
		} else if (pointerReleased && getGameFrame().getLeftButtonLabel() == null
				&& evt.getX() >= windowWidth / 2 - getGameFrame().getButtonSize() / 2) {
			// handle middle RSK
			getGameFrame().setLeftHighlight(false);
			// With no left label, the right key is centered, so any tap to the right of its left
			// edge counts.
			getGameFrame().setRightHighlight(true);
			repaint();
			onCommandAction(getGameFrame().getRightButtonLabel());
		} else if (pointerReleased && getGameFrame().getLeftButtonLabel() != null
				&& evt.getX() >= windowWidth - getGameFrame().getButtonSize()) {
			// handle RSK
			getGameFrame().setLeftHighlight(false);
			getGameFrame().setRightHighlight(true);
			repaint();
			onCommandAction(getGameFrame().getRightButtonLabel());
		}
		// Every event is consumed, including those outside all zones.
		return true;
	}

	/**
	 * Centers the board vertically and shifts it up by 3 px; onDraw and onTouch share this value
	 * so taps match what is drawn.
	 */
	private int getY0() {
		return ((getContentAreaHeight() - matrixHeight * cellHeight) >> 1) - 3;
	}

	/**
	 * Posts to the UI thread because the refresh and network threads call this.
	 */
	private void repaint() {
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				requestLayout();
				invalidate();
			}
		});

	}

	public boolean isGameOver() {
		return gameOver;
	}

	/**
	 * Needs an active activity; the "game_sounds" setting defaults to on. vibrate follows the same
	 * rule with "game_vibration".
	 */
	private boolean playSound() {
		return context.isActive()
				&& (context.getApplication().getSharedPreferences("settings",
						Context.MODE_PRIVATE) == null || context
						.getApplication().getSharedPreferences("settings",
								Context.MODE_PRIVATE)
						.getBoolean("game_sounds", true));
	}

	private boolean vibrate() {
		return context.isActive()
				&& (context.getApplication().getSharedPreferences("settings",
						Context.MODE_PRIVATE) == null || context
						.getApplication().getSharedPreferences("settings",
								Context.MODE_PRIVATE)
						.getBoolean("game_vibration", true));
	}

	private void resetButtons() {
		getGameFrame().setLeftHighlight(false);
		getGameFrame().setRightHighlight(false);
		repaint();
	}

	public static boolean hasRunningGame() {
		return instance != null && !instance.quittedGame;
	}

	/**
	 * Marks the game over and sends an exit message only when a game is running and the connection
	 * is alive; returns whether the message was sent.
	 */
	public static boolean cancelRunningGame() {
		boolean result;
		ConnectionService cs = ConnectionService.get();
		if (instance != null) {
			instance.gameOver = true;
		}
		if (hasRunningGame() && cs != null && cs.isConnectionAlive()) {
			cs.sendMessage(GameConstants.MSG_EXIT, "", null, null, true);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Stops the refresh loop, finishes the activity and clears instance; returns false when there
	 * was no view.
	 */
	public static boolean finishGameView() {
		boolean result = false;
		if (instance != null) {
			instance.refreshActive = false;
			instance.context.finish();
			instance = null;
			result = true;
		}
		return result;
	}

	public GameFrame getGameFrame() {
		return gameFrame;
	}

	/** handler for tap, move recognition. */
	static class MotionEventHandler {

		/**
		 * DOWN starts a gesture, DRAGGED is a move past the threshold, and CLICKED is a release
		 * without a drag.
		 */
		public enum Type {
			DOWN, CLICKED, DRAGGED
		}

		/** the threshold for recognizing 'touch moved'. */
		private static final float MOTION_THRESHOLD = 10.0f;
		// true, if a touch is moved
		private boolean isInMoveMotionEvent;

		public MotionEventHandler() {
			isInMoveMotionEvent = false;
		}

		/**
		 * checks if the motion of a touch event changed.
		 * 
		 * @param event
		 *            {@link MotionEvent}
		 * @return {@link Type}, or null if the event is not recognized
		 */
		public Type processEvent(MotionEvent event) {
			// Returns null for events that are not classified, including small moves and any
			// action other than down, move or up.
			Type result = null;
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				isInMoveMotionEvent = false;
				result=Type.DOWN;
				break;
		
			// The first move is compared with its first historical sample: more than 10 px on
			// either axis switches to drag mode, and every later move of the gesture is DRAGGED.
			case MotionEvent.ACTION_MOVE:
				// take one history entry to the last move event to calculate delta
				// movements for x and y
				if (event.getHistorySize() > 0 && !isInMoveMotionEvent) {
					final float posX = event.getX();
					final float posY = event.getY();
					float histPosX = event.getHistoricalX(0);
					float histPosY = event.getHistoricalY(0);
					float absX = Math.abs(posX - histPosX);
					float absY = Math.abs(posY - histPosY);
					if (absX > MOTION_THRESHOLD || absY > MOTION_THRESHOLD) {
						isInMoveMotionEvent = true;
						result = Type.DRAGGED;
						break;
					}
				} else if (isInMoveMotionEvent) {
					result = Type.DRAGGED;
					break;
				}
				break;
			// Releasing after a drag yields null, so a drag never ends in a click.
			case MotionEvent.ACTION_UP:
				if (!isInMoveMotionEvent) {
					result = Type.CLICKED;
					break;
				}
			}
			return result;
		}
	}

}
