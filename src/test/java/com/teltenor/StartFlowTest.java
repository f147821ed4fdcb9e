/*
 * Drives the app's start sequence against a local portal through AppHost and checks where each
 * case ends. Each test launches the app, then waits up to 60_000 for a target screen before
 * checking the screen, its page, the server's recorded requests or the started services. The
 * catalogue is changed through edit before launch, or mid-run to simulate a change on the server.
 * A StandinServer subclass that overrides subscriptionPaid covers the paid path.
 */
package com.teltenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.teltenor.authorize.OtpScreen;
import com.teltenor.home.NavHomeScreen;
import com.teltenor.host.AppHost;
import com.teltenor.payment.fragment.RenewFragment;
import com.teltenor.service.HeartbeatService;
import com.teltenor.service.MessagingService;
import com.teltenor.service.PlaylistService;
import com.teltenor.service.SubscriptionService;
import com.teltenor.service.UpdateService;
import com.teltenor.settings.NavSettingsScreen;
import com.teltenor.settings.fragment.AccountFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.Arrays;

import standin.Catalogue;
import standin.StandinServer;

/** The start as the launcher opens it: device check, subscription, playlist, Xtream line. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class StartFlowTest {

    @Test
    public void unpaidSubscriptionWithStripeCustomerEndsOnRenew() throws Exception {
        // try-with-resources closes the host, and with it its server, even when an assertion
        // fails.
        try (AppHost host = AppHost.start()) {
            host.launchApp();
            assertTrue(host.runUntil(() -> host.current() instanceof NavSettingsScreen, 60_000));

            assertEquals("renew", host.current().getIntent().getStringExtra("fragment"));
            assertTrue(page(host.current()) instanceof RenewFragment);
            // With an unpaid subscription the start stops before the playlist step, so the server
            // must have recorded no playlist request.
            assertTrue(host.server().requests("api/auth/playlist").isEmpty());
        }
    }

    @Test
    public void unpaidSubscriptionWithoutStripeCustomerEndsOnAccount() throws Exception {
        try (AppHost host = AppHost.start()) {
            // The only change from the test above is the customer id removed from the account. The
            // start then chooses the account page instead of renew.
            host.server().edit(catalogue -> catalogue.account.stripeCustomerId = null);
            host.launchApp();
            assertTrue(host.runUntil(() -> host.current() instanceof NavSettingsScreen, 60_000));

            assertEquals("account", host.current().getIntent().getStringExtra("fragment"));
            assertTrue(page(host.current()) instanceof AccountFragment);
        }
    }

    @Test
    public void paidSubscriptionAndActiveLineEndOnHomeWithServices() throws Exception {
        // The anonymous subclass reports every account as paid, so the start goes on past the
        // subscription check.
        StandinServer paid = new StandinServer() {
            @Override
            protected boolean subscriptionPaid(Catalogue.Account account) {
                return true;
            }
        };
        try (AppHost host = AppHost.start(paid)) {
            // This sets the line to expire 30 days from now in epoch seconds: 30 * 86400 =
            // 2,592,000 seconds ahead. The Xtream check therefore finds the line active.
            paid.edit(catalogue -> catalogue.account.xtream.expDate = System.currentTimeMillis() / 1000 + 30 * 86400);
            host.launchApp();
            assertTrue(host.runUntil(() -> host.current() instanceof NavHomeScreen, 60_000));

            // The start checked the line (the playlist service checks it again 10 s after it
            // starts, which the app clock can pass while the home screen opens).
            assertTrue(!paid.requests("/xtream/player_api.php").isEmpty());
            // The list is compared in order, so this checks both which services start and the
            // order in which they start.
            assertEquals(Arrays.asList(HeartbeatService.class, SubscriptionService.class, MessagingService.class,
                    PlaylistService.class, UpdateService.class), host.startedServices());
        }
    }

    @Test
    public void deviceWithInactiveOtpWaitsOnOtpScreenUntilActivated() throws Exception {
        try (AppHost host = AppHost.start()) {
            host.server().edit(catalogue -> catalogue.account.otpActive = false);
            host.launchApp();
            assertTrue(host.runUntil(() -> host.current() instanceof OtpScreen, 60_000));
            // Waiting 25_000 longer proves the screen does not move on while the device stays
            // inactive.
            host.run(25_000);
            assertTrue(host.current() instanceof OtpScreen);
            assertEquals("583104", text(host.current(), R.id.lblQrCode));

            // The operator's page activates the device; the next poll goes on with the start.
            host.server().edit(catalogue -> catalogue.account.otpActive = true);
            // An unpaid subscription by default sends the resumed start to the settings screen.
            assertTrue(host.runUntil(() -> host.current() instanceof NavSettingsScreen, 60_000));
        }
    }

    @Test
    public void unreachablePortalShowsTheErrorText() throws Exception {
        int freePort;
        // Binding port 0 gets a free port from the system. Closing the socket right away leaves
        // nothing listening there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        try (AppHost host = AppHost.start()) {
            host.usePortal("http://127.0.0.1:" + freePort + "/");
            host.launchApp();
            assertTrue(host.runUntil(() -> text(host.current(), R.id.lblStatusInfo).startsWith("SOMETHING WENT WRONG"), 60_000));

            assertTrue(host.current() instanceof FlexIptvStart);
            // trim is needed because the label may carry surrounding whitespace that the visible
            // text list does not.
            assertTrue(host.visibleTexts().contains(text(host.current(), R.id.lblStatusInfo).trim()));
        }
    }

    /**
     * Returns the page that NavSettingsScreen's loadPage last placed in accountContainer, or null
     * if there is none.
     */
    private static android.app.Fragment page(Activity settings) {
        return settings.getFragmentManager().findFragmentById(R.id.accountContainer);
    }

    /**
     * This assumes the view exists and is a TextView; otherwise the cast or the call throws and
     * fails the test.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
