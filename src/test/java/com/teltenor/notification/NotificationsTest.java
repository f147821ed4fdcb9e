/*
 * Tests the operator message screen NavNotificationScreen and the NavPopcornPlayers screen its
 * messages open, each starting the host with the default AppHost.start(). openMessages stores the
 * start preferences, launches the message screen and waits for the first message;
 * openDeliveredMovie also clicks it and waits for the player. Assertions read the messages and
 * reports held by the server's catalogue, the requests it received, the favourites DAO and the
 * player's position. The @Before step empties the favourite movies so counts start from nothing.
 */
package com.teltenor.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.database.dao.FavoriteMovies;
import com.teltenor.host.AppHost;
import com.teltenor.trailer.TrailerFragmentPreview;
import com.teltenor.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.Catalogue;
import standin.StandinServer;

/** The operator's messages and the delivered movie they open in NavPopcornPlayers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class NotificationsTest {

    /**
     * Runs before each test, so a favourite added by an earlier test cannot change the count in a
     * later one.
     */
    @Before
    public void clearFavourites() {
        // The database is shared by the tests of one run.
        FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().deleteAllMovies();
    }

    @Test
    public void focusShowsTheMessageAndMarksOnlyThePersonalOneRead() throws Exception {
        try (AppHost host = AppHost.start()) {
            openMessages(host);

            // The focused first message shows its request counts and the movie's year.
            assertTrue(host.visibleTexts().containsAll(List.of("REQUESTED :1", "PENDING :0", "DELIVERED :1", "2021")));
            // Focusing the personal message sends exactly one update, for message 71, and the
            // server marks it read.
            assertEquals("71", only(host.server().requests("api/message/update")).query.get("messageId"));
            assertTrue(message(host.server(), 71).read);

            // The mass message shows too, but stays unread.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN);
            // DOWN focuses the second message, which is shown once its movie title appears.
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("COPPER MOON"), 10_000));
            // Still one update request: focusing the mass message sends none.
            assertEquals(1, host.server().requests("api/message/update").size());
            assertFalse(message(host.server(), 72).read);
        }
    }

    @Test
    public void clickOnAMessageOpensItsMovieInThePlayer() throws Exception {
        try (AppHost host = AppHost.start()) {
            Activity player = openDeliveredMovie(host);

            // Opening the movie asks the server for it by the message's imdb id.
            assertEquals("tt9000002", only(host.server().requests("api/message/movie")).query.get("imdbid"));
            assertTrue(host.visibleTexts().containsAll(List.of("ANCHOR POINT", "2021", "1h41min", "PLAY")));
            // With no saved position the player is opened without the resume extra.
            assertFalse(player.getIntent().hasExtra("resume"));
        }
    }

    @Test
    public void playOfAMovieNoLongerInTheLibraryShowsTheError() throws Exception {
        try (AppHost host = AppHost.start()) {
            // The movie is taken out of the library before the screen opens.
            host.server().edit(catalogue -> catalogue.popcorn("tt9000002").library = false);
            Activity screen = openMessages(host);

            // performClick presses the message screen's play button directly, without moving
            // focus.
            screen.findViewById(R.id.btnNotificationPlay).performClick();
            assertTrue(host.runUntil(() -> text(screen, R.id.lblErrors).startsWith("SOMETHING WENT WRONG"), 30_000));
            // On failure the error shows on the message screen and no player opens.
            assertTrue(host.current() instanceof NavNotificationScreen);
        }
    }

    @Test
    public void deliveredMovieGoesToFavouritesAndResumes() throws Exception {
        try (AppHost host = AppHost.start()) {
            // A position saved under "902" before opening makes the player open with resume set.
            AppUtils.setMoviePlayTime("902", 1500L, FlexIptvApp.getInstance());
            Activity player = openDeliveredMovie(host);
            assertTrue(player.getIntent().getBooleanExtra("resume", false));
            assertEquals("Resume Playing", text(player, R.id.btnMovieRequest));

            player.findViewById(R.id.btnAddToList).performClick();
            List<FavoriteMovies> favourites = FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().getPopcornMovies();
            // The favourite row keeps the movie's numeric source id and its English subtitle
            // address on the server.
            assertEquals(9000002, only(favourites).movieSource);
            assertEquals(host.server().baseUrl() + "subs/tt9000002.en.srt", only(favourites).subtitle_en);
            assertEquals("REMOVE FROM FAVORITES", text(player, R.id.btnAddToList));

            player.findViewById(R.id.btnMovieRequest).performClick();
            // Playback counts as started once the movie file has been requested from the server.
            assertTrue(host.runUntil(() -> !host.server().requests("/storage/tt9000002.mp4").isEmpty(), 30_000));
            // A position at or past 1500 ms shows the resume seeked to the saved time.
            assertTrue(((PlayerView) player.findViewById(R.id.player_view)).getPlayer().getCurrentPosition() >= 1500);
        }
    }

    @Test
    public void trailerPlaysAndAFailedMovieCanBeReported() throws Exception {
        try (AppHost host = AppHost.start()) {
            Activity player = openDeliveredMovie(host);

            player.findViewById(R.id.btnWatchTrailer).performClick();
            // The trailer counts as playing once its file has been requested.
            assertTrue(host.runUntil(() -> !host.server().requests("/trailers/pop-anchorpoint.mp4").isEmpty(), 30_000));
            assertTrue(player.getFragmentManager().findFragmentByTag("MovieTrailerPreview") instanceof TrailerFragmentPreview);
            host.press(KeyEvent.KEYCODE_BACK);

            // The movie leaves the storage: playing it fails and offers the report.
            host.server().edit(catalogue -> catalogue.popcorn("tt9000002").library = false);
            // Play now fails, and the report button becomes visible; the test allows up to 60 s of
            // host time.
            player.findViewById(R.id.btnMovieRequest).performClick();
            View report = player.findViewById(R.id.btnSendReport);
            assertTrue(host.runUntil(() -> report.getVisibility() == View.VISIBLE, 60_000));
            report.performClick();
            // Half a second lets the report fragment attach, so its view can be read by tag.
            host.run(500);
            View form = player.getFragmentManager().findFragmentByTag("ReportMovieFragment").getView();
            // Only the video problem is ticked before sending.
            form.findViewById(R.id.chVideo).performClick();
            form.findViewById(R.id.btnSend).performClick();
            assertTrue(host.runUntil(() -> !host.server().requests("api/movies/report").isEmpty(), 30_000));
            // Exactly one report reaches the server, for this movie's imdb id, with video set.
            assertEquals("tt9000002", only(host.server().catalogue().reports).imdb);
            assertTrue(only(host.server().catalogue().reports).video);
        }
    }

    /** Opens the messages screen; the first message is focused and shown. */
    private static Activity openMessages(AppHost host) throws Exception {
        host.storeStartPreferences();
        Activity screen = host.launch(NavNotificationScreen.class, null);
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("ANCHOR POINT"), 30_000));
        return screen;
    }

    /** Opens the first message's movie by a click on the message. */
    private static Activity openDeliveredMovie(AppHost host) throws Exception {
        // Storing the preferences inside openMessages means callers need no setup of their own.
        openMessages(host);
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        // The click opens the player after the movie has been fetched, so the test waits for it.
        assertTrue(host.runUntil(() -> host.current() instanceof NavPopcornPlayers, 30_000));
        return host.current();
    }

    /**
     * Scans the server's messages in order and returns the first with the id; an absent id fails
     * the test with an AssertionError naming it.
     */
    private static Catalogue.Message message(StandinServer server, int id) {
        for (Catalogue.Message message : server.catalogue().messages) {
            if (message.id == id) {
                return message;
            }
        }
        throw new AssertionError("no message " + id);
    }

    /**
     * Fails unless the list holds exactly one item, then returns that item; an empty or longer
     * list fails the test.
     */
    private static <T> T only(List<T> items) {
        assertEquals(1, items.size());
        return items.get(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
