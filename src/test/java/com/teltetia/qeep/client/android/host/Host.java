package com.teltetia.qeep.client.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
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
import org.robolectric.shadows.ShadowActivity;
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
 * a line: tap ID|TEXT, type ID TEXT, back, swipe left|right|up (a finger drags across the middle
 * of the screen, e.g. the top card of the match stack), shot FILE.png, wait MS, quit; and for the device:
 * location LAT LNG [TOWN] (the device is there and lets the app use its location: a pending location
 * permission request is allowed; see ShadowLocationServices; its geocoder calls the place TOWN, see
 * ShadowDeviceGeocoder), pick FILE (the next photo-picker
 * or gallery request of the app returns that image file), link URI (the device opens that URI: an
 * ACTION_VIEW intent to the app, as a tapped link or notification would).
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
    /** Every activity the hosts of this JVM started: a launch ends those of the runs before it, as a new process has none. */
    private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();
    private Application app;

    @Test
    public void run() throws Exception {
        Assume.assumeTrue("started by Host.main", Boolean.getBoolean("host.run"));
        lenient = true;
        launch();
        print();
        java.util.concurrent.BlockingQueue<String> lines = new java.util.concurrent.LinkedBlockingQueue<>();
        String end = new String("end of input");
        Thread reader = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (java.io.IOException ignored) {
                // the input ends
            }
            lines.add(end);
        }, "host input");
        reader.setDaemon(true);
        reader.start();
        for (String line; (line = nextLine(lines)) != end; ) {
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

    /** The next input line; until it comes the app runs on as on a device, its main thread taking pushes and timers as they come. */
    private String nextLine(java.util.concurrent.BlockingQueue<String> lines) throws InterruptedException {
        for (String line; ; ShadowSystemClock.advanceBy(Duration.ofMillis(STEP_MS))) {
            if ((line = lines.poll(STEP_MS, java.util.concurrent.TimeUnit.MILLISECONDS)) != null) return line;
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
    }

    /** In the interactive run a failing command is printed and the run goes on; in a test it throws. */
    private boolean lenient;

    /** Starts the app from its launcher, as a person would, and lets it settle. */
    public void launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a new process: earlier runs' activities would go on taking the broadcasts and bus events of this one,
        // and the view-model factory would keep an earlier run's Application (and its database path)
        for (ActivityController<? extends Activity> c : launched) end(c);
        launched.clear();
        ReflectionHelpers.setStaticField(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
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
                case "tap": tap(await(rest)); break;
                case "type": {
                    EditText e = (EditText) await(w[1]);
                    e.requestFocus();
                    e.setText(w.length > 2 ? w[2] : "");
                    break;
                }
                case "back": key(KeyEvent.KEYCODE_BACK); break;
                case "swipe": swipe(rest); break;
                case "shot": shot(new File(rest)); break;
                case "wait": {                    // real time for other threads, fake time for timers
                    long ms = Long.parseLong(rest);
                    Thread.sleep(ms);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
                    break;
                }
                case "location": {
                    String[] p = rest.split("\\s+", 3);
                    location(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
                    if (p.length > 2) ShadowDeviceGeocoder.name(Double.parseDouble(p[0]), Double.parseDouble(p[1]), p[2]);
                    break;
                }
                case "pick": pick = new File(rest).getAbsoluteFile(); break;
                case "link": link(Uri.parse(rest)); break;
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
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (ProviderInfo p : info.providers == null ? new ProviderInfo[0] : info.providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
        // the GPU's largest texture, which the image cropper asks EGL for (Robolectric has no EGL)
        ReflectionHelpers.setStaticField(com.canhub.cropper.BitmapUtils.class, "mMaxTextureSize", 2048);
    }

    // ---- device: location and photo picker ------------------------------------------------
    private File pick;
    private ShadowActivity.PermissionsRequest answered;

    private void location(double lat, double lng) {
        String[] both = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        boolean had = app.checkSelfPermission(both[0]) == PackageManager.PERMISSION_GRANTED;
        shadowOf(app).grantPermissions(both);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity()).getLastRequestedPermission();
        boolean dialog = asked != null && asked != answered && Arrays.asList(asked.requestedPermissions).contains(both[0]);
        if (!had && !dialog) {  // allowed in the system settings: the app comes back to the front
            stack.peek().pause().resume();
        }
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        if (dialog) {           // the system dialog: allowed (PERMISSION_GRANTED is 0)
            answered = asked;
            activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
    }

    private boolean picker(Intent intent) {
        return MediaStore.ACTION_PICK_IMAGES.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction())
                || Intent.ACTION_OPEN_DOCUMENT.equals(intent.getAction()) || Intent.ACTION_PICK.equals(intent.getAction());
    }

    /** An open singleTop/singleTask activity of the link's class gets it through onNewIntent, as on a device. */
    private void link(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        android.content.pm.ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), 0);
        for (ActivityController<? extends Activity> c : stack) {
            if (info == null || info.launchMode == android.content.pm.ActivityInfo.LAUNCH_MULTIPLE
                    || !c.get().getClass().getName().equals(info.name)) continue;
            if (c != stack.peek() && info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) break;
            ActivityController<? extends Activity> top = c != stack.peek() ? stack.pop().pause() : null;   // singleTask clears the ones above
            while (stack.peek() != c) stack.pop().destroy();
            c.newIntent(intent);
            if (top != null) {
                c.restart().resume();
                top.stop().destroy();
            }
            return;
        }
        start(intent);
    }

    // ---- activities: Robolectric does not launch started activities by itself -------------
    private void start(Intent intent) {
        if (pick != null && !stack.isEmpty() && picker(intent)) {   // the picker returns the chosen file
            shadowOf(stack.peek().get()).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pick)));
            pick = null;
            return;
        }
        ComponentName cn = intent.resolveActivity(app.getPackageManager());
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {   // e.g. the Facebook app, not on this device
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
        ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, intent);
        if (below != null) shadowOf(started.get()).setCallingActivity(below.get().getComponentName());  // the Facebook login asks who called it
        stack.push(started.setup());
        launched.add(started);
        if (below != null) below.stop();
    }

    /** Ends an activity of an earlier run (pause, stop, destroy as far as it got), so that it unregisters what it registered. */
    private static void end(ActivityController<? extends Activity> c) {
        try {
            androidx.lifecycle.Lifecycle.State state = ((androidx.lifecycle.LifecycleOwner) c.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) c.pause();
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) c.stop();
            if (state != androidx.lifecycle.Lifecycle.State.DESTROYED) c.destroy();
        } catch (RuntimeException singletonsOfItsRunAreGone) {
            // the rest of its teardown needs them
        }
    }

    /** Starts activities the app asked for and pops finished ones; true if anything changed. */
    private boolean follow() {
        boolean changed = false;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
            start(next);
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> finished = stack.pop().pause();   // stopped once the one below is back, as on a device
            Activity done = finished.get();
            if (!stack.isEmpty()) {
                try {   // an activity started for a result hands it to the one below, as a device does
                    shadowOf(stack.peek().get()).receiveResult(done.getIntent(),
                            shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // it was started without startActivityForResult
                }
                stack.peek().restart().resume();
            }
            finished.stop().destroy();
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
            work |= drawFrames();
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

    /**
     * A device draws a frame of each window that asked for one (invalidate), and drawing runs
     * computeScroll(), which moves Scroller-driven views (a ViewPager's smooth page change) on.
     * Robolectric draws no frames by itself. True if a frame moved a view (an animation that is
     * still running); a frame that only redraws (a spinning progress bar) is not work.
     */
    private boolean drawFrames() {
        boolean moved = false;
        for (View root : windows()) {
            if (!root.isDirty() || root.getWidth() == 0 || root.getHeight() == 0) continue;
            long before = scrollSum(root);
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            moved |= scrollSum(root) != before;
        }
        return moved;
    }

    private static long scrollSum(View v) {
        long sum = v.getScrollX() * 31L + v.getScrollY();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sum = sum * 17 + scrollSum(((ViewGroup) v).getChildAt(i));
        }
        return sum;
    }

    /** Names of threads that are in the middle of background work which may post back to the main thread. */
    static List<String> busyThreads() {
        List<String> busy = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == Thread.currentThread()) continue;
            String st = Arrays.toString(e.getValue());
            if (st.contains("RealWebSocket.loopReader")) continue;         // an open web socket never ends
            if (e.getKey().getName().startsWith("MockWebServer")) continue; // the in-process backend stand-in, not the app
            if (st.contains("GoogleAdServiceConnection.getBinder")) continue; // Facebook waits for an advertising-id service bound before this test's device was set up: it never answers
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
    /** A person waits a little for a view that is still coming (a reply, a dialog) before giving up. */
    private View await(String key) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5_000; ; settle()) {
            try {
                return find(key);
            } catch (IllegalArgumentException notYet) {
                if (System.currentTimeMillis() > end) throw notYet;
                Thread.sleep(100);
            }
        }
    }

    private View find(String key) {
        View root = top();
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        View v = id != 0 ? byId(root, id) : null;
        if (v == null) v = byText(root, key, true);
        if (v == null) v = byText(root, key, false);
        if (v == null) throw new IllegalArgumentException("no view '" + key + "' in the top window");
        return v;
    }

    /** The shown view in root whose text (or description) is exactly that text, or null. */
    public static View findByText(View root, String text) {
        return byText(root, text, true);
    }

    /** The first view with that id that is on screen (a ViewPager keeps its neighbour pages off screen). */
    private static View byId(View v, int id) {
        if (!onScreen(v)) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byId(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private static View byText(View v, String key, boolean exact) {
        if (!onScreen(v)) return null;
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
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);  // a person scrolls to it first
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

    /** A finger drags from the middle of the screen by 3/5 of its width (left, right) or 2/5 of its height (up) and lets go. */
    private void swipe(String direction) {
        View root = top();
        float w = root.getWidth(), h = root.getHeight();
        float dx = direction.equals("left") ? -0.6f * w : direction.equals("right") ? 0.6f * w : 0, dy = direction.equals("up") ? -0.4f * h : 0;
        if (dx == 0 && dy == 0) throw new IllegalArgumentException("swipe left|right|up");
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, 10) / 10f;
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, action, w / 2 + dx * f, h / 2 + dy * f, 0);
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
