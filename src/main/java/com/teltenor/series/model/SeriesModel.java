/*
 * Carries one series as Gson reads it from JSON. It is read only through getters, so
 * deserialization alone sets the values, and a key missing from the element leaves its field null.
 */
package com.teltenor.series.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of one series, an element of the Xtream get_series-style arrays that the
 * api/tiz/ser/bycat, api/tiz/ser/all and api/tiz/ser/all/cat calls return (releaseDate is
 * camel-case there). Serializable because it travels in a Bundle ("series").
 */
public class SeriesModel implements Serializable {

    /**
     * This is fixed so that a series written into a Bundle reads back under the same class
     * identity; changing it makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 2184715478347107547L;

    @SerializedName("series_id")
    @Expose
    private Integer seriesId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("plot")
    @Expose
    private String plot;

    @SerializedName("cast")
    @Expose
    private String cast;

    @SerializedName("director")
    @Expose
    private String director;

    @SerializedName("genre")
    @Expose
    private String genre;

    @SerializedName("releaseDate")
    @Expose
    private String releaseDate;

    @SerializedName("rating")
    @Expose
    private String rating;

    /**
     * The value must be a JSON array of strings. A plain string under this key makes Gson fail the
     * whole parse with a syntax error rather than skip the field.
     */
    @SerializedName("backdrop_path")
    @Expose
    private List<String> backdropPath;

    @SerializedName("youtube_trailer")
    @Expose
    private String youtubeTrailer;

    @SerializedName("category_id")
    @Expose
    private String categoryId;

    /**
     * This is boxed, so it is null when the element lacks series_id, and unboxing it into an int
     * then throws a NullPointerException.
     */
    public Integer getSeriesId() {
        return seriesId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getPlot() {
        return plot;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getRating() {
        return rating;
    }

    /**
     * The list is returned as Gson built it, so a caller that changes it changes this model's
     * list.
     */
    public List<String> getBackdropPath() {
        return backdropPath;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
