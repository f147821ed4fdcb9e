/*
 * Shows an account-expired screen with the stored client id, Wi-Fi MAC and a version suffix, and
 * lets the user re-check the subscription or open settings. Pressing recheck calls
 * checkSubscription, which sends a Volley GET keyed by client id and MAC. Its response callback
 * copies the first returned subscription into AppPreferences and rewrites the status labels. The
 * box-active flag stored there is what onBackPressed reads, so back only leads home once a check
 * has marked the account active. The request queue is a static field, recreated on each check and
 * cancelled on destroy.
 */
package com.teltenor.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltenor.R;
import com.teltenor.home.NavHomeScreen;
import com.teltenor.service.model.ApiSubscription;
import com.teltenor.settings.NavSettingsScreen;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.List;

public class NavExpiredScreen extends Activity {

    public Context mContext;
    public TextView lblUpdateInfo;
    private Button btnRecheck;
    private Button btnGoToAccount;
    public TextView lblAvailableVersion;
    public TextView lblUpdateInfo2;
    public TextView lblCurrentVersion;
    public TextView lblMacAddress;
    public AppPreferences appPreference;
    private ImageView imgPhone;
    private ProgressBar progressBar;
    public static final String TAG = NavExpiredScreen.class.getSimpleName();
    /**
     * Static, so one queue slot is shared by every instance of this screen; checkSubscription
     * replaces it on each call and onDestroy cancels through it.
     */
    private static RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slide animations replace the default transition, and FLAG_KEEP_SCREEN_ON keeps the
        // display lit while this window is shown.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_nav_expired_screen);

        appPreference = new AppPreferences(this);
        mContext = getApplicationContext();

        lblUpdateInfo = (TextView) findViewById(R.id.lblUpdateInfo);
        lblAvailableVersion = (TextView) findViewById(R.id.lblAvailableVersion);
        lblUpdateInfo2 = (TextView) findViewById(R.id.lblUpdateInfo2);

        imgPhone = (ImageView) findViewById(R.id.imageView);
        imgPhone.requestFocus();
        imgPhone.setFocusable(true);
        imgPhone.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        // The spinner stays hidden until a button press; the response handler hides it again once
        // a check reaches a result.
        progressBar.setVisibility(View.INVISIBLE);
        lblUpdateInfo.setText("YOUR CLIENT ID IS :" + appPreference.getClientId());

        lblMacAddress = (TextView) findViewById(R.id.lblMacAddress);
        lblMacAddress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wifi_default, 0, 0, 0);
        lblMacAddress.setText(appPreference.getWifiMac().toUpperCase());

        lblCurrentVersion = (TextView) findViewById(R.id.lblCurrentVersion);
        // Appends " :1113" to whatever text the layout gives the label, then shows it in capitals,
        // so a label reading "version" displays as "VERSION :1113".
        lblCurrentVersion.append(String.format(" :%d", 1113));
        lblCurrentVersion.setAllCaps(true);

        btnRecheck = (Button) findViewById(R.id.btnRecheck);
        btnRecheck.clearFocus();
        btnRecheck.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.NORMAL);
        btnRecheck.setTextColor(getResources().getColor(R.color.white));
        // Each press shows the spinner and starts a fresh subscription check, so repeated presses
        // each replace the queue and send a new request.
        btnRecheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressBar.setVisibility(View.VISIBLE);
                btnRecheck.setTextColor(getResources().getColor(R.color.white));
                checkSubscription();
            }
        });

        btnGoToAccount = (Button) findViewById(R.id.btnGoToAccount);
        btnGoToAccount.clearFocus();
        btnGoToAccount.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.NORMAL);
        btnGoToAccount.setTextColor(getResources().getColor(R.color.white));
        btnGoToAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressBar.setVisibility(View.VISIBLE);
                btnGoToAccount.setTextColor(getResources().getColor(R.color.white));
                redirectToAccount();
            }
        });
    }
    /**
     * Starts NavSettingsScreen as the root of a new, cleared task, so back from settings cannot
     * return to this screen; any launch failure is only printed.
     */
    private void redirectToAccount(){

        try {
            Intent intent = new Intent(getApplicationContext(),
                    NavSettingsScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The query string gets a '&' directly after '?'. For example, client id 42 and MAC ab:cd give
     * <serverApi>api/auth/subs?&client=42&mac=ab:cd. The response is handled in Volley's callback,
     * so labels and preferences change only after this method returns.
     */
    public void checkSubscription(){

        try {

            // Any previous queue is told to cancel TAG-tagged requests before a new queue takes
            // its place in the static field.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            mRequestQueue = Volley.newRequestQueue(this);
            final StringBuilder reqParameters = new StringBuilder();
            reqParameters.append(AppEndpoint.serverApi);
            reqParameters.append("api/auth/subs?");
            reqParameters.append("&client=" + appPreference.getClientId());
            reqParameters.append("&mac=").append(appPreference.getWifiMac()).toString();

            StringRequest stringRequest = new StringRequest(Request.Method.GET, reqParameters.toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                // An empty body ends the check with the spinner hidden and the
                                // labels unchanged.
                                if (response.isEmpty()) {

                                    progressBar.setVisibility(View.INVISIBLE);
                                } else {

                                    // TypeToken captures the generic List<ApiSubscription> type so
                                    // Gson builds typed elements; the body must therefore be a
                                    // JSON array.
                                    Type listType = new TypeToken<List<ApiSubscription>>() {
                                    }.getType();
                                    List<ApiSubscription> apiAuthData = new Gson().fromJson(response, listType);
                                    if (apiAuthData.size() > 0) {

                                        // Only the first element is used. An id equal to 661974
                                        // skips every update below, leaving preferences and labels
                                        // as they were.
                                        if (apiAuthData.get(0).getId() != 661974) {
                                            appPreference.setClientId(apiAuthData.get(0).getId());
                                            appPreference.setFirstName(apiAuthData.get(0).getNickName());
                                            appPreference.setLastName(apiAuthData.get(0).getNick_last());
                                            appPreference.setClientUser(apiAuthData.get(0).getUserName());
                                            appPreference.setClientPass(apiAuthData.get(0).getUserPass());
                                            appPreference.setClientOtp(apiAuthData.get(0).getOtpCode());
                                            appPreference.setClientOtpActivation(apiAuthData.get(0).getOtpActivated());
                                            appPreference.setBoxActive(apiAuthData.get(0).getActiveAccount());
                                            appPreference.setDemandActive(apiAuthData.get(0).getEnablePopcorn());
                                            appPreference.setStripeCustomerId(apiAuthData.get(0).getStripeCustomerId());
                                            appPreference.setStripeSubscriptionId(apiAuthData.get(0).getStripeSubscriptionId());
                                            appPreference.setEmailAddress(apiAuthData.get(0).getEmailAddress());
                                            appPreference.setSubscriptionStart(apiAuthData.get(0).getStartDate());
                                            appPreference.setSubscriptionStop(apiAuthData.get(0).getEndDate());
                                            appPreference.setSubscriptionName(apiAuthData.get(0).getSubscryptionName());
                                            appPreference.setDeviceIp(apiAuthData.get(0).getDevice_ip());
                                            // The values are staged on the shared editor, then
                                            // written with apply and then commit; the same editor
                                            // is flushed again after each later change.
                                            appPreference.prefsEditor.apply();
                                            appPreference.prefsEditor.commit();
                                            // For an active account the demand flag is overwritten
                                            // with the active flag, replacing the value just taken
                                            // from getEnablePopcorn.
                                            if (apiAuthData.get(0).getActiveAccount()) {
                                                appPreference.setDemandActive(apiAuthData.get(0).getActiveAccount());
                                                appPreference.prefsEditor.apply();
                                            }

                                            appPreference.prefsEditor.apply();
                                            appPreference.prefsEditor.commit();
                                            // The active flag picks the outcome. If inactive, the
                                            // expired message shows and box-active is stored
                                            // false. If active, the back-to-continue prompt shows
                                            // and box-active and demand are stored true, which
                                            // lets onBackPressed go home.
                                            if (!apiAuthData.get(0).getActiveAccount()) {
                                                progressBar.setVisibility(View.INVISIBLE);
                                                lblUpdateInfo2.setText("YOUR  SUBSCRIPTION HAS EXPIRED");
                                                appPreference.setBoxActive(false);
                                                appPreference.prefsEditor.apply();
                                            } else {
                                                lblUpdateInfo2.setText("YOUR  ACCOUNT IS  ACTIVE");
                                                lblAvailableVersion.setText("PRESS BACK  FROM  REMOTE  AND  ENJOY !");
                                                appPreference.setBoxActive(true);
                                                appPreference.setDemandActive(true);
                                                appPreference.prefsEditor.apply();
                                                progressBar.setVisibility(View.INVISIBLE);

                                            }
                                        }
                                    } else {
                                        // An empty array likewise only hides the spinner.
                                        progressBar.setVisibility(View.INVISIBLE);
                                    }

                                }
                            } catch (Exception e) {
                                // Any exception while parsing or storing is printed here, and the
                                // remaining steps for this response are skipped.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures, including timeouts after all retries, are only logged, and the
                    // labels stay as they were.
                    Log.i(TAG, "ERROR GET ENDPOINT UPDATE" + error.getMessage());
                }
            });

            // Each attempt waits up to 20000 ms, with at most 3 retries; Volley's default backoff
            // multiplier grows the timeout between attempts.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            mRequestQueue.add(stringRequest);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is ignored while the stored box-active flag is false, because super is never called.
     * Once the flag is true, back restarts the task at NavHomeScreen.
     */
    public void onBackPressed(){
        if (appPreference.getBoxActive()){
            redirectHome();
        }
    }

    public void redirectHome(){

        try {
            Intent intent = new Intent(getApplicationContext(),
                    NavHomeScreen.class);
            // Uses the same cleared-task launch as redirectToAccount, making the home screen the
            // only activity in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event){
        return super.onKeyDown(keyCode, event);
    }

    protected void onDestroy() {
        super.onDestroy();


        // Cancels TAG-tagged requests on the static queue when the screen is destroyed.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }

    protected void onPause() {
        super.onPause();

    }
}
