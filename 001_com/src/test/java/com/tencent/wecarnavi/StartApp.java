package com.tencent.wecarnavi;

import static org.robolectric.Shadows.shadowOf;

import app.navi.adapter.NaviInitializer;
import app.util.AppUtils2;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.mapsdk2.api.models.enums.MapTaskType;
import com.tencent.navibiz.R;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.taes.deviceinfo.DeviceInfoService;
import com.tencent.wecar.tts.server.TtsService;
import com.tencent.navibiz.floatingwindow.FloatingWindowService;
import com.tencent.txmapsdk.MapEventCallback;
import com.tencent.txmapsdk.MapEventNotifier;
import com.tencent.navibiz.main.policy.PolicyMainActivity;
import com.tencent.wecarnavi.main.SplashActivity;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The app's start under Robolectric: the manifest's Application, the launcher SplashActivity and
 * the activities it opens (the policy page is agreed to on the way) up to the resumed main screen
 * with its home page, then its view tree as text and a PNG of its window in target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity main = launch();
        assertEquals(TxMapApplication.class, main.getApplication().getClass());
        assertEquals(Arrays.asList(SplashActivity.class, PolicyMainActivity.class, MainUIActivity.class), STARTED);
        assertTrue(NaviInitializer.mIsPanguReady);
        // The home page is on top, resumed; out of cruise it shows the user info and the search
        // box asks for a destination (the search icon is for cruise only).
        EntryFragment entry = (EntryFragment) ((MainUIActivity) main).fragmentStackManager.getCurrentFragment();
        assertTrue(entry.isResumed());
        assertTrue(main.findViewById(R.id.cl_user_info).isShown());
        assertTrue(entry.userHeadView.isShown());
        assertTrue(entry.searchTipsView.isShown());
        assertEquals(main.getString(R.string.search_destination), entry.searchTipsView.getText().toString());
        assertEquals(View.GONE, entry.searchIconView.getVisibility());
        StringBuilder tree = new StringBuilder();
        dump(main.getWindow().getDecorView(), 0, tree);
        System.out.println("Application: " + main.getApplication().getClass().getName());
        System.out.println("Activity: " + main.getClass().getName());
        System.out.println("Started: " + STARTED);
        System.out.print(tree);
        File png = new File("target/start.png");
        System.out.println("PNG: " + (writePng(main.getWindow().getDecorView(), png) ? png.getAbsolutePath() : "not drawn"));

        // A later start, the policy agreed and the files kept, goes from the splash straight to
        // the main screen. The user centre opened there by finger is at the adapted density 0.8,
        // as on the first start: its 260x88 dp tiles are 208x70 and 组队 stays clear of the map's
        // feedback button.
        MainUIActivity later = (MainUIActivity) launch();
        assertEquals(Arrays.asList(SplashActivity.class, MainUIActivity.class), STARTED);
        fingerTap(later.findViewById(R.id.cl_user_info));
        View tile = later.findViewById(com.tencent.naviusercenter.R.id.cl_history_journey);
        assertShown(later, "later-start-user-centre", tile);
        assertEquals(0.8f, tile.getResources().getDisplayMetrics().density, 0f);
        assertEquals("208x70", tile.getWidth() + "x" + tile.getHeight());
        Rect team = new Rect();
        Rect feedback = new Rect();
        later.findViewById(com.tencent.naviusercenter.R.id.cl_team_meet).getGlobalVisibleRect(team);
        later.findViewById(R.id.iv_feedback).getGlobalVisibleRect(feedback);
        assertFalse(team + " over " + feedback, Rect.intersects(team, feedback));
    }

    /** The main screen's controller, which moves it to the background and back. */
    public static ActivityController<? extends Activity> mainController;

    /** The activities the start went through, in order. */
    static final List<Class<?>> STARTED = new ArrayList<>();

    /**
     * Starts the app from its launcher activity and follows the started activities until the main
     * screen is resumed. All runtime permissions the manifest asks for are granted first.
     */
    public static Activity launch() throws Exception {
        STARTED.clear();
        // The other apps whose services the app binds to (speech, car, IPC hosts) are not
        // installed here: binding to them fails, as on a device without them. This is set before
        // the Application is created, since its onCreate already binds.
        Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
        ComponentName absent = new ComponentName("absent", "absent.Service");
        Method setDefault = instrumentation.getClass().getDeclaredMethod(
                "setComponentNameAndServiceForBindService", ComponentName.class, IBinder.class);
        setDefault.setAccessible(true);
        setDefault.invoke(instrumentation, absent, null);
        Method unbindable = instrumentation.getClass().getDeclaredMethod("declareComponentUnbindable", ComponentName.class);
        unbindable.setAccessible(true);
        unbindable.invoke(instrumentation, absent);

        // On a device ActivityThread.sCurrentActivityThread holds the app's thread (the app's
        // crash hook reads it); Robolectric keeps its ActivityThread elsewhere.
        Field threadField = Class.forName("android.app.ActivityThread").getDeclaredField("sCurrentActivityThread");
        threadField.setAccessible(true);
        if (threadField.get(null) == null) {
            threadField.set(null, RuntimeEnvironment.getActivityThread());
        }

        // A mounted external storage with 4 GiB free, as on the car unit.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);

        EngineInitShadows.ShadowPangu.hold(true);
        Application app = RuntimeEnvironment.getApplication();
        // On a device the startup provider of the merged manifest initializes WorkManager with the
        // app; the manifest here holds the app's own providers only.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        // A start is a new process: the tap times a former test's clock left in the app's
        // double-tap guards go with it, and so does the toast queue of its app.
        AppUtils2.map.clear();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(AppUtils.class, "clickTagTimeMap")).clear();
        ReflectionHelpers.setStaticField(ToastUtil.class, "instance", null);
        // The app's external files folder, where the offline map data goes, is on that storage.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1 << 20, 1 << 20, 1 << 20);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        // The car's account component (a platform app, not installed here) registered this car on
        // an earlier run: its id is in the app's store, as the account manager saved it.
        LocalDataStoreUtils.putSP(app, "key_wecar_account_wecar_id", "car-1");
        // The feedback server's stand-in runs on this machine, and the feedback-server setting
        // points at it.
        FeedbackServer.start();
        // So does the WeChat link service's stand-in, which the HTTP core's base url points at.
        WechatLinkServer.start();
        // So does the push server's, which the push link's saved server list points at.
        PushServer.start();
        // So does the long link's server's, which the long link's server setting points at.
        LongLinkServer.start();
        // So does the AI assistant's server's, which the AI-server setting points at.
        AiServer.start();
        // The account component that registered the car hands out its id to the TAES components.
        AccountComponent.install("car-1");
        // The app's own in-process device info service binds as on a device (TAESPalHelper
        // retries its bind every 3 s until it succeeds).
        Intent deviceInfo = new Intent().setPackage(app.getPackageName()).setClass(app, DeviceInfoService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(deviceInfo,
                new ComponentName(app, DeviceInfoService.class),
                Robolectric.setupService(DeviceInfoService.class).onBind(deviceInfo));
        // So does its floating guidance window service, which the main screen binds.
        Intent floating = new Intent(app, FloatingWindowService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(floating,
                new ComponentName(app, FloatingWindowService.class),
                Robolectric.setupService(FloatingWindowService.class).onBind(floating));
        // So does its speech engine's service, which the TTS manager binds.
        Intent tts = new Intent().setClassName(app.getPackageName(), TtsService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(tts,
                new ComponentName(app, TtsService.class), Robolectric.setupService(TtsService.class).onBind(tts));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class);
        ActivityController<? extends Activity> shown = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Activity current = shown.get();
        STARTED.add(SplashActivity.class);
        for (int step = 0; step < 10 && !(current instanceof MainUIActivity); step++) {
            Intent next = waitForNextActivity(current);
            if (next == null) {
                throw new IllegalStateException(current.getClass().getName() + " started no activity");
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            if (type == MainUIActivity.class) {
                waitForInit(false);
            }
            // As on a device, an activity that finished is paused before the next one starts, and
            // stopped and destroyed, its window removed, once that one shows.
            boolean finished = current.isFinishing();
            if (finished) {
                shown.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).create();
            if (type == MainUIActivity.class) {
                EngineInitShadows.ShadowPangu.hold(false);
                waitForInit(true);
                reportMapLoaded((MainUIActivity) controller.get());
                mainController = controller;
            }
            current = controller.start().postCreate(null).resume().visible().get();
            if (finished) {
                shown.close();
            }
            shown = controller;
            STARTED.add(type);
            if (!(current instanceof MainUIActivity)) {
                View agree = current.findViewById(com.tencent.navibiz.R.id.btn_agree);
                if (agree != null) {
                    // A new user agrees by a finger's tap on 同意; the page goes to target/journey/policy.png.
                    shadowOf(Looper.getMainLooper()).idle();
                    writePng(current.getWindow().getDecorView(), new File("target/journey/policy.png"));
                    fingerTap(agree);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return current;
    }

    /**
     * The engine's map-load event (engine event 13), sent once the main map view, set up from
     * the main screen's onCreate, has asked for it.
     */
    private static void reportMapLoaded(MainUIActivity main) {
        MapEventNotifier notifier = main.txMapView.mapView.getMap().getMapEngine().getAnimationManager();
        for (int i = 0; i < 300 && (notifier.mapTaskCallbacks == null
                || notifier.mapTaskCallbacks.get(MapTaskType.TASK_CHECK_MAP_LOAD_FINISH) == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        new MapEventCallback(notifier).onEngineCallback(0, 0, 13, 0, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The map module and Pangu are set up on a worker thread from the Application's start (TSDM);
     * on a car the splash and policy pages stay long enough for the map, here the test waits for
     * it. Pangu's init outlasts them, so it is held until the main screen is created (and hands
     * itself to MainApiManager, which Pangu's follow-ups ask for the screen's context).
     */
    private static void waitForInit(boolean pangu) throws InterruptedException {
        for (int i = 0; i < 900 && !(NaviInitializer.mIsMapReady && (!pangu || NaviInitializer.mIsPanguReady)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static Intent waitForNextActivity(Activity activity) {
        for (int i = 0; i < 900; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The app's worker threads run in real time, its loopers in the test's clock: both
            // are moved on a little at each step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    static void dump(View view, int depth, StringBuilder out) {
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" id/").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" id/0x").append(Integer.toHexString(view.getId()));
            }
        }
        out.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        out.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    public static boolean writePng(View root, File file) {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return false;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable e) {
            System.out.println("PNG failed: " + e);
            return false;
        }
    }

    /** Each view is shown with a size; the window of this step goes to target/journey/STEP.png. */
    public static void assertShown(MainUIActivity main, String step, View... views) {
        assertShown(main, step, new File("target/journey/" + step + ".png"), views);
    }

    /** Each view is shown with a size; the window of this step goes to the PNG file. */
    public static void assertShown(MainUIActivity main, String step, File png, View... views) {
        for (View view : views) {
            assertTrue(step + ": " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        assertTrue(writePng(main.getWindow().getDecorView(), png));
    }

    public static void assertShown(View view) {
        assertTrue(view + " " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** The first visible text view under root showing exactly this text. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page on top of the main screen's fragment container. */
    public static Fragment top(MainUIActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The view that a finger's touch at this point of the window goes to: the last drawn shown clickable view there. */
    public static View top(View root, float x, float y) {
        int[] at = new int[2];
        root.getLocationInWindow(at);
        if (root.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + root.getWidth() || y >= at[1] + root.getHeight()) {
            return null;
        }
        for (int i = root instanceof ViewGroup ? ((ViewGroup) root).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = top(((ViewGroup) root).getChildAt(i), x, y);
            if (found != null) {
                return found;
            }
        }
        return root.isClickable() ? root : null;
    }

    /**
     * A page over the map: its back icon shows its image and is on top at its centre, and at the
     * page's centre and the centre of each of the map's buttons under the page the page is what
     * is drawn and what a finger reaches.
     */
    public static void assertOverMap(MainUIActivity main, View page, ImageView back) {
        View window = main.getWindow().getDecorView();
        assertShown(back);
        assertNotNull(back.getDrawable());
        int[] at = new int[2];
        back.getLocationInWindow(at);
        assertSame(back, top(window, at[0] + back.getWidth() / 2f, at[1] + back.getHeight() / 2f));
        Bitmap shown = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shown));
        Bitmap own = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(own));
        int[] pageAt = new int[2];
        page.getLocationInWindow(pageAt);
        for (View point : new View[]{page, main.findViewById(R.id.iv_feedback), main.findViewById(R.id.iv_scale_add),
                main.findViewById(R.id.iv_scale_reduce), main.findViewById(R.id.iv_map_scale_indicator)}) {
            point.getLocationInWindow(at);
            int x = at[0] + point.getWidth() / 2 - pageAt[0];
            int y = at[1] + point.getHeight() / 2 - pageAt[1];
            if (point.isShown() && x >= 0 && y >= 0 && x < page.getWidth() && y < page.getHeight()) {
                View hit = top(window, x + pageAt[0], y + pageAt[1]);
                assertTrue(point + " takes the touch: " + hit, hit != null && isUnder(hit, page));
                assertEquals(point + " is drawn", own.getPixel(x, y), shown.getPixel(x + pageAt[0], y + pageAt[1]));
            }
        }
    }

    private static boolean isUnder(View view, View root) {
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view == root) {
                return true;
            }
        }
        return false;
    }

    /** Waits (the app's worker threads in real time, its looper in the test's clock) until done. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** A finger's tap at the middle of the view, through its window; the view must be shown with a size. */
    public static void fingerTap(View view) {
        assertShown(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * A finger's swipe through the window: down at the middle of the view, ten moves across dx
     * pixels (negative to the left), up there; the view must be shown with a size.
     */
    public static void fingerSwipe(View view, float dx) {
        fingerSwipe(view, dx, 0);
    }

    /** The same swipe across dx and dy pixels (negative dy upwards). */
    public static void fingerSwipe(View view, float dx, float dy) {
        assertShown(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + step * 16L, action, x + dx * Math.min(step, 10) / 10, y + dy * Math.min(step, 10) / 10, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
