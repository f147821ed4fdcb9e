package com.teltenor.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a saved card, an element of the /api/stripe/get/card array (Stripe card keys).
 */
public class CardsModel {

    @SerializedName("brand")
    @Expose
    private String brand;

    @SerializedName("exp_month")
    @Expose
    private Integer expMonth;

    @SerializedName("exp_year")
    @Expose
    private Integer expYear;

    @SerializedName("last4")
    @Expose
    private String last4;

    public String getBrand() {
        return brand;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    public String getLast4() {
        return last4;
    }
}
