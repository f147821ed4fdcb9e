/*
 * Holds one season as Gson reads it from the JSON. There are getters but no setters, so
 * deserialization is the only thing that sets the values. A key missing from the element leaves
 * its field null, and that includes the boxed episode count and season number.
 */
package com.teltenor.series.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one season, an element of the api/tiz/ser/season array (the "seasons" entries
 * of Xtream get_series_info).
 */
public class SeasonsModel {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("episode_count")
    @Expose
    private Integer episodeCount;

    @SerializedName("season_number")
    @Expose
    private Integer seasonNumber;

    @SerializedName("overview")
    @Expose
    private String overview;

    @SerializedName("cover")
    @Expose
    private String cover;

    public String getName() {
        return name;
    }

    public Integer getEpisodeCount() {
        return episodeCount;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public String getOverview() {
        return overview;
    }

    public String getCover() {
        return cover;
    }
}
