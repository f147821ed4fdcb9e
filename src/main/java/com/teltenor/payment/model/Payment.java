/*
 * Holds one stripe string that Gson maps to the JSON key "stripe", with a plain getter and setter.
 */
package com.teltenor.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {

    @Expose
    @SerializedName("stripe")
    private String stripe;

    public String getStripe() {
        return stripe;
    }

    public void setStripe(String stripe) {
        this.stripe = stripe;
    }
}
