/*
 * Holds one authorization record as a plain bean that Gson fills from and writes to JSON, mapping
 * the keys id, Status, ClientCrm, ClientOtp, ClientUser, ClientPass and ClientOtpActive onto
 * private fields reached through getters and setters. It implements Serializable so an instance
 * can also pass through Java serialization.
 */
package com.teltenor.authorize.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthDataModels implements Serializable
{

    /**
     * Fixed version id checked by Java deserialization; changing it makes previously serialized
     * instances fail to load.
     */
    private static final long serialVersionUID = -5653253748172476493L;

    /**
     * SerializedName gives the exact, case-sensitive JSON key; Expose matters only when the Gson
     * instance excludes fields without it. Boxed types stay null when a key is absent from the
     * JSON.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("ClientCrm")
    @Expose
    private Integer clientCrm;

    @SerializedName("ClientOtp")
    @Expose
    private String clientOtp;

    @SerializedName("ClientUser")
    @Expose
    private String clientUser;

    @SerializedName("ClientPass")
    @Expose
    private String clientPass;

    @SerializedName("ClientOtpActive")
    @Expose
    private Boolean clientOtpActive;

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public Integer getClientCrm()
    {
        return clientCrm;
    }

    public void setClientCrm(Integer clientCrm)
    {
        this.clientCrm = clientCrm;
    }

    public String getClientOtp()
    {
        return clientOtp;
    }

    public void setClientOtp(String clientOtp)
    {
        this.clientOtp = clientOtp;
    }

    public String getClientUser()
    {
        return clientUser;
    }

    public void setClientUser(String clientUser)
    {
        this.clientUser = clientUser;
    }

    public String getClientPass()
    {
        return clientPass;
    }

    public void setClientPass(String clientPass)
    {
        this.clientPass = clientPass;
    }

    public Boolean getClientOtpActive()
    {
        return clientOtpActive;
    }

    public void setClientOtpActive(Boolean clientOtpActive)
    {
        this.clientOtpActive = clientOtpActive;
    }

}
