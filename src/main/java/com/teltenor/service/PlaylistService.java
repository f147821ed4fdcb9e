/*
 * Background service that checks whether the stored playlist account is still active and records
 * the answer in preferences. Started with the "YOUR_ACTION" action, it waits 10 seconds. Then
 * requestPlaylist calls the server's player_api.php with the stored username and password and arms
 * itself again through requestNormalPlaylist every stored interval in minutes, as long as the
 * client id is above 0 when a timer ends. A request error, or an exception while building the
 * request, opens the settings screen on its playlist page. Lifecycle, stop messages and timers
 * follow the heartbeat service's pattern.
 */
package com.teltenor.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.teltenor.settings.NavSettingsScreen;
import com.teltenor.settings.model.UserInfo;
import com.teltenor.utils.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistService extends Service {

    public static final String TAG = HeartbeatService.class.getSimpleName();
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private long interval;
    private Context mContext;
    private AppPreferences appPreference;
    private UserInfo userInfo;
    /**
     * Static queue shared by every instance of this service and replaced on each playlist request.
     */
    private static RequestQueue mRequestQueue;
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            stopSelf(msg.arg1);
        }
    }

    @Override
    public void onCreate() {
        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        appPreference = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();
        // Read from the same heartbeat preference, so playlist checks repeat as often as
        // heartbeats.
        interval = appPreference.getCheckHeartbeat();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //Here we receive the "YOUR_ACTION"
        if (intent != null && intent.getAction() != null
                && intent.getAction().equals("YOUR_ACTION")) {

            // As in the heartbeat service, a null or different action skips the check chain and
            // only queues the stop message.
            delayTimer();
        }

        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);
        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }
    @Override
    public void onDestroy() {
        mServiceLooper.quit();
    }

    public void delayTimer(){
        // Waits 10 seconds before the first check; the client id is tested only when the timer
        // ends.
        new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if(appPreference.getClientId() > 0){
                    requestPlaylist();
                }
            }

        }.start();
    }

    public void requestNormalPlaylist(){
        // Re-arms the check every interval minutes, for example 60000 * 10 = 600000 ms for a
        // stored 10.
        new CountDownTimer(60000*interval, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if(appPreference.getClientId() > 0){
                    requestPlaylist();
                }

            }

        }.start();
    }

    public void requestPlaylist() {


        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
                mRequestQueue.stop();
            }
            mRequestQueue = Volley.newRequestQueue(mContext);

            // With endpoint E, user U and password P, the URL becomes
            // E/player_api.php?&username=U&password=P, where the empty first parameter comes from
            // the leading &.
            String serverEndpoint = appPreference.getEndpointXstreamHttps();
            StringBuilder xstreamEndpoint = new StringBuilder();
            xstreamEndpoint.append(serverEndpoint);
            xstreamEndpoint.append("/player_api.php?");
            xstreamEndpoint.append("&username="+appPreference.getXusername());
            xstreamEndpoint.append("&password="+appPreference.getXpassword());
            Log.i("ApplicationService","REQUEST PLAYLIST"+serverEndpoint);

             StringRequest stringRequest = new StringRequest(Request.Method.GET, xstreamEndpoint.toString(),
                     new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // Responses of 10 characters or fewer, and bodies that are not a JSON object,
                    // are ignored and leave the stored playlist state unchanged.
                    if (response.length() > 10) {
                        JSONObject jObj = null;
                        try {
                            jObj = new JSONObject(response);
                        } catch (JSONException ignored) {
                            return;
                        }
                        try {
                            // An auth value of 1 marks the playlist active and 0 marks it
                            // inactive, each saved with apply(). Any other number changes nothing,
                            // and a missing user_info or auth key is only logged.
                            int isAuth = jObj.getJSONObject("user_info").getInt("auth");
                            if (isAuth == 1) {
                                appPreference.setPlaylistActive(true);
                                appPreference.prefsEditor.apply();
                            }
                            if(isAuth == 0){
                                appPreference.setPlaylistActive(false);
                                appPreference.prefsEditor.apply();
                            }

                        } catch (JSONException e) {
                            Log.i("ApplicationService","JSONException"+e.getMessage());
                        }
                    }
                }
            },

            new Response.ErrorListener() {
                // Any Volley error left once the retry policy gives up sends the user to the
                // playlist settings page; an auth value of 0 alone does not.
                @Override
                public void onErrorResponse(VolleyError error) {
                    redirectToExpiredPlaylist();
                }
            });
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(stringRequest);

        }catch (Exception e){
            // An exception while building or queuing the request also redirects to the settings
            // page.
            redirectToExpiredPlaylist();
        }


        // Placed after the try/catch, so the next check is armed even when this one redirected to
        // settings.
        requestNormalPlaylist();
    }

    /**
     * Starts the settings activity with the extra "fragment" = "playlist" in a fresh task that
     * replaces the current one; NEW_TASK is needed because a service is not an activity context. A
     * failure to start it is only printed.
     */
    private void redirectToExpiredPlaylist() {
        try {
            Intent playlistExpired = new Intent(this, NavSettingsScreen.class);
            playlistExpired.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle extras = new Bundle();
            extras.putString("fragment", "playlist");
            playlistExpired.putExtras(extras);
            startActivity(playlistExpired);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
