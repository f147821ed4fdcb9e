package com.teltenor.settings.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an element of the api/mov/account array: the Xtream line's account, whose
 * "user_info" NavExpiredServer shows.
 */
public class ServerInfo {

    @SerializedName("user_info")
    @Expose
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
