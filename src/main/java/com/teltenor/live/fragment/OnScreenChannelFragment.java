/*
 * Fetches the live streams of the category id stored in preferences directly from the stream
 * server's player_api.php. It shows them in a VerticalGridView through ChannelLiveAdapter and
 * restores the stored channel position. A progress bar is shown when the request starts. It is
 * hidden by the error listener, the catch blocks and the short or empty responses, and after a
 * fill when the adapter count matches the list. The Volley queue is created on first use. onStop
 * and onDetach cancel requests tagged with TAG, and onDestroy also stops the queue and clears the
 * field.
 */
package com.teltenor.live.fragment;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.leanback.widget.VerticalGridView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltenor.R;
import com.teltenor.custom.EqualSpacingItemDecoration;
import com.teltenor.live.data.ChannelLiveAdapter;
import com.teltenor.live.model.LiveChanModel;
import com.teltenor.utils.AppPreferences;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

public class OnScreenChannelFragment extends Fragment {
    private static final String TAG = OnScreenChannelFragment.class.getSimpleName();

    private AppPreferences appPreferences;
    private RequestQueue mRequestQueue;
    private VerticalGridView verticalGridView;
    private ChannelLiveAdapter liveFullScreenChannelAdapter;
    private ProgressBar progressBar;
    private Context mContext;


    public OnScreenChannelFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Objects.requireNonNull fails fast with a NullPointerException if the fragment has no
        // activity yet, before any view is inflated.
        appPreferences = new AppPreferences(Objects.requireNonNull(getActivity()).getApplicationContext());
        // The activity's base context, not the application context, is what the Volley queue and
        // the adapter receive.
        mContext = getActivity().getBaseContext();
        return inflater.inflate(R.layout.menu_channe_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            progressBar = view.findViewById(R.id.progressBar6);
            verticalGridView = view.findViewById(R.id.channelMenuGrid);
            verticalGridView.addItemDecoration(new EqualSpacingItemDecoration(10, EqualSpacingItemDecoration.VERTICAL));
            // Must run after progressBar and verticalGridView are looked up, since
            // loadChannelByLanguage uses both at once and in its callbacks.
            loadChannelByLanguage(appPreferences.getLiveSelectedCatId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds the request URL from the stored server address, user name, password and selected
     * category id, and fills the grid when the JSON list of channels arrives.
     */
    private void loadChannelByLanguage(final Integer navLangId) {
        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }

            // Shown before the request is queued; if queue creation or URL building throws, the
            // outer catch hides it again.
            progressBar.setVisibility(View.VISIBLE);
            if (mRequestQueue == null) {
                this.mRequestQueue = Volley.newRequestQueue(mContext);
            }
            // The query takes the form
            // player_api.php?username=…&password=…&action=get_live_streams&category_id=<id>, with
            // the user name and password Uri.encode'd.
            String apiEndpoint = appPreferences.getEndpointXstreamHttps()+
                    "/player_api.php?username=" + Uri.encode(appPreferences.getXusername()) +
                    "&password="+Uri.encode(appPreferences.getXpassword())+
                    "&action=get_live_streams"+
                    "&category_id=" +
                    String.valueOf(appPreferences.getLiveSelectedCatId());


            StringRequest req = new StringRequest(Request.Method.GET, apiEndpoint,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Responses of ten characters or fewer are not parsed; they only
                                // hide the progress bar.
                                if (response.length() > 10) {


                                    Gson gson = new GsonBuilder()
                                            .create();
                                    Type listType = new TypeToken<List<LiveChanModel>>() {
                                    }.getType();
                                    // Malformed JSON throws JsonSyntaxException, which is caught
                                    // below so the progress bar is still hidden.
                                    List<LiveChanModel> liveChannelModels = gson.fromJson(response, listType);

                                    if(liveChannelModels.size()>0){


                                        liveFullScreenChannelAdapter = new ChannelLiveAdapter(liveChannelModels, mContext, verticalGridView);
                                        verticalGridView.setAdapter(liveFullScreenChannelAdapter);
                                        // The stored full-menu position is applied to the
                                        // adapter's selection and to the grid's scroll before
                                        // notifyDataSetChanged rebinds the rows.
                                        liveFullScreenChannelAdapter.setSelectedPosition(appPreferences.getFullMenuChannelPosition());
                                        verticalGridView.scrollToPosition(appPreferences.getFullMenuChannelPosition());
                                        liveFullScreenChannelAdapter.notifyDataSetChanged();

                                        // The progress bar is hidden here only when the adapter
                                        // reports the same number of items as the parsed list;
                                        // otherwise it stays visible.
                                        if (liveFullScreenChannelAdapter.getItemCount() == liveChannelModels.size()) {
                                            progressBar.setVisibility(View.INVISIBLE);
                                        }

                                    } else {

                                        progressBar.setVisibility(View.INVISIBLE);
                                    }


                                } else {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }



                            } catch (JsonSyntaxException e) {
                                progressBar.setVisibility(View.INVISIBLE);
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }

            );
            // Uses a 20000 ms initial timeout with Volley's default retry count and backoff
            // multiplier.
            req.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));
            mRequestQueue.add(req);
        } catch (Exception error) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cancelling in onStop means responses for requests tagged with TAG are not delivered
        // while the fragment is stopped.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first here; the queue is then cancelled, stopped and cleared, so a
        // later load would create a new one.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }
}
