package com.teltenor.demand.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the answer to api/demand/insert (an element of its array): id 202 means the
 * request was accepted, otherwise status holds the text to show. Serializable like RootResponse,
 * which holds a list of it.
 */
public class ReturnModel implements Serializable {

    private static final long serialVersionUID = -444874477276615022L;

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("status")
    @Expose
    private String status;

    public Integer getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
