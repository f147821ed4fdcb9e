package com.teltenor.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one programme, an element of the api/live/epg array (element 0 is the current
 * programme, element 1 the next). This is the portal's own shape: title, description, start and
 * end follow Xtream's get_short_epg; duration (minutes, as text) and minute_passed (minutes of
 * the current programme already shown) are chosen names.
 */
public class EpgChannelModel {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("start")
    @Expose
    private String start;

    @SerializedName("end")
    @Expose
    private String end;

    @SerializedName("duration")
    @Expose
    private String duration;

    @SerializedName("minute_passed")
    @Expose
    private Integer minutePassed;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getDuration() {
        return duration;
    }

    public Integer getMinutePassed() {
        return minutePassed;
    }
}
