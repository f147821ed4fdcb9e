/*
 * Drives the home screen through AppHost under Robolectric by pressing keys and reading the texts
 * it shows. Each test starts from open(), which starts the host, stores the start preferences,
 * sets the demand flag, launches NavHomeScreen and waits until the first movie card has focus. The
 * tests then check the movie preview, how focus moves between the movie row, the channel strip and
 * the menu, where favourites and menu entries lead, which entries are hidden, and the double BACK
 * exit. focusedText and text are public static so other tests can reuse them.
 */
package com.teltenor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.database.dao.FavoriteChannel;
import com.teltenor.favorite.NavFavoriteLivePlayer;
import com.teltenor.favorite.NavFavoriteScreen;
import com.teltenor.host.AppHost;
import com.teltenor.live.NavLiveScreen;
import com.teltenor.movie.NavMovieScreen;
import com.teltenor.notification.NavNotificationScreen;
import com.teltenor.popcorn.NavPopcornScreen;
import com.teltenor.series.NavSeriesScreen;
import com.teltenor.settings.NavSettingsScreen;
import com.teltenor.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home screen opened behind the subscription check, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class NavHomeScreenTest {

    @Before
    public void noFavourites() {
        // Empties the favourite channel table before each test, so the channel strip starts with
        // its "NO CHANNEL" placeholder; the favourite test inserts its own row later.
        FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().deleteAllChannel();
    }

    @Test
    public void recentMoviesShowThePreviewOfTheFocusedMovie() throws Exception {
        try (AppHost host = open(false)) {
            assertTrue(host.runUntil(() -> "SALT AND IRON".equals(text(host, R.id.lblMovieTitle)), 30_000));
            assertEquals("", text(host, R.id.lblErrors));
            // The first request for movie info carries the id of the focused card, which shows
            // that the preview was loaded for the card that has focus.
            assertEquals("1002", host.server().requests("api/mov/info").get(0).query.get("streamId"));

            host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            // Moving focus one card to the right loads the preview again, this time for the next
            // movie.
            assertTrue(host.runUntil(() -> "DUCKS IN A ROW".equals(text(host, R.id.lblMovieTitle)), 30_000));
            assertEquals("Comedy", text(host, R.id.lblGenre));
        }
    }

    @Test
    public void keysMoveBetweenMoviesChannelStripAndMenu() throws Exception {
        try (AppHost host = open(false)) {
            host.press(KeyEvent.KEYCODE_DPAD_DOWN);
            assertEquals("NO CHANNEL", focusedText(host));
            host.press(KeyEvent.KEYCODE_DPAD_UP);
            assertEquals("SALT AND IRON", focusedText(host));
            host.press(KeyEvent.KEYCODE_DPAD_LEFT);
            // Any menu entry may take focus, so the check compares parents: focus only has to be
            // inside the container that holds lblLiveTv.
            assertTrue(focused(host).getParent() == host.current().findViewById(R.id.lblLiveTv).getParent());

            // FAST_FORWARD jumps straight to the channel strip and MENU straight to the menu,
            // whatever card has focus.
            host.press(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
            assertEquals("NO CHANNEL", focusedText(host));
            host.press(KeyEvent.KEYCODE_MENU);
            assertTrue(focused(host).getParent() == host.current().findViewById(R.id.lblLiveTv).getParent());
        }
    }

    @Test
    public void channelStripOpensAFavouriteButNotThePlaceholder() throws Exception {
        try (AppHost host = open(false)) {
            host.press(KeyEvent.KEYCODE_DPAD_DOWN);
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            // Selecting the placeholder opens nothing, so home stays the current screen.
            assertTrue(host.current() instanceof NavHomeScreen);
            // Opened again, the strip still shows the placeholder.
            host.launch(NavHomeScreen.class, null);
            host.runUntil(() -> "SALT AND IRON".equals(focusedText(host)), 30_000);
            host.press(KeyEvent.KEYCODE_DPAD_DOWN);
            assertEquals("NO CHANNEL", focusedText(host));
        }
        // The favourite is stored between two hosts, so the second open reads it from the database
        // when it builds the strip.
        FavoriteChannel channel = new FavoriteChannel();
        channel.channelSource = 101;
        channel.channelName = "Harbour News";
        channel.channelIcon = "http://127.0.0.1/img/live/101-logo.png";
        FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().insertFavoriteChannel(channel);
        try (AppHost host = open(false)) {
            host.press(KeyEvent.KEYCODE_DPAD_DOWN);
            // The strip shows the channel name in upper case, so "Harbour News" appears as
            // "HARBOUR NEWS".
            assertEquals("HARBOUR NEWS", focusedText(host));
            assertEquals(1, FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().getAllChannel().size());

            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.current() instanceof NavFavoriteLivePlayer);
            // The player gets the favourite as the Serializable "channels" extra, and
            // "backNavigation" names the screen that BACK should return to.
            FavoriteChannel opened = (FavoriteChannel) host.current().getIntent().getSerializableExtra("channels");
            assertEquals(101, opened.channelSource);
            assertEquals("NavHomeScreen", host.current().getIntent().getStringExtra("backNavigation"));
        }
    }

    @Test
    public void menuOpensEachSectionAndLogoutEndsTheApp() throws Exception {
        // This array and the next are read together: entries[i] must open screens[i], so their
        // order has to match.
        int[] entries = {R.id.lblNotification, R.id.lblLiveTv, R.id.lblMovie, R.id.lblSeries, R.id.lblPopcorn,
                R.id.lblFavorite, R.id.lblAccount};
        Class<?>[] screens = {NavNotificationScreen.class, NavLiveScreen.class, NavMovieScreen.class, NavSeriesScreen.class,
                NavPopcornScreen.class, NavFavoriteScreen.class, NavSettingsScreen.class};
        // Demand is active here because the popcorn and messages entries are GONE otherwise, as
        // the hiding test shows.
        try (AppHost host = open(true)) {
            for (int i = 0; i < entries.length; i++) {
                if (i > 0) {
                    // Selecting an entry leaves home, so home is opened again before each entry
                    // after the first.
                    host.launch(NavHomeScreen.class, null);
                }
                select(host, entries[i]);
                assertTrue(screens[i].getSimpleName(), screens[i].isInstance(host.current()));
            }
            // After the loop the current screen is the one the account entry opened, and it is
            // asked for its "account" fragment.
            assertEquals("account", host.current().getIntent().getStringExtra("fragment"));

            host.launch(NavHomeScreen.class, null);
            select(host, R.id.lblLogout);
            assertTrue(host.exited());
        }
    }

    @Test
    public void popcornAndMessagesAreHiddenWhileDemandIsInactive() throws Exception {
        try (AppHost host = open(false)) {
            assertEquals(View.GONE, host.current().findViewById(R.id.lblPopcorn).getVisibility());
            assertEquals(View.GONE, host.current().findViewById(R.id.lblNotification).getVisibility());
            assertEquals(View.VISIBLE, host.current().findViewById(R.id.lblSeries).getVisibility());
        }
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        try (AppHost host = open(false)) {
            host.press(KeyEvent.KEYCODE_BACK);
            // Waiting 2.5 s lets the two-second window run out, so the next BACK counts as a first
            // press again and home stays open.
            host.run(2_500);
            host.press(KeyEvent.KEYCODE_BACK);
            assertTrue(host.current() instanceof NavHomeScreen);

            host.press(KeyEvent.KEYCODE_BACK);
            // This BACK comes within two seconds of the one before it, so the app ends.
            host.run(1_000);
            assertTrue(host.exited());
        }
    }

    /** Home with the preferences the start stores; demand (popcorn) as given. */
    public static AppHost open(boolean demandActive) throws Exception {
        AppHost host = AppHost.start();
        host.storeStartPreferences();
        new AppPreferences(ApplicationProvider.getApplicationContext()).setDemandActive(demandActive);
        host.launch(NavHomeScreen.class, null);
        // The result of runUntil is not checked here; the wait only lets the first card load and
        // take focus before the test goes on.
        host.runUntil(() -> "SALT AND IRON".equals(focusedText(host)), 30_000);
        return host;
    }

    private static void select(AppHost host, int entry) {
        host.current().findViewById(entry).requestFocus();
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    private static View focused(AppHost host) {
        // Looking for focus from the window's decor view covers the whole screen, whichever
        // container holds the focused view.
        return host.current().getWindow().getDecorView().findFocus();
    }

    /** The first text shown in the focused view (a card's title, a row's name), or null. */
    public static String focusedText(AppHost host) {
        return firstText(focused(host));
    }

    private static String firstText(View view) {
        // Depth-first search in child order: a TextView with empty text is skipped, so a blank
        // label cannot hide the title after it.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    public static String text(AppHost host, int id) {
        Activity screen = host.current();
        // If no screen is current or the id is not in its layout, this returns null instead of
        // throwing.
        TextView view = screen == null ? null : screen.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
