/*
 * Shows the account's stream playlist details by querying the player API with the stored
 * credentials. onViewCreated blanks the labels, fills the web user and password from
 * AppPreferences, and calls loadUserPlaylist, which sends one tagged Volley GET. The reply's
 * user_info object fills status, connection counts, user name, password, expiration and a server
 * line whose content depends on the auth value. Every failure path shows an invalid-playlist
 * status, and onDestroyView cancels the tagged request and stops the queue so no reply lands on a
 * destroyed view.
 */
package com.teltenor.settings.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.teltenor.R;
import com.teltenor.settings.model.UserInfo;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistFragment extends Fragment {

    private static final String TAG = PlaylistFragment.class.getSimpleName();
    public Context mContext;
    /**
     * Rebuilt on each loadUserPlaylist call and shared with onDestroyView, which cancels and stops
     * it.
     */
    public RequestQueue mRequestQueue;
    private AppPreferences appPreference;
    public EditText playlistUrlAddress;
    public ProgressBar progressBar3;
    public Boolean isValidPlaylist = false;
    public TextView lblInfoError, lblStatus, lblExpiration, lblActiveConnection, lblMaxConnection,
            lblServerAddress, lblUsernames, lblPassword, lblWebUser, lblWebPass;
    private UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appPreference = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.playlist_fragment, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Labels are blanked first, so nothing from the layout shows until the reply arrives.
            lblUsernames = view.findViewById(R.id.lblUsernames);
            lblUsernames.setText("");
            lblPassword = view.findViewById(R.id.lblPassword);
            lblPassword.setText("");
            lblStatus = view.findViewById(R.id.lblStatus);
            lblStatus.setText("");
            lblExpiration = view.findViewById(R.id.lblExpiration);
            lblExpiration.setText("");
            lblActiveConnection = view.findViewById(R.id.lblActiveConnection);
            lblActiveConnection.setText("");
            lblMaxConnection = view.findViewById(R.id.lblMaxConnection);
            lblMaxConnection.setText("");
            lblServerAddress = view.findViewById(R.id.lblServerAddress);
            lblServerAddress.setText("");
            // A single-line marquee with repeat limit -1 scrolls long server text without end.
            // setSelected(true) is needed because a marquee runs only on a selected or focused
            // view.
            lblServerAddress.setSingleLine();
            lblServerAddress.setMarqueeRepeatLimit(-1);
            lblServerAddress.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblServerAddress.setSelected(true);
            lblWebUser = view.findViewById(R.id.lblWebUser);
            lblWebPass = view.findViewById(R.id.lblWebPass);
            // The web login comes from stored client preferences, not from the player API, and the
            // failure paths below set it again.
            lblWebPass.setText(appPreference.getClientPass());
            lblWebUser.setText(appPreference.getClientUser());
            loadUserPlaylist();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the URL by joining the stored endpoint and credentials as they are. With endpoint E,
     * user u and password p, it reads E/player_api.php?&username=u&password=p.
     */
    private void loadUserPlaylist() {
        try {
            // Cancels any earlier request carrying this fragment's tag before a new queue is made.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            mRequestQueue = Volley.newRequestQueue(mContext);
            String stringUrl = appPreference.getEndpointXstreamHttps();
            String userName = "&username=" + appPreference.getXusername();
            String userPassword = "&password=" + appPreference.getXpassword();
            StringRequest stringRequest = new StringRequest(Request.Method.GET, stringUrl + "/player_api.php?" + userName + userPassword,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A body of 10 characters or fewer counts as invalid without parsing.
                            if (response.length() > 10) {
                                JSONObject jsonObj = null;
                                try {
                                    // Unparseable JSON marks the playlist invalid and returns
                                    // before any other label is touched.
                                    jsonObj = new JSONObject(response);
                                } catch (JSONException ignored) {
                                    lblStatus.setText("INVALID PLAYLIST ");
                                    return;
                                }
                                try {
                                    // The auth value selects what is shown. With 1 the server line
                                    // shows the device MAC; with 0 it shows the stream endpoint.
                                    // Any other value leaves the labels blank. A missing user_info
                                    // or auth field ends in the outer catch, which logs it and
                                    // shows the invalid-playlist status.
                                    int type = jsonObj.getJSONObject("user_info").getInt("auth");
                                    String status, xuserName, xuserPassword, expDate, xuserActiveCon, xuserMaxCon;
                                    // Both branches read the same user_info fields and differ only
                                    // in the server line. Fields read before a failing one have
                                    // already been written to their labels.
                                    if (type == 1) {
                                        status = jsonObj.getJSONObject("user_info").getString("status");
                                        lblStatus.setText(status.toUpperCase());
                                        xuserName = jsonObj.getJSONObject("user_info").getString("username");
                                        xuserPassword = jsonObj.getJSONObject("user_info").getString("password");
                                        xuserActiveCon = jsonObj.getJSONObject("user_info").getString("active_cons");
                                        lblActiveConnection.setText(xuserActiveCon);
                                        xuserMaxCon = jsonObj.getJSONObject("user_info").getString("max_connections");
                                        lblMaxConnection.setText(xuserMaxCon);
                                        expDate = jsonObj.getJSONObject("user_info").getString("exp_date");
                                        lblUsernames.setText(xuserName);
                                        lblPassword.setText(xuserPassword);
                                        lblServerAddress.setText("DEVICE MAC ADDRESS  " + appPreference.getWifiMac());
                                        appPreference.getClientDemo().booleanValue();
                                        // getString turns a JSON null into the text "null", which
                                        // gets the fixed fallback text. Any other value is parsed
                                        // as a decimal long, so a value such as "12x" throws
                                        // NumberFormatException and leaves the expiration blank.
                                        if (expDate != null && !"null".equals(expDate)) {
                                            lblExpiration.setText(AppUtils.epochToIso8601a(Long.parseLong(expDate)));
                                        } else {
                                            lblExpiration.setText("01-01-2028");
                                        }
                                    }
                                    if (type == 0) {
                                        // This branch has its own catches: a JSONException here
                                        // sets the invalid status without the log line the outer
                                        // catch writes, and a bad exp_date only prints a stack
                                        // trace.
                                        try {
                                            status = jsonObj.getJSONObject("user_info").getString("status");
                                            lblStatus.setText(status.toUpperCase());
                                            xuserName = jsonObj.getJSONObject("user_info").getString("username");
                                            xuserPassword = jsonObj.getJSONObject("user_info").getString("password");
                                            xuserActiveCon = jsonObj.getJSONObject("user_info").getString("active_cons");
                                            lblActiveConnection.setText(xuserActiveCon);
                                            xuserMaxCon = jsonObj.getJSONObject("user_info").getString("max_connections");
                                            lblMaxConnection.setText(xuserMaxCon);
                                            expDate = jsonObj.getJSONObject("user_info").getString("exp_date");
                                            lblUsernames.setText(xuserName);
                                            lblPassword.setText(xuserPassword);
                                            lblServerAddress.setText(appPreference.getEndpointXstreamHttps());
                                            if (expDate != null && !"null".equals(expDate)) {
                                                lblExpiration.setText(AppUtils.epochToIso8601a(Long.parseLong(expDate)));
                                            } else {
                                                lblExpiration.setText("01-01-2028");
                                            }
                                        } catch (JSONException e) {
                                            lblStatus.setText("INVALID PLAYLIST ");
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                } catch (JSONException e) {
                                    // Reached when a field is missing in the auth 1 branch or
                                    // before the branches.
                                    Log.i("ApplicationService", "JSONException" + e.getMessage());
                                    lblStatus.setText("INVALID PLAYLIST ");
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Short replies also restore the web login labels.
                                lblStatus.setText("INVALID PLAYLIST ");
                                lblWebPass.setText(appPreference.getClientPass());
                                lblWebUser.setText(appPreference.getClientUser());
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure, including a timeout once the retries are used up, gives
                    // the same invalid status.
                    lblStatus.setText("INVALID PLAYLIST ");
                    lblWebPass.setText(appPreference.getClientPass());
                    lblWebUser.setText(appPreference.getClientUser());
                }
            });
            // Each attempt waits up to 20000 ms, with up to 3 retries using Volley's default
            // backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The tag lets cancelAll(TAG), here and in onDestroyView, find this request.
            stringRequest.setTag(TAG);
            mRequestQueue.add(stringRequest);
        } catch (Exception ignored) {
            // Any exception while building or queueing the request ends here.
            lblStatus.setText("INVALID PLAYLIST ");
            lblWebPass.setText(appPreference.getClientPass());
            lblWebUser.setText(appPreference.getClientUser());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling by tag stops Volley from delivering the reply, so the listeners never write
        // to labels of a destroyed view. stop then halts the queue's dispatchers.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            mRequestQueue.stop();
        }
    }
}
