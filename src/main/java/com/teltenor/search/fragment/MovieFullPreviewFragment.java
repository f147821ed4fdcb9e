/*
 * Shows a detail preview for one movie, which must be handed in through setMovies before the
 * fragment's view is created. Once views are bound, it requests extended info from the server with
 * a tagged Volley request. Every outcome (success, short body, parse error, network error or setup
 * failure) ends in loadData. loadData fills title, genre, duration, year, rating, plot, cast and
 * director, with fallbacks where info is missing, then loads the backdrop with Glide, tints the
 * title from the movie image and paints a gradient mask. The request queue is created on first use
 * and is cancelled and stopped in onDestroy.
 */
package com.teltenor.search.fragment;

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
import com.google.gson.reflect.TypeToken;
import com.teltenor.R;
import com.teltenor.custom.BackgroundImageUtils;
import com.teltenor.custom.VibrantUtils;
import com.teltenor.module.GlideApp;
import com.teltenor.movie.model.Info;
import com.teltenor.movie.model.MovieInfoModel;
import com.teltenor.movie.model.MovieNativeModel;
import com.teltenor.trailer.TrailerFragmentPreview;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MovieFullPreviewFragment extends Fragment {

    /**
     * Tag set on every info request, so a new load or onDestroy can cancel requests still in
     * flight.
     */
    private static final String TAG = MovieFullPreviewFragment.class.getSimpleName();
    public TrailerFragmentPreview trailerFragmentPreview;
    public static final String RESUME_MOVIE = "resume";
    private Drawable mBackgroundWithPreview;
    public TextView lblMovieTitle, lblDuration, lblError, lblRates, lblYear, lblGenre, lblMoviePlot, lblCast, lblDirector;
    private View mMainFrame;
    public ImageView posterMovies;
    private Context mContext;
    private ColorStateList list;
    public RequestQueue mRequestQueue;

    public String movName, movBackDrop;
    private MovieNativeModel movieNativeModel;
    public int streamId;

    public Boolean loadMovieToday = true;
    public String backScreen = "";
    private AppPreferences appPreferences;

    /**
     * Must be called before the view is created; onViewCreated reads the movie once and does
     * nothing without it.
     */
    public void setMovies(MovieNativeModel movies) {
        movieNativeModel = movies;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Preferences and mContext use the application context, which Glide and Volley later
        // receive, so image loads are tied to the application's lifecycle rather than this
        // fragment's.
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.movie_full_preview_fragment, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mMainFrame = v.findViewById(R.id.maskImage);
        posterMovies = v.findViewById(R.id.backdropImage);



        lblMovieTitle = v.findViewById(R.id.lblMovieTitle);
        lblGenre = v.findViewById(R.id.lblGenre);
        lblRates = v.findViewById(R.id.lblRates);
        lblDuration = v.findViewById(R.id.lblDuration);
        lblYear = v.findViewById(R.id.lblCcv2);
        lblMoviePlot = v.findViewById(R.id.lblMoviePlot);
        lblCast = v.findViewById(R.id.lblCast3);
        // Cast and director labels are made visible; loadData later appends text to whatever the
        // layout already puts in them.
        lblCast.setVisibility(View.VISIBLE);
        lblDirector = v.findViewById(R.id.lblInfo2);
        lblDirector.setVisibility(View.VISIBLE);
        // A fragment that the system recreates has no movie set; it stays empty.
        if (movieNativeModel == null) {
            return;
        }
        // Name and stream icon are kept for loadData: the name is the title and the icon is the
        // fallback backdrop.
        streamId = movieNativeModel.getStreamId();
        movName = movieNativeModel.getName();
        movBackDrop = movieNativeModel.getStreamIcon();
        loadMovieInformation(movieNativeModel.getStreamId());
    }

    private void loadMovieInformation(int streamId) {
        try {
            // At most one info request from this fragment is active: an existing queue has its
            // tagged requests cancelled before the new one is added, otherwise a queue is created.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            } else {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            // The query is serverAddress, user, pass and streamId; user and pass are Uri-encoded
            // so characters such as & or spaces do not break it, and streamId 42, for example,
            // ends it with &streamId=42.
            String url = AppEndpoint.serverApi + "api/mov/info?";
            String server = "serverAddress=" + appPreferences.getEndpointXstreamHttps();
            String username = "&user=" + Uri.encode(appPreferences.getXusername());
            String password = "&pass=" + Uri.encode(appPreferences.getXpassword());
            String movId = "&streamId=" + streamId;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + server + username + password + movId, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Volley delivers this on the main thread. Bodies of 10 characters or fewer
                    // skip parsing and go straight to loadData without setting movieInformation.
                    if (response.length() > 10) {
                        Gson gson = new GsonBuilder().create();
                        TypeToken<List<MovieInfoModel>> token = new TypeToken<List<MovieInfoModel>>() {
                        };
                        List<MovieInfoModel> movieCatModelList;
                        try {
                            // The body is parsed as a JSON array of MovieInfoModel; only the first
                            // element's Info is used.
                            movieCatModelList = gson.fromJson(response, token.getType());
                        } catch (Exception e) {
                            loadData();
                            return;
                        }
                        if (movieCatModelList != null && movieCatModelList.size() > 0) {
                            movieInformation = movieCatModelList.get(0).getInfo();
                            loadData();
                        } else {
                            loadData();
                        }
                    } else {
                        loadData();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loadData();
                }
            });
            // 20 s timeout per attempt and up to 3 retries with Volley's default backoff
            // multiplier before the error listener runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setTag(TAG);
            mRequestQueue.add(stringRequest);
        } catch (Exception e) {
            loadData();
        }
    }

    /**
     * Null until a response with at least one parsed entry arrives. While it is null, each lookup
     * in loadData throws a NullPointerException inside its own try, and that section shows its
     * fallback text.
     */
    private Info movieInformation;
    private void loadData() {
        /** setting movie information **/
        if (movName.length() < 20) {
            lblMovieTitle.setLetterSpacing(0.2f);
        }
        lblMovieTitle.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
        lblMovieTitle.setText(movName.toUpperCase());
        lblMovieTitle.setSingleLine();
        lblMovieTitle.setMarqueeRepeatLimit(-1);
        lblMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        lblMovieTitle.setSelected(true);
        try{
            if(movieInformation.getGenre() != null){
                // Slashes become spaces, so "Action/Drama" shows as "Action Drama".
                lblGenre.setText(movieInformation.getGenre().replace("/", " "));
                lblGenre.setSingleLine();
                lblGenre.setMarqueeRepeatLimit(-1);
                lblGenre.setSelected(true);
                lblGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                lblGenre.setText("no information");
            }
        }catch (Exception e){
            lblGenre.setText("no information");
        }

        /** duration **/
        try {
            // Seconds are formatted by AppUtils.timeConversion; zero, negative or missing
            // durations show 0h00min.
            if (movieInformation.getDurationSecs() > 0) {
                lblDuration.setText(AppUtils.timeConversion(movieInformation.getDurationSecs()));
            } else {
                lblDuration.setText("0h00min");
            }
        } catch (Exception e) {
            lblDuration.setText("0h00min");
        }
        // release date
        try {
            if (movieInformation.getReleasedate() != null) {
                // The first four characters of the release date give the year, e.g. "2010-07-16"
                // shows "2010"; a shorter value throws and the catch shows 2000.
                lblYear.setText((movieInformation.getReleasedate()).substring(0, 4));
            } else {
                lblYear.setText("2000");
            }
        } catch (Exception e) {
            lblYear.setText("2000");
        }
        // rating
        try {
            if (movieInformation.getRating() != null) {
                lblRates.setText(movieInformation.getRating() + "");
            } else {
                lblRates.setText("0.0");
            }
        } catch (Exception e) {
            lblRates.setText("0.0");
        }
        // description
        try {
            // The description is set first and is replaced by the plot below when the plot is
            // non-empty, so the plot is shown when both exist.
            if (movieInformation.getDescription() != null) {
                if (movieInformation.getDescription().length() > 0) {
                    lblMoviePlot.setText(movieInformation.getDescription());
                } else {
                    lblMoviePlot.setText("");
                }
            } else {
                lblMoviePlot.setText("");
            }
        } catch (Exception e) {
            lblMoviePlot.setText("");
        }

        try {
            if (movieInformation.getPlot() != null) {
                if (movieInformation.getPlot().length() > 0) {
                    lblMoviePlot.setText(movieInformation.getPlot());
                }
            }
        } catch (Exception e) {
            lblMoviePlot.setText("");
        }

        // cast
        try {
            // Actors and cast are both appended after the cast label's existing text, e.g. actors
            // "A, B" and cast "C" add " : A, B : C".
            if (movieInformation.getActors() != null) {
                lblCast.append(String.format(" : %s", (movieInformation.getActors())));
            } else {
                lblCast.append(String.format(" %s", ""));
            }
        } catch (Exception e) {
            lblCast.append(String.format(" : %s", ""));
        }

        try {
            if (movieInformation.getCast() != null) {
                lblCast.append(String.format(" : %s", (movieInformation.getCast())));
            } else {
                lblCast.append(String.format(" : %s", ""));
            }
        } catch (Exception e) {
            lblCast.append(String.format(" : %s", ""));
        }

        // director
        try {
            if (movieInformation.getDirector() != null) {
                lblDirector.append(String.format(" : %s", (movieInformation.getDirector())));
            } else {
                lblDirector.append(String.format(" : %s", ""));
            }
        } catch (Exception e) {
            lblDirector.append(String.format(" : %s", ""));
        }
        /** loading movie poster and backdrop image **/
        try {
            // Backdrop is the stream icon when there is no backdrop list, otherwise the list's
            // first entry; an empty list throws on get(0) and the catch loads the stream icon
            // instead. no_backdrop is shown if a load fails.
            if(movieInformation.getBackdropPath() == null){
                GlideApp.with(mContext)
                        .load(movBackDrop)
                        .error(R.drawable.no_backdrop)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(posterMovies);
            } else {
                GlideApp.with(mContext)
                        .load(movieInformation.getBackdropPath().get(0))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .error(R.drawable.no_backdrop)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(posterMovies);
            }
        } catch (Exception e) {
            try {
                GlideApp.with(mContext)
                        .load(movBackDrop)
                        .error(R.drawable.no_backdrop)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(posterMovies);
            } catch (Exception fin) {
                GlideApp.with(mContext)
                        .load(movBackDrop)
                        .error(R.drawable.no_backdrop)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(posterMovies);
            }
        }


        /** tint the title with the accent colour taken from the movie image **/
        try {
            // The movie image is loaded as a Bitmap and passed with the v3_accent colour to
            // VibrantUtils, whose accent colour then becomes the title colour; any failure leaves
            // the title colour unchanged.
            if (movieInformation.getMovieImage() != null) {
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
        } catch (Exception e) { }

        /** gradient mask over the backdrop **/
        try {
            // Builds a 1920x1080 mask with a preview window sized to the root view and a 100 px
            // black gradient, and sets it as the maskImage background; only a missing resource is
            // caught here.
            final int imageWidth = posterMovies.getRootView().getWidth();
            final int imageHeight = posterMovies.getRootView().getHeight();
            int gradientWidth = 100; // here you set the width of the gradient you want
            Bitmap backgroundBitmap = BackgroundImageUtils.createBackgroundWithPreviewWindow(1920, 1080, imageWidth, imageHeight, gradientWidth, ContextCompat.getColor(mContext, R.color.black));
            mBackgroundWithPreview = new BitmapDrawable(mContext.getResources(), backgroundBitmap);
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
        super.onDestroy();
        // Cancelling the tagged requests and stopping the queue keeps a late response from calling
        // loadData after the fragment is destroyed; the field is then nulled, so a later load
        // would create a new queue.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
