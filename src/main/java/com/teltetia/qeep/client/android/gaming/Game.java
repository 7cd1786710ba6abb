/*
 * Renders a server-driven tile board as an Android View and turns keys, touches and soft-button
 * labels into turn messages for the server. Server messages enter through handleMessage, which
 * updates shared state under this object's lock: game setup with sprites and board size,
 * resources, animation programs, field updates and turn grants. onDraw paints the board through
 * drawLocalAnimation, then the cursor and the recorded picks. keyPressed, onTouch and
 * onCommandAction record picks in turn, and sendTurn sends them through ConnectionService. A
 * background thread started by startRefreshTask calls tick about every 40 ms to run the countdown,
 * reconnect and repaint. A game message must come before any field message, because it sets the
 * board size and creates gameBoardMatrix, which the field decoders read and lock.
 */
package com.teltetia.qeep.client.android.gaming;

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

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.media.LocalStorage;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import static com.teltetia.qeep.client.android.utils.Tools.clipRange;
import static com.teltetia.qeep.client.android.utils.Tools.getScreenDensity;
import static com.teltetia.qeep.client.android.utils.Tools.sleep;
import static java.lang.Integer.parseInt;

/**
 * The static instance field lets hasRunningGame, cancelRunningGame and finishGameView reach this
 * view. User input is accepted only while turnMatrix is non-null, no submission is pending and the
 * game is not paused.
 */
public final class Game extends View implements View.OnTouchListener {

    private static final Logger LOGGER = new Logger(Game.class);

    /**
     * Read by the static helpers below; finishGameView sets it back to null.
     */
    public static Game instance;

    /**
     * ORed into RGB values parsed from hex so they become fully opaque, e.g. "00ff00" becomes
     * 0xff00ff00.
     */
    private static final int ALPHA_MASK = 0xff000000;

    /**
     * Slot in resources holding the countdown sound; -1 turns the countdown sound off in tick.
     */
    private int countdownSound = -1;

    /**
     * Status texts filled from "msgN" keys of a game message and chosen later by the "t"
     * parameter; an index of 32 or more throws.
     */
    private final String[] msgs = new String[32];

    /**
     * Row-major cell values, matrixWidth per row. A positive value v draws sprite v-1, zero draws
     * nothing, and a negative value points into animations. The array also serves as the lock
     * between drawing and the field decoders.
     */
    private short[] gameBoardMatrix;

    /**
     * Slots filled by resource messages: a Bitmap when the mime type starts with "image",
     * otherwise the raw bytes, which are played as sounds.
     */
    private final Object[] resources = new Object[GameConstants.MAX_PRECACHED_RESOURCES];

    private final String[] mimeTypes = new String[GameConstants.MAX_PRECACHED_RESOURCES];

    /**
     * Bitmask of selectable cells: cell pos = y * matrixWidth + x is legal when bit (pos & 7) of
     * byte (pos >> 3) is set. In token mode it also holds, at offset tokenTable, a token count
     * followed by three bytes per token: width, height and the offset of its cell pattern. Null
     * disables input.
     */
    private byte[] turnMatrix; //contains all fields that can be selected.

    /**
     * -1 selects plain cell picking; any other value is the byte offset of the token table inside
     * turnMatrix.
     */
    private int tokenTable = -1;

    /**
     * Token currently previewed at the cursor; the change label cycles it.
     */
    private int tokenId;

    /**
     * Number of picks after which handleFireKey sends the turn on its own.
     */
    private int maxSteps;

    /**
     * Number of picks needed before updateButtons offers the send label.
     */
    private int minSteps;

    /**
     * Holds x,y byte pairs, one per pick, sized maxSteps * 2 on each turn message; sendTurn may
     * shrink it to the picks actually made.
     */
    private byte[] turn; //contains all fields that are actually selected.

    /**
     * Count of picks recorded in turn; the back label lowers it.
     */
    private int step;

    /**
     * Sprite sheet cut into spriteCols by spriteRows equal cells; its cell size sets cellWidth and
     * cellHeight.
     */
    private Bitmap sprites;

    private int spriteCols, spriteRows;

    private int matrixWidth;

    private int matrixHeight;

    /**
     * Byte program that animates cells holding negative values; see drawLocalAnimation.
     */
    private byte[] animations;

    /**
     * An animation frame advances once every animationFactor * 40 ms.
     */
    private int animationFactor = 1;

    /**
     * The three labels are matched by text in onCommandAction; the "bl", "sl" and "cl" parameters
     * replace them.
     */
    private String backLabel = "Back";

    private String sendLabel = "Send";

    private String changeLabel = "Change";

    /**
     * Board coordinates of the cursor's top-left cell.
     */
    private int focusX;

    private int focusY;

    private GameActivity context;

    private boolean useVibration;

    private Vibrator vibrator;

    /**
     * Time of the last animation frame step, compared in onDraw.
     */
    private long lastAdvance;

    private int cellWidth;

    private int cellHeight;

    /**
     * Labels and URLs from field messages; clicking a button showing lskLabel or rskLabel loads
     * the matching URL.
     */
    private String lskLabel;

    private String rskLabel;

    private String lskUrl;

    private String rskUrl;

    private int minX, maxX, minY, maxY;

    private boolean gameOver = false;

    /**
     * Set by onDraw whenever a negative cell is seen and by each field message; while true, tick
     * keeps repainting.
     */
    private boolean animationActive;

    /**
     * Blink colour used while a submission is pending; arrow ORs in the alpha bits before use.
     */
    private int blinkColor = 0xffffff;

    /**
     * -1 draws no cursor, 1 a crosshair, 2 a double rectangle, and any other value corner marks.
     */
    private int cursorType;

    private int errorColor = 0xffff0000;

    private int arrowColor = 0xffffffff;

    private int cursorColor = 0xff00ff00;

    private CursorVisibility cursorVisibility = CursorVisibility.ALWAYS;

    /**
     * Guarded by submittingTurnLockObj. beginSubmit sets it when a turn or trigger is sent, and
     * the next server message clears it together with turnMatrix.
     */
    private boolean submittingTurn;

    private final Object submittingTurnLockObj = new Object();

    /**
     * Absolute deadline in milliseconds derived from the "to" parameter, given in tenths of a
     * second; 0 means no countdown.
     */
    private long timeout;

    private boolean gamePaused = false;

    /**
     * Pacing for the next message. A positive value is milliseconds handleMessage sleeps first. A
     * negative value is counted up toward 0 by onDraw, animationFactor * 40 per frame step, and
     * handleMessage waits in 40 ms sleeps until it reaches 0.
     */
    private int toSleep;

    /**
     * Countdown second at which the next sound plays. Starting at 5 on each turn message, a 10 s
     * timeout plays the sound at 5, 4, 3, 2, 1 and 0 seconds left. A 3 s timeout never reaches 5,
     * so it plays none.
     */
    private long lastSecs;

    private Thread refreshTask;

    /**
     * Set when a URL containing "gameAbort" is loaded; hasRunningGame then reports false.
     */
    private boolean quittedGame;

    /**
     * Volatile because the refresh thread reads it in its loop while finishGameView clears it from
     * another thread.
     */
    public volatile boolean refreshActive = true;

    /**
     * Server-chosen button labels; a click on one sends a trigger code instead of a local action.
     */
    private String serverTrigger_LskLabel;

    private boolean server_Trigger_LskHandleAsFire;

    private String serverTrigger_RskLabel;

    private GameFrame gameFrame;

    private MotionEventHandler motionEventHandler = new MotionEventHandler();

    /**
     * Reset whenever a turn message brings a new turnMatrix; with AFTER_TOUCH visibility the
     * cursor stays hidden until a touch sets it.
     */
    private boolean hasBeenTouched = false;

    public Game(GameActivity context) {
        super(context);
        init(context);
    }

    public Game(GameActivity context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Creates the frame with the screen density, keeps the view awake, and loads the two glow
     * images scaled to the screen width.
     */
    private void init(GameActivity context) {
        this.context = context;
        this.gameFrame = new GameFrame(getScreenDensity(context));

        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        gameOver = false;
        quittedGame = false;
        setKeepScreenOn(true);

        InputStream is = null;
        try {
            is = context.getResources().openRawResource(R.raw.glowtop);
            Bitmap img = BitmapFactory.decodeStream(is);

            getGameFrame().setGlowTop(getResizedBitmap(img));
            // The first stream is closed here because the variable is then reused; the finally
            // block closes only the stream the variable holds last.
            is.close();

            is = context.getResources().openRawResource(R.raw.glowbottom);
            img = BitmapFactory.decodeStream(is);
            getGameFrame().setGlowBottom(getResizedBitmap(img));

        } catch (IOException ioe) {
            LOGGER.error("cannot load glow image", ioe);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioe) {
                    LOGGER.error(ioe.getMessage(), ioe);
                }
            }
        }

    }

    /**
     * Starts a new refresh thread only when none is alive, so repeated calls do not stack threads.
     */
    public void startRefreshTask() {
        if (refreshTask == null || !refreshTask.isAlive()) {
            refreshActive = true;
            refreshTask = new Thread(new Runnable() {
                public void run() {
                    LOGGER.debug("begin game refresh task!");
                    long ref = 0;

                    while (refreshActive) {
                        try {
                            ref = System.currentTimeMillis();
                            tick();
                            // Aims for a 40 ms cycle but always sleeps at least 20 ms: a 15 ms
                            // tick sleeps 25 ms, a 30 ms tick sleeps 20 ms. Exceptions are logged
                            // and the loop goes on.
                            sleep(Math.max(20, 40 - (System.currentTimeMillis() - ref)));
                        } catch (Exception ex) {
                            LOGGER.error(ex.getMessage(), ex);
                        }
                    }
                    LOGGER.debug("finished game refresh task!");
                }
            });
            refreshTask.start();
        }
    }

    /**
     * Draws corner marks around a certain region.
     * @param canvas  canvas to draw this on.
     * @param x_begin x coordinate where this begins.
     * @param y_begin y coordinate of the upper left corner.
     * @param x_end   x coordinate where this ends.
     * @param y_end   y coordinate of the lower right corner.
     * @param offset  length of the corner lines.
     * @param paint   paint object to set color and use.
     */
    private void drawCorners(Canvas canvas, int x_begin, int y_begin, int x_end, int y_end, int offset, Paint paint) {
        // Each corner gets two lines running inward from it, one horizontal and one vertical.
        canvas.drawLine(x_begin, y_begin, x_begin + offset, y_begin, paint);
        canvas.drawLine(x_begin, y_begin, x_begin, y_begin + offset, paint);
        canvas.drawLine(x_begin, y_end, x_begin + offset, y_end, paint);
        canvas.drawLine(x_begin, y_end, x_begin, y_end - offset, paint);
        canvas.drawLine(x_end, y_begin, x_end - offset, y_begin, paint);
        canvas.drawLine(x_end, y_begin, x_end, y_begin + offset, paint);
        canvas.drawLine(x_end, y_end, x_end - offset, y_end, paint);
        canvas.drawLine(x_end, y_end, x_end, y_end - offset, paint);
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears to opaque black. The frame is drawn whenever the game is paused or a status text
        // is set.
        canvas.drawARGB(255, 0, 0, 0);

        if (isGamePaused()) {
            if (isGamePaused()) {
                // A pause whose deadline is 7500 ms away shows "Pause (7)"; once it has passed,
                // only "Pause".
                long remaining = Math.max(0, timeout - System.currentTimeMillis());
                if (remaining > 0) {
                    getGameFrame().setStatus("Pause (" + (remaining / 1000) + ")");
                } else {
                    getGameFrame().setStatus("Pause");
                }
            }
            getGameFrame().draw(canvas);
        } else {
            if (getGameFrame().getStatus() != null) {
                getGameFrame().draw(canvas);
            }
        }
        if (gameBoardMatrix != null) {
            final int width = getContentAreaWidth();
            // Centres the board horizontally: a 480 px view with 8 cells of 40 px gives x0 = 80.
            final int x0 = (width - matrixWidth * cellWidth) >> 1;
            final int y0 = getY0();
            getGameFrame().setStartFieldY(getY0());
            getGameFrame().setEndFieldY(getY0() + matrixHeight * cellHeight);
            long now = System.currentTimeMillis();
            // With animationFactor 2, frames advance at most every 80 ms, however often onDraw
            // runs.
            boolean advance = now - lastAdvance >= animationFactor * 40;

            if (advance) {
                lastAdvance = now;
                // Negative pacing is reduced by the frame time and capped at 0; handleMessage
                // blocks until then.
                if (toSleep < 0) {
                    toSleep = Math.min(toSleep + animationFactor * 40, 0);
                }
            }

            final Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);

            final Paint cursor = new Paint();
            cursor.setStyle(Paint.Style.FILL);

            // Draws every cell and steps animations, reporting whether any cell still animates.
            animationActive = drawLocalAnimation(canvas, x0, y0, advance, paint);
            final int x = (x0 + (cellWidth * focusX));
            final int y = (y0 + (cellHeight * focusY));

            // draw actual turn
            final byte[] turnMatrixLocal = this.turnMatrix;
            if (turnMatrixLocal != null && !isGamePaused()) {
                // Bit 8 of the clock flips every 256 ms, so a pending submission blinks the
                // cursor.
                if (submittingTurn && (System.currentTimeMillis() & 256) == 0) {
                    cursor.setColor(blinkColor);
                } else {
                    cursor.setColor(isLegalMove(focusX, focusY) ? cursorColor : errorColor);
                }

                if (tokenTable == -1) {
                    // Walks the recorded picks from the newest back, skipping the last one while
                    // submitting. It draws a line from the cursor to each pick and a yellow double
                    // frame around it.
                    for (int i = (step << 1) - (submittingTurn ? 4 : 2); i >= 0; i -= 2) {
                        final int nx = turn[i] * cellWidth + x0;
                        final int ny = turn[i + 1] * cellHeight + y0;
                        final int halfCellWidth = cellWidth >> 1;

                        canvas.drawLine(x + halfCellWidth, y + halfCellWidth, nx + halfCellWidth, ny + halfCellWidth, paint);
                        paint.setColor(0xffff00 | ALPHA_MASK);
                        canvas.drawRect(nx - 1, ny - 1, nx + cellWidth, ny + cellHeight, paint);
                        canvas.drawRect(nx - 2, ny - 2, nx + cellWidth + 1, ny + cellHeight + 1, paint);
                    }
                    drawCursor(canvas, cursorType, x, y, 1, 1, true, cursor);
                } else {
                    // The token's width, height and pattern offset follow its table entry. The
                    // pattern holds tw * th bytes row by row, each a sprite index plus one.
                    int tw = turnMatrixLocal[tokenTable + tokenId * 3 + 1];
                    int th = turnMatrixLocal[tokenTable + tokenId * 3 + 2];
                    int tp = turnMatrixLocal[tokenTable + tokenId * 3 + 3];

                    for (int ty = 0; ty < th; ty++) {
                        for (int tx = 0; tx < tw; tx++) {
                            if (focusX + tx < matrixWidth && focusY + ty < matrixHeight) {
                                // Cells that would fall past the board edge are not drawn, but tp
                                // still advances so later rows stay aligned.
                                drawIcon(canvas, sprites, x + cellWidth * tx, y + cellHeight * ty, turnMatrixLocal[tp] - 1, spriteCols, spriteRows, paint);
                            }
                            tp++;
                        }
                    }
                    drawCursor(canvas, cursorType, x, y, tw, th, true, cursor);
                }
            }
        }
    }

    private boolean drawLocalAnimation(Canvas canvas, int x0, int y0, boolean advance, Paint paint) {
        // Negative cell v runs a program at animations[-v-1]. A positive byte is a frame: it is
        // drawn, and on an advance the cell moves to the next byte. -1 freezes the cell on the
        // byte before it. Any other negative byte jumps back by its size. Example [5,6,-2]
        // starting at -1: frames 5, 6, then -2 jumps back to index 0, looping. With [5,6,-1], the
        // cell ends holding 6 as a plain value.
        boolean localAnimationActive = false;
        final short[] localGameBoardMatrix = gameBoardMatrix;
        // Locks the array the field decoders copy from, so a decode never copies a cell
        // mid-update.
        synchronized (localGameBoardMatrix) {
            int v;

            int y = y0;
            for (int my = 0, pos = 0; my < matrixHeight; my++) {
                int x = x0;
                for (int mx = 0; mx < matrixWidth; mx++, pos++) {
                    v = localGameBoardMatrix[pos];
                    if (v < 0) {
                        localAnimationActive = true;
                        try {
                            final int cmd = animations[-v - 1];
                            if (cmd == -1) {
                                v = animations[-v - 2];
                                localGameBoardMatrix[pos] = (short) v;
                            } else if (cmd < 0) {
                                // v - cmd makes v less negative, moving the read position back by
                                // |cmd| bytes; the byte found there is shown at once.
                                v -= cmd;
                                localGameBoardMatrix[pos] = (short) v;
                                v = animations[-v - 1];
                            } else {
                                // The frame byte advances only on a timed step, so frame speed
                                // does not depend on how often onDraw runs.
                                if (advance) {
                                    localGameBoardMatrix[pos] = (short) (v - 1);
                                }
                                v = cmd;
                            }
                        } catch (Exception e) {
                            // A failed lookup leaves v negative, so that cell draws nothing this
                            // frame.
                            LOGGER.debug(e.getMessage(), e);
                        }
                    }
                    if (v > 0) {
                        drawIcon(canvas, sprites, x, y, v - 1, spriteCols, spriteRows, paint);
                    }
                    x += cellWidth;
                }
                y += cellHeight;
            }
        }
        return localAnimationActive;
    }

    /**
     * Draws the cursor.
     * @param canvas  canvas to draw this on.
     * @param type    cursor type.
     * @param x       x coordinate of the cursor.
     * @param y       y coordinate of the cursor.
     * @param tw      width of the cursor.
     * @param th      height of the cursor.
     * @param arrows  if the arrows should be visible too.
     * @param paint   paint object to set color and use.
     */
    private void drawCursor(Canvas canvas, int type, int x, int y, int tw, int th, boolean arrows, Paint paint) {
        // AFTER_TOUCH hides the cursor until a touch on the board sets hasBeenTouched; NEVER
        // always hides it.
        if (cursorVisibility != CursorVisibility.NEVER
                && (cursorVisibility != CursorVisibility.AFTER_TOUCH || hasBeenTouched)) {
            int cw = tw * cellWidth;
            int ch = th * cellHeight;
            int halfCellWidth = cellWidth >> 1;
            int halfCh = ch >> 1;
            int halfCw = cw >> 1;
            // draw cursor
            switch (type) {
                case -1:
                    break;
                case 1:
                    // Symbolic target graphics
                    int x1 = x + cw / 6;
                    // For a single 60 px cell the crosshair marks land at x + 10, x + 20, x + 40
                    // and x + 50, and the same on y.
                    int x2 = x + cw / 3;
                    int x3 = x + cw - cw / 3;
                    int x4 = x + cw - cw / 6;
                    int y1 = y + ch / 6;
                    int y2 = y + ch / 3;
                    int y3 = y + ch - ch / 3;
                    int y4 = y + ch - ch / 6;
                    canvas.drawLine(x + halfCw, y, x + halfCw, y2, paint);
                    canvas.drawLine(x + halfCw, y3, x + halfCw, y + ch, paint);
                    canvas.drawLine(x, y + halfCh, x2, y + halfCh, paint);
                    canvas.drawLine(x3, y + halfCh, cw + x, y + halfCh, paint);
                    canvas.drawLine(x1, y1, x1, y2, paint);
                    canvas.drawLine(x1, y1, x2, y1, paint);
                    canvas.drawLine(x1, y4, x1, y3, paint);
                    canvas.drawLine(x1, y4, x2, y4, paint);

                    canvas.drawLine(x4, y1, x4, y2, paint);
                    canvas.drawLine(x4, y1, x3, y1, paint);
                    canvas.drawLine(x4, y4, x4, y3, paint);
                    canvas.drawLine(x4, y4, x3, y4, paint);
                    break;
                case 2:
                    canvas.drawRect(x - 1, y - 1, x + cellWidth, y + cellHeight, paint);
                    canvas.drawRect(x - 2, y - 2, x + cellWidth + 1, y + cellHeight + 1, paint);
                    break;
                default:
                    drawCorners(canvas, x - 1, y - 1, x + cw, y + ch, (cellWidth + cellHeight) / 6, paint);
                    drawCorners(canvas, x - 2, y - 2, x + cw + 1, y + ch + 1, ((cellWidth + cellHeight) / 6) + 1, paint);
                    break;
            }
            //draw arrows
            if (arrows && arrowColor != -1) {
                int quarterCellWidth = cellWidth >> 2;
                int quarterCellHeight = cellHeight >> 2;
                // Arrows appear only on the sides where the cursor can move without wrapping
                // around.
                if (focusX > minX) {
                    arrow(canvas,
                            x - halfCellWidth, y + halfCh,
                            x - quarterCellWidth, y + halfCh + quarterCellHeight,
                            x - quarterCellWidth, y + halfCh - quarterCellHeight,
                            paint);
                }
                if (focusX + tw - 1 < maxX) {
                    arrow(canvas,
                            x + cw + halfCellWidth, y + halfCh,
                            x + cw + quarterCellWidth, y + halfCh + quarterCellHeight,
                            x + cw + quarterCellWidth, y + halfCh - quarterCellHeight,
                            paint);
                }
                int halfCellHeight = cellHeight >> 1;
                if (focusY > minY) {
                    arrow(canvas, x + halfCw, y - halfCellHeight,
                            x + halfCw + quarterCellWidth, y - quarterCellHeight,
                            x + halfCw - quarterCellWidth, y - quarterCellHeight,
                            paint);
                }
                if (focusY + th - 1 < maxY) {
                    arrow(canvas, x + halfCw, y + ch + halfCellHeight,
                            x + halfCw + quarterCellWidth, y + ch + quarterCellHeight,
                            x + halfCw - quarterCellWidth, y + ch + quarterCellHeight,
                            paint);
                }
            }
        }
    }

    /**
     * Draws an arrow.
     * @param g      canvas to draw the arrows on.
     * @param x_0    arrow point 0.
     * @param y_0  arrow point 0.
     * @param x_1    arrow base point 1.
     * @param y_1  arrow base point 1.
     * @param x_2    arrow base point 2.
     * @param y_2  arrow base point 2.
     * @param paint  paint object to set color and use.
     */
    private void arrow(Canvas g, int x_0, int y_0, int x_1, int y_1, int x_2, int y_2, Paint paint) {
        // While submitting, arrows are drawn only when cursor type -1 is set, and then in the
        // blink colour.
        if (submittingTurn) {
            if (cursorType != -1) {
                return;
            }
            paint.setColor(blinkColor | ALPHA_MASK);
        } else {
            paint.setColor(arrowColor | ALPHA_MASK);
        }

        // In the blink phase only the outline is drawn. Otherwise the triangle is also filled,
        // leaving the passed paint set to FILL for later use.
        if (submittingTurn && (System.currentTimeMillis() & 256) == 0) {
            g.drawLine(x_0, y_0, x_1, y_1, paint);
            g.drawLine(x_1, y_1, x_2, y_2, paint);
            g.drawLine(x_2, y_2, x_0, y_0, paint);
        } else {
            g.drawLine(x_0, y_0, x_1, y_1, paint);
            g.drawLine(x_1, y_1, x_2, y_2, paint);
            g.drawLine(x_2, y_2, x_0, y_0, paint);

            paint.setStyle(Paint.Style.FILL);
            fillTriangle(x_0, y_0, x_1, y_1, x_2, y_2, g, paint);
        }
    }

    /**
     *
     * Fills a triangle defined by three points.
     * @param x_0    triangle point 0.
     * @param y_0  triangle point 0.
     * @param x_1    triangle point 1.
     * @param y_1  triangle point 1.
     * @param x_2    triangle point 2.
     * @param y_2  triangle point 2.
     * @param g      canvas to draw the trianlge on.
     * @param paint  paint object to use.
     */
    private void fillTriangle(int x_0, int y_0, int x_1, int y_1, int x_2, int y_2, Canvas g, Paint paint) {
        // The path is left open; drawPath with a fill style fills it as a closed triangle.
        Path path = new Path();
        path.moveTo(x_0, y_0);
        path.lineTo(x_1, y_1);
        path.lineTo(x_2, y_2);
        g.drawPath(path, paint);
    }

    public boolean keyPressed(int keyCode) {
        // Returning false leaves the key unhandled while input is disabled.
        if (isUserInputDisabled()) {
            return false;
        }

        int fw, fh;
        // The cursor spans the active token's footprint in token mode, or one cell otherwise.
        if (tokenTable == -1) {
            fw = fh = 1;
        } else {
            fw = turnMatrix[tokenTable + 1 + tokenId * 3];
            fh = turnMatrix[tokenTable + 2 + tokenId * 3];
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("keyPressed() focusX:" + focusX +
                    ", focusY:" + focusY + ", fw:" + fw +
                    ", fh:" + fh + ", minX:" + minX + "maxX:" +
                    maxX + ", minY:" + minY + "maxY:" + maxY);
            LOGGER.debug("keyPressed() cellWeight:" + cellWidth
                    + ", cellHeight:" + cellHeight);
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Movement wraps. With minY 0, maxY 7 and fh 2, up from row 0 goes to 7 - 2 + 1 =
                // 6, and down from 6 goes to 7 and then wraps to 0 since 7 + 1 > 7.
                focusY--;
                if (focusY < minY) {
                    focusY = maxY - fh + 1;
                }
                repaint();
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                focusY++;
                if (focusY + fh - 1 > maxY) {
                    focusY = minY;
                }
                repaint();
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                focusX--;
                if (focusX < minX) {
                    focusX = maxX - fw + 1;
                }
                repaint();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                focusX++;
                if (focusX + fw - 1 > maxX) {
                    focusX = minX;
                }
                repaint();
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                handleFireKey();
                break;
            default:
                return false;
        }
        return true;
    }

    private boolean isUserInputDisabled() {
        // Input needs a turn matrix, no pending submission and no pause.
        return turnMatrix == null || submittingTurn || isGamePaused();
    }

    private void handleFireKey() {
        // Illegal cells are ignored without feedback; onDraw already paints the cursor in
        // errorColor there.
        if (!isLegalMove(focusX, focusY)) {
            return;
        }
        turn[step << 1] = (byte) focusX;
        turn[(step << 1) + 1] = (byte) focusY;
        step++;

        // Reaching maxSteps sends at once, so step never grows past the size of turn.
        if (step >= maxSteps) {
            // Both the server flag and the user's "game_vibration" setting must allow the buzz.
            if (useVibration && vibrate()) {
                vibrator.vibrate(30);
            }
            sendTurn();
        }
        updateButtons();
    }

    private void sendTurn() {
        // beginSubmit returns true when a submission is already running, so only the first caller
        // sends.
        if (!beginSubmit()) {
            Map<String, String> props = new HashMap<String, String>();
            if (tokenTable >= 0) {
                props.put("ti", String.valueOf(tokenId));
            }

            // Remaining time in tenths, rounded up: 1234 ms left gives 13. Once expired, "t" is 0
            // and only the cursor cell is sent instead of the recorded picks.
            long remain = (timeout - System.currentTimeMillis() + 99) / 100;
            props.put("t", String.valueOf(Math.max(0, remain)));
            if (remain > 0) {
                // Trims turn to the picks made; the field itself is replaced, so later indexing
                // uses the shorter array.
                if (this.step * 2 != this.turn.length) {
                    byte[] t = new byte[this.step * 2];
                    System.arraycopy(this.turn, 0, t, 0, this.step * 2);
                    this.turn = t;
                }
                ConnectionService.get().sendMessage(GameConstants.MSG_TURN, "", props, turn, true);
            } else {
                ConnectionService.get().sendMessage(GameConstants.MSG_TURN, "", props, new byte[]{(byte) focusX, (byte) focusY}, true);
            }

            repaint();
        }
    }

    /**
     * Marks a turn as being submitted.
     * @return true if a submission was already in progress.
     */
    private boolean beginSubmit() {
        // Check and set happen under one lock, so a timeout send from tick and a user send cannot
        // both go out.
        boolean canSubmit;

        synchronized (submittingTurnLockObj) {
            canSubmit = !submittingTurn;

            if (canSubmit) {
                submittingTurn = true;
            }
            return !canSubmit;
        }
    }

    /**
     * @param x X position on the GameBoard.
     * @param y Y position on the GameBoard.
     * @return Returns if the action the user made is legal.
     */
    private synchronized boolean isLegalMove(int x, int y) {
        // Also holds this object's lock, which handleMessage takes while swapping turn state.
        boolean legal = false;
        if (this.tokenTable == -1) {
            legal = isLegalField(x, y, this.turnMatrix);
        } else {
            final byte[] turnMatrixCp = this.turnMatrix;
            if (turnMatrixCp != null) {
                // In token mode every cell under the token's footprint must be legal; the first
                // illegal one returns false.
                for (int cy = 0; cy < turnMatrixCp[this.tokenTable + this.tokenId * 3 + 2]; cy++) {
                    for (int cx = 0; cx < turnMatrixCp[this.tokenTable + this.tokenId * 3 + 1]; cx++) {
                        if (!isLegalField(x + cx, y + cy, turnMatrixCp)) {
                            return legal;
                        }
                    }
                }
                legal = true;
            }
        }
        return legal;
    }

    /**
     * @param x              X position on the GameBoard.
     * @param y              Y position on the GameBoard.
     * @param turnMatrixCp list of fields that can be selected.
     * @return if a field can be selected.
     */
    private boolean isLegalField(int x, int y, byte[] turnMatrixCp) {
        // Cell (3,2) on an 8-wide board is pos 19: byte 2, bit 3. Out-of-board cells and a null
        // matrix are illegal.
        boolean legal = true;
        if (x < 0 || y < 0 || x >= matrixWidth || y >= matrixHeight) {
            legal = false;
        } else {
            final int pos = (matrixWidth * y) + x;
            if (turnMatrixCp == null || (turnMatrixCp[pos >> 3] & (1 << (pos & 7))) == 0) {
                legal = false;
            }
        }
        return legal;
    }

    public void handleMessage(char type, String address, Map<String, String> params, byte[] binData) throws Exception {
        // The delay requested by the previous message is served before this one is applied, so "s"
        // paces the next message.
        if (toSleep != 0) {
            if (toSleep > 0) {
                sleep(Math.max(1, toSleep));
            } else {
                do {
                    sleep(40);
                }
                while (toSleep < 0);
            }
        }

        String value = params.get("s");
        // "s" is in tenths of a second: 5 gives a 500 ms pause before the next message.
        toSleep = (value == null ? 0 : Integer.parseInt(value)) * 100;

        value = params.get("useVibration");
        if (value != null) {
            useVibration = (value.startsWith("true"));
        }

        value = params.get("cursorVisibility");
        if (value != null) {
            cursorVisibility = CursorVisibility.parse(parseInt(value));
        }

        value = params.get("keyLabel_rsk");
        if (value != null) {
            serverTrigger_RskLabel = ((value.length() > 0) ? value : null);
        }

        value = params.get("keyLabel_lsk");
        if (value != null) {
            serverTrigger_LskLabel = ((value.length() > 0) ? value : null);
        }

        value = params.get("keyLabel_lskHandleAsFire");
        if (value != null) {
            server_Trigger_LskHandleAsFire = value.startsWith("true");
        }

        value = params.get("to");
        // Every message resets the deadline; one without "to" sets it to 0 and stops the
        // countdown.
        timeout = value == null ? 0 : System.currentTimeMillis() + Integer.parseInt(value) * 100;

        value = params.get("trigger_pause");
        if (value != null) {
            setGamePaused(true);
            Tools.popupDurationExtended(context, value, 6000);
        }

        value = params.get("trigger_unpause");
        if (value != null) {
            // Unpausing also drops the turn matrix, so input stays off until a new turn message
            // arrives.
            if (isGamePaused()) {
                turnMatrix = null;
                setGamePaused(false);
                if (value.length() > 0) {
                    Tools.popup(context, value, Toast.LENGTH_LONG, false);
                }
            }
        }

        value = params.get("p");
        if (value != null) {
            // The index is parsed outside the try, so a non-numeric "p" throws out of
            // handleMessage; the value string also serves as the sound's name.
            int index = parseInt(value);
            try {
                LOGGER.debug("message() play sound index " + index);
                if (playSound()) {
                    Tools.playSound(context, value, (byte[]) resources[index], mimeTypes[index]);
                }
            } catch (Exception e) {
                LOGGER.debug(e.getMessage(), e);
            }
        }

        // Property parsing and the type dispatch run under this object's lock, shared with
        // isLegalMove.
        synchronized (this) {
            parseProperties(params);

            // Any server message ends a pending submission and drops the old turn matrix,
            // re-enabling input only if this message brings a new one.
            synchronized (submittingTurnLockObj) {
                if (submittingTurn) {
                    turnMatrix = null;
                    submittingTurn = false;
                }
            }
            switch (type) {
                case GameConstants.MSG_ANIMATIONS:
                    handleAnimationMessage(params, binData);
                    break;
                case GameConstants.MSG_TURN:
                    handleTurnMessage(params, binData);
                    break;
                case GameConstants.MSG_FIELD:
                    handleFieldMessage(params, binData);
                    break;
                case GameConstants.MSG_RESOURCE:
                    handleResourceMessage(address, params, binData);
                    break;
                case GameConstants.MSG_GAME:
                    handleGameMessage(params, binData);
                    break;
                case GameConstants.BOUNCE:
                    // forward
                    ConnectionService.get().sendMessage(GameConstants.BOUNCE, "", params, binData, false);
                    break;
            }
        }

        // Cursor and bounds are applied after the dispatch, so they override the full-board bounds
        // a game message sets.
        final String cxParam = params.get("cx");
        if (cxParam != null) {
            focusX = parseInt(cxParam);
        }
        final String cyParam = params.get("cy");
        if (cyParam != null) {
            focusY = parseInt(cyParam);
        }

        final String maxXParam = params.get("maxX");
        if (maxXParam != null) {
            maxX = parseInt(maxXParam);
        }

        final String minXParam = params.get("minX");
        if (minXParam != null) {
            minX = parseInt(minXParam);
        }

        final String maxYParam = params.get("maxY");
        if (maxYParam != null) {
            maxY = parseInt(maxYParam);
        }

        final String minYParam = params.get("minY");
        if (minYParam != null) {
            minY = parseInt(minYParam);
        }

        updateButtons();
        repaint();
    }

    private void parseProperties(Map<String, String> params) {
        // "title" wins over "t"; "t" picks a stored message by index.
        String title = params.get("title");
        if (title != null) {
            getGameFrame().setStatus(title);
            repaint();
        } else {
            final String msgIndexParam = params.get("t");
            if (msgIndexParam != null) {
                getGameFrame().setStatus(msgs[parseInt(msgIndexParam)]);
                repaint();
            }
        }
        if (params.get("v") != null) {
            // Vibrates for v * 100 ms, gated by the user setting but not by useVibration.
            if (vibrate()) {
                int vibrateValue = parseInt(params.get("v"));
                vibrator.vibrate(vibrateValue * 100);
            }
        }


        String sendLabelParam = params.get("sl");
        if (sendLabelParam != null) {
            sendLabel = sendLabelParam;
        }
        String backLabelParam = params.get("bl");
        if (backLabelParam != null) {
            backLabel = backLabelParam;
        }

        String changeLabelParam = params.get("cl");
        if (changeLabelParam != null) {
            changeLabel = changeLabelParam;
        }
        String countdownSoundParam = params.get("cs");
        if (countdownSoundParam != null) {
            countdownSound = parseInt(countdownSoundParam);
        }
        String cursorTypeParam = params.get("ct");
        if (cursorTypeParam != null) {
            cursorType = parseInt(cursorTypeParam);
        }
        String cursorColorParam = params.get("cc");
        if (cursorColorParam != null) {
            // Colours arrive as hex RGB and are forced opaque.
            cursorColor = Integer.parseInt(cursorColorParam, 16) | ALPHA_MASK;
        }
        String errorColorParam = params.get("ec");
        if (errorColorParam != null) {
            errorColor = Integer.parseInt(errorColorParam, 16) | ALPHA_MASK;
        }
        String arrowColorParam = params.get("ac");
        if (arrowColorParam != null) {
            arrowColor = Integer.parseInt(arrowColorParam, 16) | ALPHA_MASK;
        }
        String blinkColorParam = params.get("bc");
        if (blinkColorParam != null) {
            blinkColor = Integer.parseInt(blinkColorParam, 16) | ALPHA_MASK;
        }
        String gameOverParam = params.get("gameOver");
        if (gameOverParam != null) {
            // Any value marks the game over, and nothing here clears it again.
            gameOver = true;
        }
    }

    // properties-handling //
    private void handleTurnMessage(Map<String, String> params, byte[] binData) {
        String value = params.get("to");
        timeout = value == null ? 0 : System.currentTimeMillis() + Integer.parseInt(value) * 100;

        // A message without binary data leaves turnMatrix null, which keeps input disabled.
        turnMatrix = binData;
        value = params.get("min");
        // "min" and "max" default to one pick each.
        minSteps = value == null ? 1 : Integer.parseInt(value);
        value = params.get("max");
        maxSteps = value == null ? 1 : Integer.parseInt(value);
        step = 0;

        if (turnMatrix != null) {
            hasBeenTouched = false;
        }

        // Restarts the countdown sound sequence at five seconds.
        lastSecs = 5;

        value = params.get("tt");
        // Token mode is chosen by the presence of "tt"; "ti" picks the starting token and defaults
        // to 0.
        if (value != null) {
            tokenTable = Integer.parseInt(value);
            value = params.get("ti");
            tokenId = value == null ? 0 : Integer.parseInt(value);
        } else {
            tokenTable = -1;
        }

        turn = new byte[maxSteps * 2];
    }

    // properties-handling //
    private void handleFieldMessage(Map<String, String> params, byte[] binData) throws IOException {
        // Chooses the 16-bit cell format only when "useV2Decoding" is exactly "true".
        if ("true".equals(params.get("useV2Decoding"))) {
            decodeFieldArrayV2(binData);
        } else {
            decodeFieldArrayV1(binData);
        }
        animationActive = true;
        // Labels and URLs are taken as sent, so a field message without them clears them.
        lskLabel = params.get("lskLabel");
        lskUrl = params.get("lskUrl");
        rskLabel = params.get("rskLabel");
        rskUrl = params.get("rskUrl");
        // A field carrying a URL drops any turn, so the board only offers those buttons.
        if (lskUrl != null || rskUrl != null) {
            turnMatrix = null;
        }

        if ("true".equals(params.get("setDisplay"))) {
        }
    }

    private void decodeFieldArrayV1(byte[] binData) {
        // Starts from a copy of the current board so cells outside the updated area keep their
        // values.
        final int size = (matrixWidth * matrixHeight);
        final short[] localGameBoardMatrix = new short[size];

        synchronized (gameBoardMatrix) {
            System.arraycopy(gameBoardMatrix, 0, localGameBoardMatrix, 0, size);
        }
        // read in new data
        int aoiX = binData[0];
        int aoiY = binData[1];
        int aoiW = binData[2];
        int aoiH = binData[3];
        int end = aoiW * aoiH;
        // Run-length data: a byte of -128 is followed by a value and a count, and any other byte
        // is a single cell. [2,1,3,1, 7, -128,0,2] sets cells x = 2..4 on row 1 to 7, 0, 0. Counts
        // are signed bytes, at most 127.
        for (int pos = 0, rpos = 4; pos < end; ) {
            int rl = 1;
            int v = binData[rpos++];
            if (v == -128) {
                v = binData[rpos++];
                rl = binData[rpos++];
            }
            for (int i = 0; i < rl; i++) {
                int dx = pos % aoiW;
                int dy = pos / aoiW;
                localGameBoardMatrix[dx + aoiX + (dy + aoiY) * matrixWidth] = (short) ((byte) v);
                pos++;
            }
        }
        // The new array is published only after decoding, so a draw in progress keeps the old
        // array and its lock.
        gameBoardMatrix = localGameBoardMatrix;
    }

    private void decodeFieldArrayV2(byte[] binData) throws IOException {
        final int size = (matrixWidth * matrixHeight);
        final short[] localGameBoardMatrix = new short[size];

        synchronized (gameBoardMatrix) {
            System.arraycopy(gameBoardMatrix, 0, localGameBoardMatrix, 0, size);
        }
        // read in new data
        final DataInputStream dis = new DataInputStream(new ByteArrayInputStream(binData));
        // The header stays in single bytes; only cell values and counts are big-endian shorts.
        int aoiX = dis.readByte();
        int aoiY = dis.readByte();
        int aoiW = dis.readByte();
        int aoiH = dis.readByte();

        int end = aoiW * aoiH;
        for (int pos = 0; pos < end; ) {
            int rl = 1;
            int v = dis.readShort();
            // 32767 marks a run: a value and a count follow as shorts.
            if (v == 32767) {
                v = dis.readShort();
                rl = dis.readShort();
            }
            for (int i = 0; i < rl; i++) {
                int dx = pos % aoiW;
                int dy = pos / aoiW;
                localGameBoardMatrix[dx + aoiX + (dy + aoiY) * matrixWidth] = (short) v;
                pos++;
            }
        }
        gameBoardMatrix = localGameBoardMatrix;
    }

    // properties-handling //
    private void handleResourceMessage(String address, Map<String, String> params, byte[] binData) {
        // The address is the slot index; decoding images here keeps onDraw free of decoding work.
        final int index = parseInt(address);
        final String mimeType = params.get("type");
        mimeTypes[index] = mimeType;
        if (mimeType.startsWith("image")) {
            resources[index] = BitmapFactory.decodeByteArray(binData, 0, binData.length);
        } else {
            resources[index] = binData;
        }
    }

    // properties-handling //
    private void handleAnimationMessage(Map<String, String> params, byte[] binData) {
        // Replaces the whole animation program; cells still negative continue in the new one.
        animations = binData;
        final String animFactorParam = params.get("af");
        if (animFactorParam != null) {
            animationFactor = parseInt(animFactorParam);
        }
    }

    // properties-handling //
    private void handleGameMessage(Map<String, String> params, byte[] binData) throws Exception {
        // Sprite grid size, in cells per row and per column.
        spriteCols = parseInt(params.get("w"));
        spriteRows = parseInt(params.get("h"));
        final String resource = params.get("_cache_name");

        final String tag = params.get("tag");
        // With data the sheet is decoded and, when "tag" and "_cache_name" are present, stored
        // locally and reported with an 'N' message. Without data the sheet comes from local
        // storage by "_cache_name".
        if (binData != null && binData.length > 0) {
            sprites = BitmapFactory.decodeByteArray(binData, 0, binData.length);
            LOGGER.debug("setting sprites to " + sprites);
            if (tag != null && resource != null) {
                LOGGER.debug("storing " + resource);
                LocalStorage.get().storeResource(resource, new ByteArrayInputStream(binData), tag);
                Map<String, String> map = new HashMap<String, String>();
                map.put("cache-count", "1");
                map.put("cache-path-0", resource);
                map.put("cache-date-0", tag);
                ConnectionService.get().sendMessage('N', "", map, null, true);
            }
        } else {
            LOGGER.debug("fetching " + resource);
            try {
                final byte[] resourceData = LocalStorage.get().getResourceData(resource);
                if (resourceData != null) {
                    sprites = BitmapFactory.decodeByteArray(LocalStorage.get().getResourceData(resource), 0, resourceData.length);
                }
            } catch (IOException ioe) {
                LOGGER.error(ioe.getMessage(), ioe);
            }
        }

        // A 320x128 sheet with w = 8 and h = 2 gives 40x64 cells.
        cellHeight = sprites.getHeight() / spriteRows;
        cellWidth = sprites.getWidth() / spriteCols;

        matrixWidth = parseInt(params.get("fw"));
        matrixHeight = parseInt(params.get("fh"));
        // A fresh zeroed board; maxX and maxY reset to its edges while minX and minY keep their
        // values.
        gameBoardMatrix = new short[matrixWidth * matrixHeight];
        maxX = matrixWidth - 1;
        maxY = matrixHeight - 1;

        for (String key : params.keySet()) {
            // "msg3" stores its text in msgs[3].
            if (key.startsWith("msg")) {
                final String strIndex = key.substring(3);
                msgs[parseInt(strIndex)] = params.get(key);
            }
        }
    }

    private Bitmap getResizedBitmap(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Scales to the screen width and keeps the aspect: a 240 px image on a 480 px screen gets
        // scale 2.0.
        float scale = new Float(Tools.getScreenWidth(context)) / new Float(source.getWidth());

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("scaling width=" + width + ", height=" + height + ", scale=" + scale);
        }

        if (scale != 1f) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        } else {
            return source;
        }
    }


    void setRsk(String label) {
        // An empty label becomes null; onTouch places the right button differently when the left
        // label is null.
        if ((label == null) || label.equals("")) {
            getGameFrame().setRightButtonLabel(null);
        } else {
            getGameFrame().setRightButtonLabel(label);
        }
    }


    void setLsk(String label) {
        if ((label == null) || label.equals("")) {
            getGameFrame().setLeftButtonLabel(null);
        } else {
            getGameFrame().setLeftButtonLabel(label);
        }
    }

    private void updateButtons() {
        // Without an active turn, the buttons show the field's URL labels.
        if (turnMatrix == null || submittingTurn || isGameOver()) {

            if (lskLabel != null) {
                setLsk(lskLabel);
            } else {
                setLsk("");
            }
            setRsk(rskLabel);
        } else {
            if (tokenTable != -1) {
                setLsk(serverTrigger_LskLabel != null ? serverTrigger_LskLabel : "");
                // The token count byte sits at tokenTable: a single token offers send, and several
                // offer change.
                setRsk(turnMatrix[tokenTable] == 1 ? sendLabel : changeLabel);
            } else {
                // Back appears after the first pick, and send once minSteps picks exist; before
                // that the server's label shows.
                setLsk(step > 0 ? backLabel : "");
                setRsk(step >= minSteps ? sendLabel : serverTrigger_RskLabel);
            }
        }
    }

    protected void tick() {
        // A highlighted button stays lit for 300 ms, which also delays the rest of this tick.
        if (getGameFrame().isLeftHighlight() || getGameFrame().isRightHighlight()) {
            sleep(300);
            resetButtons();
        }
        boolean submittingTurnLocal;
        synchronized (submittingTurnLockObj) {
            submittingTurnLocal = submittingTurn;
        }
        if (submittingTurnLocal || animationActive) {
            repaint();
        }

        // A dead connection pauses the game; the popup shows only on the first such tick, and each
        // tick tries to reconnect and reload the start path.
        if (!ConnectionService.get().isConnectionAlive()) {
            if (!isGamePaused()) {
                Tools.popup(context, context.getResources().getString(R.string.connection_issue_game_text), Toast.LENGTH_LONG, true);
            }
            setGamePaused(true);
            // start reconnection
            if (ConnectionService.get().connect(null)) {
                LOGGER.debug("Try reconnect...");
                ConnectionService.get().load(Registry.get().getStartpath(), null, null, false, false);
            }
        }

        if (timeout > 0 && turnMatrix != null && !submittingTurnLocal && !isGamePaused()) {
            long remaining = Math.max(0, timeout - System.currentTimeMillis());
            long secs = remaining / 1000;
            // The sound plays when the whole seconds left match lastSecs, then lastSecs drops by
            // one.
            if (secs == lastSecs && countdownSound != -1) {
                lastSecs--;
                try {
                    if (playSound()) {
                        Tools.playSound(context, "game.countdownSound", (byte[]) resources[countdownSound], mimeTypes[countdownSound]);
                    }
                } catch (Exception e) {
                    LOGGER.error(e.getMessage(), e);
                }
            }
            // At zero the turn is sent as it stands; sendTurn then sends only the cursor cell.
            if (remaining == 0) {
                sendTurn();
            }

            getGameFrame().setTextInfo(String.valueOf(remaining / 1000));

            repaint();
        } else {
            if (timeout > 0 && isGamePaused()) {
                repaint();
            }
        }
    }

    public void onCommandAction(String cmdLabel) {
        // Actions are chosen by label text. The rsk trigger is checked on its own, and the rest
        // form one chain, so the lsk trigger label wins over back, change and send.
        if (cmdLabel != null) {
            LOGGER.debug("Game::onCommandAction: " + cmdLabel);
            // send custom command code to server
            if (serverTrigger_RskLabel != null && cmdLabel.equals(serverTrigger_RskLabel)) {
                sendTriggerCode("rsk");
            }

            // send custom command code to server
            if (serverTrigger_LskLabel != null && cmdLabel.equals(serverTrigger_LskLabel)) {
                if (server_Trigger_LskHandleAsFire) {
                    keyPressed(KeyEvent.KEYCODE_DPAD_CENTER);
                } else {
                    sendTriggerCode("lsk");
                }
            } else if (cmdLabel.equals(backLabel)) {
                            // Undo: drops the last pick and moves the cursor back onto it.
                            if (step > 0) {
                                step--;
                                focusX = turn[step * 2];
                                focusY = turn[step * 2 + 1];
                                repaint();
                            }
            } else if (cmdLabel.equals(changeLabel)) {
                            int w, h, w2, h2;
                            // Keeps the cursor centred when switching tokens: going from width 3
                            // to width 1 moves focusX by 1 - 0 = +1. The result is then clamped
                            // inside the bounds.
                            w = turnMatrix[tokenTable + tokenId * 3 + 1];
                            h = turnMatrix[tokenTable + tokenId * 3 + 2];
                            tokenId++;
                            if (tokenId >= turnMatrix[tokenTable]) {
                                tokenId = 0;
                            }
                            w2 = turnMatrix[tokenTable + tokenId * 3 + 1];
                            h2 = turnMatrix[tokenTable + tokenId * 3 + 2];
                            focusX += w / 2 - w2 / 2;
                            focusY += h / 2 - h2 / 2;
                            if (focusX + w2 - 1 > maxX) {
                                focusX = maxX - w2 + 1;
                            } else if (focusX < minX) {
                                focusX = minX;
                            }
                            if (focusY + h2 - 1 > maxY) {
                                focusY = maxY - h2 + 1;
                            } else if (focusY < minY) {
                                focusY = minY;
                            }
                            repaint();
                        } else if (cmdLabel.equals(sendLabel)) {
                            // Sends directly in plain mode when enough picks exist; otherwise it
                            // acts as the fire key.
                            if (tokenTable == -1 && step >= minSteps && !isUserInputDisabled()) {
                                sendTurn();
                                updateButtons();
                            } else {
                                keyPressed(KeyEvent.KEYCODE_DPAD_CENTER);
                            }
                        } else if (cmdLabel.equals(lskLabel)) {
                            loadUrl(lskUrl);
                        } else if (cmdLabel.equals(rskLabel)) {
                            loadUrl(rskUrl);
                        }
            }
        }


    private void loadUrl(final String url) {
        // Any URL containing "gameAbort" marks the game as quit before loading it.
        if (url != null && url.contains("gameAbort")) {
            quittedGame = true;
        }

        Runnable runner = new Runnable() {
            public void run() {
                // Loads on a new thread so the UI thread does not wait on the network.
                ConnectionService.get().load(url, null, null, false, false);
            }
        };
        new Thread(runner).start();
    }

    public void sendTriggerCode(final String keyCode) {
        // A trigger counts as a submission, so input stays off until the server's next message
        // clears it.
        if (!beginSubmit()) {
            Runnable runner = new Runnable() {
                public void run() {
                    Map<String, String> props = new HashMap<String, String>();
                    props.put("keyCode", keyCode); // soft key that triggered the custom command
                    ConnectionService.get().sendMessage(GameConstants.MSG_TRIGGER, "", props, null, true);
                }
            };
            new Thread(runner).start();
        }
    }

    private boolean isGamePaused() {
        return gamePaused;
    }


    public void setGamePaused(boolean gamePaused) {
        this.gamePaused = gamePaused;
    }


    public boolean isPopupAllowed(int bitmask) {
        // Bit 0 allows popups; a mask of 2 allows no popup but does allow a page.
        return (bitmask & 1) != 0;
    }

    public boolean isPageAllowed(int pageTypeBitmask) {
        return (pageTypeBitmask & (1 | 2)) != 0;
    }

    public void pointerReleased(int x, int y) {
        // The board origin here is centred without the 3 px upward shift that getY0 adds.
        if (!isUserInputDisabled()) {
            final int width = getContentAreaWidth();
            final int height = getContentAreaHeight();
            final int x0 = (width - matrixWidth * cellWidth) >> 1;
            final int y0 = (height - matrixHeight * cellHeight) >> 1;
            if (x >= x0 && x <= width + x0 && y >= y0
                    && y <= height + y0) {
                final int fieldX = clipRange((x - x0) / cellWidth, minX, maxX);
                final int fieldY = clipRange((y - y0) / cellHeight,
                        minY, maxY);

                // A tap on the focused cell fires; any other tap only moves the cursor.
                if (fieldX == focusX && fieldY == focusY) {
                    handleFireKey();
                } else {
                    focusX = fieldX;
                    focusY = fieldY;
                    repaint();
                }
            }
        }
    }

    public void drawIcon(Canvas canvas, Bitmap img, int x, int y, int index, int countX, int countY, Paint paint) {
        // Clips to the target cell, then draws the whole sheet offset so the wanted cell lands
        // inside the clip. Index 5 in a 4-wide grid gives ix 1, iy 1.
        int w = img.getWidth() / countX, h = img.getHeight() / countY;
        Rect rect = canvas.getClipBounds();
        int ix = index % countX, iy = index / countX;

        Rect newRect = new Rect(x, y, x + w, y + h);
        // REPLACE swaps the clip outright, so the saved bounds can be restored afterwards.
        canvas.clipRect(newRect, Region.Op.REPLACE);
        canvas.drawBitmap(img, (x - ix * w), (y - iy * h), paint);
        // restore old clipRect
        canvas.clipRect(rect, Region.Op.REPLACE);
    }


    private int getContentAreaWidth() {
        return this.getWidth();
    }


    private int getContentAreaHeight() {
        return this.getHeight();
    }

    private void repaint() {
        // View updates must run on the UI thread, while tick and handleMessage call this from
        // other threads.
        context.runOnUiThread(new Runnable() {
            public void run() {
                Game.this.requestLayout();
                Game.this.invalidate();
            }
        });
    }
    private int getY0() {
        // Centres the board vertically and lifts it 3 px; onDraw and onTouch share this origin.
        final int y0 = (getContentAreaHeight() - matrixHeight * cellHeight) >> 1;
        return y0 - 3;
    }

    public boolean onTouch(View view, MotionEvent event) {
        int width = getContentAreaWidth();

        MotionEventHandler.Type type = motionEventHandler.processEvent(event);
        boolean isClicked = (type == MotionEventHandler.Type.CLICKED);
        boolean isDragged = (type == MotionEventHandler.Type.DRAGGED);

        // Clicks and drags above the button bar move the cursor. A click on a legal cell also
        // fires unless the left label is set to act as fire.
        if ((isClicked || isDragged) && event.getY() < getGameFrame().getStartButtonBarY()) {
            if (!isUserInputDisabled()) {
                getGameFrame().setLeftHighlight(false);
                getGameFrame().setRightHighlight(false);
                final int x0 = (width - matrixWidth * cellWidth) >> 1;
                final int y0 = getY0();
                int x = (int) ((event.getX() - x0) / cellWidth);
                int y = (int) ((event.getY() - y0) / cellHeight);

                final int fieldX = clipRange(x, minX, maxX);
                final int fieldY = clipRange(y, minY, maxY);
                focusX = fieldX;
                focusY = fieldY;
                hasBeenTouched = true;
                // handle fire only if the key fires
                if (isClicked && !server_Trigger_LskHandleAsFire && isLegalField(fieldX, fieldY, turnMatrix)) {
                    keyPressed(KeyEvent.KEYCODE_DPAD_CENTER);
                } // that's just a navigation shift no handle fire
                repaint();
            }
        } else if (isClicked && event.getX() <= getGameFrame().getButtonSize()) {
            getGameFrame().setLeftHighlight(true);
            getGameFrame().setRightHighlight(false);
            repaint();
            onCommandAction(getGameFrame().getLeftButtonLabel());
        } else if (isClicked && (getGameFrame().getLeftButtonLabel() == null) &&
                event.getX() >= (width / 2 - getGameFrame().getButtonSize() / 2)) {
            getGameFrame().setLeftHighlight(false);
            getGameFrame().setRightHighlight(true);
            repaint();
            onCommandAction(getGameFrame().getRightButtonLabel());
        } else if (isClicked && (getGameFrame().getLeftButtonLabel() != null) &&
                event.getX() >= (width - getGameFrame().getButtonSize())) {
            getGameFrame().setLeftHighlight(false);
            getGameFrame().setRightHighlight(true);
            repaint();
            onCommandAction(getGameFrame().getRightButtonLabel());
        }

        // Always consumes the event so the gesture stays with this view.
        return true;
    }

    public boolean isGameOver() {
        return gameOver;
    }

    private boolean playSound() {
        // Sounds need the activity active and the "game_sounds" setting, which defaults to on.
        return context.isActive() && (context.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE) == null ||
                context.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("game_sounds", true));
    }

    private boolean vibrate() {
        return context.isActive() && (context.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE) == null ||
                context.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("game_vibration", true));
    }

    private void resetButtons() {
        getGameFrame().setLeftHighlight(false);
        getGameFrame().setRightHighlight(false);
        repaint();
    }

    private static class MotionEventHandler {
        /**
         * Movement over 10 px between the current point and the oldest stored point of one move
         * event starts a drag. After that every move reports DRAGGED and the release reports
         * nothing.
         */
        private static final float MOTION_THRESHOLD = 10f;

        private boolean isInMoveMotionEvent = false;
        public enum Type {DOWN, CLICKED, DRAGGED}

        public Type processEvent(MotionEvent event) {
            final int type = event.getAction() & MotionEvent.ACTION_MASK;

            switch (type) {
                case MotionEvent.ACTION_DOWN:
                    isInMoveMotionEvent = false;
                    return Type.DOWN;

                case MotionEvent.ACTION_UP:
                    if (!isInMoveMotionEvent) {
                        return Type.CLICKED;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (event.getHistorySize() > 0 && !isInMoveMotionEvent) {
                        float divX = Math.abs(event.getX() - event.getHistoricalX(0));
                        float divY = Math.abs(event.getY() - event.getHistoricalY(0));

                        if (divX > MOTION_THRESHOLD || divY > MOTION_THRESHOLD) {
                            isInMoveMotionEvent = true;
                            return Type.DRAGGED;
                        }
                    } else if (isInMoveMotionEvent) {
                        return Type.DRAGGED;
                    }
                    break;
            }
            return null;
        }
    }

    public static boolean hasRunningGame() {
        // True while a view exists and no "gameAbort" URL was loaded.
        return instance != null && !instance.quittedGame;
    }

    public static boolean cancelRunningGame() {
        // Marks the game over first in all cases; returns true only when the exit message was sent
        // over a live connection.
        boolean cancelled = true;
        final ConnectionService cs = ConnectionService.get();
        if (instance != null) {
            instance.gameOver = true;
        }

        if (hasRunningGame() && cs != null && cs.isConnectionAlive()) {
            cs.sendMessage(GameConstants.MSG_EXIT, "", null, null, true);
        } else {
            cancelled = false;
        }
        return cancelled;
    }

    public static boolean finishGameView() {
        // Stops the refresh loop, finishes the activity and clears the static reference, in that
        // order.
        boolean finished = false;
        if (instance != null) {
            instance.refreshActive = false;
            instance.context.finish();
            instance = null;
            finished = true;
        }
        return finished;
    }

    public GameFrame getGameFrame() {
        return gameFrame;
    }

    public String getRskUrl() {
        return rskUrl;
    }
}
