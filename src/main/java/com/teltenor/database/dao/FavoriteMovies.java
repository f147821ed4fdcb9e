/*
 * Maps a favourite movie to one row of the Room table favorite_movie. Each public field is a
 * column, named by @ColumnInfo where present and by the field name otherwise. The getters do
 * nothing but return fields. The unique index on movie_source lets the table hold at most one row
 * per source value. @NonNull on a String field makes Room declare that column NOT NULL, so those
 * fields need a value before a row is written.
 */
package com.teltenor.database.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A favourite movie. mediaType 1 is an Xtream movie (movieSource = stream id), 2 a popcorn movie
 * (movieSource = IMDb number without "tt"). movieSource is unique and is the key the favourites
 * are read and deleted by. Serializable because screens pass it in Intent extras.
 */
@Entity(tableName = "favorite_movie", indices = {@Index(value = {"movie_source"}, unique = true)})
public class FavoriteMovies implements Serializable {

    // With autoGenerate, leaving id at 0 before an insert lets SQLite assign the next row id; a
    // read fills it from the stored row.
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "movie_id")
    public int movieId;

    @NonNull
    @ColumnInfo(name = "movie_title")
    public String movieTitle;

    @NonNull
    @ColumnInfo(name = "movie_imdb")
    public String movieImdb;

    @ColumnInfo(name = "movie_source")
    public int movieSource;

    // Integer rather than int, so the year column accepts NULL for an unknown year, while Room
    // makes the int columns NOT NULL.
    @ColumnInfo(name = "movie_year")
    public Integer movieYear;

    @NonNull
    @ColumnInfo(name = "movie_rating")
    public String movieRating;

    @ColumnInfo(name = "movie_runtime")
    public String movieRuntime;

    @NonNull
    @ColumnInfo(name = "movie_genre")
    public String movieGenre;

    @NonNull
    @ColumnInfo(name = "movie_description")
    public String movieDescription;

    @NonNull
    @ColumnInfo(name = "movie_poster")
    public String moviePoster;

    @NonNull
    @ColumnInfo(name = "movie_back")
    public String movieBack;

    @NonNull
    public String director;

    @NonNull
    public String extension;

    @NonNull
    public String subtitle;

    // A nullable Integer, so code comparing it with 1 or 2 has to check for null first, because
    // unboxing null throws NullPointerException.
    @ColumnInfo(name = "media_type")
    public Integer mediaType;

    @NonNull
    public String cast;

    public String subtitle_per;

    public String subtitle_en;

    // Getters exist for most columns; id, subtitle and mediaType have none and are read through
    // their public fields.
    public int getMovieId() {
        return movieId;
    }

    @NonNull
    public String getMovieTitle() {
        return movieTitle;
    }

    @NonNull
    public String getMovieImdb() {
        return movieImdb;
    }

    public int getMovieSource() {
        return movieSource;
    }

    public Integer getMovieYear() {
        return movieYear;
    }

    @NonNull
    public String getMovieRating() {
        return movieRating;
    }

    public String getMovieRuntime() {
        return movieRuntime;
    }

    @NonNull
    public String getMovieGenre() {
        return movieGenre;
    }

    @NonNull
    public String getMovieDescription() {
        return movieDescription;
    }

    @NonNull
    public String getMoviePoster() {
        return moviePoster;
    }

    @NonNull
    public String getMovieBack() {
        return movieBack;
    }

    @NonNull
    public String getDirector() {
        return director;
    }

    @NonNull
    public String getExtension() {
        return extension;
    }

    @NonNull
    public String getCast() {
        return cast;
    }

    public String getSubtitle_per() {
        return subtitle_per;
    }

    public String getSubtitle_en() {
        return subtitle_en;
    }
}
