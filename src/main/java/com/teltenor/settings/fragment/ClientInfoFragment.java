/*
 * Lets the client edit their name and login in a full-screen dialog and sends the change to the
 * auth server. On view creation the fields are prefilled from AppPreferences. Save runs
 * checkLogin, which validates all four fields and only then calls updateClientInfo to issue a GET
 * with the values in the query string. The server's JSON reply, a list of AuthDataModels, sets the
 * status line under the form, and the progress bar is hidden on every outcome. mRequestQueue is
 * shared between updateClientInfo, which replaces it, and onDestroy, which stops it.
 */
package com.teltenor.settings.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.teltenor.R;
import com.teltenor.authorize.model.AuthDataModels;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;

public class ClientInfoFragment extends DialogFragment {

    private static final String TAG = ClientInfoFragment.class.getSimpleName();
    private Context mContext;
    /**
     * Created fresh by each update attempt, and null until Save first passes validation.
     */
    public RequestQueue mRequestQueue;
    private AppPreferences appPreferences;
    private EditText txtFirstName, txtLastName, txtUserName, txtPassword, txtEmailAddress;
    private ProgressBar progressBar8;
    private TextView lblUpdateInfos;
    private Button btnChanges, btnCancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appPreferences = new AppPreferences(Objects.requireNonNull(getActivity()).getApplicationContext());
        mContext = getActivity().getApplicationContext();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        return inflater.inflate(R.layout.update_client_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar8 = view.findViewById(R.id.progressBar8);
        // The spinner and status text start hidden and appear only once an update is sent.
        progressBar8.setVisibility(View.INVISIBLE);
        lblUpdateInfos = view.findViewById(R.id.lblUpdateInfos);
        lblUpdateInfos.setVisibility(View.INVISIBLE);
        btnChanges = view.findViewById(R.id.btnSave);
        btnChanges.setTypeface(AppUtils.setTypeAgencyBold(mContext));
        // Focused buttons show black text and unfocused ones white.
        btnChanges.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btnChanges.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                } else {
                    btnChanges.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        });
        btnChanges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogin();
            }
        });
        btnCancel = view.findViewById(R.id.btnCancels);
        btnCancel.setTypeface(AppUtils.setTypeAgencyBold(mContext));
        btnCancel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btnCancel.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                } else {
                    btnCancel.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txtFirstName = view.findViewById(R.id.txtFirstName);
        txtFirstName.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
        // A stored name containing the phrase "not available" is treated as a placeholder and left
        // out. The field then stays empty, and validation will ask for a real name.
        if (!appPreferences.getFirstName().contains("not available")) {
            txtFirstName.setText(appPreferences.getFirstName());
        }
        txtLastName = view.findViewById(R.id.txtLastName);
        txtLastName.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
        if (!appPreferences.getLastName().contains("not available")) {
            txtLastName.setText(appPreferences.getLastName());
        }
        txtUserName = view.findViewById(R.id.txtUserName);
        txtUserName.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
        // User name and password are prefilled unconditionally, even when the stored values are
        // empty.
        txtUserName.setText(appPreferences.getClientUser());
        txtPassword = view.findViewById(R.id.txtPassword);
        txtPassword.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
        txtPassword.setText(appPreferences.getClientPass());
    }

    /**
     * All four checks run, so every bad field gets its own error, and focus ends on the last
     * failing field in form order. For example, if the first name is "Al" (2 chars) and the
     * password is "abc" (3 chars), both fail and focus lands on the password. focusView is
     * assigned whenever cancel is set, so requestFocus is never called on null.
     */
    private void checkLogin() {
        try {
            boolean cancel = false;
            View focusView = null;
            // Clears any status text left from a previous attempt.
            lblUpdateInfos.setText("");
            // Check for a valid first name.
            if (TextUtils.isEmpty(txtFirstName.getText()) || txtFirstName.getText().length() < 3) {
                txtFirstName.setError("Require  First Name");
                focusView = txtFirstName;
                cancel = true;
            }
            // Check for a valid last name.
            if (TextUtils.isEmpty(txtLastName.getText()) || txtLastName.getText().length() < 3) {
                txtLastName.setError("Require  Last Name");
                focusView = txtLastName;
                cancel = true;
            }
            // Check for a valid user name.
            if (TextUtils.isEmpty(txtUserName.getText()) || txtUserName.getText().length() < 5) {
                txtUserName.setError("Require  User Name min 5 chars");
                focusView = txtUserName;
                cancel = true;
            }
            if (TextUtils.isEmpty(txtPassword.getText()) || txtPassword.getText().length() < 5) {
                txtPassword.setError("Require User Password min 5 chars");
                focusView = txtPassword;
                cancel = true;
            }
            if (cancel) {
                // There was an error; don't send the update and focus the last
                // form field with an error.
                focusView.requestFocus();
            } else {
                updateClientInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateClientInfo() {
        try {
            // A queue from an earlier attempt is stopped before a new one replaces it, so repeated
            // Save presses don't leave old dispatchers running.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
                mRequestQueue.stop();
            }
            lblUpdateInfos.setVisibility(View.VISIBLE);
            progressBar8.setVisibility(View.VISIBLE);
            mRequestQueue = Volley.newRequestQueue(mContext);
            String stringUrl = AppEndpoint.serverApi + "api/auth/update/user?";
            // Each text value is URL-encoded as UTF-8; for example, the first name "Ann Lee" is
            // sent as first=Ann+Lee. The client id is appended exactly as AppPreferences returns
            // it.
            String completeUrl = "first=" + URLEncoder.encode(txtFirstName.getText().toString(), "UTF-8")
                    + "&last=" + URLEncoder.encode(txtLastName.getText().toString(), "UTF-8")
                    + "&user=" + URLEncoder.encode(txtUserName.getText().toString(), "UTF-8")
                    + "&pass=" + URLEncoder.encode(txtPassword.getText().toString(), "UTF-8")
                    + "&userId=" + appPreferences.getClientId();
            StringRequest stringRequest = new StringRequest(Request.Method.GET, stringUrl + completeUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A reply of 10 characters or fewer is treated as a failure without
                            // parsing.
                            if (response.length() > 10) {
                                // The anonymous TypeToken subclass keeps the List<AuthDataModels>
                                // generic type, so Gson can build typed list elements.
                                Type collectionType = new TypeToken<List<AuthDataModels>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<AuthDataModels> apiModelList;
                                try {
                                    // Malformed JSON becomes null and falls through to the generic
                                    // error text below.
                                    apiModelList = gson.fromJson(response, collectionType);
                                } catch (JsonParseException e) {
                                    apiModelList = null;
                                }
                                if (apiModelList != null && apiModelList.size() > 0) {
                                    // Only the first list entry is read, and its status text is
                                    // shown whichever id it carries.
                                    if (apiModelList.get(0).getId() == 202) {
                                        lblUpdateInfos.setText(apiModelList.get(0).getStatus());
                                        progressBar8.setVisibility(View.INVISIBLE);
                                    } else {
                                        lblUpdateInfos.setText(apiModelList.get(0).getStatus());
                                        progressBar8.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    lblUpdateInfos.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
                                    progressBar8.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                lblUpdateInfos.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
                                progressBar8.setVisibility(View.INVISIBLE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors, and timeouts once the retries below are used up, show the
                    // same generic message.
                    lblUpdateInfos.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
                    progressBar8.setVisibility(View.INVISIBLE);
                }
            });
            // Each attempt waits up to 20000 ms, with up to 3 retries using Volley's default
            // backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(stringRequest);
        } catch (Exception e) {
            // Any exception while building or queueing the request ends here, with the generic
            // message and the spinner hidden.
            lblUpdateInfos.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
            progressBar8.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and stretches the dialog window to fill the screen. getAttributes
        // returns a WindowManager.LayoutParams, so the cast back holds.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatchers when the fragment is destroyed, so no further queued
        // requests are processed.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }
}
