package com.teltenor.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one live channel, an element of the Xtream get_live_streams array. Serializable
 * because it travels in a Bundle ("channels").
 */
public class LiveChanModel implements Serializable {

    private static final long serialVersionUID = -2884066146364615967L;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("stream_id")
    @Expose
    private Integer streamId;

    @SerializedName("stream_icon")
    @Expose
    private String streamIcon;

    @SerializedName("category_id")
    @Expose
    private String categoryId;

    public String getName() {
        return name;
    }

    public Integer getStreamId() {
        return streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
