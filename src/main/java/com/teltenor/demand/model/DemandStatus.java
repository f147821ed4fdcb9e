/*
 * Gson fills the four boxed counts through the implicit no-argument constructor. With no setters,
 * the getters return what the parser wrote. Each count is null when its key is missing, so callers
 * must check before unboxing.
 */
package com.teltenor.demand.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the request quota, the element of the api/demand/stat array.
 */
public class DemandStatus {

    @SerializedName("requested")
    @Expose
    private Integer requested;

    @SerializedName("pending")
    @Expose
    private Integer pending;

    @SerializedName("served")
    @Expose
    private Integer served;

    @SerializedName("remaining")
    @Expose
    private Integer remaining;

    public Integer getRequested() {
        return requested;
    }

    public Integer getPending() {
        return pending;
    }

    public Integer getServed() {
        return served;
    }

    public Integer getRemaining() {
        return remaining;
    }
}
