/*
 * Exercises the three favourites DAOs and the watched-episode DAO on the app's own database. setUp
 * empties every table, each test inserts rows built by the factories at the bottom, and it reads
 * them back through the query methods. The duplicate tests expect a second insert with the same
 * channel or movie source to replace the first, leaving one row with the later values.
 */
package com.teltenor.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltenor.FlexIptvApp;
import com.teltenor.database.dao.FavoriteChannel;
import com.teltenor.database.dao.FavoriteChannelDao;
import com.teltenor.database.dao.FavoriteMovieDao;
import com.teltenor.database.dao.FavoriteMovies;
import com.teltenor.database.dao.FavoriteShow;
import com.teltenor.database.dao.FavoriteShowDao;
import com.teltenor.database.dao.SeriesWatched;
import com.teltenor.database.dao.SeriesWatchedDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The favourites and watched-episode tables, used through the app's database as the screens use
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesDatabaseTest {

    private FlexRoomDatabase database;

    @Before
    public void setUp() {
        database = FlexIptvApp.getInstance().getDatabase();
        // The database is a process-wide singleton, so rows of an earlier test may still be there.
        database.favoriteChannelDao().deleteAllChannel();
        // Every table is cleared, so counts such as getAllChannel().size() cover only the current
        // test's rows.
        database.favoriteMovieDao().deleteAllMovies();
        database.favoriteShowDao().deleteAllShow();
        database.seriesWatchedDao().deleteAllWatched();
    }

    @Test
    public void favouriteChannelIsReadByStreamIdAndDeleted() {
        FavoriteChannelDao dao = database.favoriteChannelDao();
        dao.insertFavoriteChannel(channel(101, "NEWS"));
        dao.insertFavoriteChannel(channel(202, "SPORT"));

        List<FavoriteChannel> found = dao.getFavoriteChannel(202);
        assertEquals(1, found.size());
        assertEquals("SPORT", found.get(0).getChannelName());
        assertEquals("http://img/202.png", found.get(0).getChannelIcon());

        // Deleting source 202 leaves the NEWS row, so getAllChannel drops from 2 to 1.
        dao.deleteFavoriteChannel(202);
        assertEquals(0, dao.getFavoriteChannel(202).size());
        assertEquals(1, dao.getAllChannel().size());
    }

    @Test
    public void sameChannelStoredTwiceIsOneRow() {
        FavoriteChannelDao dao = database.favoriteChannelDao();
        dao.insertFavoriteChannel(channel(101, "NEWS"));
        // The same source, 101, is inserted again; the single row named NEWS HD shows that the
        // second insert replaced the first instead of being ignored or added.
        dao.insertFavoriteChannel(channel(101, "NEWS HD"));

        List<FavoriteChannel> all = dao.getAllChannel();
        assertEquals(1, all.size());
        assertEquals("NEWS HD", all.get(0).getChannelName());
    }

    @Test
    public void favouriteMoviesAreReadBySourceAndTypeAndDeletedBySource() {
        FavoriteMovieDao dao = database.favoriteMovieDao();
        dao.insertFavoriteMovie(movie(5001, 1, "Xtream movie"));
        // Media types 1 and 2 split the lists: getXstreamMovies is expected to return only the
        // type 1 row, and getPopcornMovies only the type 2 row.
        dao.insertFavoriteMovie(movie(133093, 2, "Popcorn movie"));

        FavoriteMovies stored = dao.getFavoriteMovies(5001).get(0);
        assertEquals("Xtream movie", stored.getMovieTitle());
        assertEquals("Actor A, Actor B", stored.getCast());
        assertEquals(Integer.valueOf(1999), stored.getMovieYear());
        assertEquals(1, dao.getXstreamMovies().size());
        assertEquals("Popcorn movie", dao.getPopcornMovies().get(0).getMovieTitle());

        // deleteFavoriteMovie removes by source, here the type 2 row; deleteMoviesByType(1) then
        // clears every row of type 1.
        dao.deleteFavoriteMovie(133093);
        assertEquals(0, dao.getPopcornMovies().size());
        dao.deleteMoviesByType(1);
        assertEquals(0, dao.getXstreamMovies().size());
    }

    @Test
    public void sameMovieSourceStoredTwiceIsOneRow() {
        FavoriteMovieDao dao = database.favoriteMovieDao();
        dao.insertFavoriteMovie(movie(5001, 1, "First"));
        // Same movieSource twice: one row holding the later title, Second, is expected.
        dao.insertFavoriteMovie(movie(5001, 1, "Second"));

        List<FavoriteMovies> found = dao.getFavoriteMovies(5001);
        assertEquals(1, found.size());
        assertEquals("Second", found.get(0).getMovieTitle());
    }

    @Test
    public void favouriteShowIsReadBySeriesIdAndDeletedOnce() {
        FavoriteShowDao dao = database.favoriteShowDao();
        dao.insertFavoriteShow(show(77, "Show"));
        // The second insert with seriesId 77 must not add a row; only the count is checked, not
        // which title remains.
        dao.insertFavoriteShow(show(77, "Show again"));

        assertEquals(1, dao.getFavoriteShow(77).size());
        assertEquals(1, dao.getAllFavoriteShow().size());
        dao.deleteFavoriteShow(77);
        assertEquals(0, dao.getFavoriteShow(77).size());
    }

    @Test
    public void watchedEpisodeUpdateMovesOnlyThatSeries() {
        SeriesWatchedDao dao = database.seriesWatchedDao();
        dao.insertLastWatched(watched(10, 1, 100, 0, 0));
        dao.insertLastWatched(watched(20, 2, 200, 0, 0));

        // Traced from the asserts below, the arguments are season 3, episode 305, season position
        // 2, episode position 4, and then series id 10, which selects the row.
        dao.updateLastWatched(3, 305, 2, 4, 10);

        SeriesWatched updated = dao.getLastWatched(10).get(0);
        assertEquals(3, updated.getSeriesSeason());
        assertEquals(305, updated.getSeriesEpisode());
        assertEquals(2, updated.getSeasonPosition());
        assertEquals(4, updated.getEpisodePosition());
        // Series 20 keeps its inserted episode 200 and position 0, so the update touched only the
        // row whose id matched.
        SeriesWatched other = dao.getLastWatched(20).get(0);
        assertEquals(200, other.getSeriesEpisode());
        assertEquals(0, other.getEpisodePosition());
        // A series id with no row gives an empty list, not null.
        assertTrue(dao.getLastWatched(30).isEmpty());
    }

    private static FavoriteChannel channel(int source, String name) {
        FavoriteChannel channel = new FavoriteChannel();
        channel.channelSource = source;
        channel.channelName = name;
        channel.channelIcon = "http://img/" + source + ".png";
        return channel;
    }

    private static FavoriteMovies movie(int source, int mediaType, String title) {
        FavoriteMovies movie = new FavoriteMovies();
        // movieId equals movieSource here, and movieImdb is tt0 followed by the source, so 5001
        // gives tt05001.
        movie.movieId = source;
        movie.movieSource = source;
        movie.mediaType = mediaType;
        movie.movieTitle = title;
        movie.movieImdb = "tt0" + source;
        movie.movieYear = 1999;
        movie.movieRating = "7.5";
        movie.movieRuntime = "2h05min";
        movie.movieGenre = "Drama";
        movie.movieDescription = "A plot.";
        movie.moviePoster = "http://img/poster.png";
        movie.movieBack = "http://img/back.png";
        movie.director = "Director";
        movie.extension = "mp4";
        movie.subtitle = "";
        movie.cast = "Actor A, Actor B";
        movie.subtitle_per = "0";
        movie.subtitle_en = "0";
        return movie;
    }

    /**
     * Fills every field of a show; seriesId is the value the DAO queries and deletes by.
     */
    private static FavoriteShow show(int seriesId, String title) {
        FavoriteShow show = new FavoriteShow();
        show.seriesId = seriesId;
        show.title = title;
        show.cover = "http://img/cover.png";
        show.coverBig = "http://img/cover_big.png";
        show.genre = "Comedy";
        show.plot = "A plot.";
        show.cast = "Actor";
        show.rating = 8;
        show.director = "Director";
        show.releaseDate = "2020-01-01";
        show.backdropPath = "http://img/back.png";
        show.youtubeTrailer = "abc";
        return show;
    }

    /**
     * Built through the setters, with the four values updateLastWatched can change plus the series
     * id it selects by.
     */
    private static SeriesWatched watched(int seriesId, int season, int episode, int seasonPosition, int episodePosition) {
        SeriesWatched watched = new SeriesWatched();
        watched.setSeriesId(seriesId);
        watched.setSeriesSeason(season);
        watched.setSeriesEpisode(episode);
        watched.setSeasonPosition(seasonPosition);
        watched.setEpisodePosition(episodePosition);
        return watched;
    }
}
