/*
 * Read-only holder of four text fields that Gson fills by the serialized keys. The period dates
 * stay as the server's text, with no parsing. A missing key leaves its field null.
 */
package com.teltenor.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a Stripe subscription, an element of the /api/stripe/get/subscription array.
 */
public class SubscriptionModel {

    @SerializedName("periodStart")
    @Expose
    private String periodStart;

    @SerializedName("periodEnd")
    @Expose
    private String periodEnd;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Kept as text even if the JSON value is numeric.
     */
    @SerializedName("bucketListId")
    @Expose
    private String bucketListId;

    public String getPeriodStart() {
        return periodStart;
    }

    public String getPeriodEnd() {
        return periodEnd;
    }

    public String getStatus() {
        return status;
    }

    public String getBucketListId() {
        return bucketListId;
    }
}
