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
import android.content.res.Resources;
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
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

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
 * a line: tap ID|TEXT, press ID|TEXT (a long press), type ID TEXT (into a view that is no text field,
 * e.g. the code boxes, as key presses), drag ID FROM% TO% (a finger along the view's longer side:
 * a slider, a picker wheel), back, swipe left|right|up (a finger drags across the middle
 * of the screen, e.g. the top card of the match stack), launch (the app's activities closed and its
 * icon tapped again, its data kept), shot FILE.png, wait MS, quit; ID|TEXT#N takes the Nth view with
 * that id or text (e.g. the bottom bar's icon#3); and for the device:
 * location LAT LNG [TOWN] (the device is there and lets the app use its location: a pending location
 * permission request is allowed; see ShadowLocationServices; its geocoder calls the place TOWN, see
 * ShadowDeviceGeocoder), pick FILE (the next photo-picker
 * or gallery request of the app returns that image file), link URI (the device opens that URI: an
 * ACTION_VIEW intent to the app, as a tapped link or notification would), account NAME EMAIL (that
 * person is signed in on the device: Google's account picker and the Facebook app answer the app's
 * sign-in for them, see SignInAccounts), push KEY=VALUE ... (Firebase delivers that message to the
 * app, see Push), tap notification N (the person taps the Nth notification printed).
 * After each command it settles the app, prints the texts of the screen (the top window, and the
 * windows under a banner that leaves touches to them) and the notifications the app newly posted and, where native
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
        Push.newToken(app);
        settle();
    }

    /** Runs one command line (see the class comment) and lets the app settle; false for quit. */
    public boolean command(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        String rest = line.substring(w[0].length()).trim();
        try {
            switch (w[0]) {
                case "tap":
                    if (rest.matches("notification \\d+")) link(Push.tap(app, Integer.parseInt(rest.substring(13))));
                    else touch(await(rest), 0);
                    break;
                case "press": touch(await(rest), ViewConfiguration.getLongPressTimeout() + 100); break;
                case "type": {
                    View v = await(w[1]);
                    v.requestFocus();
                    if (v instanceof EditText) ((EditText) v).setText(w.length > 2 ? w[2] : "");
                    else {   // the delete key until its boxes are empty, then the text
                        for (int i = 0; i < 100 && filled(v); i++) key(KeyEvent.KEYCODE_DEL);
                        keys(w.length > 2 ? w[2] : "");
                    }
                    break;
                }
                case "drag": {
                    String[] p = rest.split("\\s+");
                    drag(await(p[0]), Float.parseFloat(p[1].replace("%", "")), Float.parseFloat(p[2].replace("%", "")));
                    break;
                }
                case "launch": relaunch(); break;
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
                case "account": SignInAccounts.signIn(rest); break;
                case "push": Push.message(app, rest); break;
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

    /** The visible texts of the screen's windows (see screenWindows), one line each, as printed after every command. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        for (View w : screenWindows()) dump(w, out, new ArrayList<>());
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
        // a device decodes photos with Fresco's native codecs, which can't load here: the platform's decoders do it
        Fresco.shutDown();
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build(), null, false);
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
        link(new Intent(Intent.ACTION_VIEW, uri).setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void link(Intent intent) {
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

    /** A person closes the app's activities and taps its icon again: the launcher intent, with the app's data kept. */
    private void relaunch() {
        for (boolean top = true; !stack.isEmpty(); top = false) {
            ActivityController<? extends Activity> c = stack.pop();
            c.get().finish();
            (top ? c.pause().stop() : c).destroy();
            closeWindows(c.get());
        }
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** A device closes the windows an activity leaves open when it is destroyed (a dialog): Robolectric does not. */
    private static void closeWindows(Activity a) {
        ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "closeAll",
                ReflectionHelpers.ClassParameter.from(android.os.IBinder.class, ReflectionHelpers.getField(a, "mToken")),
                ReflectionHelpers.ClassParameter.from(String.class, null), ReflectionHelpers.ClassParameter.from(String.class, null));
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
            if (!stack.isEmpty() && SignInAccounts.answer(stack.peek().get(), intent)) return;   // but a sign-in for the device's person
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
            closeWindows(done);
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

    /**
     * The windows a person sees and reaches, top first: down to the first one that takes every touch
     * (the activity, a dialog, a menu). A banner that leaves the rest to the window below (an in-app
     * notification, FLAG_NOT_FOCUSABLE) is read with the screen under it.
     */
    private List<View> screenWindows() {
        List<View> all = windows(), out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            out.add(all.get(i));
            int flags = ((WindowManager.LayoutParams) all.get(i).getLayoutParams()).flags;
            if ((flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) break;
        }
        if (out.isEmpty()) throw new IllegalStateException("no window");
        return out;
    }

    /** The window that takes a touch anywhere on the screen. */
    private View top() {
        List<View> w = screenWindows();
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

    /** The view with that id name (the app's, else Android's, e.g. a date picker's year), else that text; KEY#N: the Nth of them. */
    private View find(String key) {
        String[] k = key.matches(".+#\\d+") ? key.split("#(?=\\d+$)") : new String[] {key, "1"};
        int own = app.getResources().getIdentifier(k[0], "id", app.getPackageName()), n = Integer.parseInt(k[1]);
        int id = own != 0 ? own : app.getResources().getIdentifier(k[0], "id", "android");
        List<View> windows = screenWindows(), found = new ArrayList<>();
        for (int pass = id != 0 ? 0 : 1; pass < 3 && found.isEmpty(); pass++) {   // the id, else the exact text, else a part of it
            int p = pass;
            for (View root : windows) shown(root, v -> p == 0 ? v.getId() == id : hasText(v, k[0], p == 1), found, new ArrayList<>());
        }
        if (found.size() < n) throw new IllegalArgumentException("no view '" + key + "' on the screen (" + found.size() + " found)");
        return found.get(n - 1);
    }

    /** The shown view in root whose text (or description) is exactly that text, or null. */
    public static View findByText(View root, String text) {
        List<View> found = new ArrayList<>();
        shown(root, v -> hasText(v, text, true), found, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    /** The views on screen that match, in the order the screen's texts are printed (a ViewPager keeps its neighbour pages off screen). */
    private static void shown(View v, java.util.function.Predicate<View> match, List<View> found, List<Rect> over) {
        if (!onScreen(v, over)) return;
        if (match.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), match, found, over((ViewGroup) v, i, over));
        }
    }

    /** On screen and not under one of those rects: a person sees it. */
    private static boolean onScreen(View v, List<Rect> over) {
        Rect r = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r)) return false;
        for (Rect o : over) if (o.contains(r)) return false;
        return true;
    }

    /** The rects that hide the parent's child: those over the parent and its siblings drawn after it with an opaque background (a fragment over a tab). */
    private static List<Rect> over(ViewGroup parent, int child, List<Rect> over) {
        List<Rect> out = new ArrayList<>(over);
        for (int i = child + 1; i < parent.getChildCount(); i++) {
            View o = parent.getChildAt(i);
            Rect r = new Rect();
            if (o.isShown() && o.isOpaque() && o.getZ() >= parent.getChildAt(child).getZ() && o.getGlobalVisibleRect(r)) out.add(r);
        }
        return out;
    }

    private static boolean hasText(View v, String key, boolean exact) {
        CharSequence t = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        return t != null && (exact ? t.toString().equalsIgnoreCase(key) : t.toString().toLowerCase().contains(key.toLowerCase()));
    }

    /**
     * A real touch at the view's centre, routed to the right window by Robolectric: down, held for
     * that long (0: a tap; past the long-press timeout: a long press), up.
     */
    private static void touch(View v, long holdMs) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);  // a person scrolls to it first
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        finger(t, t, MotionEvent.ACTION_DOWN, x, y);
        if (holdMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        finger(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
    }

    private static void finger(long down, long at, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        ShadowUiAutomation.injectInputEvent(e);
        e.recycle();
    }

    /**
     * A finger goes down at FROM% of the view's length (its longer side: a slider's width from the
     * left, a picker wheel's height from the top), moves to TO%, rests there and lets go (no fling).
     */
    private static void drag(View v, float from, float to) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        boolean across = v.getWidth() >= v.getHeight();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            float f = (from + (to - from) * Math.min(i, 10) / 10f) / 100f;
            float x = xy[0] + v.getWidth() * (across ? f : 0.5f), y = xy[1] + v.getHeight() * (across ? 0.5f : f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            finger(t, t + i * 16 + (i == 11 ? 300 : 0), action, x, y);   // it rests past the velocity tracker's horizon
        }
    }

    /** A keyboard's key presses go to the focused view, as the characters are typed. */
    private static void keys(String text) {
        for (KeyEvent e : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            ShadowUiAutomation.injectInputEvent(e);
        }
    }

    private static boolean filled(View v) {
        if (v instanceof TextView) return ((TextView) v).length() > 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (filled(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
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
        Activity a = stack.peek().get();
        StringBuilder over = new StringBuilder();
        for (View w : screenWindows()) {
            if (w != a.getWindow().getDecorView()) over.append(over.length() == 0 ? " (" : ", ").append(w.getClass().getSimpleName());
        }
        System.out.println("== " + a.getClass().getSimpleName() + (over.length() == 0 ? "" : over + " over it)"));
        System.out.print(screen());
        System.out.println("==");
        Push.posted(app).forEach(System.out::println);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            shot(new File(System.getProperty("host.shots", "shots"), String.format("%03d.png", step++)));
        }
        System.out.flush();
    }

    private void dump(View v, StringBuilder out, List<Rect> over) {
        if (!onScreen(v, over)) return;
        if (v instanceof NumberPicker) {   // a wheel hides its field while it turns and draws the value in its place
            out.append("wheel").append(idName(v)).append(" \"").append(((TextView) v.findViewById(
                    Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"))).getText()).append("\"\n");
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String kind = v instanceof EditText ? "edit" : v instanceof Button ? "button" : "text";
            StringBuilder s = new StringBuilder(kind).append(idName(v));
            s.append(" \"").append(t.getText()).append('"');
            if (t.getText().length() == 0 && t.getHint() != null) s.append(" hint \"").append(t.getHint()).append('"');
            if (!v.isEnabled()) s.append(" (disabled)");
            if (t.getText().length() > 0 || t.getHint() != null) out.append(s).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), out, over((ViewGroup) v, i, over));
        }
    }

    private String idName(View v) {
        try {
            return v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? "" : " #" + app.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException unknownId) {
            return "";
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
