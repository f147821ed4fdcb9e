package com.teltenor.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one Stripe price, an element of the api/price array.
 */
public class StripePriceModel {

    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
