/*
 * Tests the series screens with Robolectric through an AppHost: categories, a category's series,
 * search, details with seasons and episodes, and the episode player. Each test builds its host
 * with seriesScreen, which takes a StandinServer and an edit of its Catalogue, stores start
 * preferences and opens NavSeriesScreen once its categories show. Key presses then move through
 * the screens, and results are read from visible texts, label views, recorded requests, stored
 * play positions and the database DAOs. Waits that depend on the app's real-time timers use
 * TIMER_WAIT, and the others use fixed limits of host time.
 */
package com.teltenor.series;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.database.dao.FavoriteShow;
import com.teltenor.database.dao.SeriesWatched;
import com.teltenor.host.AppHost;
import com.teltenor.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.Consumer;

import standin.Catalogue;
import standin.StandinServer;

/** Series: categories, a category's series, search, details with seasons and episodes, the episode player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class SeriesTest {

    /** Long enough for the app's java.util.Timer delays (search 600 ms, next episode 5 s), which run in real time. */
    private static final long TIMER_WAIT = 30 * 60_000;

    @Test
    public void categoryListsItsSeriesWithPreviewAndClickOpensDetails() throws Exception {
        // An empty edit leaves the catalogue as the server builds it.
        try (AppHost host = seriesScreen(paid(), catalogue -> { })) {
            // The first centre opens the category's submenu with NEW, and the second opens its
            // list.
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.visibleTexts().contains("NEW"));
            host.press(KEYCODE_DPAD_CENTER);
            // The preview is ready once the first series' rating of 8/10 shows.
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("8/10"), 60_000));
            // The series list is requested with the category's id, 20, as catId.
            assertEquals("20", host.server().requests("api/tiz/ser/bycat").get(0).query.get("catId"));
            assertEquals("LANTERN STREET", text(host, R.id.lblMovieTitle));

            host.press(KEYCODE_DPAD_RIGHT);
            assertTrue(host.runUntil(() -> "THE NINTH KEY".equals(text(host, R.id.lblMovieTitle)), 60_000));
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.current() instanceof NavSeriesDetails && host.visibleTexts().contains("ROOM NINE"), 60_000));
            // The details label shows the id 502 of the series opened, the second in the row.
            assertEquals("502", text(host, R.id.lblMovieIds));
        }
    }

    @Test
    public void unpaidBoxGetsNoSeriesSubmenu() throws Exception {
        // A plain StandinServer answers the subscription as unpaid.
        try (AppHost host = seriesScreen(new StandinServer(), catalogue -> { })) {
            host.press(KEYCODE_DPAD_CENTER);
            // The exact spacing of this message matters, as it differs from the one on the popcorn
            // screen.
            assertTrue(host.visibleTexts().contains("PLEASE  CHECK YOUR ACCOUNT"));
            assertFalse(host.visibleTexts().contains("NEW"));
        }
    }

    @Test
    public void searchFiltersByTheKeyboardAndOpensDetails() throws Exception {
        try (AppHost host = seriesScreen(paid(), catalogue -> { })) {
            // Centre, right, centre opens the category's whole list in the search screen, which
            // counts 2 series.
            press(host, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("2 SERIES"), 60_000));
            // The whole list is requested from api/tiz/ser/all/cat with catId 20.
            assertEquals("20", host.server().requests("api/tiz/ser/all/cat").get(0).query.get("catId"));

            // A, down to G, right to K.
            press(host, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            // The search runs on a 600 ms real-time timer, so it gets the long TIMER_WAIT.
            assertTrue(host.runUntil(() -> !host.visibleTexts().contains("LANTERN STREET"), TIMER_WAIT));
            assertTrue(host.visibleTexts().contains("THE NINTH KEY"));

            // Right from "K" past "L" to the only series left.
            press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            // Details opened for series 502, the one left after typing K.
            assertTrue(host.runUntil(() -> host.current() instanceof NavSeriesDetails && "502".equals(text(host, R.id.lblMovieIds)), 60_000));
        }
    }

    @Test
    public void backFromDetailsReturnsToTheSearchWithItsWord() throws Exception {
        try (AppHost host = seriesScreen(paid(), catalogue -> { })) {
            // The first centre opens the first category, and the second opens NEW.
            press(host, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_CENTER);
            // The row's last tile opens the category's whole list in the search screen.
            press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("2 SERIES"), 60_000));
            // From the keyboard's "A" right past "F" to the first series.
            press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT);
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.current() instanceof NavSeriesDetails, 60_000));

            host.press(KEYCODE_BACK);
            assertTrue(host.runUntil(() -> host.current() instanceof NavSeriesSearchScreen && host.visibleTexts().contains("2 SERIES"), 60_000));
            // The search screen that comes back still has "SERIES" as the searchWord extra of its
            // intent.
            assertEquals("SERIES", host.current().getIntent().getStringExtra("searchWord"));
            // Coming back reloads the whole list, which makes two requests.
            assertEquals(2, host.server().requests("api/tiz/ser/all/cat").size());
        }
    }

    @Test
    public void emptyCategorySearchSaysNoSeriesFound() throws Exception {
        // The second category's series are removed; the first down press in the test selects that
        // category.
        try (AppHost host = seriesScreen(paid(), catalogue -> catalogue.series.get(1).series.clear())) {
            press(host, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.current() instanceof NavSeriesSearchScreen
                    && "NO SERIES FOUND".equals(text(host, R.id.lblError)), 60_000));
        }
    }

    @Test
    public void detailsShowSeasonsAndEpisodesAndReopenAtTheLastWatchedToResume() throws Exception {
        try (AppHost host = seriesScreen(paid(), catalogue -> { })) {
            openDetails(host, 0);
            // Both season tabs and the first season's episodes show before anything is pressed.
            assertTrue(host.visibleTexts().containsAll(List.of("Season 1", "Season 2", "THE DARK PIER", "OIL AND ASHES")));

            // Left from the first episode (the first focus) to "Season 1", right to "Season 2";
            // its first episode takes the focus.
            press(host, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("NEW WIRES"), 60_000));
            // Choosing the second season requests its episodes with seasonId 2.
            assertEquals("2", last(host, "api/tiz/ser/episode").query.get("seasonId"));
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.current() instanceof NavSeriesPlayer, 60_000));
            // The player shows the chosen episode's title.
            assertEquals("NEW WIRES", text(host, R.id.lblMovieTitle));

            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> playing(host), 60_000));
            // The file path ends with the episode id 50201 and its extension.
            assertEquals("/xtream/series/mara4711/b7k2q9/50201.mkv", last(host, "/xtream/series/").path);
            // After one second of host time, back stores a position for the episode.
            host.run(1_000);
            host.press(KEYCODE_BACK);
            assertTrue(host.runUntil(() -> host.current() instanceof NavSeriesDetails && host.visibleTexts().contains("NEW WIRES"), 60_000));
            // The details reopen at the last watched season, so season 2 is requested again.
            assertEquals("2", last(host, "api/tiz/ser/episode").query.get("seasonId"));
            // The position is stored under the episode's id.
            assertTrue(AppUtils.getMoviePlayTime("50201", host.current()) > 0);

            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.current() instanceof NavSeriesPlayer, 60_000));
            // Opening the same episode again offers to resume it.
            assertTrue(host.visibleTexts().containsAll(List.of("NEW WIRES", "Resume Playing")));
        }
    }

    @Test
    public void favouriteWithADecimalRatingIsAddedAndRemovedAndTrailerPlays() throws Exception {
        // The rating is given as the decimal string "7.5".
        try (AppHost host = seriesScreen(paid(), catalogue -> catalogue.show(501).rating = "7.5")) {
            openDetails(host, 0);
            // Left from the first episode to "Season 1", up to the favourite button.
            press(host, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER);
            assertTrue(host.visibleTexts().contains("REMOVE FROM FAVORITES"));
            List<FavoriteShow> shows = FlexIptvApp.getInstance().getDatabase().favoriteShowDao().getAllFavoriteShow();
            assertEquals(1, shows.size());
            // The stored title keeps its catalogue casing, although the screen shows it in
            // capitals.
            assertEquals("Lantern Street", shows.get(0).title);
            // The decimal rating 7.5 is stored as 8, rounded up rather than cut to 7.
            assertEquals(8, shows.get(0).rating);

            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.visibleTexts().contains("ADD TO FAVORITES"));
            // A second centre on the same button removes the favourite row.
            assertTrue(FlexIptvApp.getInstance().getDatabase().favoriteShowDao().getAllFavoriteShow().isEmpty());

            press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            // Right from the favourite button reaches the trailer button, and the trailer counts
            // as played once its file is requested.
            assertTrue(host.runUntil(() -> !host.server().requests("trailers/ser-lantern.mp4").isEmpty(), 60_000));
        }
    }

    @Test
    public void nextEpisodesFollowWithTheirOwnFilesAutomaticallyAndOnRequest() throws Exception {
        try (AppHost host = seriesScreen(paid(), catalogue -> {
            List<Catalogue.Episode> episodes = catalogue.show(501).seasons.get(0).episodes;
            // The second episode gets a different extension and a third episode is added with ts,
            // so each file's extension can be checked.
            episodes.get(1).ext = "mkv";
            Catalogue.Episode third = new Catalogue.Episode();
            third.id = 50103;
            third.title = "Harbour Lights";
            third.ext = "ts";
            third.plot = "The lighthouse keeper counts the ships.";
            third.releaseDate = "2018-03-16";
            third.minutes = 45;
            episodes.add(third);
        })) {
            openDetails(host, 0);
            // A 1 s position for the first episode is stored after the details open and before the
            // player starts, so the player offers to resume it.
            AppUtils.setMoviePlayTime("50101", 1_000, host.current());
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.current() instanceof NavSeriesPlayer, 60_000));
            assertTrue(host.visibleTexts().contains("Resume Playing"));
            host.press(KEYCODE_DPAD_CENTER);

            // The first episode ends: the second one's title, plot and position, then its own file.
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("OIL AND ASHES"), 90_000));
            // The first file request was the first episode with its own .mp4 extension.
            assertTrue(host.server().requests("/xtream/series/").get(0).path.endsWith("/50101.mp4"));
            assertTrue(host.visibleTexts().contains("The lamp oil has been watered down."));
            // The position label numbers the second episode as 2.
            assertEquals("2", text(host, R.id.lblPositionEpisode));
            // The next episode's file starts after a 5 s real-time timer, hence TIMER_WAIT.
            assertTrue(host.runUntil(() -> host.server().requests("/xtream/series/").size() > 1, TIMER_WAIT));
            // The second episode is loaded with its own .mkv extension.
            assertTrue(last(host, "/xtream/series/").path.endsWith("/50102.mkv"));

            // It ends too: the third follows (one listener, no episode skipped), here on request.
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("HARBOUR LIGHTS"), 90_000));
            // The autoplay button starts the next episode on request, and its file is requested
            // within 10 s.
            host.current().findViewById(R.id.btnAutoPlay).performClick();
            // The third file uses its own .ts extension, and it is the third episode, not a repeat
            // of the second.
            assertTrue(host.runUntil(() -> last(host, "/xtream/series/").path.endsWith("/50103.ts"), 10_000));
            assertTrue(host.runUntil(() -> playing(host), 60_000));
            host.run(1_000);
            host.press(KEYCODE_BACK);
            assertTrue(host.runUntil(() -> host.current() instanceof NavSeriesDetails, 60_000));

            // The third episode's position is stored under its own id; the watched row keeps the
            // season position the details screen stored.
            assertTrue(AppUtils.getMoviePlayTime("50103", host.current()) > 0);
            // The first row from getLastWatched(501) is read as the current watched entry.
            SeriesWatched watched = FlexIptvApp.getInstance().getDatabase().seriesWatchedDao().getLastWatched(501).get(0);
            assertEquals(50103, watched.getSeriesEpisode());
            assertEquals(2, watched.getEpisodePosition());
            assertEquals(0, watched.getSeasonPosition());
        }
    }

    @Test
    public void inALongSeasonTheEpisodeAfterTheChosenOneFollows() throws Exception {
        // More than 150 episodes: the details screen hands the player a list from the chosen episode on.
        try (AppHost host = seriesScreen(paid(), catalogue -> {
            // Episodes numbered 3 to 151 are added to the first season of series 601: number 3
            // becomes id 60103 and title "Batch 3". With the two existing episodes this gives 151.
            List<Catalogue.Episode> episodes = catalogue.show(601).seasons.get(0).episodes;
            for (int number = 3; number <= 151; number++) {
                Catalogue.Episode episode = new Catalogue.Episode();
                episode.id = 60100 + number;
                episode.title = "Batch " + number;
                episode.ext = "mp4";
                episode.plot = "Bread number " + number + ".";
                episode.releaseDate = "2020-02-01";
                episode.minutes = 27;
                episodes.add(episode);
            }
        })) {
            // One down press selects the second category, where series 601 is listed.
            openDetails(host, 1);
            // Down moves from the first episode to the second, RYE DAY, which centre then opens.
            press(host, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.current() instanceof NavSeriesPlayer, 60_000));
            assertEquals("RYE DAY", text(host, R.id.lblMovieTitle));
            host.press(KEYCODE_DPAD_CENTER);

            assertTrue(host.runUntil(() -> text(host, R.id.lblMovieTitle).startsWith("BATCH"), 90_000));
            // The episode after RYE DAY is BATCH 3, so the shortened list still starts at the
            // chosen episode.
            assertEquals("BATCH 3", text(host, R.id.lblMovieTitle));
        }
    }

    /**
     * Every account is answered as paid, so the series lists load.
     */
    private static StandinServer paid() {
        return new StandinServer() {
            @Override
            protected boolean subscriptionPaid(Catalogue.Account account) {
                return true;
            }
        };
    }

    /** The series screen opened directly with the preferences of a start, its categories loaded. */
    private static AppHost seriesScreen(StandinServer server, Consumer<Catalogue> change) throws Exception {
        AppHost host = AppHost.start(server);
        try {
            // The edit is applied before preferences are stored and the screen launches, so the
            // first load already sees the changed catalogue.
            server.edit(change);
            host.storeStartPreferences();
            host.launch(NavSeriesScreen.class, null);
            // The categories have loaded once MYSTERY shows.
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("MYSTERY"), 60_000));
            return host;
        } catch (Exception | AssertionError e) {
            host.close();
            throw e;
        }
    }

    /** From the series screen: a category (categoryDowns below the first), "new", its first series, episodes shown (the first has the focus). */
    private static void openDetails(AppHost host, int categoryDowns) {
        // Each down press moves one category below the first before NEW is opened.
        for (int i = 0; i < categoryDowns; i++) {
            host.press(KEYCODE_DPAD_DOWN);
        }
        press(host, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_CENTER);
        // text returns null while the current screen has no title label, so this waits for the
        // list's preview to appear.
        assertTrue(host.runUntil(() -> text(host, R.id.lblMovieTitle) != null, 60_000));
        host.press(KEYCODE_DPAD_CENTER);
        // The details count as ready once the episode grid holds at least one child.
        assertTrue(host.runUntil(() -> host.current() instanceof NavSeriesDetails
                && ((ViewGroup) host.current().findViewById(R.id.episodeGrids)).getChildCount() > 0, 60_000));
    }

    /** True once the player hides its details overlay: playback is ready. */
    private static boolean playing(AppHost host) {
        // Any visibility other than VISIBLE, either GONE or INVISIBLE, counts as playing.
        return host.current().findViewById(R.id.lblMovieTitle).getVisibility() != View.VISIBLE;
    }

    /**
     * Keys are sent in order with no waiting between presses.
     */
    private static void press(AppHost host, int... keys) {
        for (int key : keys) {
            host.press(key);
        }
    }

    private static StandinServer.Recorded last(AppHost host, String path) {
        // The requests are read in recorded order, so the last element is the latest request.
        List<StandinServer.Recorded> requests = host.server().requests(path);
        // Throws IndexOutOfBoundsException when no request matched, which fails the test.
        return requests.get(requests.size() - 1);
    }

    private static String text(AppHost host, int id) {
        Activity screen = host.current();
        // Returns null when there is no current activity or the view is missing, which lets
        // runUntil keep polling across screen changes.
        TextView view = screen == null ? null : screen.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
