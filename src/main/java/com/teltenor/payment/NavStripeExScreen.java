/*
 * Activity that only shows the activity_nav_stripe_expired layout and has no listeners or logic of
 * its own.
 */
package com.teltenor.payment;

import android.app.Activity;
import android.os.Bundle;

import com.teltenor.R;

public class NavStripeExScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_stripe_expired);
    }
}
