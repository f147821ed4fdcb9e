/*
 * A dialog for reporting a problem with a movie or episode. setReportItems stores the identifiers
 * that are sent, and four checkboxes choose the problem types; each checkbox turns red while
 * focused. Send builds a GET query from the encoded identifiers, the client id and the checkbox
 * states, then queues it on a Volley queue tagged with TAG. Success, error and local exceptions
 * all reveal the same response label. Pending requests are cancelled when the view is destroyed,
 * and the queue is stopped and dropped in onDestroy.
 */
package com.teltenor.reports;

import android.app.DialogFragment;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.teltenor.R;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.net.URLEncoder;
import java.util.Objects;

public class ReportMovieFragment extends DialogFragment {

    private Button btnClose, btnSendReport;
    private CheckBox chLabel, chVideo, chSound, chSubtitle;
    private AppPreferences appPreferences;
    private RequestQueue mRequestQueue;
    private static final String TAG = ReportMovieFragment.class.getSimpleName();
    private Context mContext;
    private TextView lblResponse, lblReceive;
    /**
     * These values are sent exactly as stored; when one is null, String.valueOf turns it into the
     * text "null" before it is encoded.
     */
    private String movieTitle, movieImdb, episodeUrl;
    int clientId, episodeId;

    /**
     * Must be called before Send is pressed, since sendDataToServer reads these fields.
     */
    public void setReportItems(String movieTitle, String movieImdb, String episodeUrl, int clientId) {
        this.movieTitle = movieTitle;
        this.movieImdb = movieImdb;
        this.episodeId = episodeId;
        this.episodeUrl = episodeUrl;
        this.clientId = clientId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appPreferences = new AppPreferences(Objects.requireNonNull(getActivity()).getApplicationContext());
        mContext = getActivity().getApplicationContext();
        // Gives the dialog window a black background before the layout is inflated into it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        return inflater.inflate(R.layout.reports_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            chLabel = view.findViewById(R.id.chlabel);
            // Each checkbox gets the same listener: text and box tint turn red while focused and
            // white otherwise, so the focused option is visible.
            chLabel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        chLabel.setTextColor(ColorStateList.valueOf(Color.RED));
                        chLabel.setButtonTintList(ColorStateList.valueOf(Color.RED));
                    } else {
                        chLabel.setTextColor(ColorStateList.valueOf(Color.WHITE));
                        chLabel.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
                    }
                }
            });

            chVideo = view.findViewById(R.id.chVideo);
            chVideo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        chVideo.setTextColor(ColorStateList.valueOf(Color.RED));
                        chVideo.setButtonTintList(ColorStateList.valueOf(Color.RED));
                    } else {
                        chVideo.setTextColor(ColorStateList.valueOf(Color.WHITE));
                        chVideo.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
                    }
                }
            });

            chSound = view.findViewById(R.id.chSound);
            chSound.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        chSound.setTextColor(ColorStateList.valueOf(Color.RED));
                        chSound.setButtonTintList(ColorStateList.valueOf(Color.RED));
                    } else {
                        chSound.setTextColor(ColorStateList.valueOf(Color.WHITE));
                        chSound.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
                    }
                }
            });

            chSubtitle = view.findViewById(R.id.chSubtitle);
            chSubtitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        chSubtitle.setTextColor(ColorStateList.valueOf(Color.RED));
                        chSubtitle.setButtonTintList(ColorStateList.valueOf(Color.RED));
                    } else {
                        chSubtitle.setTextColor(ColorStateList.valueOf(Color.WHITE));
                        chSubtitle.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
                    }
                }
            });


            // Closing dismisses the dialog without sending anything.
            btnClose = view.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            btnSendReport = view.findViewById(R.id.btnSend);
            btnSendReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every click builds a fresh request; sendDataToServer first cancels any
                    // earlier one that is still pending.
                    sendDataToServer();
                }
            });


            lblResponse = view.findViewById(R.id.lblResponse);
            lblResponse.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendDataToServer() {
        try {
            // Cancelling by TAG drops an earlier report that has not finished, so repeated clicks
            // leave only the newest request pending.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            // The queue is built once from the application context, so the request does not
            // depend on the dialog's context.
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
            }
            // Text fields are encoded as UTF-8 form values, so a title "Up & Away" becomes
            // "showT=Up+%26+Away".
            String url = AppEndpoint.serverApi + "api/movies/report?";
            String movieTitle = "showT=" + URLEncoder.encode(String.valueOf(this.movieTitle), "UTF-8");
            String movieImdb = "&showI=" + URLEncoder.encode(String.valueOf(this.movieImdb), "UTF-8");
            String episodeUrl = "&epUrl=" + URLEncoder.encode(String.valueOf(this.episodeUrl), "UTF-8");
            // The client id and the checkbox booleans are appended unencoded, for example
            // "&cId=7&label=true&vid=false".
            String cId = "&cId=" + this.clientId;
            String label = "&label=" + (chLabel.isChecked());
            String vid = "&vid=" + (chVideo.isChecked());
            String sound = "&sound=" + (chSound.isChecked());
            String subs = "&subs=" + (chSubtitle.isChecked());

            /**
             * Create StringRequest
             */
            StringRequest mStringRequest = new StringRequest(Request.Method.GET, url + movieTitle + movieImdb + episodeUrl + cId + label + vid + sound + subs, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The response body is ignored; success and failure both just show
                    // lblResponse.
                    lblResponse.setVisibility(View.VISIBLE);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    lblResponse.setVisibility(View.VISIBLE);
                }
            });

            // Add StringRequest to the RequestQueue
            mStringRequest.setTag(TAG);
            mRequestQueue.add(mStringRequest);

        } catch (Exception ex) {
            // Any local failure, such as an encoding error or a missing activity, also shows the
            // label, and no request is sent.
            lblResponse.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue is stopped and nulled, so a later send would build a new one.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled when the view goes away, so Volley does not deliver
        // callbacks that would touch lblResponse afterwards.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }
}
