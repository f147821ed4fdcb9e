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
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltenor.update.NavUpdateScreen;
import com.teltenor.update.UpdateModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.lang.reflect.Type;
import java.util.List;

public class UpdateService extends Service {

    public static final String TAG = UpdateService.class.getSimpleName();
    private static RequestQueue mRequestQueue;
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private AppPreferences appPreferences;
    private Context mContext;
    private long interval;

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
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work will not disrupt our UI.
        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        appPreferences = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();
        interval = appPreferences.getCheckUpdate();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // For each start request, send a message to start a job and deliver the
        // start ID so we know which request we're stopping when we finish the job
        if (intent != null && intent.getAction() != null)
            if (intent.getAction().equals("YOUR_ACTION")) {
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

    public void delayTimer() {
        new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // You can monitor the progress here as well by changing the onTick() time
            }

            public void onFinish() {
                requestUpdateStatus();
            }
        }.start();

    }

    public void requestUpdate() {
        new CountDownTimer(60000 * interval, 1000) {
            public void onTick(long millisUntilFinished) {
                // You can monitor the progress here as well by changing the onTick() time
            }

            public void onFinish() {
                requestUpdateStatus();
            }
        }.start();
    }

    /**
     * method make volley network call
     */
    private void requestUpdateStatus() {
        try {

            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }

            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            String serverEndpoint = AppEndpoint.serverApi;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, serverEndpoint + "api/auth/update/", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Type collectionType = new TypeToken<List<UpdateModel>>() {
                    }.getType();

                    List<UpdateModel> updateModelList;
                    try {
                        updateModelList = new Gson().fromJson(response, collectionType);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (updateModelList != null && updateModelList.size() > 0) {
                        appPreferences.setNetworkStatus(1);

                        if (updateModelList.get(0).getVersionNumber() > 1113) {
                            appPreferences.setBoxUpdate(updateModelList.get(0).getVersionNumber());
                            appPreferences.prefsEditor.apply();
                            appPreferences.prefsEditor.commit();
                            redirectToUpdate();

                        } else {
                            appPreferences.setBoxUpdate(1113);
                            appPreferences.prefsEditor.apply();
                            appPreferences.prefsEditor.commit();
                        }
                    } else {
                        appPreferences.setNetworkStatus(1);

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {


                    appPreferences.setNetworkStatus(0);

                }
            });


            // Adding request to request queue
            stringRequest.setRetryPolicy(new
                    DefaultRetryPolicy(20000, 3, 1.0f));
            mRequestQueue.add(stringRequest);

        } catch (
                JsonSyntaxException e) {
            e.printStackTrace();
        }
        requestUpdate();
    }

    public void redirectToUpdate() {
        try {
            Intent scintent = new Intent(getApplicationContext(), NavUpdateScreen.class);
            scintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(scintent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
