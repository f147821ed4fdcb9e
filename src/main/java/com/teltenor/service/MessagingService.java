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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.notification.model.NotificationModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Polls for messages first 10 s after start, then every check_message minutes. It posts
 * NotificationNewEvent when the first message is unread and not a mass message.
 */
public class MessagingService extends Service {

    public static final String TAG = MessagingService.class.getSimpleName();
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private long interval;
    private Context mContext;
    private AppPreferences appPreference;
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
        interval = appPreference.getCheckMessage();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //Here we receive the "YOUR_ACTION"
        if (intent != null && intent.getAction() != null
                && intent.getAction().equals("YOUR_ACTION")) {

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
        this.stopSelf();
    }

    public void delayTimer(){
        new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                if(appPreference.getClientId() > 0){
                    requestMessage();
                }

            }

        }.start();
    }

    public void sendMessageRequest(){
        // With interval 5 the wait is 300000 ms; an interval of 0 repeats with no real delay.
        new CountDownTimer(60000*interval, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                if(appPreference.getClientId() > 0){
                    requestMessage();
                }

            }

        }.start();
    }

    private void requestMessage() {

        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }

            mRequestQueue = Volley.newRequestQueue(mContext);
            String serverEndpoint = AppEndpoint.serverApi;
            // Both query parameters are filled with the client id.
            String clientWifiMac = "?wifiMac=" + appPreference.getClientId();
            String clientEthMac = "&ethMac=" + appPreference.getClientId();
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    serverEndpoint + "api/message/read" + clientWifiMac+clientEthMac,

                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            // Responses of 10 characters or fewer are treated as empty and
                            // ignored.
                            if (response.length() > 10) {

                                Type type = new TypeToken<List<NotificationModel>>(){}.getType();
                                List<NotificationModel> messageModelList = new Gson().fromJson(response,type);

                                // Only the first element is checked, so the server's ordering
                                // decides which message counts.
                                if(messageModelList.size() > 0){
                                    if(!messageModelList.get(0).getClientRead()){
                                        if(!messageModelList.get(0).getMassMesage()){
                                            EventBus.getDefault().post(new NotificationNewEvent(true));
                                        }
                                    }
                                }

                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
            mRequestQueue.add(stringRequest);
        } catch (JsonSyntaxException ignored) {
        }
        // Reschedules right after queuing, regardless of the response.
        sendMessageRequest();
    }
}
