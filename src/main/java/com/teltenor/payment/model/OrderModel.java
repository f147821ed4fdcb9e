/*
 * Read-only holder of seven text fields that Gson fills by the serialized keys. The date-like
 * fields are kept as the server's text, with no parsing here. Any key that is missing leaves its
 * field null.
 */
package com.teltenor.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a Stripe order, an element of the api/user/stripe array.
 */
public class OrderModel {

    /**
     * The serialized names equal the field names, so the annotation only pins the JSON key if a
     * field is renamed.
     */
    @SerializedName("stripeCustomerId")
    @Expose
    private String stripeCustomerId;

    @SerializedName("subscriptionId")
    @Expose
    private String subscriptionId;

    @SerializedName("bucketListName")
    @Expose
    private String bucketListName;

    @SerializedName("periodStart")
    @Expose
    private String periodStart;

    @SerializedName("periodEnd")
    @Expose
    private String periodEnd;

    /**
     * Null when the key is absent, so callers must check before using it.
     */
    @SerializedName("cancelAt")
    @Expose
    private String cancelAt;

    @SerializedName("status")
    @Expose
    private String status;

    public String getStripeCustomerId() {
        return stripeCustomerId;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getBucketListName() {
        return bucketListName;
    }

    public String getPeriodStart() {
        return periodStart;
    }

    public String getPeriodEnd() {
        return periodEnd;
    }

    public String getCancelAt() {
        return cancelAt;
    }

    public String getStatus() {
        return status;
    }
}
