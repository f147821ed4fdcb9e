/*
 * Tests the payment pages of the settings screen, opened through SettingsJobsTest.open and driven
 * by its press helper. One test cancels from an active account, one fills in and submits the card
 * form, and one opens the subscription tab. Each checks the status texts, the requests the server
 * received and, where payment is attempted, the client-pay value kept in AppPreferences.
 */
package com.teltenor.payment;

import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static com.teltenor.settings.SettingsJobsTest.open;
import static com.teltenor.settings.SettingsJobsTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.teltenor.R;
import com.teltenor.host.AppHost;
import com.teltenor.host.PaidStandin;
import com.teltenor.payment.fragment.CancelsFragment;
import com.teltenor.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The payment pages of the settings screen. Nothing gets paid: the stand-in declines every call
 * and Stripe's own API cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class PaymentJobsTest {

    /**
     * Reads the same application preferences the app writes, so it sees the client-pay value set
     * by the screens.
     */
    private final AppPreferences prefs = new AppPreferences(ApplicationProvider.getApplicationContext());

    @Test
    public void cancelFromAnActiveAccountIsDeclinedAndMarksThePaymentFailed() throws Exception {
        try (AppHost host = AppHost.start(new PaidStandin(true))) {
            Activity screen = open(host, "account");
            // An active account hides the renew button.
            assertTrue(host.visibleTexts().contains("ACTIVE"));
            assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnRenewSubscription).getVisibility());
            // DOWN, RIGHT and center reach the cancel page, which replaces the account container's
            // fragment.
            press(host, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertTrue(screen.getFragmentManager().findFragmentById(R.id.accountContainer) instanceof CancelsFragment);

            // DOWN to the cancel button and center sends the cancel request, which the server
            // declines.
            press(host, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> text(screen, R.id.lblStatusCancel).equals("NO ACTIVE SUBSCRIPTION TO CANCEL"), 10_000));
            // The cancel request carries the account's subscription id.
            assertEquals("sub_standin4711", host.server().requests("api/stripe/customer/cancel").get(0).query.get("subscriptionId"));
            // A declined cancel leaves the client-pay value at 202.
            assertEquals(Integer.valueOf(202), prefs.getClientPay());
            // Declined: no countdown back to the start.
            host.run(65_000);
            // After 65 s of host time the same settings activity is still current.
            assertSame(screen, host.current());
        }
    }

    @Test
    public void cardUpdateChecksTheCardAndStripeFailsWithoutANetwork() throws Exception {
        try (AppHost host = AppHost.start()) {
            Activity screen = open(host, "card");
            EditText name = screen.findViewById(R.id.lblFullName);
            EditText number = screen.findViewById(R.id.lblCardNumber);
            // With no name and an eight-digit number, the click sets an error on both fields and
            // stops before any status text.
            number.setText("42424242");
            screen.findViewById(R.id.btnPayNow).performClick();
            assertNotNull(name.getError());
            assertNotNull(number.getError());
            assertEquals("", text(screen, R.id.paymentStatus));

            name.setText("Mara Lindqvist");
            // This number changes only the last digit of the one used below, and the card check
            // rejects it before any request.
            number.setText("4242424242424241");
            ((EditText) screen.findViewById(R.id.lblCardMonth)).setText("12");
            ((EditText) screen.findViewById(R.id.lblCardYear)).setText("2040");
            ((EditText) screen.findViewById(R.id.lblCardCcv)).setText("123");
            screen.findViewById(R.id.btnPayNow).performClick();
            assertEquals("CREDIT  CARD IS NOT VALID!", text(screen, R.id.paymentStatus));

            number.setText("4242424242424242");
            screen.findViewById(R.id.btnPayNow).performClick();
            // Stripe's own thread waits for the network while the clock runs; it ends in onError.
            assertTrue(host.runUntil(() -> text(screen, R.id.paymentStatus).startsWith("MERCHANT PROCESSOR"), 3_600_000));
            // The app's own payment endpoints are never called, and the client-pay value stays 0.
            assertTrue(host.server().requests("api/stripe/").isEmpty());
            assertEquals(Integer.valueOf(0), prefs.getClientPay());
        }
    }

    @Test
    public void subscriptionTabShowsTheStripeOrderAsUnpaid() throws Exception {
        try (AppHost host = AppHost.start()) {
            open(host, "card");
            // DOWN, RIGHT and center open the subscription tab, which loads the order from the
            // server.
            press(host, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("UNPAID"), 10_000));
            // The tab lists the order's customer, subscription and plan ids together with its two
            // period dates.
            assertTrue(host.visibleTexts().containsAll(Arrays.asList("cus_standin4711", "sub_standin4711", "plan_standin_monthly",
                    "2022-12-01", "2023-01-01")));
        }
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
