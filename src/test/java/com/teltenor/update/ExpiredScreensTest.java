/*
 * Launches each of the two expired screens directly, with the start's preferences stored first,
 * and checks what it shows. The renewal test starts against an unpaid PaidStandin. It then marks
 * the server paid and changes the subscription id before pressing recheck, so the screen must
 * fetch the account again and store the result.
 */
package com.teltenor.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.test.core.app.ApplicationProvider;

import com.teltenor.home.NavHomeScreen;
import com.teltenor.host.AppHost;
import com.teltenor.host.PaidStandin;
import com.teltenor.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The two expired screens, which nothing in the app opens: each opened directly. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class ExpiredScreensTest {

    @Test
    public void recheckShowsTheRenewedSubscriptionAndBackThenGoesHome() throws Exception {
        // The server starts unpaid, so the screen opens in its expired state.
        PaidStandin server = new PaidStandin(false);
        try (AppHost host = AppHost.start(server)) {
            host.storeStartPreferences();
            host.launch(NavExpiredScreen.class, null);
            assertTrue(host.visibleTexts().contains("YOUR CLIENT ID IS :4711"));
            // While the account is unpaid, back does nothing and the screen stays current.
            host.press(KeyEvent.KEYCODE_BACK);
            assertTrue(host.current() instanceof NavExpiredScreen);

            // The viewer renews on the operator's page, then rechecks here.
            server.edit(catalogue -> catalogue.account.stripeSubscriptionId = "sub_renewed");
            server.paid = true;
            // Down then centre presses the recheck button.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN);
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("YOUR  ACCOUNT IS  ACTIVE"), 10_000));
            assertTrue(host.visibleTexts().contains("PRESS BACK  FROM  REMOTE  AND  ENJOY !"));
            AppPreferences prefs = new AppPreferences(ApplicationProvider.getApplicationContext());
            // The new subscription id is stored, and the customer id stays as it was.
            assertEquals("sub_renewed", prefs.getStripeSubscriptionId());
            assertEquals("cus_standin4711", prefs.getStripeCustomerId());

            host.press(KeyEvent.KEYCODE_BACK);
            // After a successful recheck, back leads to the home screen.
            assertTrue(host.current() instanceof NavHomeScreen);
        }
    }

    @Test
    public void expiredServerScreenShowsTheXtreamAccount() throws Exception {
        try (AppHost host = AppHost.start()) {
            host.storeStartPreferences();
            host.launch(NavExpiredServer.class, null);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("mara4711"), 10_000));

            // Besides the user, the screen shows the Xtream server URL, the expiry as
            // day-month-year and the status.
            assertTrue(host.visibleTexts().containsAll(Arrays.asList(host.server().xtreamUrl(), "01-01-2023", "EXPIRED")));
        }
    }
}
