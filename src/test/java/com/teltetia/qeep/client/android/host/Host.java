package com.teltetia.qeep.client.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/**
 * Runs the app under Robolectric from its launcher and drives it from standard input, one command
 * a line: tap ID|TEXT, type ID TEXT, back, shot FILE.png, wait MS, quit.
 * After each command it settles the app, prints the texts of the top window and, where native
 * graphics run (-Drobolectric.graphicsMode=NATIVE, x86_64 only), writes a screenshot into the
 * folder -Dhost.shots (default: shots).
 * Not a test: its name matches no surefire pattern, and run() skips unless main() started it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Host {
    public static void main(String[] args) {
        System.setProperty("host.run", "true");
        Result r = new JUnitCore().run(Request.method(Host.class, "run"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;

    @Test
    public void run() throws Exception {
        Assume.assumeTrue("started by Host.main", Boolean.getBoolean("host.run"));
        lenient = true;
        launch();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (!command(line)) return;
            if (stack.isEmpty()) {
                System.out.println("(no activity left)");
                return;
            }
            print();
        }
    }

    /** In the interactive run a failing command is printed and the run goes on; in a test it throws. */
    private boolean lenient;

    /** Starts the app from its launcher, as a person would, and lets it settle. */
    public void launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prepareDevice(app);
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
    }

    /** Runs one command line (see the class comment) and lets the app settle; false for quit. */
    public boolean command(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        String rest = line.substring(w[0].length()).trim();
        try {
            switch (w[0]) {
                case "tap": tap(find(rest)); break;
                case "type": {
                    EditText e = (EditText) find(w[1]);
                    e.requestFocus();
                    e.setText(w.length > 2 ? w[2] : "");
                    break;
                }
                case "back": key(KeyEvent.KEYCODE_BACK); break;
                case "shot": shot(new File(rest)); break;
                case "wait": {                    // real time for other threads, fake time for timers
                    long ms = Long.parseLong(rest);
                    Thread.sleep(ms);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
                    break;
                }
                case "quit": return false;
                default: throw new IllegalArgumentException("unknown command " + w[0]);
            }
        } catch (Exception e) {
            if (!lenient) throw e;
            System.out.println("! " + e);
        }
        settle();
        return true;
    }

    /** The activity on top. */
    public Activity activity() {
        return stack.peek().get();
    }

    /** The visible texts of the top window, one line each, as printed after every command. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        dump(top(), out);
        return out.toString();
    }

    /**
     * What a device gives the app that Robolectric does not: the manifest's content providers are
     * started with the app, and binding to the advertising-id service fails at once (Robolectric would
     * leave the binding pending, and the Facebook SDK waits for it without end).
     */
    public static void prepareDevice(Application app) throws Exception {
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo p : info.providers == null ? new ProviderInfo[0] : info.providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
    }

    // ---- activities: Robolectric does not launch started activities by itself -------------
    private void start(Intent intent) {
        ComponentName cn = intent.resolveActivity(app.getPackageManager());
        if (cn == null) {
            System.out.println("(not an activity of the app: " + intent + ")");
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) below.pause();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (below != null) below.stop();
    }

    /** Starts activities the app asked for and pops finished ones; true if anything changed. */
    private boolean follow() {
        boolean changed = false;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
            start(next);
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            Activity done = stack.pop().pause().stop().destroy().get();
            if (!stack.isEmpty()) {
                try {   // an activity started for a result hands it to the one below, as a device does
                    shadowOf(stack.peek().get()).receiveResult(done.getIntent(),
                            shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // it was started without startActivityForResult
                }
                stack.peek().restart().resume();
            }
            changed = true;
        }
        return changed;
    }

    // ---- settling: run main-looper work until the app has been quiet for a while -----------
    static final long QUIET_MS = 150, MAX_MS = 15_000, STEP_MS = 10;
    static final boolean BUSY_CHECK = !Boolean.getBoolean("host.noBusyCheck");
    static final boolean TIMING = Boolean.getBoolean("host.timing");

    private void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis(), lastWork = start;
        while (System.currentTimeMillis() - start < MAX_MS) {
            boolean work = !main.isIdle();
            main.idle();                          // run every main-thread task that is due
            work |= follow();
            work |= BUSY_CHECK && !busyThreads().isEmpty();  // background work that will post back later
            long now = System.currentTimeMillis();
            if (work) lastWork = now;
            else if (now - lastWork >= QUIET_MS) {
                if (TIMING) System.out.println("(settled in " + (now - start) + " ms)");
                return;
            }
            Thread.sleep(STEP_MS);                // let other threads run
            ShadowSystemClock.advanceBy(Duration.ofMillis(STEP_MS));  // postDelayed comes due in ~real time
        }
        System.out.println("(still busy after " + MAX_MS + " ms: " + busyThreads() + ")");
    }

    /** Names of threads that are in the middle of background work which may post back to the main thread. */
    static List<String> busyThreads() {
        List<String> busy = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == Thread.currentThread()) continue;
            String st = Arrays.toString(e.getValue());
            if (st.contains("RealWebSocket.loopReader")) continue;         // an open web socket never ends
            if (st.contains("RealCall$AsyncCall.run")                       // OkHttp / Retrofit enqueue()
                    || st.contains("java.util.concurrent.FutureTask.run")   // submit(): RxJava, AsyncTask
                    || st.contains("DispatchedTask.run")                    // Kotlin coroutines
                    || (st.contains("ThreadPoolExecutor.runWorker") && !st.contains("ThreadPoolExecutor.getTask")
                        && e.getKey().getState() == Thread.State.RUNNABLE)) {  // execute(): Room, plain pools
                busy.add(e.getKey().getName());
            }
        }
        return busy;
    }

    // ---- windows: the activity's window plus dialogs/popups, bottom to top -----------------
    private List<View> windows() {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        List<View> views = ReflectionHelpers.getField(g, "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(g, "mParams");
        View activityDecor = stack.isEmpty() ? null : stack.peek().get().getWindow().getDecorView();
        List<Integer> idx = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            boolean base = params.get(i).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            if (v.getVisibility() == View.VISIBLE && (!base || v == activityDecor)) idx.add(i);
        }
        idx.sort(Comparator.comparingInt((Integer i) -> params.get(i).type).thenComparingInt(i -> i));
        List<View> out = new ArrayList<>();
        for (int i : idx) out.add(views.get(i));
        return out;
    }

    private View top() {
        List<View> w = windows();
        if (w.isEmpty()) throw new IllegalStateException("no window");
        return w.get(w.size() - 1);
    }

    // ---- finding, tapping, keys ------------------------------------------------------------
    private View find(String key) {
        View root = top();
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        if (v == null || !v.isShown()) v = byText(root, key, true);
        if (v == null) v = byText(root, key, false);
        if (v == null) throw new IllegalArgumentException("no view '" + key + "' in the top window");
        return v;
    }

    /** The shown view in root whose text (or description) is exactly that text, or null. */
    public static View findByText(View root, String text) {
        return byText(root, text, true);
    }

    private static View byText(View v, String key, boolean exact) {
        if (!v.isShown()) return null;
        CharSequence t = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        if (t != null && (exact ? t.toString().equalsIgnoreCase(key)
                : t.toString().toLowerCase().contains(key.toLowerCase()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), key, exact);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A real touch (down + up) at the view's centre, routed to the right window by Robolectric. */
    private static void tap(View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            ShadowUiAutomation.injectInputEvent(e);
            e.recycle();
        }
    }

    private static void key(int code) {
        long t = SystemClock.uptimeMillis();
        ShadowUiAutomation.injectInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
        ShadowUiAutomation.injectInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, code, 0));
    }

    // ---- output ----------------------------------------------------------------------------
    private int step;

    private void print() throws Exception {
        View root = top();
        Activity a = stack.peek().get();
        String what = root == a.getWindow().getDecorView() ? "" : " (" + root.getClass().getSimpleName() + " over it)";
        System.out.println("== " + a.getClass().getSimpleName() + what);
        System.out.print(screen());
        System.out.println("==");
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            shot(new File(System.getProperty("host.shots", "shots"), String.format("%03d.png", step++)));
        }
        System.out.flush();
    }

    private void dump(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String kind = v instanceof EditText ? "edit" : v instanceof Button ? "button" : "text";
            StringBuilder s = new StringBuilder(kind);
            if (v.getId() != View.NO_ID) {
                try {
                    s.append(" #").append(app.getResources().getResourceEntryName(v.getId()));
                } catch (RuntimeException ignored) { // generated id
                }
            }
            s.append(" \"").append(t.getText()).append('"');
            if (t.getText().length() == 0 && t.getHint() != null) s.append(" hint \"").append(t.getHint()).append('"');
            if (!v.isEnabled()) s.append(" (disabled)");
            if (t.getText().length() > 0 || t.getHint() != null) out.append(s).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** All visible windows, bottom to top, each placed by its gravity, with the dim behind dialogs. */
    private void shot(File file) throws Exception {
        Point size = new Point();
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        Bitmap screen = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screen);
        for (View root : windows()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                c.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();   // Robolectric leaves every window at 0,0: place it by its gravity
            Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, size.x, size.y),
                    lp.x, lp.y, at, root.getLayoutDirection());
            c.save();
            c.translate(at.left, at.top);
            root.draw(c);
            c.restore();
        }
        File f = file.getAbsoluteFile();
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file + " (" + size.x + "x" + size.y + ")");
    }
}
