/*
 * Shows the signed-in account on a settings screen. onCreateView captures the preferences and the
 * application context, and onViewCreated fills each label from AppPreferences and wires the
 * subscription buttons. The stored subscription name decides whether the renew or the cancel
 * button is visible. Their clicks post a LoadFragmentEvent on the EventBus, and the user-info
 * button opens ClientInfoFragment as a dialog. checkPlaylist and requestUpdateStatus each swap the
 * shared Volley queue for a new one and call the server API. The first stores the first playlist's
 * server and login, or wipes local favourites and category choices when anything does not match or
 * fails. The second records network status and opens the update screen when a newer version is
 * reported. Both rely on onCreateView having set mContext and appPreference.
 */
package com.teltenor.settings.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.service.model.PlaylistModel;
import com.teltenor.settings.event.LoadFragmentEvent;
import com.teltenor.update.NavUpdateScreen;
import com.teltenor.update.UpdateModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountFragment extends Fragment {

    /**
     * Passed to cancelAll before each new request queue is built.
     */
    private static final String TAG = AccountFragment.class.getSimpleName();

    private AppPreferences appPreference;
    public Context  mContext;

    public TextView txtFullName;
    public TextView txtUsername;
    public TextView txtPassword;
    public TextView txtSubscriptionType;
    public TextView txtCustomerId;
    public TextView txtValidFrom;
    public TextView txtValidTo;
    public TextView txtDeviceModel;
    public TextView txtAppVersion;
    public TextView txtMacAddress;
    public TextView txtIpAddress;
    public TextView lblStripeCusId;
    public TextView lblStripeSubsId;
    public Button btnCancelSubscription;
    public Button btnBuySubscription;
    public Button btnRenewSubscription;
    public Button btnUserInfo;
    public Button btnCheckForUpdate;


    /**
     * The empty public constructor lets the framework recreate the fragment after a configuration
     * change or process restore.
     */
    public AccountFragment(){}
    /**
     * Shared by checkPlaylist and requestUpdateStatus. Each call replaces it with a new queue.
     */
    public RequestQueue mRequestQueue;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() must be non-null here. The application context is stored because it
        // outlives the activity and is later used for the queue and for the update intent.
        appPreference = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.account_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try{

            txtFullName = (TextView) view.findViewById(R.id.txtFullName);
            // Java string joining turns a null first or last name into the text "null".
            txtFullName.setText(appPreference.getFirstName()+" "+appPreference.getLastName());
            txtFullName.setSingleLine();
            txtFullName.setMarqueeRepeatLimit(-1);
            txtFullName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            txtFullName.setSelected(true);
            txtFullName.setAllCaps(true);
            txtUsername = (TextView) view.findViewById(R.id.txtUsername);
            txtUsername.setText(appPreference.getClientUser());


            txtPassword = (TextView) view.findViewById(R.id.txtPassword);
            txtPassword.setText(appPreference.getClientPass());
            txtSubscriptionType = (TextView) view.findViewById(R.id.txtSubscriptionType);
            txtSubscriptionType.setText(appPreference.getSubscriptionName());

            txtCustomerId = (TextView) view.findViewById(R.id.txtCustomerId);
            // Prefixing "" turns the stored value into text, and a null value shows as "null".
            txtCustomerId.setText(""+appPreference.getClientId());

            txtValidFrom = (TextView) view.findViewById(R.id.txtValidFrom);
            // Keeps only the first 10 characters. A shorter value is shown whole and a null value
            // as empty text.
            txtValidFrom.setText(firstTen(appPreference.getSubscriptionStart()));

            txtValidTo = (TextView) view.findViewById(R.id.txtValidTo);
            txtValidTo.setText(firstTen(appPreference.getSubscriptionStop()));

            txtDeviceModel = (TextView) view.findViewById(R.id.txtDeviceModel);
            // Spaces are removed from the device model, so "Model A1" shows as "ModelA1".
            txtDeviceModel.setText(Build.MODEL.replace(" ",""));

            txtAppVersion = (TextView) view.findViewById(R.id.txtAppVersion);
            // The same number requestUpdateStatus compares the server's version against.
            txtAppVersion.setText("1113");

            txtMacAddress = (TextView) view.findViewById(R.id.txtMacAddress);
            // A null MAC throws here, and the outer catch then skips every later step, including
            // the button setup and visibility checks.
            txtMacAddress.setText(appPreference.getWifiMac().toUpperCase());

            txtIpAddress = (TextView) view.findViewById(R.id.txtIpAddress);
            txtIpAddress.setText(""+appPreference.getDeviceIp());

            lblStripeCusId = (TextView) view.findViewById(R.id.lblStripeCusId);
            lblStripeCusId.setText(""+appPreference.getStripeCustomerId());

            lblStripeSubsId = (TextView) view.findViewById(R.id.lblStripeSubsId);
            lblStripeSubsId.setText(""+appPreference.getStripeSubscriptionId());

            btnCancelSubscription = (Button) view.findViewById(R.id.btnCancelSubscription);
            // All three subscription buttons start invisible. The status checks at the end of this
            // method decide which one to show.
            btnCancelSubscription.setVisibility(View.INVISIBLE);
            btnCancelSubscription.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnCancelSubscription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCancelFragment();
                }
            });

            btnCancelSubscription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        // Focus only switches the style between bold and normal. The typeface
                        // itself stays the same.
                        btnCancelSubscription.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                    }else{
                        btnCancelSubscription.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                    }
                }
            });

            btnBuySubscription = (Button) view.findViewById(R.id.btnOrderSubscription);
            btnBuySubscription.setVisibility(View.INVISIBLE);
            btnBuySubscription.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnBuySubscription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            btnBuySubscription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        btnBuySubscription.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                    }else{
                        btnBuySubscription.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                    }
                }
            });


            btnRenewSubscription = (Button) view.findViewById(R.id.btnRenewSubscription);
            btnRenewSubscription.setVisibility(View.INVISIBLE);
            btnRenewSubscription.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnRenewSubscription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadRenewFragment();
                }
            });

            btnRenewSubscription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        btnRenewSubscription.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                    }else{
                        btnRenewSubscription.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                    }
                }
            });

            btnUserInfo = (Button) view.findViewById(R.id.btnUserInfo);
            btnUserInfo.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnUserInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAccountInfo();
                }
            });
            btnUserInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override

                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        btnUserInfo.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                    }else{
                        btnUserInfo.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                    }
                }
            });


            // Names are matched exactly and are case sensitive. "TRIAL EXPIRED" or "EXPIRED" shows
            // renew, "ACTIVE" shows cancel, and "CANCELED" keeps cancel hidden. Any other name,
            // such as "TRIAL", leaves all three buttons hidden, and a null name throws into the
            // catch below.
            if(appPreference.getSubscriptionName().equals("TRIAL EXPIRED")){
                btnRenewSubscription.setVisibility(View.VISIBLE);

            }
            if(appPreference.getSubscriptionName().equals("EXPIRED")){
                btnRenewSubscription.setVisibility(View.VISIBLE);
            }
            if(appPreference.getSubscriptionName().equals("ACTIVE")){
                btnCancelSubscription.setVisibility(View.VISIBLE);
            }
            if(appPreference.getSubscriptionName().equals("CANCELED")){
                btnCancelSubscription.setVisibility(View.INVISIBLE);
            }


        }catch (Exception e){
            // Any failure during setup is only printed, so the screen may be left partly filled.
            e.printStackTrace();
        }
    }



    /**
     * Math.min keeps the substring end in bounds. For example, an input of 25 characters yields
     * its first 10, and one of 4 yields all 4.
     */
    private static String firstTen(String value) {
        return value == null ? "" : value.substring(0, Math.min(10, value.length()));
    }

    public void checkPlaylist() {

        try {
            // Pending requests on the previous queue are cancelled before that queue is replaced.
            if(mRequestQueue != null){
                mRequestQueue.cancelAll(TAG);
            }

            mRequestQueue = Volley.newRequestQueue(mContext);
            String url = AppEndpoint.serverApi;
            // The query starts with "&", so for client id 42 the request is serverApi +
            // "api/auth/playlist?&userId=42".
            String queryString = "&userId=" + appPreference.getClientId();
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + "api/auth/playlist" + "?" + queryString, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        // An empty body is treated the same as having no playlist: the endpoint is
                        // blanked and local data is wiped.
                        if (response.isEmpty()) {
                            appPreference.setEndpointXstreamHttps("");
                            clearPreferences();

                        }else {
                            Type collectionType = new TypeToken<List<PlaylistModel>>() {
                            }.getType();
                            // Parsing runs later, inside this callback, so a malformed body lands
                            // in the catch at the end of onResponse and wipes data. The outer
                            // JsonSyntaxException catch only surrounds building and queueing the
                            // request.
                            List<PlaylistModel> playlistModels = new Gson().fromJson(response, collectionType);

                            if (playlistModels.size() > 0) {

                                // Only the first playlist is used. A null id throws while unboxing
                                // and falls into the catch, which wipes data.
                                if (playlistModels.get(0).getId() > 0) {
                                    appPreference.setXusername(playlistModels.get(0).getXuser());
                                    appPreference.setXpassword(playlistModels.get(0).getXpass());
                                    appPreference.setEndpointXstreamHttps(playlistModels.get(0).getXserver());
                                    // apply() queues an asynchronous write and commit() then
                                    // writes synchronously. Together they leave the values stored
                                    // before the comparison below.
                                    appPreference.prefsEditor.apply();
                                    appPreference.prefsEditor.commit();
                                    // The stored playlist is compared with the server just
                                    // received. When they differ, the favourites and watched items
                                    // kept locally for the old server are wiped. This method does
                                    // not update the stored playlist.
                                    if (appPreference.getStoredPlaylist().contentEquals(playlistModels.get(0).getXserver())) {
                                        Log.i("ApplicationService", "THE PLAYLIST IS THE SAME ");
                                    } else {
                                        Log.i("ApplicationService", "THE PLAYLIST IS NOT SAME ");
                                        clearPreferences();
                                    }
                                } else {
                                    appPreference.setEndpointXstreamHttps("");
                                    clearPreferences();
                                }
                            } else {
                                appPreference.setEndpointXstreamHttps("");
                                clearPreferences();
                            }
                        }
                    } catch (Exception e) {
                        appPreference.setEndpointXstreamHttps("");
                        clearPreferences();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, including a timeout after all retries, also blanks the
                    // endpoint and wipes local data.
                    appPreference.setEndpointXstreamHttps("");
                    clearPreferences();
                }
            });
            // Allows a 20-second first timeout and 3 retries. With Volley's default backoff
            // multiplier of 1, each retry doubles the timeout, giving 20, 40, 80 and 160 seconds
            // over at most four attempts.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(stringRequest);
        } catch (JsonSyntaxException e) {
            appPreference.setEndpointXstreamHttps("");
            clearPreferences();
        }
    }

    /**
     * Deletes the locally stored favourite channels, movies and shows, watched series and demand
     * requests, then resets the last movie, live and series categories to 0. Failures are only
     * logged, so a partial wipe is possible.
     */
    private void clearPreferences(){
        try{
            FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().deleteAllChannel();
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().deleteMoviesByType(1);
            FlexIptvApp.getInstance().getDatabase().seriesWatchedDao().deleteAllWatched();
            FlexIptvApp.getInstance().getDatabase().demandRequestDao().deleteAllDemand();
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().deleteAllMovies();
            FlexIptvApp.getInstance().getDatabase().favoriteShowDao().deleteAllShow();
            appPreference.setLastMovieCategoryId(0);
            appPreference.setLiveSelectedCatId(0);
            appPreference.setLastSeriesCategoryId(0);
            appPreference.prefsEditor.apply();
            appPreference.prefsEditor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets network status to 1 for any reply that parses and to 0 for any Volley error. When the
     * server lists a version above 1113, that version is stored and the update screen opens.
     */
    private void requestUpdateStatus() {

        try {
            if(mRequestQueue !=null) { mRequestQueue.cancelAll(TAG); }
            mRequestQueue = Volley.newRequestQueue(mContext);
            String url = AppEndpoint.serverApi;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + "api/auth/" + "update/", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Type collectionType = new TypeToken<List<UpdateModel>>() {
                    }.getType();
                    List<UpdateModel> updateModelList = new Gson().fromJson(response, collectionType);
                    if(updateModelList.size() > 0){

                        appPreference.setNetworkStatus(1);
                        // Only the first entry is checked. A reported 1114 is stored and opens the
                        // update screen, while 1113 or lower stores 1113.
                        if(updateModelList.get(0).getVersionNumber() > 1113){
                            appPreference.setBoxUpdate(updateModelList.get(0).getVersionNumber());
                            appPreference.prefsEditor.apply();
                            appPreference.prefsEditor.commit();
                            Log.i("ApplicationService","NEW UPDATE VERSION");
                            redirectToUpdate();
                        }else{
                            appPreference.setBoxUpdate(1113);
                            appPreference.prefsEditor.apply();
                            appPreference.prefsEditor.commit();
                            Log.i("ApplicationService","NO NEW UPDATE VERSION");
                        }

                    }else {
                        // An empty list still shows that the server answered, so the status is 1.
                        appPreference.setNetworkStatus(1);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    appPreference.setNetworkStatus(0);
                }
            });
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(stringRequest);

        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }
    }

    private void redirectToUpdate() {

        try {
            Intent updateScreen = new Intent(mContext, NavUpdateScreen.class);
            updateScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK is needed because the intent starts from the application context. Combined
            // with CLEAR_TASK, it empties the existing task so the update screen is left as its
            // only activity.
            updateScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            updateScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(updateScreen);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showAccountInfo(){

        try{
            ClientInfoFragment clientInfoFragment = new ClientInfoFragment();
            FragmentManager fm = getFragmentManager();
            // show() adds the fragment to the given manager as a dialog under the tag
            // "ClientInfoFragment".
            clientInfoFragment.show(fm, "ClientInfoFragment");
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    private void loadPaymentFragment(){
        try {
            // Each of these loaders posts its own action word with position 1, and a subscriber
            // picks the screen from the word.
            EventBus.getDefault().post(new LoadFragmentEvent("payment", 1));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void loadRenewFragment(){
        try {
            EventBus.getDefault().post(new LoadFragmentEvent("renew", 1));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadCancelFragment(){
        try {
            EventBus.getDefault().post(new LoadFragmentEvent("cancel", 1));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
