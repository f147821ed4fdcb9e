/*
 * Holds one JSON settings object that Gson fills through the annotations on each field, with plain
 * getters and setters to read and change it. Being Serializable, an instance can also be stored or
 * passed by Java serialization.
 */
package com.teltenor.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiAuthModel implements Serializable {

    /**
     * Fixed so that stored instances stay readable after compatible changes to this class.
     */
    private static final long serialVersionUID = -6625853079864808712L;

    @SerializedName("id")
    @Expose
    private Integer id;
    @Expose
    private String endpointSubtitle;
    /**
     * Boxed Integer, so a missing or null key leaves null rather than 0, and unboxing it then
     * throws.
     */
    @SerializedName("check_update")
    @Expose
    private Integer checkUpdate;
    @SerializedName("check_message")
    @Expose
    private Integer checkMessage;
    @SerializedName("check_heartbeat")
    @Expose
    private Integer checkHeartbeat;
    @SerializedName("check_subscription")
    @Expose
    private Integer checkSubscription;
    @SerializedName("endpoint_storage_movie")
    @Expose
    private String endpointStorageMovie;
    /**
     * Filled from the endpoint_xstream_https key, whatever the field name says.
     */
    @SerializedName("endpoint_xstream_https")
    @Expose
    private String stripeKeys;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEndpointSubtitle() {
        return endpointSubtitle;
    }

    public void setEndpointSubtitle(String endpointSubtitle) {
        this.endpointSubtitle = endpointSubtitle;
    }

    public Integer getCheckUpdate() {
        return checkUpdate;
    }

    public void setCheckUpdate(Integer checkUpdate) {
        this.checkUpdate = checkUpdate;
    }

    public Integer getCheckMessage() {
        return checkMessage;
    }

    public void setCheckMessage(Integer checkMessage) {
        this.checkMessage = checkMessage;
    }

    public Integer getCheckHeartbeat() {
        return checkHeartbeat;
    }

    public void setCheckHeartbeat(Integer checkHeartbeat) {
        this.checkHeartbeat = checkHeartbeat;
    }

    public Integer getCheckSubscription() {
        return checkSubscription;
    }

    public void setCheckSubscription(Integer checkSubscription) {
        this.checkSubscription = checkSubscription;
    }

    public String getEndpointStorageMovie() {
        return endpointStorageMovie;
    }

    public void setEndpointStorageMovie(String endpointStorageMovie) {
        this.endpointStorageMovie = endpointStorageMovie;
    }

    public String getStripeKeys() {
        return stripeKeys;
    }

    public void setStripeKeys(String stripeKeys) {
        this.stripeKeys = stripeKeys;
    }
}
