/*
 * Opens the settings screen straight on one of its pages, as the start does, and drives it with
 * remote-control keys. Each test checks what a page shows and what it changes: at the server, in
 * the preferences, in the favourites database or in the cache directory. open stores the start's
 * preferences and then launches NavSettingsScreen with the page name in the "fragment" extra.
 * press sends keys one at a time, and page reads which fragment currently sits in the account
 * container. Each test starts its own AppHost and closes it through try-with-resources, and the
 * account page shows the catalogue's default client.
 */
package com.teltenor.settings;

import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.database.dao.FavoriteChannel;
import com.teltenor.database.dao.FavoriteChannelDao;
import com.teltenor.host.AppHost;
import com.teltenor.payment.fragment.RenewFragment;
import com.teltenor.settings.fragment.ContactFragment;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import standin.Catalogue;

/** The settings screen's pages: account, client details, playlist, device settings, contact. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class SettingsJobsTest {

    /**
     * Used to build AppPreferences and to reach the cache directory.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    @Test
    public void accountShowsTheStoredClientAndRenewOpensTheRenewPage() throws Exception {
        try (AppHost host = AppHost.start()) {
            Activity screen = open(host, "account");
            String mac = AppUtils.getWifiMacAddress();
            // The expected values come from the catalogue and the stored start preferences. The
            // MAC is read at run time through the same AppUtils call rather than written out.
            assertTrue(host.visibleTexts().containsAll(Arrays.asList("Mara Lindqvist", "mara.l", "river42", "EXPIRED", "4711",
                    "2022-12-01", "2023-01-01", "1113", mac, "192.0.2.15", "cus_standin4711", "sub_standin4711")));
            // INVISIBLE exactly, not GONE, so the button is hidden but keeps its place in the
            // layout.
            assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnCancelSubscription).getVisibility());

            // Down then right reaches the button that opens the renew page, and centre presses it.
            // The new page replaces the old one inside the account container.
            press(host, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertTrue(page(screen) instanceof RenewFragment);
            assertTrue(host.visibleTexts().containsAll(Arrays.asList("mara.l", "river42", "DEVICE MAC ADDRESS  " + mac)));
        }
    }

    @Test
    public void accountThatNeverSubscribedStillOpensTheRenewPage() throws Exception {
        try (AppHost host = AppHost.start()) {
            // With no start date, the same three keys must still reach the renew page.
            host.server().edit(catalogue -> catalogue.account.startDate = null);
            Activity screen = open(host, "account");
            press(host, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertTrue(page(screen) instanceof RenewFragment);
        }
    }

    @Test
    public void editInfoRejectsShortFieldsThenSavesTheClientAtThePortal() throws Exception {
        try (AppHost host = AppHost.start()) {
            Activity screen = open(host, "account");
            // Down and centre open the client details form. It is found by its fragment tag, not
            // through the account container.
            press(host, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
            View form = screen.getFragmentManager().findFragmentByTag("ClientInfoFragment").getView();
            EditText first = form.findViewById(R.id.txtFirstName);
            EditText user = form.findViewById(R.id.txtUserName);

            // Both values are too short: two letters for the first name and four for the user
            // name, so both fields get an error.
            first.setText("Al");
            user.setText("alma");
            form.findViewById(R.id.btnSave).performClick();
            host.run(1_000);
            assertNotNull(first.getError());
            assertNotNull(user.getError());
            assertTrue(user.hasFocus());
            // No update request reaches the portal while the fields are invalid.
            assertTrue(host.server().requests("api/auth/update/user").isEmpty());

            first.setText("Alma");
            user.setText("alma.l");
            form.findViewById(R.id.btnSave).performClick();
            // Valid values are saved at the portal and the form reports it. The catalogue then
            // holds the new first name and user name, with the last name and password unchanged.
            assertTrue(host.runUntil(() -> text(form, R.id.lblUpdateInfos).equals("YOUR DETAILS HAVE BEEN UPDATED"), 10_000));
            Catalogue.Account account = host.server().catalogue().account;
            assertEquals(Arrays.asList("Alma", "Lindqvist", "alma.l", "river42"),
                    Arrays.asList(account.firstName, account.lastName, account.webUser, account.webPass));
        }
    }

    @Test
    public void playlistShowsTheExpiredLineAndAWrongPasswordAsInvalid() throws Exception {
        try (AppHost host = AppHost.start()) {
            Activity screen = open(host, "playlist");
            // The page loads the line from the Xtream server, so the test waits for its status
            // rather than reading it at once.
            assertTrue(host.runUntil(() -> text(screen, R.id.lblStatus).equals("EXPIRED"), 10_000));
            // The expected expiry is formatted through AppUtils, so it follows the test's default
            // time zone instead of a fixed text.
            assertEquals(Arrays.asList("mara4711", "b7k2q9", AppUtils.epochToIso8601a(1672531200), "0", "1"), Arrays.asList(text(screen, R.id.lblUsernames),
                    text(screen, R.id.lblPassword), text(screen, R.id.lblExpiration), text(screen, R.id.lblActiveConnection),
                    text(screen, R.id.lblMaxConnection)));

            // The line's password changes at the Xtream server; the menu opens the page again.
            host.server().edit(catalogue -> catalogue.account.xtream.pass = "changed");
            press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            // The status text keeps its trailing space, and the user name label is emptied once
            // the login fails.
            assertTrue(host.runUntil(() -> text(screen, R.id.lblStatus).equals("INVALID PLAYLIST "), 10_000));
            assertEquals("", text(screen, R.id.lblUsernames));
        }
    }

    @Test
    public void deviceSettingsClearFavouritesAndCacheAndSaveTheMenuAndAutostartToggles() throws Exception {
        try (AppHost host = AppHost.start()) {
            // One favourite is inserted straight through the DAO, so CLEAR FAVORITES has something
            // to delete.
            FavoriteChannelDao channels = FlexIptvApp.getInstance().getDatabase().favoriteChannelDao();
            FavoriteChannel channel = new FavoriteChannel();
            channel.channelSource = 101;
            channel.channelName = "NEWS";
            channel.channelIcon = "";
            channels.insertFavoriteChannel(channel);
            // setLength makes the file 3 × 1024 × 1024 bytes without writing them, and the page
            // shows that size in megabytes as "3.00".
            try (RandomAccessFile file = new RandomAccessFile(new File(app.getCacheDir(), "images"), "rw")) {
                file.setLength(3 * 1024 * 1024);
            }
            Activity screen = open(host, "settings");
            assertEquals("3.00", text(screen, R.id.lblCacheSize));

            // CLEAR FAVORITES (the page's first focus), then YES in its dialog; NO closes it.
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.visibleTexts().contains("Delete all favorites?"));
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(channels.getAllChannel().isEmpty());
            press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertFalse(host.visibleTexts().contains("Delete all favorites?"));

            // The next item down empties the cache, and the size label drops to "0.00".
            press(host, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
            assertEquals("0.00", text(screen, R.id.lblCacheSize));

            AppPreferences prefs = new AppPreferences(app);
            // Before the toggles, the defaults are fixed menu on and autostart off.
            assertTrue(prefs.getFixedMenu());
            assertFalse(prefs.getBoxAutostart());
            // Past RESET DEVICE: FIXED MENU off, AUTOSTART on, as the screens and AutoStartService read them.
            press(host, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
            press(host, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
            assertFalse(prefs.getFixedMenu());
            assertTrue(prefs.getBoxAutostart());
        }
    }

    @Test
    public void resetDeviceWipesThePreferencesAndEndsTheApp() throws Exception {
        try (AppHost host = AppHost.start()) {
            open(host, "settings");
            // Two downs reach RESET DEVICE, and centre opens its confirm dialog.
            press(host, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
            assertTrue(host.visibleTexts().contains("Delete all data on this device?"));
            host.press(KEYCODE_DPAD_CENTER);

            // Reset ends the app. A fresh AppPreferences then reads the wiped values: client id 0
            // and an empty user.
            assertTrue(host.exited());
            AppPreferences prefs = new AppPreferences(app);
            assertEquals(Integer.valueOf(0), prefs.getClientId());
            assertEquals("", prefs.getClientUser());
        }
    }

    @Test
    public void contactPageFromTheMenu() throws Exception {
        try (AppHost host = AppHost.start()) {
            Activity screen = open(host, "account");
            // Three rights along the menu reach the contact entry.
            press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertTrue(page(screen) instanceof ContactFragment);
            assertTrue(host.visibleTexts().contains("CUSTOMER SUPPORT"));
        }
    }

    /** Stores the start's preferences and opens the settings screen on a page, as the start does. */
    public static Activity open(AppHost host, String page) throws Exception {
        // Stored before launch, so the screen starts with the client the start would have saved.
        host.storeStartPreferences();
        Bundle extras = new Bundle();
        extras.putString("fragment", page);
        // Returns the launched activity so a caller can look up its views and fragments.
        return host.launch(NavSettingsScreen.class, extras);
    }

    /** Presses remote-control keys in turn. */
    public static void press(AppHost host, int... keys) {
        // Keys go through host.press in the order given, and an empty call sends nothing.
        for (int key : keys) {
            host.press(key);
        }
    }

    private static Fragment page(Activity screen) {
        // Pages replace one another inside accountContainer, so the fragment found there is the
        // page now shown.
        return screen.getFragmentManager().findFragmentById(R.id.accountContainer);
    }

    /**
     * Casts to TextView, so the id must name one. The View overload serves forms that live in a
     * fragment's view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
