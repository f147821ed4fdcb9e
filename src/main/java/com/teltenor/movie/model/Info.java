/*
 * Read-only holder that Gson fills from a JSON object by the serialized keys. It has no setters,
 * so every value is what the parser wrote. A key that is absent leaves its field null. Most fields
 * are plain strings, with one boxed integer and one list of strings.
 */
package com.teltenor.movie.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the "info" object of Xtream get_vod_info. rating and tmdb_id are kept as text:
 * Gson fills a String field from a JSON number or string alike.
 */
public class Info {

    @SerializedName("movie_image")
    @Expose
    private String movieImage;

    @SerializedName("tmdb_id")
    @Expose
    private String tmdbId;

    /**
     * Must be a JSON array of strings for Gson to fill it; a bare string here makes parsing fail.
     * The getter returns this same list, so changes made by a caller show up in the model.
     */
    @SerializedName("backdrop_path")
    @Expose
    private List<String> backdropPath;

    @SerializedName("youtube_trailer")
    @Expose
    private String youtubeTrailer;

    @SerializedName("genre")
    @Expose
    private String genre;

    @SerializedName("plot")
    @Expose
    private String plot;

    @SerializedName("cast")
    @Expose
    private String cast;

    @SerializedName("rating")
    @Expose
    private String rating;

    @SerializedName("director")
    @Expose
    private String director;

    @SerializedName("releasedate")
    @Expose
    private String releasedate;

    /**
     * Boxed seconds: null when absent, so check before doing arithmetic, for example 5400 / 60 =
     * 90 minutes.
     */
    @SerializedName("duration_secs")
    @Expose
    private Integer durationSecs;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("actors")
    @Expose
    private String actors;

    public String getMovieImage() {
        return movieImage;
    }

    public String getTmdbId() {
        return tmdbId;
    }

    /**
     * Returns the field itself rather than a copy.
     */
    public List<String> getBackdropPath() {
        return backdropPath;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    public String getGenre() {
        return genre;
    }

    public String getPlot() {
        return plot;
    }

    public String getCast() {
        return cast;
    }

    public String getRating() {
        return rating;
    }

    public String getDirector() {
        return director;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public Integer getDurationSecs() {
        return durationSecs;
    }

    public String getDescription() {
        return description;
    }

    public String getActors() {
        return actors;
    }
}
