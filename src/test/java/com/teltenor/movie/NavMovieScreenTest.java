/*
 * Tests the movie category screen and the category search screen by key presses on an AppHost, and
 * provides paidHost and openDramaSubmenu, which NavMoviePlayerTest also calls. paidHost starts the
 * host with a paid subscription and stores the start preferences; openDramaSubmenu launches
 * NavMovieScreen, waits for the categories and selects the first. The tests check the screens'
 * texts, the query parameters the app sent to host.server() and the extras of the activity each
 * click opens. Some edit the server's catalogue beforehand to produce an empty category.
 */
package com.teltenor.movie;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.leanback.widget.ImageCardView;

import com.teltenor.host.AppHost;
import com.teltenor.host.PaidStandin;
import com.teltenor.movie.model.MovieNativeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Movies: categories, the submenu, new movies with the preview, search in a category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class NavMovieScreenTest {

    /** A host whose subscription is paid (so the box is active), with the start's preferences. */
    static AppHost paidHost() throws Exception {
        // PaidStandin(true) gives an active box, and the start preferences are stored before any
        // screen is launched by the callers.
        AppHost host = AppHost.start(new PaidStandin(true));
        host.storeStartPreferences();
        return host;
    }

    /** Opens the movie screen and picks the first category (Drama) and its submenu. */
    static void openDramaSubmenu(AppHost host) {
        host.launch(NavMovieScreen.class, null);
        // Categories load from the server, so the test waits up to 30 s of host time for them.
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("DRAMA"), 30_000));
        // The first category is focused, so center selects Drama and opens its submenu.
        host.press(KEYCODE_DPAD_CENTER);
    }

    @Test
    public void newMoviesOfACategoryPreviewTheFocusedOneAndAClickOpensThePlayer() throws Exception {
        try (AppHost host = paidHost()) {
            openDramaSubmenu(host);
            // An active box shows the submenu, whose NEW entry is focused.
            assertTrue(host.visibleTexts().contains("NEW"));
            host.press(KEYCODE_DPAD_CENTER);
            // The preview shows the focused movie's description once its info has loaded.
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("Two sisters keep a failing foundry alive for one winter."), 30_000));

            assertTrue(host.visibleTexts().contains("NEW MOVIES"));
            // New movies are asked for with the first category's id, 10, and the preview's info
            // with the focused movie's stream id.
            assertEquals("10", host.server().requests("api/mov/new").get(0).query.get("langCat"));
            assertEquals("1002", host.server().requests("api/mov/info").get(0).query.get("streamId"));

            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.current() instanceof NavMoviePlayer);
            // The player receives the clicked movie as the serializable extra "movie".
            MovieNativeModel movie = (MovieNativeModel) host.current().getIntent().getSerializableExtra("movie");
            assertEquals(1002, (int) movie.getStreamId());
        }
    }

    @Test
    public void anEmptyCategoryHasNoNewMovies() throws Exception {
        try (AppHost host = paidHost()) {
            // Clearing the first category's movies before opening leaves the NEW list empty.
            host.server().edit(catalogue -> catalogue.movies.get(0).movies.clear());
            openDramaSubmenu(host);
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("NO MOVIES FOUND"), 30_000));
        }
    }

    @Test
    public void anInactiveBoxGetsNoSubmenu() throws Exception {
        // AppHost.start() without a paid subscription leaves the box inactive.
        try (AppHost host = AppHost.start()) {
            host.storeStartPreferences();
            openDramaSubmenu(host);

            // The inactive box gets the account message in place of the submenu; the exact text
            // has two spaces.
            assertTrue(host.visibleTexts().contains("PLEASE  CHECK YOUR ACCOUNT"));
            assertFalse(host.visibleTexts().contains("NEW"));
        }
    }

    @Test
    public void searchListsTheCategoryAndTheKeyboardFilters() throws Exception {
        try (AppHost host = paidHost()) {
            openDramaSubmenu(host);
            // RIGHT moves from NEW to the search entry, and center opens the search screen for the
            // category.
            host.press(KEYCODE_DPAD_RIGHT);
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.current() instanceof NavMovieSearchScreen);
            // The whole category is listed first: its three movies, loaded with catId 10.
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("3 MOVIES"), 30_000));
            assertEquals("10", host.server().requests("api/mov/list").get(0).query.get("catId"));

            // S (fourth row, first key), then A (first key): "sa" leaves one of the three.
            for (int key : new int[] {KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER,
                    KEYCODE_DPAD_UP, KEYCODE_DPAD_UP, KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER}) {
                host.press(key);
            }
            // The filter waits for a pause in the typing (a real-time timer).
            assertTrue(host.runUntil(() -> !host.visibleTexts().contains("LAST TRAM HOME"), 600_000));
            // The typed letters show in upper case.
            assertTrue(host.visibleTexts().contains("SA"));
            assertTrue(host.visibleTexts().contains("SALT AND IRON"));
            assertFalse(host.visibleTexts().contains("THE QUIET ORCHARD"));

            // Right out of the keyboard onto the card; a click plays it, BACK comes back to the search.
            for (int i = 0; !(host.current().getWindow().getDecorView().findFocus() instanceof ImageCardView); i++) {
                assertTrue(i < 8);
                host.press(KEYCODE_DPAD_RIGHT);
            }
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.current() instanceof NavMoviePlayer);
            // The opened player gets the filtered card's movie, stream 1002.
            assertEquals(1002, (int) ((MovieNativeModel) host.current().getIntent().getSerializableExtra("movie")).getStreamId());
            host.press(KEYCODE_BACK);
            assertTrue(host.current() instanceof NavMovieSearchScreen);
            // BACK returns to the same search screen, which still carries the category id.
            assertEquals(10, host.current().getIntent().getIntExtra("catId", 0));
        }
    }

    @Test
    public void anEmptyCategoryShowsNoMovieFound() throws Exception {
        try (AppHost host = paidHost()) {
            // The second category's movies are cleared, and the search screen is opened directly
            // for it with catId 11.
            host.server().edit(catalogue -> catalogue.movies.get(1).movies.clear());
            Bundle extras = new Bundle();
            extras.putString("searchWord", "search");
            extras.putString("searchType", "search");
            extras.putInt("catId", 11);
            host.launch(NavMovieSearchScreen.class, extras);

            // This screen's empty text is singular, unlike the NEW list's.
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("NO MOVIE FOUND"), 30_000));
        }
    }
}
