/*
 * Maps a favourite series to one row of favorite_show; no field has @ColumnInfo, so each column
 * name is the field name, and the unique index allows at most one row per seriesId.
 */
package com.teltenor.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A favourite series (TV show). seriesId is the Xtream series id and is unique.
 */
@Entity(tableName = "favorite_show", indices = {@Index(value = {"seriesId"}, unique = true)})
public class FavoriteShow {

    // Left at 0 before an insert, nullif in FavoriteShowDao_Impl turns it into NULL so SQLite
    // assigns a new id.
    @PrimaryKey(autoGenerate = true)
    public int id;

    public int seriesId;

    @NonNull
    public String title;

    public int seasonNum;

    public int catId;

    @NonNull
    public String cover;

    @NonNull
    public String coverBig;

    @NonNull
    public String genre;

    @NonNull
    public String plot;

    @NonNull
    public String cast;

    // An int column, so it holds whole numbers only.
    public int rating;

    @NonNull
    public String director;

    @NonNull
    public String releaseDate;

    public int tmdbId;

    @NonNull
    public String backdropPath;

    @NonNull
    public String youtubeTrailer;
}
