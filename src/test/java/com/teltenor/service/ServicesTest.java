/*
 * Drives the app under Robolectric from launch to the home screen, where its services start, and
 * checks what each periodic job does against a PaidStandin server whose catalogue every test edits
 * before launch. startAtHome is the shared entry: it sets the line's expiry thirty days ahead,
 * applies the test's own change, launches the app and waits until HeartbeatService has started.
 * Each test then runs the app with runUntil until a condition holds or its time runs out, and
 * watches the requests the server records, the stored preferences or the current screen. Each
 * AppHost is closed by try-with-resources, so one test's app does not outlive it.
 */
package com.teltenor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.teltenor.R;
import com.teltenor.home.NavHomeScreen;
import com.teltenor.host.AppHost;
import com.teltenor.host.PaidStandin;
import com.teltenor.settings.NavSettingsScreen;
import com.teltenor.update.NavUpdateScreen;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.Consumer;

import standin.Catalogue;

/** The five services that the start begins once the home screen opens, on the app's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class ServicesTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server and
     * its own paid flag. The flag starts true, and the subscription test switches it off.
     */
    private final PaidStandin server = new PaidStandin(true);

    /** The start as the launcher opens it, paid and with an active line, up to the home screen and its services. */
    private AppHost startAtHome(Consumer<Catalogue> change) throws Exception {
        AppHost host = AppHost.start(server);
        server.edit(catalogue -> {
            // Expiry is in epoch seconds: now / 1000 plus 30 × 86,400 s, which is thirty days
            // ahead. The test's own change runs after this inside the same edit, so it can
            // override any value set here.
            catalogue.account.xtream.expDate = System.currentTimeMillis() / 1000 + 30 * 86400;
            change.accept(catalogue);
        });
        // Launch comes after the edit, so the app's first requests already see the test's
        // catalogue.
        host.launchApp();
        // The services start as the home screen opens; their timers may already have run on.
        assertTrue(host.runUntil(() -> host.startedServices().contains(HeartbeatService.class), 60_000));
        return host;
    }

    @Test
    public void heartbeatIsRecordedAfterAMinute() throws Exception {
        try (AppHost host = startAtHome(catalogue -> { })) {
            // Waits up to 70 s for the first heartbeat. The next assertion proves it came no
            // sooner than 60 s after the service started, not at once.
            assertTrue(host.runUntil(() -> !server.catalogue().heartbeats.isEmpty(), 70_000));
            assertTrue(SystemClock.uptimeMillis() - host.startedAt(HeartbeatService.class) >= 60_000);

            Catalogue.Heartbeat heartbeat = server.catalogue().heartbeats.get(0);
            assertEquals(AppUtils.getWifiMacAddress(), heartbeat.wifi);
            // The heartbeat reports the device's Wi-Fi MAC and the soft value "1113".
            assertEquals("1113", heartbeat.soft);
            // The portal offers no newer version: the update check leaves the viewer at home.
            assertTrue(host.runUntil(() -> !server.requests("api/auth/update/").isEmpty(), 30_000));
            assertTrue(host.current() instanceof NavHomeScreen);
        }
    }

    @Test
    public void unreadMessageShowsTheDialogAndPollsEveryCheckMessageMinutes() throws Exception {
        try (AppHost host = startAtHome(catalogue -> {
            // Both values are minutes: messages are checked every minute, and the heartbeat is
            // pushed out to ten.
            catalogue.portal.checkMessage = 1;
            catalogue.portal.checkHeartbeat = 10;
        })) {
            // The dialog must show within 15 s, less than the one-minute interval, so the first
            // message check comes near the service's start.
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("YOU HAVE A NEW MESSAGE"), 15_000));
            assertNotNull(host.current().getFragmentManager().findFragmentByTag("NotificationDialog"));

            // Two or more read requests within a further 65 s show that the check repeated after
            // one minute.
            assertTrue(host.runUntil(() -> server.requests("api/message/read").size() >= 2, 65_000));
        }
    }

    @Test
    public void subscriptionRecheckSendsAnUnpaidAccountToRenewOrAfterADeclinedCardToTheCard() throws Exception {
        // The recheck runs every minute. Paid is switched off only once the app is at home, so the
        // recheck, not the start, sends the viewer to settings.
        try (AppHost host = startAtHome(catalogue -> catalogue.portal.checkSubscription = 1)) {
            server.paid = false;
            assertTrue(host.runUntil(() -> host.current() instanceof NavSettingsScreen, 65_000));
            // The settings screen takes its page from the "fragment" extra.
            assertEquals("renew", host.current().getIntent().getStringExtra("fragment"));

            AppPreferences prefs = new AppPreferences(ApplicationProvider.getApplicationContext());
            // The value is committed through the same editor, so a later recheck, within another
            // 65 s, reads 202 and opens the "card" page instead.
            prefs.setClientPay(202);
            prefs.prefsEditor.commit();
            assertTrue(host.runUntil(() -> "card".equals(host.current().getIntent().getStringExtra("fragment")), 65_000));
        }
    }

    @Test
    public void playlistCheckStoresThatTheLineNoLongerLogsIn() throws Exception {
        try (AppHost host = startAtHome(catalogue -> catalogue.portal.checkHeartbeat = 1)) {
            AppPreferences prefs = new AppPreferences(ApplicationProvider.getApplicationContext());
            // The start stored the line as active. The password change at the server that follows
            // is what the periodic check must notice.
            assertTrue(prefs.getPlaylistActive());

            // The check runs 10 s after the service starts, then every check_heartbeat minutes.
            server.edit(catalogue -> catalogue.account.xtream.pass = "changed");
            assertTrue(host.runUntil(() -> !prefs.getPlaylistActive(), 75_000));
            // At least two player_api.php requests show that the check repeated, not just that it
            // ran once.
            assertTrue(server.requests("/xtream/player_api.php").size() >= 2);
        }
    }

    @Test
    public void offeredNewerVersionOpensTheUpdateScreen() throws Exception {
        // 1114 is higher than the soft value "1113" the heartbeat test expects, so the update
        // check finds a newer version.
        try (AppHost host = startAtHome(catalogue -> catalogue.portal.appVersion = 1114)) {
            assertTrue(host.runUntil(() -> host.current() instanceof NavUpdateScreen, 35_000));

            TextView available = host.current().findViewById(R.id.lblAvailableVersion);
            // The label ends with the offered version after a colon.
            assertTrue(available.getText().toString().endsWith(":1114"));
            // The download ends in the installer (its thread posts to the screen, so it ends here).
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("INSTALLING THE NEW VERSION"), 30_000));
        }
    }
}
