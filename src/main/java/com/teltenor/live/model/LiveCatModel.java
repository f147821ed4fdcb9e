package com.teltenor.live.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one category, an element of the arrays that api/live/cat, api/mov/cat and
 * api/tiz/ser/cat return (Xtream get_*_categories keys). category_id is numeric text.
 */
public class LiveCatModel {

    @SerializedName("category_id")
    @Expose
    private String categoryId;

    @SerializedName("category_name")
    @Expose
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
