/*
 * Tests the popcorn catalogue screen and its search screen with Robolectric through an AppHost,
 * and offers helpers that NavPopcornPlayerTest reuses. Each test starts a host against a
 * StandinServer, waits for the lists fetched from api/pop paths, and moves the focus with D-pad
 * presses. It then checks the visible texts, the current activity, stored preferences and the
 * requests the server recorded. Catalogue data is changed with server().edit before the screen
 * opens, so the preview's formatting and sorting can be checked.
 */
package com.teltenor.popcorn;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.teltenor.R;
import com.teltenor.host.AppHost;
import com.teltenor.popcorn.model.PopcornMovieModel;
import com.teltenor.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import standin.Catalogue;
import standin.StandinServer;

/** The popcorn catalogue: new list, menu lists with their preview, the search screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class NavPopcornScreenTest {

    /** A host whose stand-in answers the subscription as paid, with the preferences that start stores. */
    public static AppHost paidHost() throws IOException {
        // The anonymous subclass answers every account as paid; with a plain StandinServer the
        // screen refuses to load lists, as the unpaid test shows.
        AppHost host = AppHost.start(new StandinServer() {
            @Override
            protected boolean subscriptionPaid(Catalogue.Account account) {
                return true;
            }
        });
        // Preferences are stored after the host starts but before any screen is launched, so the
        // launched activity finds them.
        host.storeStartPreferences();
        return host;
    }

    /** Opens the popcorn screen and waits for its list (the first row's header). */
    public static void openPopcorn(AppHost host, String header) {
        // The screen is launched directly with no extras. The wait on the header text is what
        // makes the list usable for the key presses that follow.
        host.launch(NavPopcornScreen.class, null);
        assertTrue(host.runUntil(() -> host.visibleTexts().contains(header), 30_000));
    }

    /**
     * Keys are sent in the given order with no waiting between them, so each press must take
     * effect before the next one is sent.
     */
    public static void press(AppHost host, int... keys) {
        for (int key : keys) {
            host.press(key);
        }
    }

    @Test
    public void newMoviesPreviewTheFocusedMovieAndOpenItsPlayer() throws Exception {
        try (AppHost host = paidHost()) {
            openPopcorn(host, "RECENT MOVIES");
            // COPPER MOON is the first card of the new list, and one right press moves the preview
            // to ANCHOR POINT with its runtime.
            assertTrue(host.visibleTexts().contains("COPPER MOON"));

            host.press(KEYCODE_DPAD_RIGHT);
            assertTrue(host.visibleTexts().contains("ANCHOR POINT"));
            assertTrue(host.visibleTexts().contains("1h41min"));
            host.press(KEYCODE_DPAD_CENTER);

            assertTrue(host.current() instanceof NavPopcornPlayer);
            // The player receives the chosen movie as the serializable "movie" extra of its
            // intent.
            PopcornMovieModel movie = (PopcornMovieModel) host.current().getIntent().getSerializableExtra("movie");
            assertEquals("tt9000002", movie.getImdbId());
            // One request for the new list shows that focusing and opening a movie did not reload
            // it.
            assertEquals(1, host.server().requests("api/pop/new").size());
        }
    }

    @Test
    public void previewWithoutANumberRuntimeOrAFullYearStillShowsThePlot() throws Exception {
        try (AppHost host = paidHost()) {
            // Both changes go into one edit, so the list is built from the changed entry.
            host.server().edit(catalogue -> {
                catalogue.popcorn("tt9000002").runtime = "N/A";
                catalogue.popcorn("tt9000002").year = "21";
            });
            // The year "21" sorts this movie first, so its preview shows at once.
            openPopcorn(host, "RECENT MOVIES");
            assertTrue(host.visibleTexts().contains("A diver finds a sealed crate under the old pier."));
            // A runtime of "N/A" is previewed as "0h00min", while the plot is still shown.
            assertTrue(host.visibleTexts().contains("0h00min"));
        }
    }

    @Test
    public void genreListComesBackAtTheSameMovieAndLeavesTheMoviesScreenKey() throws Exception {
        try (AppHost host = paidHost()) {
            // The general search type is set to "search" first, so the later assertions can show
            // that the popcorn screen writes its own key and leaves this one alone.
            AppPreferences prefs = new AppPreferences(ApplicationProvider.getApplicationContext());
            prefs.setLastSearchType("search");
            openPopcorn(host, "RECENT MOVIES");
            // Into the menu (beside the row: A-Z), up to GENRES, then the second movie of the ROMANCE row.
            press(host, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER);
            // The genre list has loaded once DRAMA is shown, and AMBER SKIES is one of its movies.
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("DRAMA"), 30_000));
            assertTrue(host.visibleTexts().contains("AMBER SKIES"));
            // Down moves to the ROMANCE row, right to its second movie, and centre opens the
            // player.
            press(host, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertTrue(host.current() instanceof NavPopcornPlayer);

            host.press(KEYCODE_BACK);
            // Back rebuilds the genre list, which is why two genre requests are counted below.
            assertTrue(host.runUntil(() -> host.current() instanceof NavPopcornScreen && host.visibleTexts().contains("ROMANCE"), 30_000));
            assertTrue(host.visibleTexts().contains("COPPER MOON"));
            // The popcorn screen remembers "genre" as its last list under its own key.
            assertEquals("genre", prefs.getLastSearchTypePopcorn());
            assertEquals("search", prefs.getLastSearchType());
            assertEquals(2, host.server().requests("api/pop/genre").size());

            // The row's last card opens the search for its genre.
            press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            // The search screen shows the number of matches and the path of the list it came from.
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("2 MOVIES"), 30_000));
            assertTrue(host.visibleTexts().contains("POPCORN /ROMANCE"));
            // The genre filter request carries the genre name in its genId query parameter.
            assertEquals("ROMANCE", host.server().requests("api/pop/genre/filter").get(0).query.get("genId"));
        }
    }

    @Test
    public void unpaidBoxLoadsNoListAndAsksToCheckTheAccount() throws Exception {
        // AppHost.start() with no server given leaves the subscription unpaid.
        try (AppHost host = AppHost.start()) {
            host.storeStartPreferences();
            host.launch(NavPopcornScreen.class, null);
            // The message on launch and the one after centre differ in spacing, and each assertion
            // must match its own spacing exactly.
            assertTrue(host.visibleTexts().contains("PLEASE  CHECK  YOUR ACCOUNT"));
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.visibleTexts().contains("PLEASE  CHECK  YOUR  ACCOUNT"));
            // No popcorn API request was made at all, so an unpaid box loads nothing.
            assertTrue(host.server().requests("api/pop/").isEmpty());
        }
    }

    @Test
    public void searchFiltersWithTheKeyboardAndOpensTheMovie() throws Exception {
        try (AppHost host = paidHost()) {
            openPopcorn(host, "RECENT MOVIES");
            // From the new list: left into the menu, up twice to the search entry, then centre.
            press(host, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_UP, KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER);
            // The global search starts with the whole catalogue, 6 movies from one filter request.
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("6 MOVIES"), 30_000));
            assertEquals(1, host.server().requests("api/pop/global/filter").size());

            // From the search field down to key C of the on-screen keyboard. The search waits for
            // typing to pause on a java.util.Timer, which runs on the wall clock: hence the long limit.
            press(host, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            // Typing C narrows the result count to 2, and the wait allows for the timer running on
            // real time.
            assertTrue(host.runUntil(() -> "2".equals(text(host, R.id.lblTotalMovies)), 300_000));
            // Four right presses take the focus from key C across the keyboard into the results.
            press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertTrue(host.current() instanceof NavPopcornPlayer);
            assertTrue(host.visibleTexts().contains("COLD HARBOUR RUN"));

            host.press(KEYCODE_BACK);
            // Back from the player returns to NavPopcornScreen.
            assertTrue(host.current() instanceof NavPopcornScreen);
        }
    }

    @Test
    public void searchWithoutResultShowsNoMovieFound() throws Exception {
        try (AppHost host = paidHost()) {
            // The search screen is launched directly: searchWord and searchType pick the year
            // filter, and navigationBack names the screen to return to.
            Bundle extras = new Bundle();
            extras.putString("searchWord", "1999");
            extras.putString("searchType", "year");
            extras.putString("navigationBack", "NavPopcornScreen");
            host.launch(NavPopcornSearchScreen.class, extras);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("NO MOVIE FOUND"), 30_000));
            // Only one year filter request is made, and its empty answer turns into the no-movie
            // message.
            assertEquals(1, host.server().requests("api/pop/year/filter").size());
        }
    }

    static String text(AppHost host, int id) {
        // Fails with a NullPointerException when the current activity has no such view, and with a
        // ClassCastException when the view is not a TextView.
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }
}
