package com.teltenor.host;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;

import standin.StandinServer;

/**
 * The start command (not a test: the name has no Test suffix, so only -Dtest=AppStart runs it):
 *
 *   mvn -q test -Dtest=AppStart [-Dkeys=DPAD_DOWN,DPAD_CENTER] [-Dscreen=com.teltenor.home.NavHomeScreen]
 *
 * Starts the stand-in, launches FlexIptvStart as the TV launcher does (or opens -Dscreen directly,
 * with the preferences the start flow stores), runs the clock until the screen is stable, sends
 * the -Dkeys in turn (KeyEvent.KEYCODE_* names without the prefix), then prints the screen
 * reached, its visible texts and the requests the stand-in served, and saves a screenshot to
 * target/screenshots/<activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        try (AppHost host = AppHost.start()) {
            String screen = System.getProperty("screen", "").trim();
            if (screen.isEmpty()) {
                host.launchApp();
            } else {
                host.storeStartPreferences();
                host.launch(Class.forName(screen).asSubclass(Activity.class), null);
            }
            host.runUntilStable(10_000, 120_000);
            // From here a frame is drawn only when the clock reaches it, as on a TV. Unpaused,
            // Robolectric moves the clock on 15 ms for each frame asked for, at once, so a focused
            // title's marquee ran the clock ~5 s on with each key.
            ShadowChoreographer.setPaused(true);
            for (String key : System.getProperty("keys", "").split(",")) {
                if (!key.trim().isEmpty()) {
                    int code = KeyEvent.keyCodeFromString("KEYCODE_" + key.trim().toUpperCase());
                    if (code == KeyEvent.KEYCODE_UNKNOWN) {
                        throw new IllegalArgumentException("unknown key " + key);
                    }
                    host.press(code);
                    // Real time too: the search screens filter on a java.util.Timer (600 ms).
                    Thread.sleep(1_000);
                    host.runUntilStable(3_000, 4_000);
                    Activity now = host.current();
                    View focus = now == null ? null : now.getWindow().getDecorView().findFocus();
                    System.out.println("key " + key.trim() + " -> " + (now == null ? "no screen" : now.getClass().getSimpleName())
                            + ", focus: " + (focus == null ? "none" : describe(focus)));
                }
            }
            print(host);
        }
    }

    private static void print(AppHost host) throws Exception {
        System.out.println("requests served by the stand-in (" + host.server().baseUrl() + "):");
        for (StandinServer.Recorded request : host.server().requests()) {
            System.out.println("  " + request);
        }
        Activity activity = host.current();
        if (activity == null) {
            System.out.println("screen: none" + (host.exited() ? " (the app ended its process)" : ""));
            return;
        }
        System.out.println("screen: " + activity.getClass().getName());
        View focus = activity.getWindow().getDecorView().findFocus();
        System.out.println("focus: " + (focus == null ? "none" : describe(focus)));
        System.out.println("visible texts:");
        for (String text : host.visibleTexts()) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        File png = host.screenshot(new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png"));
        System.out.println("screenshot: " + png.getPath());
    }

    /** e.g. AppCompatButton @id/btnPlay "PLAY", or a card with the first text inside it. */
    private static String describe(View view) {
        String id = view.getId() == View.NO_ID ? "" : " @id/" + view.getResources().getResourceEntryName(view.getId());
        String text = firstText(view);
        Class<?> type = view.getClass().isAnonymousClass() ? view.getClass().getSuperclass() : view.getClass();
        return type.getSimpleName() + id + (text == null ? "" : " \"" + text.replace('\n', ' ') + "\"");
    }

    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
