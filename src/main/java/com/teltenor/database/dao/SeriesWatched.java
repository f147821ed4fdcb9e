/*
 * Maps the last watched episode of a series to a row of series_preferences; the fields are
 * private, so Room and SeriesWatchedDao_Impl read and write them through the getters and setters.
 */
package com.teltenor.database.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The last watched episode of a series: season and episode ids, and their positions in the
 * details screen's lists. The unique index covers all five columns together.
 */
@Entity(tableName = "series_preferences", indices = {@Index(value = {"series_id", "series_season",
        "series_episode", "season_position", "episode_position"}, unique = true)})
public class SeriesWatched {

    // Left at 0 before an insert, nullif in SeriesWatchedDao_Impl makes SQLite assign it.
    @PrimaryKey(autoGenerate = true)
    private int id;

    // The unique index spans all five columns, so two rows for one series are both allowed when
    // anything else differs. For example, (42, 1, 5, 0, 4) and (42, 1, 6, 0, 5) can coexist, and
    // an insert replaces only an exact five-column match.
    @ColumnInfo(name = "series_id")
    private int seriesId;

    @ColumnInfo(name = "series_season")
    private int seriesSeason;

    @ColumnInfo(name = "series_episode")
    private int seriesEpisode;

    @ColumnInfo(name = "season_position")
    private int seasonPosition;

    @ColumnInfo(name = "episode_position")
    private int episodePosition;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public int getSeriesSeason() {
        return seriesSeason;
    }

    public void setSeriesSeason(int seriesSeason) {
        this.seriesSeason = seriesSeason;
    }

    public int getSeriesEpisode() {
        return seriesEpisode;
    }

    public void setSeriesEpisode(int seriesEpisode) {
        this.seriesEpisode = seriesEpisode;
    }

    public int getSeasonPosition() {
        return seasonPosition;
    }

    public void setSeasonPosition(int seasonPosition) {
        this.seasonPosition = seasonPosition;
    }

    public int getEpisodePosition() {
        return episodePosition;
    }

    public void setEpisodePosition(int episodePosition) {
        this.episodePosition = episodePosition;
    }
}
