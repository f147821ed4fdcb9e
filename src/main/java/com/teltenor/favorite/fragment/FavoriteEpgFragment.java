/*
 * Shows the logo, number and name of one favorite channel along with its current and next
 * programme guide entries. The channel must be supplied through setChannels before the view is
 * created, because onViewCreated reads it straight away. onViewCreated binds the views, loads the
 * logo with Glide and calls loadEpgInfo. That method sends a Volley GET for the guide and fills
 * the now and next labels and a progress bar from the first two entries of the JSON reply. Empty
 * replies and network errors fall back to showNoInformation. onDestroyView unregisters from
 * EventBus and stops the request queue that loadEpgInfo created.
 */
package com.teltenor.favorite.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.teltenor.R;
import com.teltenor.database.dao.FavoriteChannel;
import com.teltenor.live.event.LiveChannelSelectedEvent;
import com.teltenor.live.model.EpgChannelModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FavoriteEpgFragment extends Fragment {

    public TextView lblBottomNow;
    public TextView lblEpgNext;
    public TextView lblEpgNow;
    public TextView lblBottomNext;
    public TextView lblChannelNumber;
    public TextView lblChannelName;
    private Context mContext;
    private TextClock textClock;
    /**
     * Set only through setChannels; if it is still null when the view is created, the
     * NullPointerException is caught in onViewCreated and the remaining views stay unbound.
     */
    private FavoriteChannel channelsModel;
    private ImageView channelImage;
    private ProgressBar progressRemaining;
    private final static String TAG = FavoriteEpgFragment.class.getSimpleName();
    private ProgressBar progressBar;
    private AppPreferences appPreferences;
    /**
     * A new queue is created on each loadEpgInfo call; the field keeps the latest one so
     * onDestroyView can stop it.
     */
    private RequestQueue mRequestQueue;

    public void setChannels(FavoriteChannel channels) {
        this.channelsModel = channels;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.favorite_epg_fragment, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Registration comes first, so the fragment is registered even when a later step
            // throws; onDestroyView unregisters it.
            EventBus.getDefault().register(this);
            textClock = (TextClock) view.findViewById(R.id.textClock);
            textClock.setTypeface(AppUtils.setTypeAgencyBold(mContext));
            lblChannelNumber = (TextView) view.findViewById(R.id.lblChNumbers);
            lblChannelNumber.setText("" + channelsModel.getChannelSource());

            lblChannelName = (TextView) view.findViewById(R.id.lblChannelName);
            lblChannelName.setText(channelsModel.getChannelName().toUpperCase());
            channelImage = (ImageView) view.findViewById(R.id.channelLogo);
            lblBottomNow = (TextView) view.findViewById(R.id.lblBottomNow);
            lblEpgNow = (TextView) view.findViewById(R.id.lblEpgNow);
            lblBottomNext = (TextView) view.findViewById(R.id.lblBottomNext);
            lblEpgNext = (TextView) view.findViewById(R.id.lblEpgNext);
            progressRemaining = (ProgressBar) view.findViewById(R.id.progressBar9);

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.drawable.no_channel_);
            requestOptions.isDiskCacheStrategySet();
            // On a failed or missing icon the no_channel_ drawable is shown; the error drawable is
            // set both on the request and in requestOptions.
            Glide.with(mContext).load(channelsModel.getChannelIcon()).error(R.drawable.no_channel_).apply(requestOptions).into(channelImage);
            // The time-range labels start hidden; the response and error paths below only change
            // their text.
            lblEpgNow.setVisibility(View.INVISIBLE);
            lblEpgNext.setVisibility(View.INVISIBLE);
            loadEpgInfo(String.valueOf(channelsModel.getChannelSource()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Subscribe
    public void onUserNavigate(LiveChannelSelectedEvent event) {

    }


    /**
     * The query asks for four days of guide data for one channel; the user name and password are
     * URL-encoded as UTF-8, while the server address is appended as returned by the preferences.
     */
    private void loadEpgInfo(String channelId) {
        try {

            mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
            StringBuilder sbuilder = new StringBuilder();
            sbuilder.append(AppEndpoint.serverApi);
            sbuilder.append("api/live/epg");
            sbuilder.append("?channelId=");
            sbuilder.append(channelId);
            sbuilder.append("&days=4");
            sbuilder.append("&serverAddress=" + appPreferences.getEndpointXstreamHttps());
            sbuilder.append("&user=" + URLEncoder.encode(appPreferences.getXusername(), "UTF-8"));
            sbuilder.append("&pass=" + URLEncoder.encode(appPreferences.getXpassword(), "UTF-8"));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, sbuilder.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The reply is expected to be a JSON array of EpgChannelModel, with element 0
                    // the programme now airing and element 1 the next one.
                    Gson gson = new GsonBuilder()
                            .create();
                    TypeToken<List<EpgChannelModel>> token = new TypeToken<List<EpgChannelModel>>() {
                    };
                    ArrayList<EpgChannelModel> epgArrayList = gson.fromJson(response, token.getType());
                    if (epgArrayList.size() > 0)
                        try {
                            int minutesPassed = 0;
                            minutesPassed = epgArrayList.get(0).getMinutePassed();

                            // Progress is a percentage of the programme length: duration "60" with
                            // 15 minutes passed gives 100 / 60 × 15 = 25. A duration that does not
                            // parse as an int throws and skips every label update below.
                            double percentPerMinute = 100.0f / Integer.parseInt(epgArrayList.get(0).getDuration());
                            double epgPercentage = minutesPassed * percentPerMinute;

                            progressRemaining.setMax(100);
                            progressRemaining.setProgress((int) epgPercentage);
                            progressRemaining.setVisibility(View.VISIBLE);
                            lblBottomNow.setText(epgArrayList.get(0).getTitle().toUpperCase());


                            // Single line plus selected state is what lets the MARQUEE ellipsize
                            // scroll long titles.
                            lblBottomNow.setSingleLine();

                            lblBottomNow.setSelected(true);
                            lblBottomNow.setEllipsize(TextUtils.TruncateAt.MARQUEE);


                            lblEpgNow.setText(AppUtils.convertToCurrentTimeZone(epgArrayList.get(0).getStart()) + "-" + AppUtils.convertToCurrentTimeZone(epgArrayList.get(0).getEnd()));
                            // With only one guide entry, get(1) throws here and the silent catch
                            // leaves the now labels filled and the next labels unchanged.
                            lblBottomNext.setText(epgArrayList.get(1).getTitle().toUpperCase());
                            lblBottomNext.setSingleLine();

                            lblBottomNext.setSelected(true);
                            lblBottomNext.setEllipsize(TextUtils.TruncateAt.MARQUEE);


                            lblEpgNext.setText(AppUtils.convertToCurrentTimeZone(epgArrayList.get(1).getStart()) + "-" + AppUtils.convertToCurrentTimeZone(epgArrayList.get(1).getEnd()));

                        } catch (Exception ex) {


                        }
                    else {
                        showNoInformation();

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, network or HTTP error alike, shows the same placeholder
                    // as an empty guide.
                    showNoInformation();
                }
            });
            mRequestQueue.add(stringRequest);
        } catch (Exception e) {

        }
    }

    /**
     * Shows the NoInformation string, zero time ranges and a full progress bar; it assumes
     * onViewCreated has already bound every view it touches.
     */
    private void showNoInformation() {
        lblBottomNow.setText(R.string.NoInformation);
        lblBottomNext.setText(R.string.NoInformation);
        lblEpgNow.setText("00:00" + "-" + "00:00");
        lblEpgNext.setText("00:00" + "-" + "00:00");
        progressRemaining.setVisibility(View.VISIBLE);
        progressRemaining.setProgress(100);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Stopping the queue and dropping it means no further requests from it are dispatched
        // after the view is gone.
        EventBus.getDefault().unregister(this);
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
