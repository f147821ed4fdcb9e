package com.teltenor.host;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltenor.authorize.model.AuthDataModels;
import com.teltenor.service.model.ApiSubscription;
import com.teltenor.service.model.PlaylistModel;
import com.teltenor.utils.ApiAuthModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandinServer;

/**
 * The host the app runs in under Robolectric, for the start command (AppStart) and the tests. It
 * starts the stand-in server, points AppEndpoint at it (system property teltenor.portal, default
 * the stand-in's base URL), launches activities, runs the clock while Volley's and Glide's real
 * threads deliver, and, as Android's activity manager would, starts every Activity and Service the
 * app asks for (Robolectric only records those intents). It sends remote-control keys, reads the
 * visible texts and takes screenshots.
 *
 * The process lifecycle is real: the host creates ProcessLifecycleOwner's provider, and starts
 * the next activity before it stops the previous one, as Android does. A System.exit from the app
 * (FlexIptvApp on ON_STOP, the home menu's logout) does not end the test JVM: the host records it
 * (exited()) and runs nothing more.
 */
public final class AppHost implements Closeable {

    /** TV screen for @Config: 960x540 dp at mdpi, i.e. 960x540 px. */
    public static final String QUALIFIERS = "w960dp-h540dp-land-television-mdpi";

    private static final long STEP_MILLIS = 250;

    private final StandinServer server;
    private final Application app = ApplicationProvider.getApplicationContext();
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Class<? extends Service>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final Map<Class<? extends Service>, Long> startedServices = new LinkedHashMap<>();
    private final List<Service> createdServices = new ArrayList<>();
    private int startId;
    private volatile boolean exited;

    private AppHost(StandinServer server) {
        this.server = server;
    }

    /** Starts the stand-in and points the app at it. */
    public static AppHost start() throws IOException {
        return start(new StandinServer());
    }

    /** As start(), with a given (e.g. a test's subclass of the) stand-in server. */
    public static AppHost start(StandinServer server) throws IOException {
        server.start(AppUtils.getWifiMacAddress());
        AppHost host = new AppHost(server);
        // The TV's animator duration scale is off, as for UI tests on devices: under Robolectric
        // each animation frame moves the app clock on.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        host.usePortal(System.getProperty("teltenor.portal", server.baseUrl()));
        ExitGuard.install(host);
        // A TV has no touch screen: its windows start out of touch mode, so focus shows.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        host.freshProcessLifecycle();
        return host;
    }

    /**
     * Gives ProcessLifecycleOwner the state of a new process: it is a static singleton that
     * outlives Robolectric's per-test application, so it is reset and given back the observer the
     * application registered in onCreate. Then its provider is created, as at process start
     * (Robolectric registers the manifest's providers but creates them only on first use).
     */
    private void freshProcessLifecycle() {
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        try {
            for (String counter : new String[] {"mStartedCounter", "mResumedCounter"}) {
                field(owner, counter).setInt(owner, 0);
            }
            for (String sent : new String[] {"mPauseSent", "mStopSent"}) {
                field(owner, sent).setBoolean(owner, true);
            }
            LifecycleRegistry registry = new LifecycleRegistry(owner);
            field(owner, "mRegistry").set(owner, registry);
            registry.addObserver((LifecycleObserver) app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ContentProviderClient provider = app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".lifecycle-process");
        if (provider != null) {
            provider.close();
        }
    }

    /** Points AppEndpoint at a portal base URL (ending in "/"). */
    public void usePortal(String portal) {
        AppEndpoint.serverApi = portal + "tv_api/";
        AppEndpoint.serverApiPhp = portal + "secure/";
        AppEndpoint.applicationUpdate = portal + "appupdate/";
        AppEndpoint.serverBase = portal;
    }

    public StandinServer server() {
        return server;
    }

    /** Launches the app as the TV launcher does (its MAIN/LAUNCHER activity, a new task). */
    public Activity launchApp() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        open(intent);
        settle();
        return current();
    }

    /** Opens one of the app's activities directly, in a new task, with extras or null. */
    public Activity launch(Class<? extends Activity> screen, Bundle extras) {
        Intent intent = new Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        open(intent);
        settle();
        return current();
    }

    /**
     * Stores the preferences that FlexIptvStart and OtpScreen store during a start, parsed the
     * same way from the stand-in's own answers: MAC, portal settings (api/), device record
     * (api/auth/check), subscription (api/auth/subs, unpaid: the box stays inactive) and playlist
     * (api/auth/playlist). Used to open a screen behind the subscription check directly.
     */
    public void storeStartPreferences() throws IOException {
        AppPreferences prefs = new AppPreferences(app);
        String mac = AppUtils.getWifiMacAddress();
        prefs.setWifiMac(mac);
        prefs.setEthernetMac(mac);
        ApiAuthModel api = this.<ApiAuthModel>first(AppEndpoint.serverApi + "api/", new TypeToken<List<ApiAuthModel>>() {}.getType());
        prefs.setEndpointStorageMovies(api.getEndpointStorageMovie());
        prefs.setCheckUpdate(api.getCheckUpdate());
        prefs.setCheckHeartbeat(api.getCheckHeartbeat());
        prefs.setCheckMessage(api.getCheckMessage());
        prefs.setCheckSubscription(api.getCheckSubscription());
        prefs.setStripePublishKey(api.getStripeKeys());
        AuthDataModels device = this.<AuthDataModels>first(AppEndpoint.serverApi + "api/auth/check?mac=" + mac, new TypeToken<List<AuthDataModels>>() {}.getType());
        if (device.getId() != 202) {
            throw new IllegalStateException("the portal does not know this device: " + device.getStatus());
        }
        prefs.setClientOtp(device.getClientOtp());
        prefs.setClientId(device.getClientCrm());
        prefs.setClientUser(device.getClientUser());
        prefs.setClientPass(device.getClientPass());
        prefs.setClientOtpActivation(device.getClientOtpActive());
        ApiSubscription subs = this.<ApiSubscription>first(AppEndpoint.serverApi + "api/auth/subs?&client=" + prefs.getClientId() + "&mac=" + mac,
                new TypeToken<List<ApiSubscription>>() {}.getType());
        prefs.setClientId(subs.getId());
        prefs.setFirstName(subs.getNickName());
        prefs.setLastName(subs.getNick_last());
        prefs.setClientUser(subs.getUserName());
        prefs.setClientPass(subs.getUserPass());
        prefs.setClientOtp(subs.getOtpCode());
        prefs.setClientOtpActivation(subs.getOtpActivated());
        prefs.setBoxActive(subs.getActiveAccount());
        prefs.setDemandActive(subs.getEnablePopcorn());
        if (!subs.getActiveAccount()) {
            prefs.setDemandActive(subs.getActiveAccount());
        }
        prefs.setStripeCustomerId(subs.getStripeCustomerId());
        prefs.setStripeSubscriptionId(subs.getStripeSubscriptionId());
        prefs.setEmailAddress(subs.getEmailAddress());
        prefs.setSubscriptionStart(subs.getStartDate());
        prefs.setSubscriptionStop(subs.getEndDate());
        prefs.setSubscriptionName(subs.getSubscryptionName());
        prefs.setDeviceIp(subs.getDevice_ip());
        prefs.setClientDemo(subs.getDemo());
        PlaylistModel playlist = this.<PlaylistModel>first(AppEndpoint.serverApi + "api/auth/playlist?&userId=" + prefs.getClientId(),
                new TypeToken<List<PlaylistModel>>() {}.getType());
        prefs.setXusername(playlist.getXuser());
        prefs.setXpassword(playlist.getXpass());
        prefs.setEndpointXstreamHttps(playlist.getXserver());
        prefs.setStoredPlaylist(playlist.getXserver());
        prefs.prefsEditor.commit();
    }

    /** Runs the clock for virtualMillis, letting requests and timers complete on the way. */
    public void run(long virtualMillis) {
        runUntil(null, virtualMillis);
    }

    /** Runs the clock until done is true (checked after each step) or maxVirtualMillis passed. */
    public boolean runUntil(BooleanSupplier done, long maxVirtualMillis) {
        long end = SystemClock.uptimeMillis() + maxVirtualMillis;
        while (true) {
            settle();
            if (done != null && !exited && done.getAsBoolean()) {
                return true;
            }
            long now = SystemClock.uptimeMillis();
            if (exited || now >= end) {
                return done == null;
            }
            idle(Math.min(STEP_MILLIS, end - now));
        }
    }

    /** Runs until the screen and its texts stay the same for quietMillis (at most maxMillis). */
    public void runUntilStable(long quietMillis, long maxMillis) {
        long end = SystemClock.uptimeMillis() + maxMillis;
        String last = null;
        long since = SystemClock.uptimeMillis();
        while (!exited && SystemClock.uptimeMillis() < end) {
            run(500);
            Activity activity = current();
            String now = (activity == null ? "" : activity.getClass().getName()) + visibleTexts();
            if (!now.equals(last)) {
                last = now;
                since = SystemClock.uptimeMillis();
            } else if (SystemClock.uptimeMillis() - since >= quietMillis) {
                return;
            }
        }
    }

    /** The resumed activity on top, or null (none, or the app ended its process). */
    public Activity current() {
        return exited || stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** True once the app called System.exit. */
    public boolean exited() {
        return exited;
    }

    /** The services the app started, in order (each class once). */
    public List<Class<? extends Service>> startedServices() {
        return new ArrayList<>(startedServices.keySet());
    }

    /**
     * The app clock when the app first started this service. Robolectric idles the main looper
     * inside each lifecycle call, and while an animation runs, its frames move the clock on, so
     * a time read after a start may lie well past it.
     */
    public long startedAt(Class<? extends Service> type) {
        return startedServices.get(type);
    }

    /**
     * Presses a remote-control key (down, then up) as the TV's input does: into the top window of
     * the current activity (a dialog when one shows), through ViewRootImpl to the focused view,
     * with focus navigation for the D-pad. Then lets the app settle.
     */
    public void press(int keyCode) {
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            View root = topWindow();
            if (root == null) {
                return;
            }
            focusWindow(root);
            long time = SystemClock.uptimeMillis();
            root.getViewRootImpl().dispatchInputEvent(new KeyEvent(time, time, action, keyCode, 0, 0,
                    KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, InputDevice.SOURCE_DPAD | InputDevice.SOURCE_KEYBOARD));
            settle();
        }
        run(100);
    }

    /**
     * Takes the top activity out of the foreground and back with no other screen of the app: a
     * system dialog over it (onPause, onResume) or, with stop, a short switch to another app
     * (onStop and onRestart as well).
     */
    public void leaveAndReturn(boolean stop) {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        top.pause();
        if (stop) {
            top.stop().restart();
        }
        top.resume().topActivityResumed(true);
        settle();
    }

    /** The texts of the shown text views of the current screen (dialogs on top included). */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collectTexts(root, texts);
        }
        return texts;
    }

    /** Saves a PNG of the current screen (needs @GraphicsMode(NATIVE)); returns the file. */
    public File screenshot(File file) throws IOException {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if (root != decor && at[0] == 0 && at[1] == 0 && params.gravity != 0) {
                // A dialog window: placed by its gravity (centred by default).
                at[0] = (decor.getWidth() - root.getWidth()) / 2;
                at[1] = (decor.getHeight() - root.getHeight()) / 2;
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Ends every activity and service, the services' own looper threads (as the process end does), and the stand-in. */
    @Override
    public void close() {
        try {
            if (!exited) {
                // Answers still on their way land here, not in the next test's main looper.
                settle();
                for (int i = stack.size() - 1; i >= 0; i--) {
                    end(stack.get(i));
                }
                for (ServiceController<? extends Service> service : services.values()) {
                    service.destroy();
                }
            }
            stack.clear();
            services.clear();
            for (Service service : createdServices) {
                quitLoopers(service);
            }
        } finally {
            ExitGuard.install(null);
            server.close();
        }
    }

    /** Idles the main looper and follows the app's intents until the app and its threads rest. */
    private void settle() {
        long deadline = System.currentTimeMillis() + 30_000;
        int quiet = 0;
        while (quiet < 2 && !exited && System.currentTimeMillis() < deadline) {
            idle(0);
            boolean followed = follow();
            if (followed || !main.isIdle() || busy()) {
                quiet = 0;
                sleep(2);
            } else {
                quiet++;
                sleep(1);
            }
        }
    }

    /** Runs the main looper's due tasks (after advancing the clock by millis). */
    private void idle(long millis) {
        try {
            if (millis > 0) {
                main.idleFor(Duration.ofMillis(millis));
            } else {
                main.idle();
            }
        } catch (RuntimeException e) {
            if (!exited) {
                throw e;
            }
        }
    }

    /** Starts the activities and services the app asked for; true if there were any. */
    private boolean follow() {
        boolean any = false;
        Intent intent;
        List<Intent> activities = new ArrayList<>();
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // Robolectric hands back the latest start first: open them in the order they came.
            activities.add(0, intent);
        }
        for (Intent activity : activities) {
            if (!exited) {
                open(activity);
                any = true;
            }
        }
        while (!exited && (intent = shadowOf(app).getNextStartedService()) != null) {
            startService(intent);
            any = true;
        }
        for (int i = stack.size() - 1; i >= 0 && !exited; i--) {
            if (stack.get(i).get().isFinishing()) {
                finish(stack.get(i));
                any = true;
            }
        }
        for (Map.Entry<Class<? extends Service>, ServiceController<? extends Service>> entry : new ArrayList<>(services.entrySet())) {
            if (shadowOf(entry.getValue().get()).isStoppedBySelf()) {
                services.remove(entry.getKey());
                entry.getValue().destroy();
            }
        }
        return any;
    }

    /** Starts an activity as Android would: the next one resumes before the previous stops. */
    private void open(Intent intent) {
        Class<? extends Activity> screen = appClass(intent, Activity.class);
        if (screen == null) {
            System.out.println("host: no activity of the app for " + intent);
            return;
        }
        int flags = intent.getFlags();
        List<ActivityController<? extends Activity>> cleared = new ArrayList<>();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            cleared.addAll(stack);
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == screen) {
                    cleared.addAll(stack.subList(i, stack.size()));
                    break;
                }
            }
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null) {
            previous.pause();
        }
        ActivityController<? extends Activity> next = Robolectric.buildActivity(screen, intent);
        stack.add(next);
        next.create().start().postCreate(null).resume().visible();
        if (ShadowChoreographer.isPaused()) {
            // A paused Choreographer (AppStart's keys) lays the new window out, which attaches
            // its views, only once the clock moves on a frame.
            idle(ShadowChoreographer.getFrameDelay().toMillis());
        }
        next.topActivityResumed(true).windowFocusChanged(true);
        if (previous != null && !cleared.contains(previous)) {
            previous.stop();
        }
        for (ActivityController<? extends Activity> old : cleared) {
            // Every activity below the top is stopped already.
            stack.remove(old);
            (old == previous ? old.stop() : old).destroy();
        }
    }

    /** An activity that called finish(): the one below comes back before it stops. */
    private void finish(ActivityController<? extends Activity> done) {
        if (done == stack.get(stack.size() - 1)) {
            stack.remove(done);
            done.pause();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume().topActivityResumed(true).windowFocusChanged(true);
            }
            done.stop();
        } else {
            stack.remove(done);
        }
        done.destroy();
    }

    private void end(ActivityController<? extends Activity> controller) {
        if (controller == stack.get(stack.size() - 1)) {
            controller.pause().stop();
        }
        controller.destroy();
    }

    private void startService(Intent intent) {
        Class<? extends Service> type = appClass(intent, Service.class);
        if (type == null) {
            System.out.println("host: no service of the app for " + intent);
            return;
        }
        ServiceController<? extends Service> service = services.get(type);
        if (service == null) {
            service = Robolectric.buildService(type, intent).create();
            services.put(type, service);
            createdServices.add(service.get());
        }
        startedServices.putIfAbsent(type, SystemClock.uptimeMillis());
        service.withIntent(intent).startCommand(0, ++startId);
    }

    private static void quitLoopers(Service service) {
        for (Field field : service.getClass().getDeclaredFields()) {
            if (field.getType() == Looper.class) {
                try {
                    field.setAccessible(true);
                    Looper looper = (Looper) field.get(service);
                    if (looper != null) {
                        looper.quit();
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private <T> Class<? extends T> appClass(Intent intent, Class<T> kind) {
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            return null;
        }
        try {
            return Class.forName(intent.getComponent().getClassName(), true, app.getClassLoader()).asSubclass(kind);
        } catch (ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    /** True while Volley or Glide threads work or the stand-in answers a request. */
    private boolean busy() {
        if (server.busy()) {
            return true;
        }
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() + 16];
        int count = root.enumerate(threads, true);
        for (int i = 0; i < count; i++) {
            Thread thread = threads[i];
            boolean running = thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED;
            if (thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher) {
                if (running || !queue(thread).isEmpty()) {
                    return true;
                }
            } else if (running && thread.getName().startsWith("glide-")) {
                return true;
            }
        }
        return false;
    }

    private static Collection<?> queue(Thread dispatcher) {
        try {
            return (Collection<?>) field(dispatcher, dispatcher instanceof NetworkDispatcher ? "mQueue" : "mCacheQueue").get(dispatcher);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The shown windows of the current activity, bottom first (its window, then dialogs). */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        Activity activity = current();
        if (activity == null) {
            return roots;
        }
        View decor = activity.getWindow().getDecorView();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Object token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
            boolean own = root == decor || token == activity.getWindow().getAttributes().token
                    || token != null && token == decor.getWindowToken();
            if (own && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    private View topWindow() {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            int flags = ((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                return roots.get(i);
            }
        }
        return null;
    }

    /**
     * Gives the window focus to the top window and takes it from the others, as the window manager
     * does when a dialog shows or goes (a window without it drops its keys).
     */
    private void focusWindow(View top) {
        for (View root : windows()) {
            if (root.hasWindowFocus() != (root == top)) {
                ((ShadowViewRootImpl) Shadow.extract(root.getViewRootImpl())).callWindowFocusChanged(root == top);
                idle(0);
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private <T> T first(String url, Type listType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            List<T> list = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), listType);
            if (list == null || list.isEmpty()) {
                throw new IllegalStateException("no answer from " + url);
            }
            return list.get(0);
        } finally {
            connection.disconnect();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Turns the app's System.exit into an exception the host records, so that the test JVM lives
     * on (a process's end, as Android would see it). Exits from anything else pass.
     */
    private static final class ExitGuard extends SecurityManager {
        private static volatile AppHost host;
        private static boolean installed;

        static synchronized void install(AppHost current) {
            host = current;
            if (!installed && current != null) {
                System.setSecurityManager(new ExitGuard());
                installed = true;
            }
        }

        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkPermission(Permission permission, Object context) {
        }

        @Override
        public void checkExit(int status) {
            for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                if (frame.getClassName().startsWith("com.teltenor.") && !frame.getClassName().startsWith("com.teltenor.host.")) {
                    AppHost current = host;
                    if (current != null) {
                        current.exited = true;
                    }
                    throw new SecurityException("the app ended its process (System.exit(" + status + "))");
                }
            }
        }
    }
}
