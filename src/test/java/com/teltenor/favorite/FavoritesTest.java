package com.teltenor.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.database.FlexRoomDatabase;
import com.teltenor.database.dao.FavoriteChannel;
import com.teltenor.database.dao.FavoriteMovies;
import com.teltenor.host.AppHost;
import com.teltenor.host.PaidStandin;
import com.teltenor.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.Catalogue;

/** The favourites screen and its three players, fed by the tables the other players fill. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.QUALIFIERS)
public class FavoritesTest {

    private final FlexRoomDatabase database = FlexIptvApp.getInstance().getDatabase();

    @Before
    public void clearFavourites() {
        // The database is shared by the tests of one run.
        database.favoriteChannelDao().deleteAllChannel();
        // Only channels and movies are cleared; shows and watched episodes stay as earlier tests
        // left them.
        database.favoriteMovieDao().deleteAllMovies();
    }

    @Test
    public void liveFavouriteShowsItsEpgAndOpensThePlayer() throws Exception {
        // The home screen's "NO CHANNEL" tile is stored as a favourite too; the grid drops it.
        addChannels(661974, 101, 102);
        try (AppHost host = paidHost()) {
            host.launch(NavFavoriteScreen.class, null);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("HARBOUR NEWS"), 30_000));
            // Three rows went in, and once the grid has loaded, two are expected in the table.
            assertEquals(2, database.favoriteChannelDao().getAllChannel().size());

            // Right moves focus from HARBOUR NEWS to the second tile, and the now-playing line
            // must be one of channel 102's catalogue programme titles.
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("VALLEY TODAY"), 30_000));
            assertTrue(programmes(host, 102).contains(text(host.current(), R.id.lblBottomNow)));

            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            // Success is checked on the server side: the player must have requested the 102
            // stream.
            assertTrue(host.runUntil(() -> !host.server().requests("/xtream/live/mara4711/b7k2q9/102.ts").isEmpty(), 30_000));
            assertTrue(host.current() instanceof NavFavoriteLivePlayer);

            host.press(KeyEvent.KEYCODE_BACK);
            // Back is checked at once, without runUntil.
            assertTrue(host.current() instanceof NavFavoriteScreen);
        }
    }

    @Test
    public void onScreenListSwitchesTheChannelAndRemovesAFavourite() throws Exception {
        addChannels(101, 102, 201);
        try (AppHost host = paidHost()) {
            host.launch(NavFavoriteScreen.class, null);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("HARBOUR NEWS"), 30_000));
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.current() instanceof NavFavoriteLivePlayer, 30_000));
            assertTrue(host.runUntil(() -> !host.server().requests("/xtream/live/mara4711/b7k2q9/102.ts").isEmpty(), 30_000));
            // The count is taken before leaving, so the check after the return needs a new
            // request, not the first one.
            int requests = host.server().requests("/xtream/live/mara4711/b7k2q9/102.ts").size();
            // A short switch to another app: the channel plays again and the list still works.
            host.leaveAndReturn(true);
            assertTrue(host.runUntil(() -> host.server().requests("/xtream/live/mara4711/b7k2q9/102.ts").size() > requests, 30_000));

            // MENU opens the on-screen list focused on the playing channel, VALLEY TODAY; one step
            // down reaches channel 201.
            host.press(KeyEvent.KEYCODE_MENU);
            assertEquals("VALLEY TODAY", focusedRow(host));
            host.press(KeyEvent.KEYCODE_DPAD_DOWN);
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> !host.server().requests("/xtream/live/mara4711/b7k2q9/201.ts").isEmpty(), 30_000));
            assertEquals("PAPER BOATS", text(host.current(), R.id.lblChannelName));

            // Right moves to the control beside the row. The first centre press removes 201 from
            // the table, leaving 2 of 3, and the second press stores it again; the stored name is
            // compared after toUpperCase.
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(database.favoriteChannelDao().getFavoriteChannel(201).isEmpty());
            assertEquals(2, database.favoriteChannelDao().getAllChannel().size());
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertEquals("PAPER BOATS", database.favoriteChannelDao().getFavoriteChannel(201).get(0).channelName.toUpperCase());
        }
    }

    @Test
    public void failingStreamIsReloadedOnceAndNotAgain() throws Exception {
        // Channel 999 reaches the player only through the channels extra and is never stored in
        // the table.
        FavoriteChannel gone = channel(999, "GONE");
        try (AppHost host = paidHost()) {
            Bundle extras = new Bundle();
            extras.putSerializable("channels", gone);
            extras.putString("backNavigation", "NavHomeScreen");
            Activity player = host.launch(NavFavoriteLivePlayer.class, extras);
            assertTrue(host.runUntil(() -> text(player, R.id.lblChannelInfo).equals("TRY TO RELOAD"), 60_000));
            // After the message appears, a further 30 000 ms lets the reload happen before the
            // baseline is taken; the next 60 000 ms must add no request and keep the message.
            host.run(30_000);
            int requests = host.server().requests("/live/mara4711/b7k2q9/999.ts").size();

            host.run(60_000);
            assertEquals(requests, host.server().requests("/live/mara4711/b7k2q9/999.ts").size());
            assertEquals("TRY TO RELOAD", text(player, R.id.lblChannelInfo));
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
    public void savedChannelPositionCountsTheRowsOfTheGrid() throws Exception {
        // 1920x1080 px at 240 dpi: the grid holds 7 channels a row.
        addChannels(301, 302, 303, 304, 305, 306, 101, 102, 201, 202);
        try (AppHost host = paidHost()) {
            host.launch(NavFavoriteScreen.class, null);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("CH301"), 30_000));
            // Ten channels at 7 a row: focus starts on 301 at index 0, DOWN goes to index 7 (102),
            // and RIGHT goes to index 8, 201 PAPER BOATS.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN);
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("PAPER BOATS"), 30_000));
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.current() instanceof NavFavoriteLivePlayer, 30_000));

            // The list must focus PAPER BOATS, so the saved position is 1 full row of 7 plus
            // column 1, giving 8.
            host.press(KeyEvent.KEYCODE_MENU);
            assertEquals("PAPER BOATS", focusedRow(host));
        }
    }

    @Test
    public void withoutFavouritesOrActiveBoxTheScreenSaysSo() throws Exception {
        try (AppHost host = paidHost()) {
            Activity screen = host.launch(NavFavoriteScreen.class, null);
            // With no favourites, the live tab shows this text, double spaces included; after a
            // click on the movie label and 500 ms, the movie message replaces it.
            assertEquals("NO FAVORITE CHANNEL  FOUND", text(screen, R.id.lblErrors));
            screen.findViewById(R.id.lblMovie).performClick();
            host.run(500);
            assertEquals("NO FAVORITE MOVIES  FOUND", text(screen, R.id.lblErrors));
        }
        // One favourite exists this time, so the unpaid host's message comes from the account, not
        // from an empty table.
        addChannels(101);
        try (AppHost host = AppHost.start(new PaidStandin(false))) {
            host.storeStartPreferences();
            Activity unpaid = host.launch(NavFavoriteScreen.class, null);
            assertEquals("PLEASE  CHECK YOUR  ACCOUNT", text(unpaid, R.id.lblErrors));
            unpaid.findViewById(R.id.lblLiveTv).performClick();
            assertEquals("PLEASE  CHECK YOUR  ACCOUNT", text(unpaid, R.id.lblErrors));
            // The unpaid screen must not attach the movies fragment.
            assertTrue(unpaid.getFragmentManager().findFragmentById(R.id.moviesContainer) == null);
        }
    }

    @Test
    public void movieFavouriteShowsItsPreviewResumesAndIsRemoved() throws Exception {
        // Inserted in this order, Salt and Iron is expected first and The Quiet Orchard one step
        // right.
        database.favoriteMovieDao().insertFavoriteMovie(movie(1002, "Salt and Iron", 1));
        database.favoriteMovieDao().insertFavoriteMovie(movie(1001, "The Quiet Orchard", 1));
        try (AppHost host = paidHost()) {
            // The player is expected to offer Resume Playing and a Play From Start button because
            // of this stored 1500 ms for 1001.
            AppUtils.setMoviePlayTime("1001", 1500L, FlexIptvApp.getInstance());
            Activity screen = host.launch(NavFavoriteScreen.class, null);
            screen.findViewById(R.id.lblMovie).performClick();
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("About Salt and Iron"), 30_000));
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("About The Quiet Orchard"), 30_000));

            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.current() instanceof NavFavoriteMoviePlayer, 30_000));
            Activity player = host.current();
            assertEquals("Resume Playing", text(player, R.id.btnMovieRequest));
            assertEquals(View.VISIBLE, player.findViewById(R.id.btnPlayFromStart).getVisibility());

            // Each click toggles: removing clears the 1001 row and the label reads ADD TO
            // FAVORITES, and the next click stores it again with its title.
            player.findViewById(R.id.btnAddToList).performClick();
            assertTrue(database.favoriteMovieDao().getFavoriteMovies(1001).isEmpty());
            assertEquals("ADD TO FAVORITES", text(player, R.id.btnAddToList));
            player.findViewById(R.id.btnAddToList).performClick();
            assertEquals("The Quiet Orchard", database.favoriteMovieDao().getFavoriteMovies(1001).get(0).movieTitle);
            assertEquals("REMOVE FROM FAVORITES", text(player, R.id.btnAddToList));

            player.findViewById(R.id.btnMovieRequest).performClick();
            assertTrue(host.runUntil(() -> !host.server().requests("/xtream/movie/mara4711/b7k2q9/1001.mkv").isEmpty(), 30_000));
            // Resuming must start playback at or after the stored 1500 ms.
            assertTrue(((StyledPlayerView) player.findViewById(R.id.player_view)).getPlayer().getCurrentPosition() >= 1500);

            host.press(KeyEvent.KEYCODE_BACK);
            assertTrue(host.current() instanceof NavFavoriteScreen);
        }
    }

    @Test
    public void popcornFavouritePlaysFromTheStorage() throws Exception {
        // Type 2 gives movieImdb tt9000002 and extension .mp4; the expected request path
        // /storage/tt9000002.mp4 is these two values joined.
        database.favoriteMovieDao().insertFavoriteMovie(movie(9000002, "Anchor Point", 2));
        try (AppHost host = paidHost()) {
            Activity screen = host.launch(NavFavoriteScreen.class, null);
            // The popcorn list is opened through the label with id lblSeriess.
            screen.findViewById(R.id.lblSeriess).performClick();
            assertTrue(host.runUntil(() -> host.visibleTexts().contains("About Anchor Point"), 30_000));

            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> host.current() instanceof NavFavoritePopcornPlayer, 30_000));
            Activity player = host.current();
            // A popcorn favourite gets no resume extra, and its Play From Start button is GONE.
            assertFalse(player.getIntent().hasExtra("resume"));
            assertEquals(View.GONE, player.findViewById(R.id.btnPlayFromStart).getVisibility());

            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(host.runUntil(() -> !host.server().requests("/storage/tt9000002.mp4").isEmpty(), 30_000));
            player.findViewById(R.id.btnAddToList).performClick();
            assertTrue(database.favoriteMovieDao().getPopcornMovies().isEmpty());
            player.findViewById(R.id.btnAddToList).performClick();
            assertEquals(1, database.favoriteMovieDao().getPopcornMovies().size());
        }
    }

    private static AppHost paidHost() throws Exception {
        AppHost host = AppHost.start(new PaidStandin(true));
        host.storeStartPreferences();
        return host;
    }

    /** Stores the channels as the live players do, named as in the catalogue (else CH<id>). */
    private void addChannels(int... ids) {
        for (int id : ids) {
            // A null name makes channel() take the catalogue's name.
            database.favoriteChannelDao().insertFavoriteChannel(channel(id, null));
        }
    }

    private static FavoriteChannel channel(int id, String name) {
        Catalogue.Channel known = Catalogue.load().channel(id);
        FavoriteChannel channel = new FavoriteChannel();
        channel.channelSource = id;
        // The given name comes first, then the catalogue's, then ch plus the id; 301 shows as
        // CH301 in the grid test, so it takes the last branch.
        channel.channelName = name != null ? name : known != null ? known.name : "ch" + id;
        channel.channelIcon = "http://127.0.0.1:9/img/live/" + id + ".png";
        return channel;
    }

    /** A favourite movie as the movie players (type 1) or the popcorn players (type 2) store it. */
    private static FavoriteMovies movie(int source, String title, int type) {
        FavoriteMovies movie = new FavoriteMovies();
        movie.movieSource = source;
        // Movie players store the source as movieId, while popcorn rows get a fixed 902; type 1
        // also uses mkv without a dot and type 2 uses .mp4 with one.
        movie.movieId = type == 1 ? source : 902;
        movie.movieTitle = title;
        movie.movieImdb = type == 1 ? "4711" : "tt" + source;
        movie.extension = type == 1 ? "mkv" : ".mp4";
        movie.subtitle = "";
        movie.subtitle_en = "0";
        movie.subtitle_per = "0";
        movie.movieYear = 2019;
        movie.movieRating = "7.1";
        movie.movieRuntime = "1h40min";
        movie.movieGenre = "Drama";
        movie.movieDescription = "About " + title;
        movie.moviePoster = "http://127.0.0.1:9/poster.png";
        movie.movieBack = "http://127.0.0.1:9/back.png";
        movie.cast = "no information";
        movie.director = "no information";
        movie.mediaType = type;
        return movie;
    }

    private static List<String> programmes(AppHost host, int channel) {
        List<String> titles = new ArrayList<>();
        for (Catalogue.Programme programme : host.server().catalogue().channel(channel).epg) {
            // Titles are upper-cased because the on-screen text is matched against them with
            // contains, which needs an exact match.
            titles.add(programme.title.toUpperCase());
        }
        return titles;
    }

    /** The channel name of the on-screen list's row that holds the focus. */
    private static String focusedRow(AppHost host) {
        // Focus sits on a view inside the row, so its parent is the row; findFocus returns null,
        // and this line throws, if nothing has focus.
        View row = (View) host.current().getWindow().getDecorView().findFocus().getParent();
        return ((TextView) row.findViewById(R.id.lblChannel)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
