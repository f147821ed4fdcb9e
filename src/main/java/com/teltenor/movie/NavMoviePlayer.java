/*
 * Shows one movie's details screen and plays its stream in place with ExoPlayer; the movie arrives
 * as a MovieNativeModel in the launch extras. onCreate binds the views and buttons, then starts
 * two Volley requests on a shared queue: loadMovieInformation fills the labels through loadData,
 * and loadSimilarMovies fills a horizontal list of related movies. The play buttons build the
 * stream URI in loadMovies and hand it to initializePlayer, which creates the player once and
 * reuses it; the player listener switches between the info panel and the video. The saved play
 * position per stream id drives the resume label and the start seek, and favorites are read and
 * written through the app database DAO. EventBus clicks on related movies swap the shown movie
 * without restarting the activity.
 */
package com.teltenor.movie;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.custom.BackgroundImageUtils;
import com.teltenor.custom.CustomUserAgent;
import com.teltenor.custom.EqualSpacingItemDecoration;
import com.teltenor.custom.LocaleHelper;
import com.teltenor.custom.VibrantUtils;
import com.teltenor.database.dao.FavoriteMovies;
import com.teltenor.home.fragment.TrackSelectorDialog;
import com.teltenor.module.GlideApp;
import com.teltenor.movie.data.MovieRandomAdapter;
import com.teltenor.movie.event.MovieRandomClickEvent;
import com.teltenor.movie.event.MovieRandomSelectEvent;
import com.teltenor.movie.model.Info;
import com.teltenor.movie.model.MovieInfoModel;
import com.teltenor.movie.model.MovieNativeModel;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.reports.ReportMovieFragment;
import com.teltenor.search.NavFullSearchScreen;
import com.teltenor.trailer.TrailerFragmentPreview;
import com.teltenor.trailer.model.TrailerModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;
import com.nshmura.snappysmoothscroller.SnappyGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

public class NavMoviePlayer extends AppCompatActivity {

    private static final String TAG = "NavMoviePlayer";
    private static final int WRITE_REQUEST_CODE = 300;

    /**
     * Holds the accent colour taken from the poster bitmap in loadData; it is applied to the title
     * label once Glide delivers the image.
     */
    private ColorStateList list;
    private PlayerView simpleExoPlayerView;
    private ProgressBar progressBar;
    /**
     * Passed to the player when it is first built, so playback starts as soon as enough media has
     * buffered.
     */
    private final boolean playWhenReady = true;
    private final boolean findSubtitle = false;
    private SubtitleView subtitleView;
    /**
     * Saved playback position in milliseconds for the current streamId. It is read in onCreate and
     * onMovieClickSelect, set to 0 by the play-from-start button and at STATE_ENDED, and used for
     * the start seek only when the launch extras carry "resume" set to true.
     */
    private long millis;
    private ImageView posterMovies;
    public String backScreen = "";
    public TextView lblMovieError;
    public TextView lblDirector;
    /**
     * Bitmap drawable from BackgroundImageUtils, set as the background of mMainFrame; onCreate
     * builds it from display metrics and loadData rebuilds it from the root view size.
     */
    private Drawable mBackgroundWithPreview;
    private View mMainFrame;
    private ReportMovieFragment reportMovieFragment;
    private RecyclerView recycler_movies;
    private MovieRandomAdapter movieRandomAdapter;
    private SnappyGridLayoutManager moviesLayoutManager;

    public List<MediaItem> mediaItems = new ArrayList<>();
    // the player position
    private int mPosition = 0;


    /**
     * Rebuilt on every loadMovies call; the player reads its media through httpDataSourceFactory
     * instead.
     */
    private DataSource.Factory dataSourceFactory;
    /**
     * Null until the first play request. initializePlayer creates it once and reuses it, and
     * releasePlayer releases it and sets it back to null from onStop and onDestroy.
     */
    private SimpleExoPlayer player;
    public WindowManager windowManager;
    private String subtitlePath;

    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Rebuilt on every loadMovies call, but only the instance current when the player is first
     * created reaches the DefaultMediaSourceFactory.
     */
    private DefaultHttpDataSourceFactory httpDataSourceFactory;


    // the target extension

    public String target_container = "";
    /**
     * Set to 1 when playback reaches STATE_ENDED; onPause then stores 0 as the saved position
     * instead of the player's current position.
     */
    private int endMovie = 0;


    private Context mContext;

    public TextView lblRates;
    public TextView lblImdb;
    public TextView lblMovieTitle;
    public TextView lblGenre;
    public TextView lblDuration;
    public TextView lblYear;
    public TextView lblCast;
    public TextView lblMoviePlot;
    public TextView lblMovIds;
    public TextView playerMovieTitle;
    public Button btnAddToMyList;
    public ImageButton btnOptions;
    public ImageButton btnExoReport;
    public ImageButton btnAspectRatio;

    public MediaItem.Builder builder;
    /**
     * Id of the movie on screen. It keys the saved play time, the favorites rows and the stream
     * URL, and onMovieClickSelect replaces it.
     */
    public int streamId;
    /**
     * Created on first use and shared by both loaders; each request type carries its own tag, so
     * cancelling one kind leaves the other running. onDestroy stops it.
     */
    public RequestQueue mRequestQueue;
    /**
     * Created together with the player; the options button and the MENU key handler both open the
     * track dialog against it.
     */
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * Track groups last handled by onTracksChanged, compared by reference so that repeated
     * callbacks for the same groups skip the mapping work.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    /**
     * Stops a second track dialog from opening while one is shown; the dialog's dismiss listener
     * clears it.
     */
    private boolean isShowingTrackSelectionDialog;
    /**
     * Null until an info response parses to a non-empty list. Readers wrap each access in
     * try/catch, so a null here falls through to the catch defaults.
     */
    private Info movieInformation;
    private ImageView btnBack;
    public String movName;
    /**
     * Stream icon URL of the current movie, used as the fallback backdrop and poster image.
     */
    public String movBackDrop;
    //This is used for receiving category

    public Integer catId;
    public Button btnPlay;
    public Button btnWatchTrailer;
    public Button btnPlayFromStart;


    /**
     * Current movie. It comes from the "movie" extra and is replaced by onMovieClickSelect;
     * onPause and the end-of-playback handler save play time under its stream id.
     */
    public MovieNativeModel movieModels;


    /**
     * Navigation state from the launch extras, replayed in onBackPressed to choose and restore the
     * previous screen.
     */
    private String searchWord;
    private String navigationBack;
    private String searchType;
    /**
     * Mirrors whether a favorites row exists for streamId. checkIfIsOnFavorites refreshes it,
     * insertMovie and deleteMovie set it, and the add-to-list click reads it to choose between the
     * two.
     */
    private Boolean movieIsOnFavorite = false;


    private TrailerFragmentPreview trailerFragmentPreview;
    private AppPreferences appPreferences;
    private DefaultTimeBar defaultTimeBar;


    /**
     * Kept after onCreate so initializePlayer can check the "resume" flag whenever playback
     * starts.
     */
    private Bundle extras;
    /**
     * Original play button text, captured on the first setCorrectResumeTime call so it can be
     * restored when no saved position exists.
     */
    private CharSequence playLabel;




    /**
     * Wraps one subtitle track in a single-element list, marked with the default selection flag so
     * the player picks it when no other choice is made.
     */
    private static List<MediaItem.Subtitle> createSubtitle(String url, String mimeType, String language) {
        return Collections.singletonList(new MediaItem.Subtitle(Uri.parse(url), mimeType, language, C.SELECTION_FLAG_DEFAULT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide animation on entry; finish applies the same pair on exit.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Keeps the display awake while the screen is open, which covers long playback without
        // touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_movie_player);
        appPreferences = new AppPreferences(getApplicationContext());
        // The application context is used for Glide, Volley, fonts and colours, so these do not
        // hold a reference to the activity.
        mContext = getApplicationContext();
        // Only NumberFormatException is caught here; any other exception from the setup below
        // propagates out of onCreate.
        try {
            lblMovieError = (TextView) findViewById(R.id.lblMovieError);
            lblMovieError.setVisibility(View.INVISIBLE);
            btnBack = (ImageView) findViewById(R.id.btnBack);
            btnBack.setVisibility(View.INVISIBLE);
            //=====MOVIE INFORMATION INIT ======================
            lblMovieTitle = (TextView) findViewById(R.id.lblMovieTitle);
            lblGenre = (TextView) findViewById(R.id.lblGenre);
            lblRates = (TextView) findViewById(R.id.lblRates);
            lblDuration = (TextView) findViewById(R.id.lblDuration);
            lblYear = (TextView) findViewById(R.id.lblCcv2);
            lblMoviePlot = findViewById(R.id.lblMoviePlot);
            lblCast = (TextView) findViewById(R.id.lblCast);
            lblCast.setVisibility(View.VISIBLE);
            lblImdb = findViewById(R.id.lblImdb);
            lblDirector = (TextView) findViewById(R.id.lblInfo);
            lblDirector.setVisibility(View.VISIBLE);
            mMainFrame = findViewById(R.id.frameMask);
            posterMovies = (ImageView) findViewById(R.id.backdropImage);


            extras = getIntent().getExtras();

            // Get data via the key

            if (extras == null) {
                finish();
                return;
            }


            searchWord = extras.getString("searchWord");
            navigationBack = extras.getString("navigationBack");
            searchType = extras.getString("searchType");
            catId = extras.getInt("catId");
            // The caller must put a MovieNativeModel under "movie"; every following step reads it
            // without a null check.
            movieModels = (MovieNativeModel) extras.getSerializable("movie");


            target_container = movieModels.getContainerExtension();

            // Titles under 20 characters get wider letter spacing: a 12-character title gets 0.2
            // em, while a 25-character title keeps the default. loadData repeats this with
            // movName.
            if (movieModels.getName().length() < 20) {
                lblMovieTitle.setLetterSpacing(0.2f);
            }
            lblMovieTitle.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            lblMovieTitle.setText(movieModels.getName().toUpperCase());
            lblMovieTitle.setSingleLine();
            // A repeat limit of -1 keeps the marquee scrolling; setSelected(true) below is what
            // lets a single-line TextView run its marquee.
            lblMovieTitle.setMarqueeRepeatLimit(-1);
            lblMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieTitle.setSelected(true);
            streamId = movieModels.getStreamId();

            movBackDrop = movieModels.getStreamIcon();


            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            progressBar.setVisibility(View.INVISIBLE);

            // Saved position for this stream id, used for the start seek when the launch requests
            // resume.
            millis = AppUtils.getMoviePlayTime(String.valueOf(streamId), this);


            simpleExoPlayerView = (PlayerView) findViewById(R.id.player_view);
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            btnOptions = simpleExoPlayerView.findViewById(R.id.btnOptions);
            btnOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing while a dialog is already shown or when the track selector
                    // offers nothing to choose, so taps cannot stack dialogs.
                    if (isShowingTrackSelectionDialog || !TrackSelectorDialog.willHaveContent(trackSelector)) {
                        return;
                    }
                    TrackSelectorDialog trackSelectionDialog =
                            TrackSelectorDialog.createForTrackSelector(
                                    trackSelector,
                                    /* onDismissListener= */ dismissedDialog -> isShowingTrackSelectionDialog = false);
                    trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
                    // Set after show so that a failure inside show leaves the flag false.
                    isShowingTrackSelectionDialog = true;
                }
            });


            btnExoReport = simpleExoPlayerView.findViewById(R.id.btnReports);
            btnExoReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReports();
                }
            });

            btnAspectRatio = simpleExoPlayerView.findViewById(R.id.btnRatio);
            btnAspectRatio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resize mode 0 is ExoPlayer's RESIZE_MODE_FIT, so each tap toggles fit and
                    // fill; any other current mode returns to fit.
                    if (simpleExoPlayerView.getResizeMode() == 0) {
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    } else {
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

                    }
                }
            });
            playerMovieTitle = simpleExoPlayerView.findViewById(R.id.playerMovieTitle);
            playerMovieTitle.setSingleLine();
            playerMovieTitle.setSelected(true);
            playerMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);


            defaultTimeBar = (DefaultTimeBar) simpleExoPlayerView.findViewById(R.id.exo_progress);
            defaultTimeBar.setPlayedColor(Color.parseColor("#b30006"));
            defaultTimeBar.setUnplayedColor(Color.parseColor("#d9d9d9"));
            defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));

            // Both branches apply the same scrubber colour, so focus does not change how the time
            // bar looks.
            defaultTimeBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
                    } else {
                        defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
                    }
                }
            });


            subtitleView = findViewById(R.id.exo_subtitles);
            subtitleView.setVisibility(View.VISIBLE);
            // White bold text on a translucent dark background for subtitles, with the face built
            // from the app's light font.
            subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor("#FFFFFF"),
                    Color.parseColor("#66000000"),
                    Color.parseColor("#00000000"),
                    Color.parseColor("#00000000"),
                    Color.parseColor("#00000000"),
                    Typeface.create(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD)));

            playerMovieTitle.setText(movieModels.getName().toUpperCase());


            btnPlay = (Button) findViewById(R.id.btnMovieRequest);
            // Initial D-pad focus lands on the play button; loadSimilarMovies requests it again
            // after the recycler is set up.
            btnPlay.requestFocus();
            btnPlay.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play, 0, 0, 0);
            // Focused buttons switch to white bold text and the hover icon; unfocused ones return
            // to gray normal text and the default icon. The other buttons below follow the same
            // pattern.
            btnPlay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        btnPlay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_hover_black, 0, 0, 0);
                    } else {
                        btnPlay.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                        btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play, 0, 0, 0);
                        btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                    }
                }
            });
            btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads streamId and target_container at click time, so after a related-movie
                    // click this plays the newly selected movie.
                    loadMovies(String.valueOf(streamId), target_container, false, false);
                }
            });

            //=================

            btnWatchTrailer = (Button) findViewById(R.id.btnWatchTrailer);
            btnWatchTrailer.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnWatchTrailer.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnWatchTrailer.setVisibility(View.INVISIBLE);
            btnWatchTrailer.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_trailer_selected, 0, 0, 0);
            btnWatchTrailer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        btnWatchTrailer.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        btnWatchTrailer.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnWatchTrailer.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_trailer_default, 0, 0, 0);
                    } else {
                        btnWatchTrailer.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                        btnWatchTrailer.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                        btnWatchTrailer.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_trailer_selected, 0, 0, 0);
                    }
                }
            });
            btnWatchTrailer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTrailerWindow();
                }
            });
            //=================

            btnPlayFromStart = (Button) findViewById(R.id.btnPlayFromStart);
            btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
            btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_from_start, 0, 0, 0);
            btnPlayFromStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_from_start_black, 0, 0, 0);
                    } else {
                        btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                        btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                        btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_from_start, 0, 0, 0);
                    }
                }
            });

            btnPlayFromStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored time and both in-memory positions are zeroed before loading, so a
                    // resume seek in initializePlayer goes to 0 and setCorrectResumeTime would
                    // show the plain label.
                    AppUtils.setMoviePlayTime(String.valueOf(movieModels.getStreamId()), 0, getApplicationContext());
                    millis = 0;
                    mPosition = 0;
                    loadMovies(String.valueOf(streamId), target_container, false, false);
                }
            });

            //===============
            btnAddToMyList = (Button) findViewById(R.id.btnAddToList);
            btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnAddToMyList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        // Re-queried on every focus change because the favorites icon has separate
                        // focused and default variants.
                        checkIfIsOnFavorites();
                    } else {
                        btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                        btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                        checkIfIsOnFavorites();
                    }
                }
            });
            btnAddToMyList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is refreshed from the database before toggling, so the click acts
                    // on the stored state even if another screen changed it.
                    checkIfIsOnFavorites();
                    if (movieIsOnFavorite) {
                        deleteMovie();
                    } else {
                        insertMovie();
                    }

                }
            });


            //Build Background Gradient=========================================
            try {
                // Builds the screen-sized gradient background once at start; loadData later
                // rebuilds it when the movie info arrives.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);

                int w = getResources().getDisplayMetrics().widthPixels;
                int h = getResources().getDisplayMetrics().heightPixels;
                int gradientWidth = (int) getResources().getDimension(R.dimen.content_image_gradient_size);

                Bitmap bg = BackgroundImageUtils
                        .createBackgroundWithPreviewWindow(size.x, size.y,
                                w, h, gradientWidth, ContextCompat.getColor(mContext, R.color.black));
                mBackgroundWithPreview = new BitmapDrawable(mContext.getResources(), bg);
                mMainFrame.setBackground(mBackgroundWithPreview);

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            // Permits every operation on the calling thread, which is the main thread here; the
            // favorites query just below runs on this thread synchronously.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();

            StrictMode.setThreadPolicy(policy);

            // Runs after btnPlay and btnPlayFromStart are bound, since it changes the text of one
            // and the visibility of the other.
            setCorrectResumeTime();

            checkIfIsOnFavorites();

            // Registered here and again in onStart if onStop unregistered it; the isRegistered
            // check in onStart avoids a double registration.
            EventBus.getDefault().register(this);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // These run outside the try block, so movName is set even when the setup above caught a
        // NumberFormatException; loadData depends on movName.
        movBackDrop = movieModels.getStreamIcon();
        movName = movieModels.getName().toUpperCase();
        loadMovieInformation(streamId);

        //preview recycler
        recycler_movies = (RecyclerView) findViewById(R.id.recycler_movies);
        // 25 units of equal spacing between items in a single horizontal row (span count 1).
        recycler_movies.addItemDecoration(new EqualSpacingItemDecoration(25, EqualSpacingItemDecoration.HORIZONTAL));
        moviesLayoutManager = new SnappyGridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
        recycler_movies.setLayoutManager(moviesLayoutManager);
        // Requests related movies by the current movie's category id.
        loadSimilarMovies(movieModels.getCategoryId());
    }

    private void loadSimilarMovies(String catId) {
        // Returns focus to the play button so the list filling in does not take the D-pad focus.
        btnPlay.requestFocus();
        try {
            // Cancels a related-movies request still pending under this tag, so only the newest
            // response fills the list.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll("NavMoviePlayerRandom");
            }
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            String preUrl = AppEndpoint.serverApi;
            // String.format with no arguments returns the path unchanged.
            String apiPath = String.format("api/mov/new/rand?");
            String langCat = "langCat=" + catId;
            String serverAddress = "&serverAddress=" + appPreferences.getEndpointXstreamHttps();
            String xUser = "&user=" + Uri.encode(appPreferences.getXusername());
            String xPass = "&pass=" + Uri.encode(appPreferences.getXpassword());
            // Produces serverApi +
            // "api/mov/new/rand?langCat=<catId>&serverAddress=<endpoint>&user=<user>&pass=<pass>";
            // user and password are URL-encoded, the endpoint is not.
            String Url = preUrl + apiPath + langCat + serverAddress + xUser + xPass;
            StringRequest movieRequest = new StringRequest(Request.Method.GET, Url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Responses of 10 characters or fewer count as empty, so "[]" (2
                            // characters) leaves the list as it was.
                            if (response.length() > 10) {
                                Gson gson = new GsonBuilder().create();
                                TypeToken<List<MovieNativeModel>> token = new TypeToken<List<MovieNativeModel>>() {
                                };
                                ArrayList<MovieNativeModel> movieNativeModels;
                                try {
                                    movieNativeModels = gson.fromJson(response, token.getType());
                                } catch (JsonParseException e) {
                                    return;
                                }

                                // A non-empty result replaces any earlier adapter, so after a
                                // related-movie click the row shows the new movie's related
                                // movies.
                                if (movieNativeModels.size() > 0) {
                                    movieRandomAdapter = new MovieRandomAdapter(
                                            movieNativeModels, mContext, recycler_movies);
                                    recycler_movies.setAdapter(movieRandomAdapter);

                                }
                            }

                        }
                    }, new Response.ErrorListener() {
                // Errors are ignored; the list keeps whatever it showed before.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });


            movieRequest.setTag("NavMoviePlayerRandom");
            // Volley grows the timeout by timeout times 1.5 after each failure: 5000 ms, then
            // 12500, then 31250, for up to six attempts in total.
            movieRequest.setRetryPolicy(new DefaultRetryPolicy(
                    5000,
                    5,
                    1.5f));
            mRequestQueue.add(movieRequest);
        } catch (Exception ignored) {

        }
    }

    private void loadMovieInformation(int streamId) {

        try {
            // Cancels only a pending info request; related-movies requests use another tag and
            // keep running.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll("NavMoviePlayer");
            }
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            String preUrl = AppEndpoint.serverApi;
            String serverAddress = "serverAddress=" + appPreferences.getEndpointXstreamHttps();
            String xUser = "&user=" + Uri.encode(appPreferences.getXusername());
            String xPass = "&pass=" + Uri.encode(appPreferences.getXpassword());
            // Uses the parameter, which onMovieClickSelect passes from the newly selected model.
            String vod = "&streamId=" + streamId;
            String Action = "api/mov/info?";
            String Url = preUrl + Action + serverAddress + xUser + xPass + vod;
            StringRequest movieRequest = new StringRequest(Request.Method.GET, Url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Each outcome below ends in loadData. movieInformation is assigned
                            // only when a non-empty list parses, so the other branches render
                            // whatever value it already holds.
                            if (response.length() > 10) {
                                Gson gson = new GsonBuilder().create();
                                TypeToken<List<MovieInfoModel>> token = new TypeToken<List<MovieInfoModel>>() {
                                };
                                List<MovieInfoModel> movieInfoList;
                                try {
                                    movieInfoList = gson.fromJson(response, token.getType());
                                } catch (JsonParseException e) {
                                    loadData();
                                    return;
                                }
                                if (movieInfoList.size() > 0) {
                                    // Only the Info of the first list element is used.
                                    movieInformation = movieInfoList.get(0).getInfo();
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
            movieRequest.setTag("NavMoviePlayer");
            // 20000 ms timeout and 3 retries; DEFAULT_BACKOFF_MULT is 1, so each retry doubles the
            // timeout: 20000, 40000, 80000, 160000 ms.
            movieRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(movieRequest);
        } catch (Exception ignored) {

            // Labels are still filled, with defaults, when the request cannot be built.
            loadData();
        }

    }

    /**
     * Copies movieInformation into the labels, the backdrop, the title colour and the background.
     * Each field has its own try/catch, so a null movieInformation or a bad field only drops that
     * field to its default text.
     */
    private void loadData() {
        //======================================
        try {
            if (movieInformation.getYoutubeTrailer() != null) {
                // The trailer button shows only when the trailer value's string form is longer
                // than 5 characters; shorter or null values keep it hidden.
                if (movieInformation.getYoutubeTrailer().toString().length() > 5) {
                    btnWatchTrailer.setVisibility(View.VISIBLE);
                } else {
                    btnWatchTrailer.setVisibility(View.INVISIBLE);
                }
            } else {
                btnWatchTrailer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception x) {
            Log.i(TAG, "YOUTUBE EXCEPTION");
        }
        //======================================
        try {
            if (movName.length() < 20) {
                lblMovieTitle.setLetterSpacing(0.2f);
            }
            lblMovieTitle.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            lblMovieTitle.setText(movName.toUpperCase());
            lblMovieTitle.setSingleLine();
            lblMovieTitle.setMarqueeRepeatLimit(-1);
            lblMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieTitle.setSelected(true);
            if (movieInformation.getGenre() != null) {
                // Slashes become spaces, so "Action/Drama" shows as "Action Drama".
                lblGenre.setText(movieInformation.getGenre().replace("/", " "));
                lblGenre.setSingleLine();
                lblGenre.setMarqueeRepeatLimit(-1);
                lblGenre.setSelected(true);
                lblGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                lblGenre.setText("no information");
            }
        } catch (Exception e_title) {
            lblGenre.setText("no information");
        }
        try {
            // A duration of 0 or less, or a failure reading it, shows "0h00min".
            if (movieInformation.getDurationSecs() > 0) {
                lblDuration.setText(AppUtils.timeConversion(movieInformation.getDurationSecs()));
            } else {
                lblDuration.setText("0h00min");
            }
        } catch (Exception ignored) {
            lblDuration.setText("0h00min");
        }
        try {
            if (movieInformation.getReleasedate() != null) {
                // Takes the first four characters as the year: "2019-05-01" gives "2019". A
                // shorter string makes substring throw, and the catch shows "2000".
                String year = movieInformation.getReleasedate().substring(0, 4);
                lblYear.setText(year);
            } else {
                lblYear.setText("2000");
            }
        } catch (Exception ignored) {
            lblYear.setText("2000");
        }
        try {
            if (movieInformation.getRating() != null) {
                lblRates.setText("" + movieInformation.getRating());
            } else {
                lblRates.setText("0.0");
            }
        } catch (Exception ignored) {
            lblRates.setText("0.0");
        }
        // The plot block below runs next and always sets the label, so the description shows only
        // if that block throws before setting text.
        try {
            if (movieInformation.getDescription() != null) {
                if (movieInformation.getDescription().length() > 0) {
                    lblMoviePlot.setText(movieInformation.getDescription());
                } else {
                    lblMoviePlot.setText("");
                }
            } else {
                lblMoviePlot.setText("");
            }
        } catch (Exception ignored) {
            lblMoviePlot.setText("");
        }

        try {
            // Runs after the description block and replaces it: a non-empty plot shows, and a null
            // or empty plot leaves the label blank.
            if (movieInformation.getPlot() != null) {
                if (movieInformation.getPlot().length() > 0) {
                    lblMoviePlot.setText(movieInformation.getPlot());
                } else {
                    lblMoviePlot.setText("");
                }
            } else {
                lblMoviePlot.setText("");
            }
        } catch (Exception ignored) {
            lblMoviePlot.setText("");
        }
        try {
            if (movieInformation.getActors() != null) {
                // Appends to the label's current text rather than replacing it. onMovieClickSelect
                // resets the label to "CAST" before reloading, so with actors "A" and cast "B" it
                // reads "CAST : A : B".
                lblCast.append(String.format(" : %s", movieInformation.getActors()));
            } else {
                lblCast.append(String.format(" %s", ""));
            }

        } catch (Exception ignored) {
            lblCast.append(String.format(" : %s", ""));
        }

        try {
            if (movieInformation.getCast() != null) {
                lblCast.append(String.format(" : %s", movieInformation.getCast()));
            } else {
                lblCast.append(String.format(" : %s", ""));
            }
        } catch (Exception e) {
            lblCast.append(String.format(" : %s", ""));
        }

        try {
            if (movieInformation.getDirector() != null) {
                // Appended the same way; onMovieClickSelect resets the label to "DIRECTOR" before
                // each reload.
                lblDirector.append(String.format(" : %s", movieInformation.getDirector()));
            } else {
                lblDirector.append(String.format(" : %s", ""));
            }
        } catch (Exception e) {
            lblDirector.append(String.format(" : %s", ""));
        }
        try {
            // A null backdrop list falls back to the stream icon; otherwise the first backdrop is
            // used. An empty list makes get(0) throw, which also falls back to the icon. Failed
            // loads show no_backdrop.
            if (movieInformation.getBackdropPath() == null) {
                GlideApp.with(mContext).load(movBackDrop)
                        .error(R.drawable.no_backdrop).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .transition(withCrossFade(500))
                        .into(posterMovies);
            } else {
                try {
                    GlideApp.with(mContext).load(movieInformation.getBackdropPath().get(0))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .error(R.drawable.no_backdrop).transition(withCrossFade(500))
                            .into(posterMovies);
                } catch (Exception e) {
                    try {
                        GlideApp.with(mContext).load(movBackDrop)
                                .error(R.drawable.no_backdrop).apply(RequestOptions
                                .diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                .transition(withCrossFade(500))
                                .into(posterMovies);
                    } catch (Exception ex) {
                        GlideApp.with(mContext).load(movBackDrop)
                                .error(R.drawable.no_backdrop).apply(RequestOptions
                                .diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                .transition(withCrossFade(500))
                                .into(posterMovies);
                    }
                }
            }
        } catch (Exception e) {
            GlideApp.with(mContext).load(movBackDrop)
                    .error(R.drawable.no_backdrop).apply(RequestOptions
                    .diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .transition(withCrossFade(500))
                    .into(posterMovies);
        }
        try {
            // The poster is loaded as a bitmap only to pick an accent colour; VibrantUtils gets
            // v3_accent as the default, and the title is recoloured when the image arrives.
            if (movieInformation.getMovieImage() != null) {
                GlideApp.with(mContext).asBitmap().load(movieInformation.getMovieImage()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        VibrantUtils.setDetailsTextMovie(resource, ContextCompat.getColor(mContext, R.color.v3_accent));
                        list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                        lblMovieTitle.setTextColor(list);
                    }
                });
            }
        } catch (Exception ignored) {

        }
        //=============RANDOM COLOR GENERATOR
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        //===========================

        //POSTER GRADIENT BACKGROUND
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        //Calculate image dimensions ==
        int w = posterMovies.getRootView().getWidth();
        int h = posterMovies.getRootView().getHeight();
        int gradientWidth = (int) getResources().getDimension(R.dimen.content_image_gradient_size);

        Bitmap bg = BackgroundImageUtils
                .createBackgroundWithPreviewWindow(size.x, size.y,
                        w, h, gradientWidth, ContextCompat.getColor(mContext, R.color.black));

        mBackgroundWithPreview = new BitmapDrawable(getResources(), bg);
        mMainFrame.setBackground(mBackgroundWithPreview);
    }

    /**
     * Opens the report dialog with the title, the TMDB id, the full stream URL and the client id.
     * A null movieInformation makes getTmdbId throw, and the catch skips the dialog.
     */
    private void sendReports() {
        try {
            reportMovieFragment = new ReportMovieFragment();
            reportMovieFragment.setReportItems(movieModels.getName(), movieInformation.getTmdbId(),
                    appPreferences.getEndpointXstreamHttps() + "/movie/" + appPreferences.getXusername() + "/" + appPreferences.getXpassword() + "/" + streamId + "." + target_container,
                    appPreferences.getClientId());
            FragmentManager fm = getFragmentManager();
            reportMovieFragment.show(fm, "ReportMovieFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the movie's info into a TrailerModel and opens the trailer dialog, using the same
     * defaults as loadData.
     */
    private void showTrailerWindow() {
        try {
            trailerFragmentPreview = new TrailerFragmentPreview();
            TrailerModel trailerModel = new TrailerModel();
            trailerModel.setMovieName(movieModels.getName().toUpperCase());
            trailerModel.setCast("");
            trailerModel.setDirector("");
            try {
                if (movieInformation.getYoutubeTrailer() != null) {
                    trailerModel.setYoutbeSource(movieInformation.getYoutubeTrailer().toString());
                }
            } catch (Exception e) {
                trailerModel.setYoutbeSource("");
            }
            // Reads the trailer again without a null check, so a null trailer throws here and the
            // outer catch skips the dialog.
            trailerModel.setYoutbeSource(movieInformation.getYoutubeTrailer().toString());
            try {
                if (movieInformation.getGenre() != null) {
                    trailerModel.setMovieGenre(movieInformation.getGenre());
                } else {
                    trailerModel.setMovieGenre("no information");
                }
            } catch (Exception e) {
                trailerModel.setMovieGenre("no information");
            }
            try {
                if (movieInformation.getDurationSecs() > 0) {
                    trailerModel.setMovieDuration(AppUtils.timeConversion(movieInformation.getDurationSecs()));
                } else {
                    trailerModel.setMovieDuration("0h00min");
                }
            } catch (Exception e) {
                trailerModel.setMovieDuration("0h00min");
            }


            try {
                if (movieInformation.getReleasedate() != null) {
                    // Same four-character year rule as in loadData, with "2000" as the fallback.
                    String year = movieInformation.getReleasedate().substring(0, 4);
                    trailerModel.setMovieYear(year);
                } else {
                    trailerModel.setMovieYear("2000");
                }
            } catch (Exception e) {
                trailerModel.setMovieYear("2000");
            }

            try {
                if (movieInformation.getRating() != null) {
                    trailerModel.setRatings("" + movieInformation.getRating());
                } else {
                    trailerModel.setRatings("0.0");
                }
            } catch (Exception e) {
                trailerModel.setRatings("0.0");
            }

            try {
                if (movieInformation.getDescription() != null) {
                    if (movieInformation.getDescription().length() > 0) {
                        trailerModel.setMovieDescription(movieInformation.getDescription());
                    } else {
                        trailerModel.setMovieDescription("");
                    }
                } else {
                    trailerModel.setMovieDescription("");
                }
            } catch (Exception e) {
                trailerModel.setMovieDescription("");
            }
            try {
                // Replaces the description set above, as in loadData.
                if (movieInformation.getPlot() != null) {
                    if (movieInformation.getPlot().length() > 0) {
                        trailerModel.setMovieDescription(movieInformation.getPlot());
                    } else {
                        trailerModel.setMovieDescription("");
                    }
                } else {
                    trailerModel.setMovieDescription("");
                }
            } catch (Exception e) {
                trailerModel.setMovieDescription("");
            }
            // Only the first backdrop is passed; an empty list throws inside the inner try and the
            // model keeps no backdrop.
            if (movieInformation.getBackdropPath() != null) {
                try {
                    trailerModel.setMovieBackdrop(movieInformation.getBackdropPath().get(0));
                } catch (Exception ignored) {

                }
            }
            trailerFragmentPreview.setTrailers(trailerModel);
            FragmentManager fm = getFragmentManager();
            trailerFragmentPreview.show(fm, "MovieTrailerPreview");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up favorites rows for streamId, sets movieIsOnFavorite, and updates the button text
     * and icon; the icon variant depends on whether the button has focus. Any exception leaves the
     * flag and the button unchanged.
     */
    private void checkIfIsOnFavorites() {

        try {
            if (FlexIptvApp.getInstance().getDatabase().favoriteMovieDao()
                    .getFavoriteMovies(streamId).size() > 0) {
                movieIsOnFavorite = true;
                if (btnAddToMyList.isFocused()) {
                    btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_focus,
                            0, 0, 0);
                } else {
                    btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_default,
                            0, 0, 0);
                }
                btnAddToMyList.setText(R.string.RemoveFavorites);
            } else {
                movieIsOnFavorite = false;
                if (btnAddToMyList.isFocused()) {
                    btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_focus,
                            0, 0, 0);
                } else {
                    btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_default
                            , 0, 0, 0);
                }
                btnAddToMyList.setText(R.string.AddTo);
            }
        } catch (Exception e) {

        }


    }

    /**
     * Builds a FavoriteMovies row from movieModels and movieInformation, filling each field from
     * the info when present and from a fixed default otherwise, then inserts it and switches the
     * button to its remove state.
     */
    private void insertMovie() {
        try {
            FavoriteMovies favoriteMovies = new FavoriteMovies();
            favoriteMovies.movieId = streamId;
            favoriteMovies.movieTitle = movieModels.getName();
            favoriteMovies.extension = target_container;
            favoriteMovies.subtitle = "";
            favoriteMovies.subtitle_per = "0";
            favoriteMovies.subtitle_en = "0";
            favoriteMovies.movieSource = movieModels.getStreamId();
            favoriteMovies.cast = movieInformation != null && movieInformation.getCast() != null ? movieInformation.getCast() : "";
            favoriteMovies.director = movieInformation != null && movieInformation.getDirector() != null ? movieInformation.getDirector() : "";
            // The movieImdb column holds the TMDB id here, or "000000" when none is known.
            if (movieInformation != null && movieInformation.getTmdbId() != null) {
                favoriteMovies.movieImdb = movieInformation.getTmdbId().toString();
            } else {
                favoriteMovies.movieImdb = "000000";
            }
            try {
                if (movieInformation != null && movieInformation.getReleasedate() != null) {
                    // "2019-05-01" parses to 2019. A date shorter than four characters throws from
                    // substring, which this catch does not handle, so control goes to the outer
                    // catch and no row is saved.
                    favoriteMovies.movieYear = Integer.parseInt(movieInformation.getReleasedate().substring(0, 4));
                } else {
                    favoriteMovies.movieYear = 2000;
                }
            } catch (NumberFormatException er) {
                favoriteMovies.movieYear = 2000;
            }

            try {
                if (movieInformation.getRating() != null) {
                    favoriteMovies.movieRating = "" + movieInformation.getRating();
                } else {
                    favoriteMovies.movieRating = "0.0";
                }
            } catch (Exception ignored) {
                favoriteMovies.movieRating = "0.0";
            }
            try {
                if (movieInformation.getDurationSecs() > 0) {
                    favoriteMovies.movieRuntime = AppUtils.timeConversion(movieInformation.getDurationSecs());
                } else {
                    favoriteMovies.movieRuntime = "0h00min";
                }
            } catch (Exception ignored) {
                favoriteMovies.movieRuntime = "0h00min";
            }
            try {
                if (movieInformation.getGenre() != null) {
                    favoriteMovies.movieGenre = movieInformation.getGenre().replace("/", " ");
                } else {
                    favoriteMovies.movieGenre = "no information";
                }

            } catch (Exception e_title) {
                favoriteMovies.movieGenre = "no information";
            }
            try {
                if (movieInformation.getDescription() != null) {
                    favoriteMovies.movieDescription = movieInformation.getDescription();
                } else {
                    favoriteMovies.movieDescription = "no information";
                }
            } catch (Exception ignored) {
                favoriteMovies.movieDescription = "no information";
            }
            try {
                // A non-empty plot replaces the description, as on screen; a null or empty plot
                // stores "no information".
                if (movieInformation.getPlot() != null) {
                    if (movieInformation.getPlot().length() > 0) {
                        favoriteMovies.movieDescription = movieInformation.getPlot();
                    } else {
                        favoriteMovies.movieDescription = "no information";
                    }
                } else {
                    favoriteMovies.movieDescription = "no information";
                }
            } catch (Exception ignored) {
                favoriteMovies.movieDescription = "no information";
            }
            try {
                if (movieInformation.getMovieImage() != null) {
                    favoriteMovies.moviePoster = movieInformation.getMovieImage();
                } else {
                    favoriteMovies.moviePoster = movBackDrop;
                }
            } catch (Exception e) {
                favoriteMovies.moviePoster = movBackDrop;
            }
            try {
                if (movieInformation.getBackdropPath() != null) {
                    try {
                        favoriteMovies.movieBack = movieInformation.getBackdropPath().get(0);
                    } catch (Exception e) {
                        favoriteMovies.movieBack = movBackDrop;
                    }
                } else {
                    favoriteMovies.movieBack = movBackDrop;
                }
            } catch (Exception e) {
                favoriteMovies.movieBack = movBackDrop;
            }
            // Type marker for the favorites row; only the value 1 is written in this class.
            favoriteMovies.mediaType = 1;

            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao()
                    .insertFavoriteMovie(favoriteMovies);

            // The button is updated to the remove state only after the insert call returns, so a
            // failed insert leaves the old state shown.
            if (btnAddToMyList.isFocused()) {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_focus,
                        0, 0, 0);
            } else {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_default,
                        0, 0, 0);
            }
            movieIsOnFavorite = true;
            btnAddToMyList.setText(R.string.RemoveFavorites);
            btnAddToMyList.refreshDrawableState();
        } catch (Exception e) {
            Log.i("NavMoviePlayer", "ERROR INSERT MOVIE" + e.getMessage());
        }
    }


    /**
     * Deletes favorites rows for streamId and switches the button to its add state; any exception
     * leaves the button unchanged.
     */
    private void deleteMovie() {
        try {
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao()
                    .deleteFavoriteMovie(streamId);
            if (btnAddToMyList.isFocused()) {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_focus,
                        0, 0, 0);
            } else {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_default
                        , 0, 0, 0);
            }
            movieIsOnFavorite = false;
            btnAddToMyList.refreshDrawableState();
            btnAddToMyList.setText(R.string.AddTo);
        } catch (Exception ignored) {

        }

    }


    /**
     * Reads the saved position for streamId; a non-zero value relabels the play button as "Resume
     * Playing" and shows play-from-start, while 0 restores the captured label and hides it.
     */
    private void setCorrectResumeTime() {
        try {
            // The label is captured only once, before the first relabel, so later calls can
            // restore the original text.
            if (playLabel == null) {
                playLabel = btnPlay.getText();
            }
            StringBuilder sb = new StringBuilder();
            long millis = AppUtils.getMoviePlayTime(String.valueOf(streamId), mContext);
            if (millis != 0) {
                String playTime = AppUtils.convertMillisTotTime(millis);
                sb.append(playTime);
                btnPlay.setText(String.format("Resume Playing"));
                btnPlayFromStart.setVisibility(View.VISIBLE);
            } else {
                btnPlay.setText(playLabel);
                btnPlayFromStart.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Any NotificationNewEvent opens the notification dialog over this screen.
     */
    @Subscribe
    public void onMessageComing(NotificationNewEvent event) {
        try {
            NotificationDialog notificationDialog = new NotificationDialog();
            FragmentManager fm = getFragmentManager();
            notificationDialog.show(fm, "NotificationDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onMovieRandomSelect(MovieRandomSelectEvent select) {

    }

    /**
     * Swaps the screen to a related movie picked from the list. streamId is updated first so the
     * favorites check and the resume label use the new id.
     */
    @Subscribe
    public void onMovieClickSelect(MovieRandomClickEvent select) {

        try {
            streamId = select.movieNativeModel.getStreamId();
            millis = AppUtils.getMoviePlayTime(String.valueOf(streamId), this);
            checkIfIsOnFavorites();
            setCorrectResumeTime();
            movName = select.movieNativeModel.getName();
            movieModels = select.movieNativeModel;
            playerMovieTitle.setText(select.movieNativeModel.getName().toUpperCase());
            movBackDrop = select.movieNativeModel.getStreamIcon();
            // The labels are reset before reloading because loadData appends to their text.
            lblCast.setText("CAST");
            lblDirector.setText("DIRECTOR");
            // The info request is asynchronous, so target_container, set on the next line, is
            // already updated when loadData runs.
            loadMovieInformation(movieModels.getStreamId());
            target_container = select.movieNativeModel.getContainerExtension();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the stream URI as endpoint/movie/user/pass/id.container and starts playback; id 123
     * with container "mkv" ends in "/123.mkv". Only the first two parameters are read.
     */
    private void loadMovies(String vod_id_target, String container, boolean audio, boolean error) {

        try {
            // The final true permits redirects that switch between http and https.
            httpDataSourceFactory =
                    new DefaultHttpDataSourceFactory(
                            CustomUserAgent.getUserAgent(mContext, "VOXPLAYER"),
                            DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                            DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                            true);


            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // Produces DataSource instances through which media data is loaded.
            dataSourceFactory = new DefaultDataSourceFactory(
                    getApplicationContext(),
                    CustomUserAgent.getUserAgent(getApplicationContext(), "VOXPLAYER"),
                    bandwidthMeter);

            DefaultTrackSelector.ParametersBuilder builder =
                    new DefaultTrackSelector.ParametersBuilder(/* context= */ this);
            // renderer index 3
            trackSelectorParameters = builder.setRendererDisabled(3, false).build();


            Uri Url;
            Url = Uri.parse(appPreferences.getEndpointXstreamHttps() + "/movie/"
                    + appPreferences.getXusername() + "/" + appPreferences.getXpassword() + "/"
                    + vod_id_target + "." + container);
            subtitleView.setVisibility(View.VISIBLE);
            initializePlayer(Url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the player on the first call and reuses it afterwards; each call replaces the
     * playlist with the one URI, prepares it and, when resume was requested, seeks to the saved
     * position.
     */
    private void initializePlayer(Uri vodTarget) {

        try {
            // Records whether this call built the player, so the listener below is attached only
            // once per player instance.
            boolean isNewPlayer = player == null;
            if (player == null) {
                progressBar.setVisibility(View.VISIBLE);
                MediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(httpDataSourceFactory);
                trackSelector = new DefaultTrackSelector(this);
                trackSelector.setParameters(trackSelectorParameters);
                lastSeenTrackGroupArray = null;
                // The PREFER mode favours extension renderers over the built-in ones when both can
                // play a track.
                RenderersFactory rf = new DefaultRenderersFactory(mContext, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
                player = new SimpleExoPlayer.Builder(this, rf)
                        .setMediaSourceFactory(mediaSourceFactory)
                        .setTrackSelector(trackSelector).build();
                this.simpleExoPlayerView.setPlayer(player);
                player.setPlayWhenReady(playWhenReady);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                this.simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
            List<MediaItem> mediaItems = new ArrayList<>();
            this.builder = new MediaItem.Builder()
                    .setUri(vodTarget);
            mediaItems.add(this.builder.build());
            progressBar.setVisibility(View.VISIBLE);
            // resetPosition true starts the new item from its default position, so any resume
            // offset must come from the seek below.
            player.setMediaItems(mediaItems, /* resetPosition= */ true);

            player.prepare();
            updateButtonVisibility();
            // The flag comes from the launch extras, so it stays the same for movies chosen later
            // from the related list.
            if (extras.containsKey("resume")) {
                boolean isResume = extras.getBoolean("resume");
                if (isResume) {
                    progressBar.setVisibility(View.VISIBLE);
                    // millis widens to float here, so Math.round returns an int; positions above
                    // 2^24 ms (about 4.6 hours) lose precision.
                    mPosition = Math.round(millis);
                    player.seekTo(mPosition);
                }
            }


            // A released player is recreated as a new instance, which gets its own listener
            // through isNewPlayer.
            if (isNewPlayer) player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    updateButtonVisibility();
                    // Work runs only when the track groups object changes, then the new array is
                    // remembered.
                    if (trackGroups != lastSeenTrackGroupArray) {
                        MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                                trackSelector.getCurrentMappedTrackInfo();
                        if (mappedTrackInfo != null) {
                            mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO);
                            mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO);
                        }
                        lastSeenTrackGroupArray = trackGroups;
                    }
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            progressBar.setVisibility(View.VISIBLE);
                            break;
                        // At the end the info panel returns, the saved time resets to 0, and
                        // endMovie makes onPause keep that 0.
                        case Player.STATE_ENDED:
                            showMovieInfo();
                            btnBack.setVisibility(View.VISIBLE);
                            AppUtils.setMoviePlayTime(String.valueOf(movieModels.getStreamId()), 0, getApplicationContext());
                            millis = 0;
                            mPosition = 0;
                            progressBar.setVisibility(View.INVISIBLE);
                            endMovie = 1;
                            break;
                        case Player.STATE_IDLE:
                            break;
                        // Once frames are ready the video and subtitles show and the info panel
                        // hides.
                        case Player.STATE_READY:
                            simpleExoPlayerView.setVisibility(View.VISIBLE);
                            subtitleView.setVisibility(View.VISIBLE);
                            hideMovieInfo();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    showMovieInfo();
                    // AVI containers get their own message; every other failure shows the generic
                    // error string.
                    if (target_container.equals("avi")) {
                        lblMovieError.setText("SORRY CAN'T PLAY  AVI MOVIES");
                    } else {
                        lblMovieError.setText(R.string.ErrorMovie);
                    }
                    lblMovieError.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    btnBack.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The options button is enabled only while a player exists and the track selector has
     * something to offer.
     */
    private void updateButtonVisibility() {

        btnOptions.setEnabled(player != null && TrackSelectorDialog.willHaveContent(trackSelector));

    }


    /**
     * Releases the exoPlayer.
     */
    private void releasePlayer() {
        // Nulling the field makes the next initializePlayer build a fresh player and attach a new
        // listener.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Hides every info view so the video fills the screen during playback.
     */
    private void hideMovieInfo() {
        try {
            lblMovieTitle.setVisibility(View.INVISIBLE);
            lblDuration.setVisibility(View.INVISIBLE);
            lblYear.setVisibility(View.INVISIBLE);
            lblGenre.setVisibility(View.INVISIBLE);
            lblMoviePlot.setVisibility(View.INVISIBLE);
            lblCast.setVisibility(View.INVISIBLE);
            lblDirector.setVisibility(View.INVISIBLE);
            btnBack.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            lblMovieError.setVisibility(View.INVISIBLE);
            posterMovies.setVisibility(View.INVISIBLE);
            mMainFrame.setVisibility(View.INVISIBLE);
            btnAddToMyList.setVisibility(View.INVISIBLE);
            lblRates.setVisibility(View.INVISIBLE);
            lblImdb.setVisibility(View.INVISIBLE);
            btnPlay.setVisibility(View.INVISIBLE);
            btnWatchTrailer.setVisibility(View.INVISIBLE);
            btnPlayFromStart.setVisibility(View.INVISIBLE);
            recycler_movies.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Brings the info panel back and hides the video; the related-movies list stays hidden.
     */
    private void showMovieInfo() {
        try {
            simpleExoPlayerView.setVisibility(View.INVISIBLE);
            lblMovieTitle.setVisibility(View.VISIBLE);
            lblDuration.setVisibility(View.VISIBLE);
            lblYear.setVisibility(View.VISIBLE);
            lblGenre.setVisibility(View.VISIBLE);
            lblMoviePlot.setVisibility(View.VISIBLE);
            lblDirector.setVisibility(View.VISIBLE);
            lblCast.setVisibility(View.VISIBLE);
            posterMovies.setVisibility(View.VISIBLE);
            mMainFrame.setVisibility(View.VISIBLE);
            lblRates.setVisibility(View.VISIBLE);
            lblImdb.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.VISIBLE);
            btnPlayFromStart.setVisibility(View.VISIBLE);
            btnAddToMyList.setVisibility(View.VISIBLE);
            recycler_movies.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper so resources load in the app's chosen
        // language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-registers after onStop unregistered; the check keeps onCreate's registration from
        // being repeated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            // After a finished movie 0 is stored; otherwise the current position is saved, and it
            // becomes the resume point next time.
            if (endMovie == 1) {

                AppUtils.setMoviePlayTime(String.valueOf(movieModels.getStreamId()), 0, this);
            } else {
                if (player != null) {

                    AppUtils.setMoviePlayTime(String.valueOf(movieModels.getStreamId()), player.getCurrentPosition(), this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released whenever the screen leaves view, so returning needs another press
        // of play, which seeks to the position onPause stored.
        releasePlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        // Stopping the queue halts its dispatchers, so pending info or related requests deliver no
        // callbacks after destruction.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        releasePlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        System.gc();
        // Applies the same slide pair as onCreate when the activity closes.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key release shows the playback controls while a player exists.
        if (player != null) {
            simpleExoPlayerView.showController();
        }
        // The MENU key opens the track dialog under the same guards as the options button.
        if (!isShowingTrackSelectionDialog && player != null && TrackSelectorDialog.willHaveContent(trackSelector) && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            TrackSelectorDialog trackSelectionDialog =
                    TrackSelectorDialog.createForTrackSelector(
                            trackSelector,
                            /* onDismissListener= */ dismissedDialog -> isShowingTrackSelectionDialog = false);
            trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
            isShowingTrackSelectionDialog = true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        try {
            // The superclass call finishes this activity first; the code below then opens the
            // screen that launched it.
            super.onBackPressed();
            if (player != null) {
                player.stop();
            }
            // The target screen is chosen by the navigationBack extra; each branch clears the task
            // so the new screen becomes the only one. A null extra throws here and the catch skips
            // the launch.
            if (navigationBack.equals("NavMovieScreen")) {
                appPreferences.setFocusOnPlay(false);
                appPreferences.prefsEditor.apply();
                Intent mainIntent = new Intent(this, NavMovieScreen.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);

            } else if (navigationBack.equals("NavSearchScreen")) {
                Intent intent_search = new Intent(this, NavFullSearchScreen.class);
                intent_search.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_search);
            } else {
                Intent mainIntent = new Intent(getBaseContext(), NavMovieSearchScreen.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The search screen gets its search type, word, category and navigation source
                // back so it can restore its state.
                Bundle extras = new Bundle();
                extras.putString("searchType", searchType);
                extras.putString("searchWord", searchWord);
                extras.putInt("catId", catId);
                extras.putString("navigationBack", navigationBack);
                mainIntent.putExtras(extras);
                startActivity(mainIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
