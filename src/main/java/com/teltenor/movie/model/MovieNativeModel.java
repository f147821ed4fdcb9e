/*
 * VOD stream holder that Gson fills by the serialized keys. It also has setters, so it can be
 * built by hand. rating and added are write-only here, categoryId is read-only, and the other
 * fields have getter and setter pairs. Numbers are boxed, so missing keys stay null.
 */
package com.teltenor.movie.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one VOD stream, an element of the Xtream get_vod_streams-style arrays that the
 * api/home/new, api/mov/new, api/mov/list, api/mov/all and api/mov/new/rand calls return.
 * Serializable because it travels in a Bundle ("movie").
 */
public class MovieNativeModel implements Serializable {

    /**
     * Pinned so instances passed through a Bundle by Java serialization keep deserializing as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = 759528952596219763L;

    /**
     * Boxed, so a missing num is null; unboxing it without a check throws.
     */
    @SerializedName("num")
    @Expose
    private Integer num;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("stream_id")
    @Expose
    private Integer streamId;

    @SerializedName("stream_icon")
    @Expose
    private String streamIcon;

    /**
     * Kept as text whatever JSON type arrives, and only settable here.
     */
    @SerializedName("rating")
    @Expose
    private String rating;

    @SerializedName("added")
    @Expose
    private String added;

    @SerializedName("category_id")
    @Expose
    private String categoryId;

    @SerializedName("container_extension")
    @Expose
    private String containerExtension;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStreamId() {
        return streamId;
    }

    public void setStreamId(Integer streamId) {
        this.streamId = streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    /**
     * No setter exists, so this value comes only from parsing.
     */
    public String getCategoryId() {
        return categoryId;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }
}
