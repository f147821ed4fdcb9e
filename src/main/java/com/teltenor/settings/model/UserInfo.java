package com.teltenor.settings.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of Xtream's "user_info" object. exp_date is epoch seconds as text.
 */
public class UserInfo {

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("exp_date")
    @Expose
    private String expDate;

    @SerializedName("status")
    @Expose
    private String status;

    public String getUsername() {
        return username;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getStatus() {
        return status;
    }
}
