/*
 * Shows the stored streaming server address, Wi-Fi MAC and version suffix, then fetches the
 * account for the stored user name and password. The fetched user name, expiry and status fill in
 * the remaining labels. onCreate binds the labels and calls loadUserAccount once, and the Volley
 * response callback does the filling. Back leads home only when the stored box-active flag is set.
 */
package com.teltenor.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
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
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.teltenor.R;
import com.teltenor.home.NavHomeScreen;
import com.teltenor.settings.model.ServerInfo;
import com.teltenor.settings.model.UserInfo;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.List;

public class NavExpiredServer extends Activity {

    private Button btnSignIn;
    public Context mContext;
    public AppPreferences appPreferences;

    public TextView lblUpdateAccount;
    public TextView lblCurrentVersion;
    public TextView userServerAddress;
    public TextView lblMacAddress;
    public TextView lblUserAccountStatus;
    public TextView lblUserServer;
    public TextView lblUserExpiration;
    private UserInfo userInfo;
    private ProgressBar progressBar;

    /**
     * Takes its value from NavExpiredScreen's simple name, so both screens use the same tag
     * string.
     */
    public static final String TAG = NavExpiredScreen.class.getSimpleName();
    /**
     * Static queue, replaced on each load and cancelled on destroy.
     */
    private static RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_nav_expired_server);

        appPreferences = new AppPreferences(this);
        mContext = getApplicationContext();

        lblUpdateAccount = (TextView) findViewById(R.id.lblUpdateAccount);
        lblCurrentVersion = (TextView) findViewById(R.id.lblCurrentVersion);
        userServerAddress = (TextView) findViewById(R.id.textView);
        // Concatenating with "" turns a null endpoint into the text "null" rather than passing
        // null to setText.
        userServerAddress.setText("" + appPreferences.getEndpointXstreamHttps());
        lblUserExpiration = (TextView) findViewById(R.id.textView4);
        lblMacAddress = (TextView) findViewById(R.id.lblMacAddress);
        lblUserAccountStatus = (TextView) findViewById(R.id.textView5);
        lblUserServer = (TextView) findViewById(R.id.textView2);


        lblMacAddress = (TextView) findViewById(R.id.lblMacAddress);
        lblMacAddress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wifi_default, 0, 0, 0);
        lblMacAddress.setText(appPreferences.getWifiMac().toUpperCase());

        lblCurrentVersion = (TextView) findViewById(R.id.lblCurrentVersion);
        // Appends " :1113" to the label's layout text and shows the result in capitals.
        lblCurrentVersion.append(String.format(" :%d", 1113));
        lblCurrentVersion.setAllCaps(true);

        // The account fetch starts as soon as the views are bound; nothing else here triggers it.
        loadUserAccount();
    }

    /**
     * Values are appended unencoded. For example, endpoint host:8080, user u1 and pass p1 give
     * <serverApi>api/mov/account?serverAddress=host:8080&user=u1&pass=p1.
     */
    private void loadUserAccount(){
        try {

            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            mRequestQueue = Volley.newRequestQueue(mContext);

            final StringBuilder reqParam = new StringBuilder();
            final String apiServer = AppEndpoint.serverApi;
            final String ServerAddress = "serverAddress=" + appPreferences.getEndpointXstreamHttps();
            final String User = "&user=" + appPreferences.getXusername();
            final String Pass = "&pass=" + appPreferences.getXpassword();


            reqParam.append(apiServer).append("api/mov/account?")
                    .append(ServerAddress)
                    .append(User)
                    .append(Pass);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, reqParam.toString(), new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // Bodies of 10 characters or fewer are skipped, so an empty array "[]" (2
                    // characters) leaves the three account labels unset.
                    if (response.length() > 10) {

                        Gson gson = new GsonBuilder().create();

                        TypeToken<List<ServerInfo>> token = new TypeToken<List<ServerInfo>>() {
                        };
                        // The body must be a JSON array of ServerInfo, and only the first entry's
                        // user info is displayed.
                        List<ServerInfo> serverInfoList = gson.fromJson(response, token.getType());
                        if (serverInfoList.size() > 0) {
                            userInfo = serverInfoList.get(0).getUserInfo();
                            lblUserServer.setText(""+userInfo.getUsername());
                            // The expiry arrives as a string of epoch digits, is parsed to a long
                            // and is formatted by AppUtils.epochToIso8601a before display.
                            lblUserExpiration.setText(""+ AppUtils.epochToIso8601a(Long.parseLong(userInfo.getExpDate())));
                            lblUserAccountStatus.setText(""+userInfo.getStatus().toUpperCase());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

            // Each attempt waits up to 20000 ms, with at most 3 retries and Volley's default
            // backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


            mRequestQueue.add(stringRequest);

        } catch (Exception e) {
        }
    }

    protected void onDestroy() {
        super.onDestroy();


        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }

    protected void onPause() {
        super.onPause();

    }

    public void onBackPressed(){
        // Without a super call, back does nothing while box-active is false; once it is true, the
        // task restarts at the home screen.
        if (appPreferences.getBoxActive()){
            redirectHome();
        }
    }

    public void redirectHome(){

        try {
            Intent intent = new Intent(getApplicationContext(),
                    NavHomeScreen.class);
            // NEW_TASK with CLEAR_TASK makes NavHomeScreen the root of a fresh task, so back
            // cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
