/*
 * Declares the reads and writes on series_preferences that SeriesWatchedDao_Impl carries out.
 */
package com.teltenor.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SeriesWatchedDao {

    /**
     * Returns a list because the table can hold more than one row per series.
     */
    @Query("SELECT * FROM series_preferences WHERE series_id = :seriesId")
    List<SeriesWatched> getLastWatched(int seriesId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLastWatched(SeriesWatched seriesWatched);

    /**
     * The series id is the last parameter. Every row of that series is overwritten, and if none
     * exists nothing is written, so a first save needs insertLastWatched.
     */
    @Query("UPDATE series_preferences SET series_season = :seriesSeason, series_episode = :seriesEpisode, "
            + "season_position = :seasonPosition, episode_position = :episodePosition WHERE series_id = :seriesId")
    void updateLastWatched(int seriesSeason, int seriesEpisode, int seasonPosition, int episodePosition, int seriesId);

    @Query("DELETE FROM series_preferences")
    void deleteAllWatched();
}
