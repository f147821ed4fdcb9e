/*
 * Holds the subscription record exactly as Gson parses it. It has only read accessors and no
 * setters, so every value comes from the JSON. A key missing from the record leaves its field
 * null. For the boxed Boolean flags this means a caller that unboxes them, for example in an if
 * condition, gets a NullPointerException rather than false.
 */
package com.teltenor.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the subscription record, the element of the api/auth/subs array. The keys are
 * the portal's own and follow the accessor names (nick_last and device_ip included).
 */
public class ApiSubscription {

    /**
     * The id is a boxed Integer, so it is null when the record has no id key.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("nickName")
    @Expose
    private String nickName;

    @SerializedName("nick_last")
    @Expose
    private String nick_last;

    @SerializedName("userName")
    @Expose
    private String userName;

    /**
     * The password and the code below are kept as received text; this class does not transform
     * them.
     */
    @SerializedName("userPass")
    @Expose
    private String userPass;

    @SerializedName("otpCode")
    @Expose
    private String otpCode;

    /**
     * This flag and activeAccount, enablePopcorn and demo below have three states: true, false, or
     * null when the key is absent.
     */
    @SerializedName("otpActivated")
    @Expose
    private Boolean otpActivated;

    @SerializedName("activeAccount")
    @Expose
    private Boolean activeAccount;

    @SerializedName("enablePopcorn")
    @Expose
    private Boolean enablePopcorn;

    /**
     * Both payment ids are plain text and stay null when the record leaves them out.
     */
    @SerializedName("stripeCustomerId")
    @Expose
    private String stripeCustomerId;

    @SerializedName("stripeSubscriptionId")
    @Expose
    private String stripeSubscriptionId;

    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;

    /**
     * The start and end dates stay as the portal's text; no code here parses them, so their format
     * is whatever the JSON holds.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;

    @SerializedName("endDate")
    @Expose
    private String endDate;

    @SerializedName("subscryptionName")
    @Expose
    private String subscryptionName;

    @SerializedName("device_ip")
    @Expose
    private String device_ip;

    @SerializedName("demo")
    @Expose
    private Boolean demo;

    public Integer getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNick_last() {
        return nick_last;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPass() {
        return userPass;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public Boolean getOtpActivated() {
        return otpActivated;
    }

    public Boolean getActiveAccount() {
        return activeAccount;
    }

    public Boolean getEnablePopcorn() {
        return enablePopcorn;
    }

    public String getStripeCustomerId() {
        return stripeCustomerId;
    }

    public String getStripeSubscriptionId() {
        return stripeSubscriptionId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSubscryptionName() {
        return subscryptionName;
    }

    public String getDevice_ip() {
        return device_ip;
    }

    public Boolean getDemo() {
        return demo;
    }
}
