/*
 * Background service that, when started with the "YOUR_ACTION" action, waits one minute and then
 * repeatedly reports this device's client id, Wi-Fi MAC, model and product to the server's
 * heartbeat endpoint. The cycle runs on main-thread CountDownTimers. delayTimer or
 * sendHeartbeatDevice fires sendHeartbeatStatus, which sends the GET and then arms
 * sendHeartbeatDevice again for the stored interval in minutes. The chain ends whenever a timer
 * finishes while the stored client id is 0 or less. Each start also posts a message to a
 * background HandlerThread whose handler calls stopSelf with that start's id.
 */
package com.teltenor.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonSyntaxException;
import com.teltenor.FlexIptvApp;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

public class HeartbeatService extends Service {

    public static final String TAG = HeartbeatService.class.getSimpleName();
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private long interval;
    private Context mContext;
    private AppPreferences appPreference;
    /**
     * Static, so the latest queue outlives a single service instance; each heartbeat stops the
     * previous queue and creates a fresh one.
     */
    private static RequestQueue mRequestQueue;
    /**
     * Runs on the HandlerThread's looper and only stops the service for the start id carried in
     * arg1; stopSelf(int) stops it only if that id is still the newest start.
     */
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
        // Read once per service creation and used as minutes between heartbeats, so a stored 5
        // gives 60000 * 5 = 300000 ms. A changed preference takes effect only after the service is
        // created again.
        interval = appPreference.getCheckHeartbeat();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //Here we receive the "YOUR_ACTION"
        if (intent != null && intent.getAction() != null
                && intent.getAction().equals("YOUR_ACTION")) {

            // Only an intent with this exact action starts the heartbeat chain; a null intent, as
            // on a sticky restart, skips it and only queues the stop message.
            delayTimer();
        }

        // The stop message is queued for every start, with or without the action, after any timer
        // has been created on the calling thread.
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
        // Quitting this looper ends the HandlerThread only; CountDownTimers run on the looper of
        // the thread that created them.
        mServiceLooper.quit();
    }

    public void delayTimer(){
        // CountDownTimer posts to the looper of the thread that creates it, here the main thread
        // via onStartCommand. onTick is empty because only the end of the one-minute wait matters,
        // and the client id is checked at that end, not when the timer starts.
        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                if(appPreference.getClientId() > 0){
                    sendHeartbeatStatus();
                }

            }

        }.start();
    }

    public void sendHeartbeatDevice(){
        // Same wait-then-send step as delayTimer, but lasting interval minutes; interval is a
        // long, so 60000 * interval is computed in long arithmetic.
        new CountDownTimer(60000*interval, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                if(appPreference.getClientId() > 0){
                    sendHeartbeatStatus();
                }

            }

        }.start();
    }
    public void sendHeartbeatStatus(){

        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
                mRequestQueue.stop();
            }
            // The previous queue is stopped first so its dispatch threads end before a new queue
            // is made for this heartbeat.
            mRequestQueue = Volley.newRequestQueue(this);

            String serverEndpoint = AppEndpoint.serverApiPhp;
            // For example, client id 42, MAC aa:bb:cc and model "X 1" give
            // clientId=42&wifi=AA:BB:CC&model=X1&prod=…; the MAC goes out twice, as wifi and
            // wireless, and the soft value is fixed.
            String clientId = "clientId=" + appPreference.getClientId();
            String wifi= "&wifi=" + appPreference.getWifiMac().toUpperCase();
            String model = "&model=" + android.os.Build.MODEL.replace(" ","");
            String prodId = "&prod=" + android.os.Build.PRODUCT;
            String version = "&soft=1113";
            String wireless = "&wireless=" + appPreference.getWifiMac().toUpperCase();

            StringRequest stringRequest = new StringRequest(Request.Method.GET, serverEndpoint +
                    "api/auth/heartbeat?"+clientId+wifi+model+prodId+version+wireless,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {


                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            // 20 second timeout, up to 3 retries and Volley's default backoff multiplier; both
            // listeners are empty, so the result has no effect on scheduling.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(stringRequest);
        } catch (JsonSyntaxException ignored) {
        }
        // Placed after the try block, so the next heartbeat is armed even when a
        // JsonSyntaxException was caught.
        sendHeartbeatDevice();
    }

    /**
     * Sends the demand GET only once the local database holds at least 10 demand request rows;
     * with fewer, nothing is sent. It uses the other API base and, unlike the heartbeat, schedules
     * no follow-up.
     */
    public void sendDemandStatus(){
        try {
            if(FlexIptvApp.getInstance().getDatabase().demandRequestDao().getDemandRequest().size() >= 10){
                if (mRequestQueue != null) {
                    mRequestQueue.cancelAll(TAG);
                }
                mRequestQueue = Volley.newRequestQueue(this);
                String serverEndpoint = AppEndpoint.serverApi;
                String clientId = "clientId=" + appPreference.getClientId();
                StringRequest stringRequest = new StringRequest(Request.Method.GET, serverEndpoint +
                        "api/auth/demands?"+clientId,
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {


                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        20000,
                        3,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                mRequestQueue.add(stringRequest);
            }
        } catch (JsonSyntaxException ignored) {
        }
    }
}
