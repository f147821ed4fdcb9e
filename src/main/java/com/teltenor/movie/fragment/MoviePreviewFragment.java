/*
 * Shows a detail panel for one movie. It takes the stream id, name and fallback backdrop URL from
 * the fragment arguments, fetches the movie's info from the server API with Volley, then fills the
 * title, genre, duration, year, rating, plot, cast, director and backdrop image. Fetch and parse
 * failures are reported as MovieCategoryLoadEvent posts on EventBus. The title colour comes from
 * an accent colour that VibrantUtils computes from the movie image. A background bitmap sized from
 * the root view is set on the mask view.
 */
package com.teltenor.movie.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.teltenor.R;
import com.teltenor.custom.BackgroundImageUtils;
import com.teltenor.custom.VibrantUtils;
import com.teltenor.module.GlideApp;
import com.teltenor.movie.event.MovieCategoryLoadEvent;
import com.teltenor.movie.model.Info;
import com.teltenor.movie.model.MovieInfoModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MoviePreviewFragment extends Fragment {
    private static final String TAG = MoviePreviewFragment.class.getSimpleName();
    private Context mContext;
    /**
     * UI labels that onViewCreated binds and loadData fills.
     */
    public TextView lblMoviePlot,lblCast,lblMovieTitle;
    public TextView lblError,lblDuration, lblYear,lblGenre,lblRates,lblDirector,lblMovieIds;
    /**
     * Both come from the arguments; movBackDrop is the image loaded when the info has no usable
     * backdrop.
     */
    public String movName, movBackDrop;
    public RequestQueue mRequestQueue;
    /**
     * Taken from the first element of the response and read by loadData. Each read there is
     * wrapped, so a null value leaves that label at its default text.
     */
    private Info movieInformation;
    public int streamId;
    public static final String RESUME_MOVIE = "resume";
    private AppPreferences appPreferences;
    private Drawable mBackgroundWithPreview;
    public ImageView posterMovies;
    private View mMainFrame;
    private ColorStateList list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Preferences and context are set here, before onViewCreated, which starts the request
        // that needs both.
        appPreferences = new AppPreferences(this.getActivity().getApplicationContext());
        mContext = this.getActivity().getApplicationContext();
        return inflater.inflate(R.layout.movie__new_preview_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mask view receives the generated background at the end of loadData.
        mMainFrame = view.findViewById(R.id.maskImage);
        posterMovies = view.findViewById(R.id.backdropImage);
        lblMovieTitle = view.findViewById(R.id.lblMovieTitle);
        lblGenre = view.findViewById(R.id.lblGenre);
        lblRates = view.findViewById(R.id.lblRates);
        lblDuration = view.findViewById(R.id.lblDuration);
        // The year label is the view with id lblCcv2.
        lblYear= view.findViewById(R.id.lblCcv2);
        lblMoviePlot = view.findViewById(R.id.lblMoviePlot);
        lblCast = view.findViewById(R.id.lblCast3);
        lblCast.setVisibility(View.VISIBLE);
        lblDirector = view.findViewById(R.id.lblInfo2);
        lblDirector.setVisibility(View.VISIBLE);
        lblMovieIds = view.findViewById(R.id.lblMovieIds);
        // The stream id is written into this label, which stays invisible.
        lblMovieIds.setVisibility(View.INVISIBLE);
        try {
            // With no arguments the NullPointerException is caught here and no request is sent.
            Bundle mBundle = this.getArguments();
            streamId = mBundle.getInt("streamId");
            movName = mBundle.getString("movName");
            movBackDrop = mBundle.getString("movBack");
            // Concatenation makes a string; setText with a bare int would treat the value as a
            // string resource id.
            lblMovieIds.setText(""+streamId);
            loadMovieInformation(streamId);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void loadMovieInformation(int streamId)
    {
        try{
            // Cancels any earlier info request so only the latest one fills the labels; the queue
            // is created once and reused.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            String url = AppEndpoint.serverApi;
            // URL is serverApi + "api/mov/info?" followed by serverAddress, user and pass (the
            // last two through Uri.encode) and streamId.
            String serverUrlX="serverAddress="+appPreferences.getEndpointXstreamHttps();
            String userNameX="&user="+Uri.encode(appPreferences.getXusername());
            String passwordX="&pass="+Uri.encode(appPreferences.getXpassword());
            String stream="&streamId="+streamId;
            url=url+String.format("api/mov/info?");
            url=url+serverUrlX+userNameX+passwordX+stream;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            List<MovieInfoModel> data = null;
                            // Only bodies longer than 10 characters are parsed, so "[]" counts as
                            // a failure here, unlike the new-movies list.
                            if(response.length()>10)
                            {
                                final Gson gson = new GsonBuilder().create();
                                final Type itemsListType = new TypeToken<List<MovieInfoModel>>() {}.getType();
                                try {
                                    data= gson.fromJson(response,itemsListType);
                                }catch (JsonParseException ex)
                                {
                                    EventBus.getDefault().post(new MovieCategoryLoadEvent(false,"SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                                    return;
                                }
                                // Only the first element's info is used. If getInfo throws,
                                // movieInformation keeps its earlier value (null the first time)
                                // and loadData still runs, falling back to defaults field by
                                // field.
                                if(data.size()>0)
                                {
                                    try {
                                        movieInformation=data.get(0).getInfo();
                                    }catch (Exception ex)
                                    {
                                        ex.printStackTrace();
                                    }
                                    loadData();
                                }else{
                                    EventBus.getDefault().post(new MovieCategoryLoadEvent(false,"SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                                }
                            }else{
                                EventBus.getDefault().post(new MovieCategoryLoadEvent(false,"SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    EventBus.getDefault().post(new MovieCategoryLoadEvent(false,"SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                }
            });
            // Initial timeout 20000 ms, up to 3 retries. The 1.0 multiplier adds the full timeout
            // each retry, giving 20000, 40000, 80000 and 160000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1.0f));
            stringRequest.setTag(TAG);
            mRequestQueue.add(stringRequest);

        }catch (Exception ex)
        {
            EventBus.getDefault().post(new MovieCategoryLoadEvent(false,"SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }
    }

    /**
     * Runs on the main thread from the response listener. Each field sits in its own try block, so
     * a failure in one, such as a null movieInformation, only sets that label to its default.
     */
    private void loadData()
    {
        // Titles shorter than 20 characters get 0.2 em letter spacing; longer ones keep the
        // default spacing.
        if(movName.length()<20)
        {
            lblMovieTitle.setLetterSpacing(0.2f);
        }
        lblMovieTitle.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
        lblMovieTitle.setText(movName.toUpperCase());
        // Single line plus MARQUEE ellipsize scrolls the text only while the view is selected; a
        // repeat limit of -1 repeats it without end.
        lblMovieTitle.setSingleLine();
        lblMovieTitle.setMarqueeRepeatLimit(-1);
        lblMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        lblMovieTitle.setSelected(true);
        try{
            if(movieInformation.getGenre()!=null)
            {
                // Slashes become spaces, so "Action/Drama" shows as "Action Drama".
                lblGenre.setText(movieInformation.getGenre().replace("/", " "));
                lblGenre.setSingleLine();
                lblGenre.setMarqueeRepeatLimit(-1);
                lblGenre.setSelected(true);
                lblGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }else{
                lblGenre.setText("no information");
            }
        }catch (Exception ex)
        {
            lblGenre.setText("no information");
        }
        try{
            // Positive seconds are formatted by AppUtils.timeConversion; zero, negative or a
            // failed read shows "0h00min".
            if(movieInformation.getDurationSecs()>0)
            {
                int durations=movieInformation.getDurationSecs();
                lblDuration.setText(AppUtils.timeConversion(durations));
            }else {
                lblDuration.setText("0h00min");
            }
        }catch (Exception ex){
            lblDuration.setText("0h00min");
        }
        try{
            if(movieInformation.getReleasedate()!=null)
            {
                // Keeps the first four characters as the year, so "2019-05-01" shows "2019". A
                // shorter string throws StringIndexOutOfBoundsException, which is caught and shows
                // "2000".
                lblYear.setText(movieInformation.getReleasedate().substring(0, 4));
            }else {
                lblYear.setText( "2000");
            }
        }catch (Exception ex)
        {
            lblYear.setText( "2000");
        }
        try{
            if(movieInformation.getRating()!=null)
            {
                // String concatenation turns whatever type getRating returns into text.
                String rat= ""+movieInformation.getRating();
                lblRates.setText(rat);
            }else {
                lblRates.setText("0.0");
            }

        }catch (Exception ex)
        {
            lblRates.setText("0.0");
        }
        try{
            if(movieInformation.getDescription()!=null)
            {
                if(movieInformation.getDescription().length()>0)
                {
                    lblMoviePlot.setText(movieInformation.getDescription());
                }else
                {
                    lblMoviePlot.setText("");
                }
            }else
            {
                lblMoviePlot.setText("");
            }
        }catch (Exception ex)
        {
            lblMoviePlot.setText("");
        }
        // Runs after the description block, so a non-empty plot replaces the description. An empty
        // or null plot leaves a non-empty description shown: description "A" with plot "" shows
        // "A".
        try{
            if(movieInformation.getPlot()!=null)
            {
                if(movieInformation.getPlot().length()>0)
                {
                    lblMoviePlot.setText(movieInformation.getPlot());
                }else if(TextUtils.isEmpty(movieInformation.getDescription())) {
                    lblMoviePlot.setText("");
                }
            }else if(TextUtils.isEmpty(movieInformation.getDescription())) {
                lblMoviePlot.setText("");
            }
        }catch (Exception ex)
        {
            lblMoviePlot.setText("");
        }
        // Appends after the label's existing text. Actors and then cast are both appended, giving
        // the label text followed by " : actors : cast". Null actors appends just a space, while
        // null cast or director appends " : ".
        try{
            if(movieInformation.getActors()!=null)
            {
                String casting =  movieInformation.getActors();
                lblCast.append(String.format(" : %s", casting));
            }else
            {
                String casting =  "";
                lblCast.append(String.format(" %s", casting));
            }
        }catch (Exception e)
        {
            String casting =  "";
            lblCast.append(String.format(" : %s", casting));
        }
        try{
            if(movieInformation.getCast()!=null)
            {
                String casting =  movieInformation.getCast();
                lblCast.append(String.format(" : %s", casting));
            }else
            {
                String casting =  "";
                lblCast.append(String.format(" : %s", casting));
            }
        }catch (Exception e)
        {
            String casting =  "";
            lblCast.append(String.format(" : %s", casting));
        }
        try{
            if(movieInformation.getDirector()!=null)
            {
                String director =  movieInformation.getDirector();
                lblDirector.append(String.format(" : %s", director));
            }else
            {
                String casting =  "";
                lblDirector.append(String.format(" : %s", casting));
            }
        }catch (Exception e)
        {
            String casting =  "";
            lblDirector.append(String.format(" : %s", casting));
        }
        // Uses the first entry of getBackdropPath. A null list, or a get(0) that throws on an
        // empty list, falls back to movBackDrop. Any failed Glide load shows no_backdrop, with a
        // 500 ms cross-fade and automatic disk caching.
        try {
            if(movieInformation.getBackdropPath()==null)
            {
                GlideApp.with(mContext)
                        .load(movBackDrop)
                        .error(R.drawable.no_backdrop)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(posterMovies);

            }else{
                try{
                    GlideApp.with(mContext)
                            .load(movieInformation.getBackdropPath().get(0))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .error(R.drawable.no_backdrop)
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(posterMovies);
                }catch (Exception ex1)
                {
                    try{
                        GlideApp.with(mContext)
                                .load(movBackDrop)
                                .error(R.drawable.no_backdrop)
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                .transition(DrawableTransitionOptions.withCrossFade(500))
                                .into(posterMovies);
                    }catch (Exception ex2)
                    {
                        GlideApp.with(mContext)
                                .load(movBackDrop)
                                .error(R.drawable.no_backdrop)
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                .transition(DrawableTransitionOptions.withCrossFade(500))
                                .into(posterMovies);
                    }
                }
            }
        }catch (Exception ex)
        {
            GlideApp.with(mContext)
                    .load(movBackDrop)
                    .error(R.drawable.no_backdrop)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(posterMovies);
        }
        try {
            // Loads the movie image as a bitmap; when it is ready, VibrantUtils works on it with
            // the v3_accent colour and the title takes its accent colour. Exceptions are ignored,
            // leaving the title's default colour.
            if(movieInformation.getMovieImage()!=null) {
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(movieInformation.getMovieImage())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                VibrantUtils.setDetailsTextMovie(resource, ContextCompat.getColor(mContext, R.color.v3_accent));
                                list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                                lblMovieTitle.setTextColor(list);
                            }
                        });
            }
        }catch (Exception e)
        {

        }
        try {
            // Reads the root view's size when the response arrives; the 1920x1080 size, these
            // dimensions, 100 and black are passed to BackgroundImageUtils as they are.
            final int backgroundImageProtectionWidth = posterMovies.getRootView().getWidth();
            final int backgroundImageProtectionHeight = posterMovies.getRootView().getHeight();
            Bitmap background = BackgroundImageUtils.createBackgroundWithPreviewWindow(1920, 1080,
                  backgroundImageProtectionWidth,
                  backgroundImageProtectionHeight,
                    100,
                    ContextCompat.getColor(mContext, R.color.black));
            mBackgroundWithPreview = new BitmapDrawable(mContext.getResources(), background);
            mMainFrame.setBackground(mBackgroundWithPreview);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancelled requests are not delivered, so loadData cannot run against this fragment's
        // views after it is destroyed; the queue's threads are then stopped.
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            mRequestQueue.stop();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
