/*
 * Shows a channel info panel for the LiveChanModel passed to setChannels. onViewCreated fills in
 * the channel number, the upper-cased name, the logo and the clock, then sends an EPG request to
 * the app's server API. That request fills the current and next programme titles, their time
 * ranges and an elapsed-time progress bar. setChannels must be called before the view is created,
 * because onViewCreated reads channelsModel at once; with a null model the NullPointerException is
 * caught and printed, and the rest of the setup is skipped. The fragment registers with EventBus
 * in onViewCreated and unregisters in onDestroyView, and onDestroy stops the lazily created Volley
 * queue.
 */
package com.teltenor.live.fragment;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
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
import com.teltenor.live.event.LiveChannelSelectedEvent;
import com.teltenor.live.model.EpgChannelModel;
import com.teltenor.live.model.LiveChanModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveEpgFragment extends Fragment {

    private static final String TAG = LiveEpgFragment.class.getSimpleName();
    private AppPreferences appPreferences;
    private RequestQueue mRequestQueue;
    /**
     * Assigned by findViewById in onViewCreated and written later by the EPG response callback, so
     * they stay null until the view exists.
     */
    public TextView lblChannelName, lblChannelNumber, lblBottomNow, lblEpgNow,lblBottomNext, lblEpgNext;

    private LiveChanModel channelsModel;
    private ImageView channelImage;
    private Context mContext;
    private TextClock textClock;
    private ProgressBar progressBar,  progressRemaining;

    public LiveEpgFragment() {
    }

    public void setChannels(LiveChanModel liveChannel) {
        this.channelsModel = liveChannel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.live_epg_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {


            // Registration comes first in the try block, so it still happens when later setup
            // throws; onDestroyView undoes it.
            EventBus.getDefault().register(this);
            textClock = view.findViewById(R.id.textClock);
            textClock.setTypeface(AppUtils.setTypeAgencyBold(mContext));

            lblChannelNumber = view.findViewById(R.id.lblChNumbers);

            lblChannelNumber.setText(channelsModel.getStreamId()+"");
            lblChannelName = view.findViewById(R.id.lblChannelName);

            lblChannelName.setText(channelsModel.getName().toUpperCase());

             channelImage = view.findViewById(R.id.channelLogo);

            lblBottomNow = view.findViewById(R.id.lblBottomNow);
            lblEpgNow = view.findViewById(R.id.lblEpgNow);
            lblBottomNext = view.findViewById(R.id.lblBottomNext);
            lblEpgNext = view.findViewById(R.id.lblEpgNext);
            progressRemaining = view.findViewById(R.id.progressBar9);

            RequestOptions optionsPoster = new RequestOptions();
            optionsPoster.error(R.drawable.no_channel_);
            optionsPoster.isDiskCacheStrategySet();

            // Glide shows the no_channel_ drawable when the icon URL fails to load; the error
            // drawable is set both on the request and on the options.
            Glide.with(mContext).load(channelsModel.getStreamIcon()).error(R.drawable.no_channel_).apply(optionsPoster).into(channelImage);
            lblEpgNow.setVisibility(View.INVISIBLE);
            lblEpgNext.setVisibility(View.INVISIBLE);
            loadEpgInfo(String.valueOf(channelsModel.getStreamId()));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onUserNavigate(LiveChannelSelectedEvent chanPlayModel) {
    }


    /**
     * Requests four days of EPG entries for the given stream id and fills the now/next views when
     * the JSON list arrives. Entry 0 is used as the current programme and entry 1 as the next. The
     * queue is created on first use and reused until onDestroy stops it.
     */
    private void loadEpgInfo(String streamID) {
        try {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
            }
            // User name and password go through Uri.encode, so characters such as & or spaces
            // cannot split the query string.
            String endpoint =  AppEndpoint.serverApi + "api/live/epg?channelId=" + streamID + "&days=4" +
                    "&serverAddress="+appPreferences.getEndpointXstreamHttps() +
                    "&user=" + Uri.encode(appPreferences.getXusername()) +
                    "&pass=" + Uri.encode(appPreferences.getXpassword());

            StringRequest req = new StringRequest(Request.Method.GET, endpoint,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                             Gson gson = new GsonBuilder()
                                    .create();
                            Type listType = new TypeToken<List<EpgChannelModel>>() {
                            }.getType();
                            ArrayList<EpgChannelModel> epgArrayList;
                            try {
                                // A response Gson cannot parse ends the callback with no view
                                // changes; an empty body makes fromJson return null, which leads
                                // to the placeholder branch below.
                                epgArrayList = gson.fromJson(response, listType);
                            } catch (Exception parseError) {
                                return;
                            }

                            if(epgArrayList != null && epgArrayList.size() > 0){

                                try {

                                // share of the current programme already elapsed, in percent
                                int minutesPassed= epgArrayList.get(0).getMinutePassed();
                                  // Worked example: a duration of "60" with 15 minutes passed
                                  // gives 100/60 ≈ 1.667 percent per minute, and 15 × 1.667 =
                                  // 25.0, so the bar shows 25 of 100. A duration that is not an
                                  // integer string throws NumberFormatException, which the empty
                                  // catch swallows, leaving every label unset.
                                  double percentPerMinute= 100.0F/Integer.parseInt(epgArrayList.get(0).getDuration());
                                  double progressPercent = minutesPassed * percentPerMinute;
                                  progressRemaining.setMax(100);
                                  progressRemaining.setProgress((int)progressPercent );
                                  progressRemaining.setVisibility(View.VISIBLE);

                                // setSingleLine plus setSelected(true) is what lets the MARQUEE
                                // ellipsize scroll long titles, because a TextView only marquees
                                // while it is selected or focused.
                                lblBottomNow.setText(epgArrayList.get(0).getTitle().toUpperCase());
                                lblBottomNow.setSingleLine();
                                lblBottomNow.setSelected(true);
                                lblBottomNow.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                lblEpgNow.setText(AppUtils.epochToIso8601(AppUtils.convertToEpgString(epgArrayList.get(0).getStart())) + "  -   " + AppUtils.epochToIso8601(AppUtils.convertToEpgString(epgArrayList.get(0).getEnd())));
                                // With only one entry in the list, get(1) throws
                                // IndexOutOfBoundsException. The catch then leaves the
                                // next-programme views as they were, while the current-programme
                                // views are already filled.
                                lblBottomNext.setText(epgArrayList.get(1).getTitle().toUpperCase());
                                lblBottomNext.setSingleLine();
                                lblBottomNext.setSelected(true);
                                lblBottomNext.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                lblEpgNext.setText(AppUtils.epochToIso8601(AppUtils.convertToEpgString(epgArrayList.get(1).getStart())) + "  -   " + AppUtils.epochToIso8601(AppUtils.convertToEpgString(epgArrayList.get(1).getEnd())));


                                }catch (Exception exification){
                                }



                           }else{
                                // For a null or empty list, both titles show the NoInformation
                                // string, the times show a fixed zero range and the bar is forced
                                // to 100.
                                lblBottomNow.setText(R.string.NoInformation);
                                lblBottomNext.setText(R.string.NoInformation);
                                lblEpgNow.setText("00:00-00:00");
                                lblEpgNext.setText("00:00-00:00");
                                progressRemaining.setVisibility(View.VISIBLE);
                                progressRemaining.setProgress(100);

                            }



                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {


                        }
                    }

            );
            mRequestQueue.add(req);
        } catch (Exception error) {

        }
    }



    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register in onViewCreated, so a recreated view can
        // register again without EventBus rejecting a duplicate registration; isRegistered covers
        // the case where registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stopping halts Volley's dispatcher threads. Clearing the field means a later loadEpgInfo
        // builds a fresh queue instead of adding to a stopped one.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroy();

    }


    @Override
    public void onDetach() {
        super.onDetach();

    }
}
