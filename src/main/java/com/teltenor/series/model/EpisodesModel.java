package com.teltenor.series.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one episode, an element of the api/tiz/ser/episode array: an Xtream
 * get_series_info episode with the fields of its "info" object moved up to the top level.
 * Serializable because it travels in a Bundle ("episode", "episodeList").
 */
public class EpisodesModel implements Serializable {

    private static final long serialVersionUID = -1912751704256410351L;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("episode_num")
    @Expose
    private Integer episodeNum;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("container_extension")
    @Expose
    private String containerExtension;

    /**
     * Xtream's "season" (the season number).
     */
    @SerializedName("season")
    @Expose
    private Integer seasons;

    @SerializedName("plot")
    @Expose
    private String plot;

    @SerializedName("releasedate")
    @Expose
    private String releasedate;

    /**
     * Xtream's "duration_secs": length in seconds (its "duration" is "HH:MM:SS" text).
     */
    @SerializedName("duration_secs")
    @Expose
    private Integer duration;

    @SerializedName("movie_image")
    @Expose
    private String movieImage;

    public String getId() {
        return id;
    }

    public Integer getEpisodeNum() {
        return episodeNum;
    }

    public String getTitle() {
        return title;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public Integer getSeasons() {
        return seasons;
    }

    public String getPlot() {
        return plot;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getMovieImage() {
        return movieImage;
    }
}
