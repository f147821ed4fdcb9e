/*
 * Holds one playlist record as read from JSON with Gson. Each field is bound to the JSON key named
 * in its @SerializedName. @Expose marks all seven fields for a Gson built to honour that
 * annotation. Every field is a boxed type, so a key missing from the JSON leaves its field null,
 * and any caller that unboxes a field, such as comparing id with 0, must expect that. The getters
 * and setters only read and write the fields.
 */
package com.teltenor.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlaylistModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable as long as the class stays
     * compatible.
     */
    private final static long serialVersionUID = 6523590349491849473L;

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("client_id")
    @Expose
    private Integer client_id;

    @SerializedName("playlist_name")
    @Expose
    private String playlist_name;


    @SerializedName("xserver")
    @Expose
    private String xserver;

    @SerializedName("xpass")
    @Expose
    private String xpass;

    @SerializedName("xuser")
    @Expose
    private String xuser;

    @SerializedName("active")
    @Expose
    private Boolean active;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getClient_id() {
        return client_id;
    }

    public void setClient_id(Integer client_id) {
        this.client_id = client_id;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }

    public void setPlaylist_name(String playlist_name) {
        this.playlist_name = playlist_name;
    }

    public String getXserver() {
        return xserver;
    }

    public void setXserver(String xserver) {
        this.xserver = xserver;
    }

    public String getXpass() {
        return xpass;
    }

    public void setXpass(String xpass) {
        this.xpass = xpass;
    }

    public String getXuser() {
        return xuser;
    }

    public void setXuser(String xuser) {
        this.xuser = xuser;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
