/*
 * Broadcast receiver that, on the system boot-completed broadcast, opens the app's start activity
 * when the stored autostart preference is on, and only logs the outcome otherwise. Any other
 * broadcast action is ignored.
 */
package com.teltenor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.teltenor.FlexIptvStart;
import com.teltenor.utils.AppPreferences;

public class AutoStartService extends BroadcastReceiver
{
    public static final String TAG = AutoStartService.class.getSimpleName();
    private AppPreferences appPreference;
    private Context mContext;

    public AutoStartService() {
        
    }



    @Override
    public void onReceive(Context context, Intent intent)
    {
        
        appPreference = new AppPreferences(context.getApplicationContext());
        mContext = context.getApplicationContext();
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
        {
           
            if(appPreference.getBoxAutostart()){
                Intent activityintent = new Intent(context, FlexIptvStart.class );
                // NEW_TASK is required to start an activity from a receiver's context, and
                // combined with CLEAR_TASK it replaces any existing task so the start screen is
                // the only activity in it.
                activityintent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                context.startActivity( activityintent );
                Log.i("ApplicationService","AUTOSTART TRUE");
            }else{
                Log.i("ApplicationService","AUTOSTART FALSE");
            }
        }

    }



}
