/*
 * Startup screen that identifies the device by its Wi-Fi MAC address and checks its account,
 * subscription and playlist before deciding where the user goes next. onCreate stores device data
 * and makes sure Wi-Fi is on, then a one-shot timer calls checkMacAddress, which starts a chain of
 * HTTP GET calls: getApiAddress, getAccountStatus, requestSubscriptionStatus, requestPlaylist and
 * loadUserPlaylist. Each call runs only from the success callback of the one before it and saves
 * what it receives in AppPreferences. They share the static Volley queue. Each request method
 * cancels the queue's TAG requests and builds a new queue before adding its own request. The chain
 * ends by opening the OTP screen, a settings screen with a chosen fragment, or the home screen
 * with the background services.
 */
package com.teltenor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.teltenor.authorize.OtpScreen;
import com.teltenor.authorize.model.AuthDataModels;
import com.teltenor.home.NavHomeScreen;
import com.teltenor.service.HeartbeatService;
import com.teltenor.service.MessagingService;
import com.teltenor.service.PlaylistService;
import com.teltenor.service.SubscriptionService;
import com.teltenor.service.UpdateService;
import com.teltenor.service.model.ApiSubscription;
import com.teltenor.service.model.PlaylistModel;
import com.teltenor.settings.NavSettingsScreen;
import com.teltenor.settings.model.UserInfo;
import com.teltenor.utils.ApiAuthModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher-style activity; all the decision logic runs in Volley response callbacks on the main
 * thread, so each step can touch the views directly.
 */
public class FlexIptvStart extends Activity {
    /**
     * Preference wrapper; every step writes its results here and flushes them through its public
     * prefsEditor.
     */
    private AppPreferences appPreference;
    private ProgressBar progressBar;
    /**
     * Static, so one queue reference is shared by every instance of this activity; each request
     * method replaces it with a fresh queue.
     */
    public static RequestQueue mRequestQueue;
    public static final String TAG = FlexIptvStart.class.getSimpleName();
    /**
     * Application context, set in onCreate; used to get the WifiManager and to build the queue in
     * loadUserPlaylist.
     */
    public Context mContext;
    public static final String RESUME_MOVIE = "resume";
    /**
     * These five service intents are filled only by startAllService, just before the services
     * start.
     */
    private Intent heartbeatService;
    private Intent subscriptionService;
    private Intent playlistService;
    private Intent updateService;
    private Intent messagingService;
    /**
     * Shows server status text or a failure message; it is cleared at the start of the first two
     * request steps.
     */
    public TextView lblStatusInfo;
    /**
     * Made visible only when the configuration call returns an empty list.
     */
    public TextView lblPressMenu;
    private UserInfo userInfo;
    public TextView lblVersion;
    public TextView lblMacAddress;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        // Plays the slide animation for the incoming activity; it must run before the window
        // content is set.
        overridePendingTransition( android.R.anim.slide_in_left, android.R.anim.slide_out_right );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
         setContentView(R.layout.activity_flex_iptv_start);
         appPreference = new AppPreferences(this);
         // Stores the same constant that lblVersion shows below.
         appPreference.setBoxUpdate(1113);
         mContext = getApplicationContext();
         lblStatusInfo = findViewById(R.id.lblStatusInfo);
         lblStatusInfo.setVisibility(View.VISIBLE);
         progressBar = findViewById(R.id.progressBar);
         lblVersion = findViewById(R.id.lblVersion);
         // With 1113, the format gives "Version:1113", and toUpperCase turns it into
         // "VERSION:1113".
         lblVersion.setText(String.format("Version:%d", 1113).toUpperCase());
         lblMacAddress = findViewById(R.id.lblMacAddress);
         lblPressMenu = findViewById(R.id.lblPressMenu);
         // Removes StrictMode thread-policy checks for this thread on API levels above 9.
         if (android.os.Build.VERSION.SDK_INT > 9) {
             StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
             StrictMode.setThreadPolicy(policy);
         }
         DisplayMetrics metrics = getResources().getDisplayMetrics();
         // The screen density is saved once per launch so that other screens can read it from
         // preferences.
         appPreference.setDeviceDpi(metrics.densityDpi);
         // Takes a snapshot of the playlist endpoint from before this launch. requestPlaylist
         // later compares it with the server the API returns, and clears cached user data if they
         // differ.
         appPreference.setStoredPlaylist(appPreference.getEndpointXstreamHttps());
         // Flushes the density and snapshot writes before any timer or network callback reads
         // them.
         appPreference.prefsEditor.commit();
         appPreference.prefsEditor.apply();
         lblStatusInfo.setText("");
         // A disabled radio gets switched on and a 10 s wait; an enabled one gets a 5 s wait. Both
         // paths reach checkMacAddress. If anything here throws, only the error text shows and the
         // chain never starts.
         try {
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(WIFI_SERVICE);
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
                enableWifi();
            } else {
                getMacAddress();
            }
        } catch (Exception ex) {
            lblStatusInfo.setText("SOMETHING WENT WRONG ON  OUR  END  \n PLEASE TRY  AGAIN  LATER ");
        }
    }

    /**
     * Starts a 10 s timer with 1 s ticks that do nothing. The MAC is read only when the timer
     * finishes, after Wi-Fi has just been switched on.
     */
    private void enableWifi() {
        try {
            new CountDownTimer(10000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    checkMacAddress();
                }
            }.start();
        } catch (Exception ex) {
        }
    }

    /**
     * Despite its name, it reads nothing itself: it schedules checkMacAddress after 5 s, the delay
     * used when Wi-Fi was already on.
     */
    private void getMacAddress() {
        try {
            new CountDownTimer(5000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    checkMacAddress();
                }
            }.start();
        } catch (Exception ex) {
        }
    }

    /**
     * Reads the MAC once and stores it as both the Wi-Fi and the Ethernet MAC. The Wi-Fi value is
     * what getAccountStatus and requestSubscriptionStatus send to the server.
     */
    private void checkMacAddress() {
        try {
            String wifiMacAddress = AppUtils.getWifiMacAddress();
            appPreference.setWifiMac(wifiMacAddress);
            appPreference.setEthernetMac(wifiMacAddress);
            appPreference.prefsEditor.commit();
            appPreference.prefsEditor.apply();
            lblMacAddress.setText(wifiMacAddress);
            // The request chain starts only after the MAC is stored, because the next steps build
            // their URLs from it.
            getApiAddress();
        } catch (Exception ex) {
            // If reading or storing the MAC throws, this placeholder is shown and getApiAddress is
            // never called, so startup stops here.
            lblMacAddress.setText("00:00:00:00");
        }
    }

    /**
     * Fetches a JSON array of configuration entries from serverApi + "api/". Only element 0 is
     * used; any further elements are ignored.
     */
    private void getApiAddress() {
        try {
             lblStatusInfo.setText("");
            if (mRequestQueue != null) {
                // Cancels requests filed under TAG on the previous queue before this method
                // replaces the static reference.
                mRequestQueue.cancelAll(TAG);
            }
            mRequestQueue = Volley.newRequestQueue(this);
            String apiUrl = AppEndpoint.serverApi + "api/";
            StringRequest strReq = new StringRequest(Request.Method.GET, apiUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The anonymous TypeToken subclass keeps the generic List<ApiAuthModel> type,
                    // so Gson builds a typed list rather than raw maps.
                    Type listType = new TypeToken<List<ApiAuthModel>>() {
                    }.getType();
                    List<ApiAuthModel> itemList = new Gson().fromJson(response, listType);
                    // An empty array counts as a server fault: network status is set to 0, the
                    // press-menu hint appears and no further step runs.
                    if (itemList.size() > 0) {
                        appPreference.setEndpointStorageMovies(itemList.get(0).getEndpointStorageMovie());
                        appPreference.setCheckUpdate(itemList.get(0).getCheckUpdate());
                        appPreference.setCheckHeartbeat(itemList.get(0).getCheckHeartbeat());
                        appPreference.setCheckMessage(itemList.get(0).getCheckMessage());
                        appPreference.setCheckSubscription(itemList.get(0).getCheckSubscription());
                        appPreference.setStripePublishKey(itemList.get(0).getStripeKeys());
                       // The account check is chained only after the configuration values have
                       // been stored.
                       getAccountStatus();
                    } else {
                        appPreference.setNetworkStatus(0);
                        progressBar.setVisibility(View.INVISIBLE);
                        lblStatusInfo.setText("SOMETHING WENT WRONG ON  OUR  END  \n PLEASE TRY  AGAIN  LATER   ");
                        lblPressMenu.setVisibility(View.VISIBLE);
                    }
                    // Runs on both branches, so the network status of 0 is also persisted.
                    appPreference.prefsEditor.commit();
                    appPreference.prefsEditor.apply();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failure after all retries only shows the message; the chain stops and
                    // nothing retries it later.
                    lblStatusInfo.setText("SOMETHING WENT WRONG ON  OUR  END  \n PLEASE TRY  AGAIN  LATER  ");
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
            // 20 s initial timeout and 3 retries. With Volley's default backoff multiplier of 1,
            // each retry doubles the timeout: 20, 40, 80 then 160 s.
            strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(strReq);

        } catch (JsonSyntaxException ex) {
            lblStatusInfo.setText("SOMETHING WENT WRONG ON  OUR  END  \n PLEASE TRY  AGAIN  LATER ");
            progressBar.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Asks the server about this device by sending its stored Wi-Fi MAC. The first result decides
     * one of three outcomes: the subscription check, the OTP screen, or showing the server's
     * status text.
     */
    private void getAccountStatus() {
        try {
            lblStatusInfo.setText("");
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            mRequestQueue = Volley.newRequestQueue(this);
            // The MAC is appended to the query string as stored, with no encoding step here.
            String apiUrl = AppEndpoint.serverApi + "api/auth/check?mac=" + appPreference.getWifiMac();
            StringRequest strReq = new StringRequest(Request.Method.GET, apiUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Type listType = new TypeToken<List<AuthDataModels>>() {
                    }.getType();
                    List<AuthDataModels> itemList = new Gson().fromJson(response, listType);
                    if (itemList.size() > 0) {
                        // Only an id of 202 leads on. Any other id hides the spinner and shows the
                        // status string returned by the server.
                        if (itemList.get(0).getId() == 202) {
                            // These credentials are stored before branching, so the OTP screen and
                            // the later steps both find them in preferences.
                            appPreference.setClientOtp(itemList.get(0).getClientOtp());
                            appPreference.setClientId(itemList.get(0).getClientCrm());
                            appPreference.setClientUser(itemList.get(0).getClientUser());
                            appPreference.setClientPass(itemList.get(0).getClientPass());
                            appPreference.setClientOtpActivation(itemList.get(0).getClientOtpActive());
                            // With OTP active, the subscription request starts after a fixed 5 s
                            // pause. Otherwise the user has to complete OTP first.
                            if (itemList.get(0).getClientOtpActive()) {
                                new CountDownTimer(5000, 1000) {
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    public void onFinish() {
                                        requestSubscriptionStatus();
                                    }
                                }.start();
                            } else {
                                final Intent otpScreen = new Intent(getBaseContext(), OtpScreen.class);
                                // NEW_TASK together with CLEAR_TASK makes the OTP screen the root
                                // of a fresh task, so Back does not return to this startup screen.
                                otpScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(otpScreen);
                            }
                        } else {
                            progressBar.setVisibility(View.INVISIBLE);
                            lblStatusInfo.setText(itemList.get(0).getStatus());
                        }
                    } else {
                        // An empty list sets network status to 0, the same as the configuration
                        // step, but lblPressMenu is not shown here.
                        appPreference.setNetworkStatus(0);
                        progressBar.setVisibility(View.INVISIBLE);
                        lblStatusInfo.setText("SOMETHING WENT WRONG ON  OUR  END  \n PLEASE TRY  AGAIN  LATER   ");
                    }
                    appPreference.prefsEditor.commit();
                    appPreference.prefsEditor.apply();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    lblStatusInfo.setText("SOMETHING WENT WRONG ON  OUR  END  \n PLEASE TRY  AGAIN  LATER  ");
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
            strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(strReq);

        } catch (JsonSyntaxException ex) {
            lblStatusInfo.setText("SOMETHING WENT WRONG ON  OUR  END  \n PLEASE TRY  AGAIN  LATER ");
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the subscription record for the stored client id and MAC, saves it, and then routes to
     * expired, renew or the playlist step.
     */
    public void requestSubscriptionStatus() {
        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            mRequestQueue = Volley.newRequestQueue(FlexIptvStart.this);
            // The query comes out as "api/auth/subs?&client=<id>&mac=<mac>". For example, client
            // 42 gives "...subs?&client=42&mac=..." with an empty first parameter.
            StringBuilder value = new StringBuilder();
            value.append(AppEndpoint.serverApi);
            value.append("api/auth/subs?");
            value.append("&client=" + appPreference.getClientId());
            value.append("&mac=").append(appPreference.getWifiMac());
            StringRequest strReq = new StringRequest(Request.Method.GET, value.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Parse or null errors in the callback are caught here and only printed, so
                    // the screen stays as it is with no message.
                    try {
                        if (!response.isEmpty()) {
                            Type listType = new TypeToken<List<ApiSubscription>>() {
                            }.getType();
                            List<ApiSubscription> subscriptionData = new Gson().fromJson(response, listType);
                            if (subscriptionData.size() > 0) {
                                // A record whose id is 661974 is skipped completely: nothing is
                                // stored and no navigation happens.
                                if (subscriptionData.get(0).getId() != 661974) {
                                    // The client id is overwritten with the subscription record's
                                    // id, which requestPlaylist then sends as userId.
                                    appPreference.setClientId(subscriptionData.get(0).getId());
                                    appPreference.setFirstName(subscriptionData.get(0).getNickName());
                                    appPreference.setLastName(subscriptionData.get(0).getNick_last());
                                    appPreference.setClientUser(subscriptionData.get(0).getUserName());
                                    appPreference.setClientPass(subscriptionData.get(0).getUserPass());
                                    appPreference.setClientOtp(subscriptionData.get(0).getOtpCode());
                                    appPreference.setClientOtpActivation(subscriptionData.get(0).getOtpActivated());
                                    appPreference.setBoxActive(subscriptionData.get(0).getActiveAccount());
                                    appPreference.setDemandActive(subscriptionData.get(0).getEnablePopcorn());
                                    appPreference.setStripeCustomerId(subscriptionData.get(0).getStripeCustomerId());
                                    appPreference.setStripeSubscriptionId(subscriptionData.get(0).getStripeSubscriptionId());
                                    appPreference.setEmailAddress(subscriptionData.get(0).getEmailAddress());
                                    appPreference.setSubscriptionStart(subscriptionData.get(0).getStartDate());
                                    appPreference.setSubscriptionStop(subscriptionData.get(0).getEndDate());
                                    appPreference.setSubscriptionName(subscriptionData.get(0).getSubscryptionName());
                                    appPreference.setDeviceIp(subscriptionData.get(0).getDevice_ip());
                                    appPreference.setClientDemo(subscriptionData.get(0).getDemo());
                                    appPreference.prefsEditor.apply();
                                    appPreference.prefsEditor.commit();
                                    // For an inactive account, exactly one of the first two
                                    // branches runs, depending on whether the customer id is the
                                    // literal "not available". An active account runs only the
                                    // third. Each inactive branch also sets the demand flag to
                                    // false.
                                    if (!subscriptionData.get(0).getActiveAccount() && subscriptionData.get(0).getStripeCustomerId().equals("not available")) {
                                        Log.i(TAG, "TRIAL SUBSCRIPTION  EXPIRED AND NO STRIPE  ACCOUNT");
                                        appPreference.setDemandActive(subscriptionData.get(0).getActiveAccount());
                                        appPreference.prefsEditor.apply();
                                        redirectToExpired();
                                    }
                                    if (!subscriptionData.get(0).getActiveAccount() && !subscriptionData.get(0).getStripeCustomerId().equals("not available")) {
                                        Log.i(TAG, "SUBSCRIPTION IS EXPIRED AND  STRIPE CLIENT ID  EXISTS ");
                                        appPreference.setDemandActive(subscriptionData.get(0).getActiveAccount());
                                        appPreference.prefsEditor.apply();
                                        redirectToRenew();
                                    }
                                    // Only an active account goes on to the playlist lookup.
                                    if (subscriptionData.get(0).getActiveAccount()) {
                                        requestPlaylist();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(strReq);

        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks up the playlist credentials for the client id. On success it stores the user, password
     * and server, then validates them with loadUserPlaylist. Every failure path blanks the
     * endpoint, clears cached user data and opens the playlist settings page.
     */
    public void requestPlaylist() {
        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            mRequestQueue = Volley.newRequestQueue(this);
            String apiUrl = AppEndpoint.serverApi;
            // Gives "api/auth/playlist?&userId=<id>", with the same leading empty parameter as the
            // subscription query.
            String clientId = "&userId=" + appPreference.getClientId();
            StringRequest strReq = new StringRequest(Request.Method.GET, apiUrl + "api/auth/playlist?" + clientId, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (!response.isEmpty()) {
                            Type listType = new TypeToken<List<PlaylistModel>>() {
                            }.getType();
                            List<PlaylistModel> itemList = new Gson().fromJson(response, listType);
                            if (itemList.size() > 0) {
                                // An id of 0 or below counts as no playlist, the same as an empty
                                // list.
                                if (itemList.get(0).getId() > 0) {
                                    appPreference.setXusername(itemList.get(0).getXuser());
                                    appPreference.setXpassword(itemList.get(0).getXpass());
                                    // Overwrites the live endpoint, but the snapshot taken in
                                    // onCreate still holds the previous server for the comparison
                                    // below.
                                    appPreference.setEndpointXstreamHttps(itemList.get(0).getXserver());
                                    appPreference.prefsEditor.apply();
                                    appPreference.prefsEditor.commit();
                                    // Same server as at launch: cached data is kept. A different
                                    // server, for example snapshot A and response B, first wipes
                                    // favourites, watch history and saved categories, which belong
                                    // to the old server.
                                    if (appPreference.getStoredPlaylist().contentEquals(itemList.get(0).getXserver())) {
                                        loadUserPlaylist();
                                    } else {
                                        clearPreferences();
                                        loadUserPlaylist();
                                    }
                                } else {
                                    // The status text differs per failure so that the cause stays
                                    // visible: not found, empty list, exception, or network error.
                                    lblStatusInfo.setText("PLAYLIST NOT  FOUND");
                                    appPreference.setEndpointXstreamHttps("");
                                    clearPreferences();
                                    redirectToExpiredPlaylist();
                                }
                            } else {
                                lblStatusInfo.setText("API SIZE 0");
                                appPreference.setEndpointXstreamHttps("");
                                clearPreferences();
                                redirectToExpiredPlaylist();
                            }
                        } else {
                            appPreference.setEndpointXstreamHttps("");
                            clearPreferences();
                            redirectToExpiredPlaylist();
                        }
                    } catch (Exception e) {
                        lblStatusInfo.setText("NO VALID PLAYLIST FOUND");
                        appPreference.setEndpointXstreamHttps("");
                        clearPreferences();
                        redirectToExpiredPlaylist();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    lblStatusInfo.setText("VOLLEY ERROR");
                    appPreference.setEndpointXstreamHttps("");
                    clearPreferences();
                    redirectToExpiredPlaylist();
                }
            });
            strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(strReq);

        } catch (JsonSyntaxException ex) {
            lblStatusInfo.setText("FATAL ERROR");
            appPreference.setEndpointXstreamHttps("");
            clearPreferences();
            redirectToExpiredPlaylist();
        }
    }

    /**
     * Checks the stored playlist credentials against that server's player_api.php. Only "Active"
     * with auth 1 goes to the home screen; everything else goes to the playlist settings page.
     */
    private void loadUserPlaylist(){
        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            // This queue uses the application context, unlike the other steps, which pass the
            // activity.
            mRequestQueue = Volley.newRequestQueue(mContext);
            // Appending "" turns a null endpoint into the text "null" rather than throwing.
            String userSubcription = appPreference.getEndpointXstreamHttps() + "";
            String clientId = "&username=" + appPreference.getXusername();
            String clientPass = "&password=" + appPreference.getXpassword();
            // The URL is "<server>/player_api.php?&username=<user>&password=<pass>", built from
            // the values requestPlaylist saved.
            StringRequest strReq = new StringRequest(Request.Method.GET, userSubcription + "/player_api.php?" + clientId + clientPass, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (!response.isEmpty()) {
                        JSONObject object = null;
                        try {
                            // A body that is not a JSON object goes straight to the playlist page;
                            // the return skips the field checks below.
                            object = new JSONObject(response);
                        } catch (JSONException e) {
                            redirectToExpiredPlaylist();
                            return;
                        }
                        try {
                            int auth_id = object.getJSONObject("user_info").getInt("auth");
                            String status = object.getJSONObject("user_info").getString("status");
                            // The value is read and discarded, but getInt throws when exp_date is
                            // missing or not numeric, so such a response also goes to the playlist
                            // page.
                            object.getJSONObject("user_info").getInt("exp_date");

                            // Both conditions must hold: for example status "Active" with auth 0
                            // still counts as expired.
                            if (status.equals("Active") && auth_id == 1) {
                                redirectToHome();
                                appPreference.setPlaylistActive(true);
                            } else {
                                redirectToExpiredPlaylist();
                                appPreference.setPlaylistActive(false);
                            }
                        } catch (JSONException e) {
                            redirectToExpiredPlaylist();
                        }
                    } else {
                        // An empty body is only logged; the user stays on this screen with no
                        // navigation.
                        Log.i("ApplicationService", "SERVER FATAL");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("ApplicationService", "VOLLEY");
                    redirectToExpiredPlaylist();
                }
            });
            strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(strReq);
        } catch (Exception ex) {
            redirectToExpiredPlaylist();
        }
    }
    /**
     * Opens the settings screen on its playlist fragment in a fresh task. The four redirect
     * methods differ only in the "fragment" extra: playlist, account, card and renew.
     */
    private void redirectToExpiredPlaylist() {
        try {
            final Intent settingsScreen = new Intent(this, NavSettingsScreen.class);
            settingsScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("fragment", "playlist");
            settingsScreen.putExtras(bundle);
            startActivity(settingsScreen);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Deletes locally saved user data through the app database DAOs and resets the last-viewed
     * category ids to 0. If one call throws, the calls after it and the category resets are
     * skipped.
     */
    private void clearPreferences() {
        try {
            FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().deleteAllChannel();
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().deleteMoviesByType(1);
            FlexIptvApp.getInstance().getDatabase().seriesWatchedDao().deleteAllWatched();
            FlexIptvApp.getInstance().getDatabase().demandRequestDao().deleteAllDemand();
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().deleteAllMovies();
            FlexIptvApp.getInstance().getDatabase().favoriteShowDao().deleteAllShow();
            // Category id 0 is written so that the browse screens do not reopen a category from
            // the previous server.
            appPreference.setLastMovieCategoryId(0);
            appPreference.setLiveSelectedCatId(0);
            appPreference.setLastSeriesCategoryId(0);
            appPreference.prefsEditor.apply();
            appPreference.prefsEditor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Used when an inactive account has no customer id; it opens the account fragment.
     */
    private void redirectToExpired() {
        try {
            final Intent settingsScreen = new Intent(this, NavSettingsScreen.class);
            settingsScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("fragment", "account");
            settingsScreen.putExtras(bundle);
            startActivity(settingsScreen);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void redirectToUpdateCard() {
        try {
            final Intent settingsScreen = new Intent(this, NavSettingsScreen.class);
            settingsScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("fragment", "card");
            settingsScreen.putExtras(bundle);
            startActivity(settingsScreen);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
     /**
      * Used when an inactive account has a customer id; it opens the renew fragment.
      */
     private void redirectToRenew() {
         try {
             final Intent settingsScreen = new Intent(this, NavSettingsScreen.class);
             settingsScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
             Bundle bundle = new Bundle();
             bundle.putString("fragment", "renew");
             settingsScreen.putExtras(bundle);
             startActivity(settingsScreen);
         } catch (Exception ex) {
             ex.printStackTrace();
         }
     }
     /**
      * Opens the home screen as the root of a new task and then starts the background services.
      * Each service starts only after a fully validated playlist.
      */
     private void redirectToHome() {
        try {
            final Intent homeScreen = new Intent(this, NavHomeScreen.class);
            homeScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(homeScreen);
            startAllService();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests storage permissions. The calls are asynchronous, so all three checks see the state
     * from before any answer. A device lacking both permissions can therefore get up to three
     * requests, with codes 1, 1 and 300.
     */
    public void enablePermission() {
         try{
             // On API 26 and above, it queries whether this app may install packages.
             if (Build.VERSION.SDK_INT >= 26) {
                 getPackageManager().canRequestPackageInstalls();
             }
             if (ContextCompat.checkSelfPermission(this,
                     Manifest.permission.READ_EXTERNAL_STORAGE)
                     != PackageManager.PERMISSION_GRANTED) {
                 ActivityCompat.requestPermissions(this,
                         new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                 Manifest.permission.READ_EXTERNAL_STORAGE},
                         1);
             }
             if (ContextCompat.checkSelfPermission(this,
                     Manifest.permission.WRITE_EXTERNAL_STORAGE)
                     != PackageManager.PERMISSION_GRANTED) {
                 ActivityCompat.requestPermissions
                         (this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
             }
             if (ContextCompat.checkSelfPermission(this,
                     Manifest.permission.WRITE_EXTERNAL_STORAGE)
                     != PackageManager.PERMISSION_GRANTED) {
                 // The last request, with code 300, is sent only when the system would not show a
                 // rationale for write access.
                 if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                         Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                 } else {
                     ActivityCompat.requestPermissions(this,
                             new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                             300);
                 }
             }
         }catch (Exception ex){

         }
     }

     /**
      * Starts five services, each with the same action string. If one start throws, the services
      * after it are not started and the error is swallowed.
      */
     private void startAllService() {
        try {
            heartbeatService = new Intent(this, HeartbeatService.class);
            heartbeatService.setAction("YOUR_ACTION");
            startService(heartbeatService);
            subscriptionService = new Intent(this, SubscriptionService.class);
            subscriptionService.setAction("YOUR_ACTION");
            startService(subscriptionService);
            messagingService = new Intent(this, MessagingService.class);
            messagingService.setAction("YOUR_ACTION");
            startService(messagingService);
            playlistService = new Intent(this, PlaylistService.class);
            playlistService.setAction("YOUR_ACTION");
            startService(playlistService);
            updateService = new Intent(this, UpdateService.class);
            updateService.setAction("YOUR_ACTION");
            startService(updateService);

        }catch (Exception ex){
        }
     }

    /**
     * Runs on every start, so returning to this screen asks for permissions again if they are
     * still missing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try{
            enablePermission();
        }catch (Exception ex){
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Cancels queued TAG requests when the activity is hidden, for example after a redirect has
     * launched another screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs the same cancellation again in case onStop did not.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }

}
