package com.teltenor.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the update record, the element of the api/auth/update/ array.
 */
public class UpdateModel {

    @SerializedName("versionNumber")
    @Expose
    private Integer versionNumber;

    public Integer getVersionNumber() {
        return versionNumber;
    }
}
