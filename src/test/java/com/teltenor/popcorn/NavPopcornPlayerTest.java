/*
 * Drives the popcorn movie player through an AppHost with Robolectric, checking what it shows,
 * what it requests and what it stores. Each test builds a paid host with NavPopcornScreenTest,
 * opens the player for tt9000002 with key presses, and then acts on it with keys or direct clicks.
 * Results are read from the visible texts, from the requests the StandinServer recorded and from
 * the favourites DAO. Server data is changed through server().edit, before or after the player
 * opens, so a test can give the movie a non-numeric runtime or take its file away. The click and
 * find helpers press a view by its label inside any view tree, such as a dialog's root view.
 */
package com.teltenor.popcorn;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_MEDIA_PAUSE;
import static android.view.KeyEvent.KEYCODE_MEDIA_PLAY;
import static android.view.KeyEvent.KEYCODE_MENU;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.database.dao.FavoriteMovieDao;
import com.teltenor.database.dao.FavoriteMovies;
import com.teltenor.home.fragment.TrackSelectorDialog;
import com.teltenor.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.Catalogue;

/** The popcorn player: details, play with subtitles, resume, favourites, trailer, report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class NavPopcornPlayerTest {

    /** Opens ANCHOR POINT (tt9000002, English subtitles) from the popcorn screen's new list. */
    private static NavPopcornPlayer openAnchorPoint(AppHost host) {
        // openPopcorn waits up to 30 s for the header, so the list has loaded before any key is
        // sent.
        NavPopcornScreenTest.openPopcorn(host, "RECENT MOVIES");
        // The second card of the new list is ANCHOR POINT, because COPPER MOON comes first. Right
        // moves the focus onto it and centre opens its player.
        NavPopcornScreenTest.press(host, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
        assertTrue(host.visibleTexts().contains("ANCHOR POINT"));
        // The cast only succeeds when the centre press really started NavPopcornPlayer; any other
        // screen fails the test here with a ClassCastException.
        return (NavPopcornPlayer) host.current();
    }

    /**
     * Playback is inferred from the movie's plot line having left the screen. It therefore only
     * means something while the player is current, since any screen without that text also counts
     * as playing.
     */
    private static boolean playing(AppHost host) {
        return !host.visibleTexts().contains("A diver finds a sealed crate under the old pier.");
    }

    @Test
    public void playsTheMovieWithTheSubtitleChosenInTrackOptions() throws Exception {
        try (AppHost host = NavPopcornScreenTest.paidHost()) {
            NavPopcornPlayer player = openAnchorPoint(host);
            // With no stored position the details show only PLAY; PLAY FROM START appears after a
            // resume point exists, as the resume test shows.
            assertTrue(host.visibleTexts().containsAll(Arrays.asList("Thriller", "2021", "1h41min", "7/10", "PLAY")));
            assertFalse(host.visibleTexts().contains("PLAY FROM START"));

            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> playing(host), 30_000));
            // Exactly one request for the file shows that starting playback fetched the movie
            // once.
            assertEquals(1, host.server().requests("/storage/tt9000002.mp4").size());

            // Track options (MENU) load the chosen subtitle from the stand-in.
            host.press(KEYCODE_MEDIA_PAUSE);
            host.press(KEYCODE_MENU);
            // The track dialog is taken as the first fragment of the support fragment manager; if
            // another fragment were attached before it, this cast would fail.
            View options = ((TrackSelectorDialog) player.getSupportFragmentManager().getFragments().get(0)).getView();
            // Both clicks find their views by exact label text, so renaming the language entry or
            // the OK button breaks this step.
            click(options, "English (United States)");
            click(options, "OK");
            host.press(KEYCODE_MEDIA_PLAY);
            // The subtitle file is only requested after playback resumes, so the wait runs after
            // MEDIA_PLAY.
            assertTrue(host.runUntil(() -> !host.server().requests("/subs/tt9000002.en.srt").isEmpty(), 30_000));

            PlayerView view = player.findViewById(R.id.player_view);
            view.findViewById(R.id.btnRatio).performClick();
            // One click of the ratio button inside the PlayerView is enough to reach FILL.
            assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, view.getResizeMode());

            // Playback ends within 90 s of host time, and the details overlay with the plot comes
            // back.
            assertTrue(host.runUntil(() -> !playing(host), 90_000));
            host.press(KEYCODE_BACK);
            // From the details screen, back returns to the popcorn catalogue rather than leaving
            // the app.
            assertTrue(host.current() instanceof NavPopcornScreen);
        }
    }

    @Test
    public void aRuntimeThatIsNoNumberStillLetsTheMoviePlay() throws Exception {
        try (AppHost host = NavPopcornScreenTest.paidHost()) {
            // The runtime is changed before the player opens, so the details are built from "N/A".
            host.server().edit(catalogue -> catalogue.popcorn("tt9000002").runtime = "N/A");
            openAnchorPoint(host);
            // A runtime that is not a number is shown as zero hours and zero minutes, and it does
            // not stop playback.
            assertTrue(host.visibleTexts().contains("0h00min"));
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> playing(host), 30_000));
        }
    }

    @Test
    public void resumesWhereTheViewerLeftAndPlayFromStartForgetsIt() throws Exception {
        try (AppHost host = NavPopcornScreenTest.paidHost()) {
            openAnchorPoint(host);
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> playing(host), 30_000));
            // One second of host time lets the position advance, so leaving stores a resume point
            // of about one second.
            host.run(1_000);
            host.press(KEYCODE_BACK);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("ANCHOR POINT"), 30_000));

            // The popcorn screen comes back at the same movie, and the player offers to resume.
            host.press(KEYCODE_DPAD_CENTER);
            // A stored position turns the details into a resume offer, with PLAY FROM START beside
            // it. Centre takes the first, which is resume.
            assertTrue(host.visibleTexts().containsAll(Arrays.asList("Resume Playing", "PLAY FROM START")));
            host.press(KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> playing(host), 30_000));
            // "00:01" shows playback picked up at the second played before.
            assertTrue(host.visibleTexts().contains("00:01"));
            host.press(KEYCODE_BACK);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("ANCHOR POINT"), 30_000));

            host.press(KEYCODE_DPAD_CENTER);
            // The from-start button is clicked directly instead of being reached by keys.
            host.current().findViewById(R.id.btnPlayFromStart).performClick();
            assertTrue(host.runUntil(() -> playing(host), 30_000));
            // "00:00" shows the stored position was dropped and playback began at the start.
            assertTrue(host.visibleTexts().contains("00:00"));
        }
    }

    @Test
    public void favouriteAddedAndRemovedAndTrailerShown() throws Exception {
        try (AppHost host = NavPopcornScreenTest.paidHost()) {
            NavPopcornPlayer player = openAnchorPoint(host);
            // The DAO is read from the application's database, the same one the player writes when
            // the button is clicked.
            FavoriteMovieDao favourites = FlexIptvApp.getInstance().getDatabase().favoriteMovieDao();
            assertTrue(host.visibleTexts().contains("ADD TO FAVORITES"));
            player.findViewById(R.id.btnAddToList).performClick();
            // The button label flips at once on click, before the assertions read the database.
            assertTrue(host.visibleTexts().contains("REMOVE FROM FAVORITES"));
            List<FavoriteMovies> saved = favourites.getPopcornMovies();
            assertEquals(1, saved.size());
            // The saved row carries both the numeric movie id and the imdb id of the opened movie.
            assertEquals(902, saved.get(0).movieId);
            assertEquals("tt9000002", saved.get(0).movieImdb);
            // A second click on the same button removes the favourite, and no row is left for
            // popcorn movies.
            player.findViewById(R.id.btnAddToList).performClick();
            assertTrue(host.visibleTexts().contains("ADD TO FAVORITES"));
            assertTrue(favourites.getPopcornMovies().isEmpty());

            player.findViewById(R.id.btnWatchTrailer).performClick();
            // The trailer counts as shown once its file has been requested from the server.
            assertTrue(host.runUntil(() -> !host.server().requests("/trailers/pop-anchorpoint.mp4").isEmpty(), 30_000));
        }
    }

    @Test
    public void failedMovieOffersTheReportAndPlaysOnceWhenBack() throws Exception {
        try (AppHost host = NavPopcornScreenTest.paidHost()) {
            NavPopcornPlayer player = openAnchorPoint(host);
            // The file is taken away after the details have loaded, so only the play attempt meets
            // the failure.
            host.server().edit(catalogue -> catalogue.popcorn("tt9000002").library = false);
            host.press(KEYCODE_DPAD_CENTER);
            // Up to 60 s is allowed for the failed load to turn into the unavailable message.
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("THIS CONTENT IS NOT AVAILABLE RIGHT NOW"), 60_000));

            player.findViewById(R.id.btnSendReport).performClick();
            // A short run lets the report fragment attach before it is looked up by tag in the
            // framework fragment manager.
            host.run(100);
            View report = player.getFragmentManager().findFragmentByTag("ReportMovieFragment").getView();
            // Ticking the video box is what makes sent.video true in the stored report.
            report.findViewById(R.id.chVideo).performClick();
            report.findViewById(R.id.btnSend).performClick();
            assertTrue(host.runUntil(() -> !host.server().catalogue().reports.isEmpty(), 30_000));
            Catalogue.Report sent = host.server().catalogue().reports.get(0);
            assertEquals("tt9000002", sent.imdb);
            // The report carries the full URL the player tried: the server's base URL plus the
            // storage path of the file.
            assertEquals(host.server().baseUrl() + "storage/tt9000002.mp4", sent.url);
            assertTrue(sent.video);

            // The operator puts the file back and the viewer presses PLAY again: the movie plays
            // its minute once, then the details come back (no second copy follows).
            report.findViewById(R.id.btnClose).performClick();
            // The file comes back on the server before the movie-request button triggers a new
            // play.
            host.server().edit(catalogue -> catalogue.popcorn("tt9000002").library = true);
            player.findViewById(R.id.btnMovieRequest).performClick();
            assertTrue(host.runUntil(() -> playing(host), 30_000));
            // Within 70 s the movie's short file has played and the details are back.
            assertTrue(host.runUntil(() -> !playing(host), 70_000));
        }
    }

    /** Clicks the view showing text inside root. */
    static void click(View root, String text) {
        // The label is used as the assertion message, so a missing view names the text that was
        // not found.
        View view = find(root, text);
        assertTrue(text, view != null);
        view.performClick();
    }

    /**
     * Depth-first search, checking a view before its children and the children in index order. It
     * returns the first TextView, or subclass such as a Button, whose text equals the given string
     * exactly, and null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
