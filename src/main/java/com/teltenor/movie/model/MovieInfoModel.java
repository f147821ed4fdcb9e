package com.teltenor.movie.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one element of the api/mov/info array (Xtream get_vod_info shape); only its
 * "info" object is read.
 */
public class MovieInfoModel {

    @SerializedName("info")
    @Expose
    private Info info;

    public Info getInfo() {
        return info;
    }
}
