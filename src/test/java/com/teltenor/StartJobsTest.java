package com.teltenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.teltenor.authorize.OtpScreen;
import com.teltenor.database.dao.FavoriteShow;
import com.teltenor.host.AppHost;
import com.teltenor.host.PaidStandin;
import com.teltenor.settings.NavSettingsScreen;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;

/** The start screen's texts, the OTP screen's QR code, the boot receiver and the process's cache check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class StartJobsTest {

    @Test
    public void portalWithoutSettingsShowsTheMessageAndBackLeavesTheApp() throws Exception {
        try (AppHost host = AppHost.start()) {
            // With the portal removed, the asserts below expect the error text and no auth check
            // request.
            host.server().edit(catalogue -> catalogue.portal = null);
            host.launchApp();
            // Waits up to 30 000 ms until any request matching api/ has reached the server, so the
            // start screen has had an answer before its labels are read.
            assertTrue(host.runUntil(() -> !host.server().requests("api/").isEmpty(), 30_000));
            Activity start = host.current();

            assertTrue(start instanceof FlexIptvStart);
            assertEquals("VERSION:1113", text(start, R.id.lblVersion));
            assertEquals(AppUtils.getWifiMacAddress(), text(start, R.id.lblMacAddress));
            assertTrue(text(start, R.id.lblStatusInfo).startsWith("SOMETHING WENT WRONG"));
            assertTrue(host.visibleTexts().contains("PRESS BACK TO EXIT"));
            // An empty request list for api/auth/check shows that the start stopped before the
            // login check.
            assertTrue(host.server().requests("api/auth/check").isEmpty());

            host.press(KeyEvent.KEYCODE_BACK);
            // Two thousand ms run after Back so the app can finish before exited() is checked.
            host.run(2_000);
            assertTrue(host.exited());
        }
    }

    @Test
    public void otpScreenShowsTheActivationPageAsQrCode() throws Exception {
        try (AppHost host = AppHost.start()) {
            host.storeStartPreferences();
            Activity otp = host.launch(OtpScreen.class, null);

            // The QR image is read back from the ImageView's BitmapDrawable, and its width is
            // expected to be 540 * 3 / 4 = 405 px.
            Bitmap qr = ((BitmapDrawable) ((ImageView) otp.findViewById(R.id.imgQrCode)).getDrawable()).getBitmap();
            assertEquals(540 * 3 / 4, qr.getWidth());
            int[] pixels = new int[qr.getWidth() * qr.getHeight()];
            qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
            // The ARGB pixels go through ZXing: a luminance source feeds a hybrid binarizer, and
            // QRCodeReader returns the encoded text, which must be the activation page under
            // AppEndpoint.serverBase.
            String page = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
            assertEquals(AppEndpoint.serverBase + "/user/playlistUsers.html", page);
        }
    }

    @Test
    public void newXtreamServerClearsFavouriteShowsBeforeTheLineCheck() throws Exception {
        try (AppHost host = AppHost.start(new PaidStandin(true))) {
            FavoriteShow show = new FavoriteShow();
            // Every public String field is set to "x" by reflection, so the row has a value in
            // each text field without naming them; seriesId 501 is set afterwards.
            for (Field field : FavoriteShow.class.getFields()) {
                if (field.getType() == String.class) {
                    field.set(show, "x");
                }
            }
            show.seriesId = 501;
            FlexIptvApp.getInstance().getDatabase().favoriteShowDao().insertFavoriteShow(show);
            host.launchApp();
            // The line has expired: the start ends on the playlist page, the old server's data gone.
            assertTrue(host.runUntil(() -> host.current() instanceof NavSettingsScreen, 60_000));

            // The settings screen must open on its playlist fragment, and the show stored before
            // launch must be gone from the table.
            assertEquals("playlist", host.current().getIntent().getStringExtra("fragment"));
            assertTrue(FlexIptvApp.getInstance().getDatabase().favoriteShowDao().getAllFavoriteShow().isEmpty());
        }
    }

    @Test
    public void bootStartsTheAppOnlyWithAutostartOn() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        try (AppHost host = AppHost.start()) {
            // With autostart never set, the receiver must start no activity within 1 000 ms.
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            host.run(1_000);
            assertNull(host.current());

            AppPreferences prefs = new AppPreferences(app);
            prefs.setBoxAutostart(true);
            // The edit is committed before the second broadcast, so the stored preference is on
            // when the receiver runs.
            prefs.prefsEditor.commit();
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            host.run(1_000);
            assertTrue(host.current() instanceof FlexIptvStart);
        }
    }

    @Test
    public void processStartClearsACacheAbove350Megabytes() throws Exception {
        FlexIptvApp app = ApplicationProvider.getApplicationContext();
        File small = new File(app.getCacheDir(), "small.bin");
        try (RandomAccessFile file = new RandomAccessFile(small, "rw")) {
            // Exactly 350 MiB (367 001 600 bytes) in the internal cache must survive onCreate, so
            // only a larger total crosses the limit.
            file.setLength(350L * 1024 * 1024);
        }
        app.onCreate();
        assertTrue(small.exists());

        // Another 2 MiB in the external cache brings the total to 369 098 752 bytes; the test
        // expects the next onCreate to delete the internal file, so both cache directories count.
        try (RandomAccessFile file = new RandomAccessFile(new File(app.getExternalCacheDir(), "big.bin"), "rw")) {
            file.setLength(2L * 1024 * 1024);
        }
        app.onCreate();
        assertFalse(small.exists());
    }

    /**
     * The view must exist in the current layout and be a TextView, or the cast or the call fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
