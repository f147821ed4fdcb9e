/*
 * Drives the movie details-and-player activity by simulated key presses on an AppHost. Each test
 * starts from a paid host, and openPlayer walks from the movie screen into the first new Drama
 * movie. The helpers read whichever activity is current: player reaches the ExoPlayer behind the
 * PlayerView, focus finds the focused view, ready waits for STATE_READY, and playAndPause starts
 * and then pauses playback so the controller buttons hold focus. Assertions check the screen
 * texts, the requests host.server() received, and what AppUtils or the favourites database stored.
 * Key order matters, because each press moves on from where the previous one left focus.
 */
package com.teltenor.movie;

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

import androidx.test.core.app.ApplicationProvider;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.home.fragment.TrackSelectorDialog;
import com.teltenor.host.AppHost;
import com.teltenor.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import standin.Catalogue;

/** Movie details and player: similar movies, play and resume, favourites, controller, trailer, report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class NavMoviePlayerTest {

    /** Movie screen, Drama, NEW, click on the first new movie (Salt and Iron, 1002). */
    private static void openPlayer(AppHost host) {
        // openDramaSubmenu has already chosen Drama, so this center press opens the submenu's NEW
        // entry.
        NavMovieScreenTest.openDramaSubmenu(host);
        host.press(KEYCODE_DPAD_CENTER);
        // The heading shows once the new movies of the category have loaded; the first of them
        // holds focus.
        assertTrue(host.runUntil(() -> host.visibleTexts().contains("NEW MOVIES"), 30_000));
        // A click on the focused first movie opens its details.
        host.press(KEYCODE_DPAD_CENTER);
        // The year is part of the details, so its text shows they have loaded, not just that the
        // activity started.
        assertTrue(host.runUntil(() -> host.current() instanceof NavMoviePlayer && host.visibleTexts().contains("2021"), 30_000));
    }

    /**
     * Presses the keys in argument order; with no keys it does nothing.
     */
    private static void press(AppHost host, int... keys) {
        for (int key : keys) {
            host.press(key);
        }
    }

    private static Player player(AppHost host) {
        // Looks the view up in whatever activity is current; getPlayer is null until a player has
        // been attached.
        return ((PlayerView) host.current().findViewById(R.id.player_view)).getPlayer();
    }

    /** Runs until the player has its stream ready to play (or 30 s passed). */
    private static boolean ready(AppHost host) {
        // The null check comes first because the player may not be attached yet while polling.
        return host.runUntil(() -> player(host) != null && player(host).getPlaybackState() == Player.STATE_READY, 30_000);
    }

    /** Play, then pause once the stream is ready: the controller shows, focus on play. */
    private static void playAndPause(AppHost host) {
        // The play button holds focus on the details, so center starts playback.
        host.press(KEYCODE_DPAD_CENTER);
        assertTrue(ready(host));
        // Once playback runs, the controller's pause button should take focus within a second.
        assertTrue(host.runUntil(() -> focus(host).getId() == R.id.exo_pause, 1_000));
        // The second center press hits pause, so play-when-ready must then be false.
        host.press(KEYCODE_DPAD_CENTER);
        assertFalse(player(host).getPlayWhenReady());
    }

    private static View focus(AppHost host) {
        // findFocus returns null when nothing in the window has focus, and callers that read getId
        // would then throw.
        return host.current().getWindow().getDecorView().findFocus();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsThenASimilarMovieReplacesThemAndPlays() throws Exception {
        try (AppHost host = NavMovieScreenTest.paidHost()) {
            openPlayer(host);
            Activity screen = host.current();
            assertTrue(host.visibleTexts().containsAll(Arrays.asList("SALT AND IRON", "1h58min", "Drama",
                    "Two sisters keep a failing foundry alive for one winter.", "DIRECTOR : Piet Aalders")));
            ViewGroup similar = screen.findViewById(R.id.recycler_movies);
            // The similar row is filled asynchronously and must reach exactly three cards.
            assertTrue(host.runUntil(() -> similar.getChildCount() == 3, 30_000));
            // The random similar movies are asked for with the first category's id, 10.
            assertEquals("10", host.server().requests("api/mov/new/rand").get(0).query.get("langCat"));

            // The similar row comes in random order: walk to Last Tram Home.
            host.press(KEYCODE_DPAD_DOWN);
            // Stops once the focused card's title matches. The i < 3 check fails the test after
            // three moves instead of looping forever if the movie is missing.
            for (int i = 0; !((TextView) focus(host).findViewById(R.id.moviesName)).getText().toString().equals("LAST TRAM HOME"); i++) {
                assertTrue(i < 3);
                host.press(KEYCODE_DPAD_RIGHT);
            }
            // The click loads the other movie into the same activity, which is why screen is still
            // used below.
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> text(screen, R.id.lblMovieTitle).equals("LAST TRAM HOME"), 30_000));
            assertEquals("CAST : Jon Elling, Mia Sand : Jon Elling, Mia Sand", text(screen, R.id.lblCast));
            assertEquals("DIRECTOR : Nora Holm", text(screen, R.id.lblInfo));

            // UP returns to the button row; LEFT is then pressed until the play button is focused,
            // at most three times.
            host.press(KEYCODE_DPAD_UP);
            for (int i = 0; focus(host).getId() != R.id.btnMovieRequest; i++) {
                assertTrue(i < 3);
                host.press(KEYCODE_DPAD_LEFT);
            }
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(ready(host));
            // The similar movie plays its own stream, 1003, fetched exactly once.
            assertEquals(1, host.server().requests("/xtream/movie/mara4711/b7k2q9/1003.mp4").size());
            // The title is hidden while the video plays.
            assertEquals(View.INVISIBLE, screen.findViewById(R.id.lblMovieTitle).getVisibility());

            // Leaving keeps the position for a later resume.
            host.run(500);
            host.press(KEYCODE_BACK);
            assertTrue(host.current() instanceof NavMovieScreen);
            assertTrue(AppUtils.getMoviePlayTime("1003", ApplicationProvider.getApplicationContext()) > 0);
        }
    }

    @Test
    public void resumeSeeksToTheSavedPositionAndPlayFromStartClearsIt() throws Exception {
        try (AppHost host = NavMovieScreenTest.paidHost()) {
            // A position saved before opening makes the play button read Resume Playing and adds
            // the play-from-start button.
            AppUtils.setMoviePlayTime("1002", 1500, ApplicationProvider.getApplicationContext());
            openPlayer(host);
            assertEquals("Resume Playing", text(host.current(), R.id.btnMovieRequest));
            assertTrue(host.visibleTexts().contains("PLAY FROM START"));
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(ready(host));
            // Playback starting at or past the saved 1500 ms shows that it seeked there.
            assertTrue(player(host).getCurrentPosition() >= 1500);
            host.press(KEYCODE_BACK);

            // After BACK, center must lead back to the details of the same movie.
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.current() instanceof NavMoviePlayer && host.visibleTexts().contains("2021"), 30_000));
            // With a saved position, two RIGHT presses from the resume button reach
            // play-from-start.
            press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT);
            assertEquals(R.id.btnPlayFromStart, focus(host).getId());
            host.press(KEYCODE_DPAD_CENTER);
            // The click clears the saved time before playback starts, so it reads 0 right away.
            assertEquals(0, AppUtils.getMoviePlayTime("1002", ApplicationProvider.getApplicationContext()));
            assertTrue(ready(host));
            // A position under 1500 ms shows that playback started over instead of seeking.
            assertTrue(player(host).getCurrentPosition() < 1500);
        }
    }

    @Test
    public void favouritesAddAndRemoveTheMovie() throws Exception {
        try (AppHost host = NavMovieScreenTest.paidHost()) {
            openPlayer(host);
            // Two RIGHT presses from the play button reach the favourites button; the first click
            // adds the movie.
            press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertEquals("REMOVE FROM FAVORITES", text(host.current(), R.id.btnAddToList));
            // The DAO lookup by stream id 1002 returns the stored row with the movie's title.
            assertEquals("Salt and Iron", FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().getFavoriteMovies(1002).get(0).movieTitle);

            // The same button now removes the movie, and the label turns back.
            host.press(KEYCODE_DPAD_CENTER);
            assertEquals("ADD TO FAVORITES", text(host.current(), R.id.btnAddToList));
            assertTrue(FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().getFavoriteMovies(1002).isEmpty());
        }
    }

    @Test
    public void controllerOpensTheTrackOptionsAndTogglesTheAspect() throws Exception {
        try (AppHost host = NavMovieScreenTest.paidHost()) {
            openPlayer(host);
            // After the pause the controller is shown with focus on its play button.
            playAndPause(host);
            press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT);
            assertEquals(R.id.btnOptions, focus(host).getId());
            // The options button opens the track selection, whose AUDIO text proves it is shown.
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.visibleTexts().contains("AUDIO"));
            // BACK closes only the track options; the player activity stays current.
            host.press(KEYCODE_BACK);
            assertFalse(host.visibleTexts().contains("AUDIO"));
            assertTrue(host.current() instanceof NavMoviePlayer);

            PlayerView view = host.current().findViewById(R.id.player_view);
            // One more RIGHT reaches the aspect button; each click switches the resize mode
            // between FILL and FIT.
            press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, view.getResizeMode());
            host.press(KEYCODE_DPAD_CENTER);
            assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, view.getResizeMode());
        }
    }

    @Test
    public void trailerPlaysFromTheStandinAndBackClosesIt() throws Exception {
        try (AppHost host = NavMovieScreenTest.paidHost()) {
            openPlayer(host);
            // One RIGHT from play reaches the trailer button.
            press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            // The trailer counts as playing once its file has been requested from the server.
            assertTrue(host.runUntil(() -> !host.server().requests("/trailers/vod-saltiron.mp4").isEmpty(), 30_000));
            assertTrue(host.current().getFragmentManager().findFragmentByTag("MovieTrailerPreview").isVisible());

            // BACK removes the trailer fragment entirely, so the lookup by tag returns null, and
            // the player stays current.
            host.press(KEYCODE_BACK);
            assertTrue(host.current() instanceof NavMoviePlayer);
            assertEquals(null, host.current().getFragmentManager().findFragmentByTag("MovieTrailerPreview"));
        }
    }

    @Test
    public void reportSendsTheChosenProblemsOfThePlayingMovie() throws Exception {
        try (AppHost host = NavMovieScreenTest.paidHost()) {
            openPlayer(host);
            playAndPause(host);
            // Four RIGHT presses from the controller's play button reach the report button, which
            // opens the report form.
            press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            // TITLE and VIDEO ticked, then down past SOUND and SUBTITLE to CLOSE, right to SEND.
            press(host, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN,
                    KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
            // The thank-you text shows once the report has been sent.
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("THANK YOU"), 30_000));

            // The server keeps the reports it received; this is the first one.
            Catalogue.Report report = host.server().catalogue().reports.get(0);
            assertEquals("Salt and Iron", report.title);
            assertEquals("880012", report.imdb);
            // The reported url is built from the server's xtream address, the account path and the
            // playing movie's id.
            assertEquals(host.server().xtreamUrl() + "/movie/mara4711/b7k2q9/1002.mkv", report.url);
            assertEquals(4711, report.clientId);
            // Only the two ticked problems are true in the report.
            assertTrue(report.label && report.video && !report.sound && !report.subtitles);
        }
    }

    @Test
    public void aMovieWithoutDirectorLeavesTheCastAsItIs() throws Exception {
        try (AppHost host = NavMovieScreenTest.paidHost()) {
            // The server's catalogue is edited before the player opens, so the movie info arrives
            // without a director.
            host.server().edit(catalogue -> catalogue.movie(1002).director = null);
            openPlayer(host);

            assertEquals("CAST : Ada Kern, Lena Moor : Ada Kern, Lena Moor", text(host.current(), R.id.lblCast));
            // With no director the label keeps its prefix and nothing after it.
            assertEquals("DIRECTOR : ", text(host.current(), R.id.lblInfo));
        }
    }
}
