/*
 * Shows a movie's detail screen and plays the movie in place on the same screen. The movie arrives
 * as a serialized model in the intent's "movie" extra and fills the labels. Volley then fetches
 * extended info and a row of other movies from the server API. Pressing Play builds a stream URI
 * from stored preferences and hands it to an ExoPlayer that initializePlayer creates lazily.
 * Player state callbacks swap between the detail views and the full-screen player, and the resume
 * position is saved per stream id in onPause and read back through setCorrectResumeTime. EventBus
 * delivers clicks from the movie row, which rebind the screen to the chosen movie without
 * restarting the activity.
 */
package com.teltenor.home;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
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
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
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
import com.teltenor.trailer.TrailerFragmentPreview;
import com.teltenor.trailer.model.TrailerModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;
import com.nshmura.snappysmoothscroller.SnappyGridLayoutManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fields hold view references looked up in onCreate, plus playback state shared by the click
 * handlers, the Volley callbacks and the player listener; Volley delivers responses on the main
 * thread, so all of this state is touched from one thread.
 */
@SuppressLint("Registered")
public class NavMovieHomePlayer extends AppCompatActivity {

    private static final int WRITE_REQUEST_CODE = 300;
    private static final String TAG = "NavMovieHomePlayer";
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    public MediaItem.Builder builder;
    public WindowManager windowManager;
    @SuppressLint("StaticFieldLeak")
    public TextView playerMovieTitle;
    /**
     * Replaced by the movie's container extension in onCreate and again on each movie-row click,
     * then appended after a "." when loadMovies and sendReports build the stream address.
     */
    public String target_container = ".mkv";
    public String backScreen = "";
    /**
     * Title that loadData writes into the header; onCreate stores it upper-cased and a row click
     * stores the raw name, and loadData upper-cases it again either way.
     */
    public String movName;
    public List<MediaItem> mediaItems = new ArrayList<>();
    public Integer catId;
    public String movBackDrop;
    /**
     * Handed to the player at creation, so playback begins as soon as the first media item is
     * prepared.
     */
    private final boolean playWhenReady = true;
    private final boolean findSubtitle = false;
    /**
     * Extended metadata from the info request; it is null until a response parses into a non-empty
     * list, and every reader sits inside a try so a null falls through to the default text or
     * image.
     */
    private Info movieInformation;
    private RecyclerView recycler_movies;
    private ImageView posterMovies;
    private View mMainFrame;
    private Drawable mBackgroundWithPreview;
    private TrailerFragmentPreview trailerFragmentPreview;
    private ReportMovieFragment reportMovieFragment;
    /**
     * Saved resume position in milliseconds for the current stream; it is read in onCreate and on
     * each row click, and zeroed by "play from start" and when playback ends.
     */
    private long millis;
    //Buttons
    @SuppressLint("StaticFieldLeak")
    public Button btnPlay, btnPlayFromStart, btnWatchTrailer, btnAddToMyList;
    /**
     * Controls found inside the player view's custom controller layout rather than the activity
     * layout.
     */
    @SuppressLint("StaticFieldLeak")
    public ImageButton btnOptions, btnExoReport, btnAspectRatio;
    //TextViews
    @SuppressLint("StaticFieldLeak")
    public TextView lblMovieTitle, lblGenre, lblDuration, lblRates, lblYear, lblMoviePlot, lblCast, lblDirector;
    /**
     * lblMovieError starts invisible and is only shown by the player error callback.
     */
    @SuppressLint("StaticFieldLeak")
    public TextView lblImdb, lblMovieError, lblMovIds;
    private MovieRandomAdapter movieRandomAdapter;
    private Context mContext;
    /**
     * Position passed to seekTo when resuming; it is derived from millis in initializePlayer.
     */
    private int mPosition = 0;
    /**
     * Cached result of the last favorites lookup; the add-to-list click reads it to choose between
     * delete and insert.
     */
    private Boolean movieIsOnFavorite = false;
    private Bundle extras;
    /**
     * Set to 1 when playback reaches STATE_ENDED; while it is 1, onPause stores a zero position
     * instead of the player's current position.
     */
    private int endMovie = 0;
    private SnappyGridLayoutManager channelLayoutManager;
    /**
     * Model of the movie currently shown; it is replaced wholesale when a movie in the row is
     * clicked.
     */
    public MovieNativeModel movieModels;
    @SuppressLint("StaticFieldLeak")
    private DefaultTimeBar defaultTimeBar;
    private SubtitleView subtitleView;
    private ColorStateList list;
    @SuppressLint("StaticFieldLeak")
    private ProgressBar progressBar;
    private SimpleExoPlayer player;
    private PlayerView simpleExoPlayerView;
    private DataSource.Factory dataSourceFactory;
    private DefaultHttpDataSourceFactory httpDataSourceFactory;
    private DefaultTrackSelector trackSelector;
    private ImageView btnBack;
    private String subtitlePath;
    /**
     * Guards against opening a second track dialog; the dialog's dismiss callback sets it back to
     * false.
     */
    private boolean isShowingTrackSelectionDialog;
    /**
     * Built in loadMovies and read by initializePlayer when it creates the track selector, so
     * loadMovies must run first.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * Last track group array seen by onTracksChanged, compared by reference so the support check
     * runs once per new array.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    public RequestQueue mRequestQueue;
    private AppPreferences appPreferences;
    /**
     * Play button's original layout text, captured once so setCorrectResumeTime can restore it
     * after it has shown "Resume Playing".
     */
    private CharSequence playLabel;

    /**
     * Key for the stream URL, the favorites table and the saved play time; a row click overwrites
     * it.
     */
    public int streamId;
    private String searchType;
    private String searchWord;
    private String navigationBack;

    private static List<MediaItem.Subtitle> createSubtitle(String subtitlePath, String types, String language) {
        return Collections.singletonList(
                new MediaItem.Subtitle(
                        Uri.parse(subtitlePath),
                        types,
                        language,
                        C.SELECTION_FLAG_DEFAULT));

    }

    /**
     * Wires the whole screen, then starts the network loads. The views are looked up first, and a
     * missing extras bundle finishes the activity before any model is read. Next come the button
     * listeners, a generated background, the resume label and the favorites state, and the
     * EventBus registration. The info request and the movie row are started last, after every view
     * they touch exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide animation for entering; finish() applies the same pair on exit.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Keeps the display awake for as long as this window is showing, during playback and
        // browsing alike.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_movie_player);
        // Supplies the server address and the user credentials that every request URL and stream
        // URI here is built from.
        appPreferences=new AppPreferences(getApplicationContext());

        //Init variable
        mContext = getApplicationContext();
        // Only NumberFormatException is caught here; any other exception thrown while the views
        // are wired propagates out of onCreate.
        try {

            lblMovieError = findViewById(R.id.lblMovieError);
            lblMovieError.setVisibility(View.INVISIBLE);
            btnBack = findViewById(R.id.btnBack);
            btnBack.setVisibility(View.INVISIBLE);
            lblMovieTitle = findViewById(R.id.lblMovieTitle);
            lblGenre = findViewById(R.id.lblGenre);
            lblRates = findViewById(R.id.lblRates);

            lblDuration = findViewById(R.id.lblDuration);
            lblYear = findViewById(R.id.lblCcv2);
            lblMoviePlot = findViewById(R.id.lblMoviePlot);
            lblCast = findViewById(R.id.lblCast);
            lblCast.setVisibility(View.VISIBLE);
            lblImdb = findViewById(R.id.lblImdb);
            lblDirector = findViewById(R.id.lblInfo);
            lblDirector.setVisibility(View.VISIBLE);
            mMainFrame = findViewById(R.id.frameMask);
            posterMovies = findViewById(R.id.backdropImage);
            /*|>=============|
             *|GET ARGUMENT      |
             *|<=============|
             */
            extras = getIntent().getExtras();
            // Without extras there is no movie model, so the activity closes and returns before
            // the later code that dereferences movieModels runs.
            if (extras == null) {
                finish();
                return;
            }
            // The launching screen must put a serialized MovieNativeModel under the key "movie".
            movieModels = (MovieNativeModel) extras.getSerializable("movie");

            target_container = movieModels.getContainerExtension();
            // Short titles get wider letter spacing; for example, a 12-character name is spread by
            // 0.2 em, while names of 20 or more characters keep normal spacing.
            if (movieModels.getName().length() < 20) {
                lblMovieTitle.setLetterSpacing(0.2F);
            }

            lblMovieTitle.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            lblMovieTitle.setText(movieModels.getName().toUpperCase());
            lblMovieTitle.setSingleLine();
            // A repeat limit of -1 makes the marquee scroll indefinitely.
            lblMovieTitle.setMarqueeRepeatLimit(-1);
            lblMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // The marquee only animates on a selected view, so selecting it makes the title scroll
            // without focus.
            lblMovieTitle.setSelected(true);

            streamId = movieModels.getStreamId();
            movBackDrop = movieModels.getStreamIcon();
            /*
             *|PROGRESSBAR|
             * */

            progressBar = findViewById(R.id.progressBar);
            progressBar.setVisibility(View.INVISIBLE);
            // Loads the stored position for this stream so a later resume seek has a value;
            // setCorrectResumeTime reads the same store to label the Play button.
            millis = AppUtils.getMoviePlayTime(String.valueOf(streamId), this);
            simpleExoPlayerView = findViewById(R.id.player_view);
            // Starts in fit mode; the ratio button toggles it, and initializePlayer sets fit again
            // when it builds a player.
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

            /**|Custom buttons| */
            btnOptions = simpleExoPlayerView.findViewById(R.id.btnOptions);
            btnOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog opens only if none is open and the selector reports tracks to
                    // show; the dismiss lambda clears the flag so the button works again.
                    if (!isShowingTrackSelectionDialog && TrackSelectorDialog.willHaveContent(trackSelector)) {
                        TrackSelectorDialog trackSelectionDialog =
                                TrackSelectorDialog.createForTrackSelector(
                                        trackSelector,
                                        dismissedDialog -> isShowingTrackSelectionDialog = false);
                        trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
                        isShowingTrackSelectionDialog = true;
                    }
                }
            });
            /**|Custom buttons| */
            btnExoReport = simpleExoPlayerView.findViewById(R.id.btnReports);
            btnExoReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReports();
                }
            });

            /*|RatioButton|*/
            btnAspectRatio = simpleExoPlayerView.findViewById(R.id.btnRatio);
            // Toggles between fit and fill; any mode other than fit, including fill, switches back
            // to fit.
            btnAspectRatio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (simpleExoPlayerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

                    } else {
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

                    }
                }
            });

            /*
             * |PlayerTitle|
             * */
            playerMovieTitle = simpleExoPlayerView.findViewById(R.id.playerMovieTitle);
            playerMovieTitle.setSingleLine();
            playerMovieTitle.setSelected(true);
            playerMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            /*
             * |DefaultTimeBar|
             * */
            defaultTimeBar = simpleExoPlayerView.findViewById(R.id.exo_progress);
            defaultTimeBar.setPlayedColor(Color.parseColor("#b30006"));
            defaultTimeBar.setUnplayedColor(Color.parseColor("#d9d9d9"));
            defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
            defaultTimeBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
                    } else {
                        defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
                    }
                }
            });
            /*
             * |SUBTITLES|
             * */
            subtitleView = findViewById(R.id.exo_subtitles);
            subtitleView.setVisibility(View.VISIBLE);

            // Caption style with foreground, background and window colors, no edge, and the bold
            // variant of the app's light typeface.
            subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor("#FFFFFF"), Color.parseColor("#66000000"), Color.parseColor("#00000000"), CaptionStyleCompat.EDGE_TYPE_NONE, CaptionStyleCompat.EDGE_TYPE_NONE, Typeface.create(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD)));


            playerMovieTitle.setText(movieModels.getName().toUpperCase());

            /*Play method*/
            btnPlay = findViewById(R.id.btnMovieRequest);
            // Gives D-pad focus to Play first, so a remote's OK key starts playback.
            btnPlay.requestFocus();
            btnPlay.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play, 0, 0, 0);
            // Each action button swaps text color, weight and icon on focus so the focused one
            // stands out on a TV screen; the other buttons repeat this pattern.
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

                    // Plays the current stream and container; after a row click these fields
                    // already hold the new movie's values.
                    loadMovies(String.valueOf(streamId), target_container, false, false);
                }
            });

            /*Visualizar trailer*/
            btnWatchTrailer = findViewById(R.id.btnWatchTrailer);
            btnWatchTrailer.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnWatchTrailer.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            // Stays hidden until loadData finds a trailer string longer than five characters.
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

            /*Visualizar from start*/
            btnPlayFromStart = findViewById(R.id.btnPlayFromStart);
            // setCorrectResumeTime shows this button only when a non-zero saved position exists,
            // and hides it otherwise.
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
                    //Sets the initial movie position playback
                    AppUtils.setMoviePlayTime(String.valueOf(movieModels.getStreamId()), 0L, getApplicationContext());
                    //Play movie
                    millis = 0L;
                    // mPosition is reset along with millis so no stale offset is used if the
                    // resume seek runs.
                    mPosition = 0;
                    loadMovies(String.valueOf(streamId), target_container, false, false);
                }
            });
            /* Add or Remove from list*/
            btnAddToMyList = findViewById(R.id.btnAddToList);
            btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));

            btnAddToMyList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        // The lookup runs on every focus change because the icon has separate
                        // focus and default variants that follow the favorites state.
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
                    // Re-reads the database before toggling so the choice reflects the stored
                    // state, not a flag set earlier.
                    checkIfIsOnFavorites();
                    if (movieIsOnFavorite) {
                        deleteMovie();
                    } else {
                        insertMovie();
                    }
                }
            });


            //get the width and height of the display
            int imageWidth = getResources().getDisplayMetrics().widthPixels;
            int imageHeight = getResources().getDisplayMetrics().heightPixels;

            //Gradient size dimen
            int gradientSize = (int) getResources().getDimension(R.dimen.content_image_gradient_size);

            //generate background image for activity main frame
            Bitmap bitmap = BackgroundImageUtils.createBackgroundWithPreviewWindow(1920, 1080, imageWidth, imageHeight, gradientSize, ContextCompat.getColor(mContext, R.color.black));
            // The generated bitmap becomes the main frame's background, which hideMovieInfo and
            // showMovieInfo toggle with the other detail views.
            mBackgroundWithPreview = new BitmapDrawable(mContext.getResources(), bitmap);
            mMainFrame.setBackground(mBackgroundWithPreview);


            // Permits all StrictMode-checked operations on the main thread, so main-thread work
            // such as the synchronous favorites queries is not flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // The resume label must be set before the favorites check and before any network
            // response arrives, since loadData does not touch it.
            setCorrectResumeTime();
            checkIfIsOnFavorites();
            // onStart registers only if not already registered, because EventBus rejects a second
            // registration of the same subscriber.
            EventBus.getDefault().register(this);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Runs after the try block and repeats these assignments; loadMovieInformation ends in
        // loadData on every path, which fills the labels.
        movBackDrop = movieModels.getStreamIcon();
        movName = movieModels.getName().toUpperCase();
        loadMovieInformation(streamId);

        // Horizontal single-row grid with 25 px spacing between items; the adapter is attached
        // later by loadSimilarMovies.
        recycler_movies = findViewById(R.id.recycler_movies);
        recycler_movies.addItemDecoration(new EqualSpacingItemDecoration(25, EqualSpacingItemDecoration.HORIZONTAL));
        channelLayoutManager = new SnappyGridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
        recycler_movies.setLayoutManager(channelLayoutManager);
        // The movie row is loaded by the movie's category id.
        loadSimilarMovies(movieModels.getCategoryId());

    }

    /*|Movies Category Method|*/
    private void loadSimilarMovies(String catId) {
        // Fetches random movies for a category and shows them in the row. The request queue is
        // created lazily and shared with loadMovieInformation. Any exception while building the
        // URL is swallowed, leaving the row empty.
        btnPlay.requestFocus();

        try {
            if (this.mRequestQueue != null) {
                mRequestQueue.cancelAll("NavMovieHomePlayer");
            }
            if (this.mRequestQueue == null) {
                this.mRequestQueue = Volley.newRequestQueue(mContext);
            }

            // The URL carries the category id, the server address and the URL-encoded user name
            // and password as query parameters on the API base.
            String url = AppEndpoint.serverApi + String.format("api/mov/new/rand?") + "langCat=" +
                    catId + "&serverAddress=" + appPreferences.getEndpointXstreamHttps() + "&user=" + URLEncoder.encode(appPreferences.getXusername(), "UTF-8") +
                    "&pass=" + URLEncoder.encode(appPreferences.getXpassword(), "UTF-8");
            StringRequest movieCatRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ArrayList<MovieNativeModel> movieNativeModels;
                    // Bodies of ten characters or fewer are treated as empty; for example, "[]" is
                    // skipped without parsing.
                    if (response.length() > 10) {
                        Gson gson = new GsonBuilder().create();
                        TypeToken<List<MovieNativeModel>> token = new TypeToken<List<MovieNativeModel>>() {
                        };
                        try {
                            // A malformed body returns quietly, which leaves whatever adapter the
                            // row already had.
                            movieNativeModels = gson.fromJson(response, token.getType());
                        } catch (JsonParseException e) {
                            return;
                        }

                        // The adapter is replaced only when the list has entries, so an empty
                        // result keeps the previous row.
                        if (movieNativeModels.size() > 0) {
                            movieRandomAdapter = new MovieRandomAdapter(movieNativeModels, mContext, recycler_movies);
                            recycler_movies.setAdapter(movieRandomAdapter);

                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            });
            // With a 5000 ms start and a 1.5 backoff, Volley grows the timeout by 1.5 times itself
            // after each timeout: 5000, 12500, 31250 ms and so on, for up to six attempts.
            int socketTimeout = 5000;//5 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 5, 1.5f);
            movieCatRequest.setRetryPolicy(policy);
            mRequestQueue.add(movieCatRequest);

        } catch (Exception e) {


        }
    }

    /**
     * Fetches extended info for one stream id. Every outcome calls loadData: success with or
     * without entries, a short or malformed body, a network error, and an exception while building
     * the URL. Labels are therefore filled once per request, with defaults when movieInformation
     * stayed null.
     */
    private void loadMovieInformation(int streamId) {
        try {
            String tag_json_obj = "NavMovieHomePlayer";
            if (this.mRequestQueue != null) {
                mRequestQueue.cancelAll(tag_json_obj);
            }
            if (this.mRequestQueue == null) {
                this.mRequestQueue = Volley.newRequestQueue(mContext);
            }

            // The stream id is appended unencoded as the last query parameter.
            String url = AppEndpoint.serverApi + "api/mov/info?" + "serverAddress=" + appPreferences.getEndpointXstreamHttps() + "&user=" + URLEncoder.encode(appPreferences.getXusername(), "UTF-8") +
                    "&pass=" + URLEncoder.encode(appPreferences.getXpassword(), "UTF-8") + "&streamId=" + streamId;

            StringRequest movieCatRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (response.length() > 10) {
                        Gson gson = new GsonBuilder().create();
                        TypeToken<List<MovieInfoModel>> token = new TypeToken<List<MovieInfoModel>>() {
                        };
                        List<MovieInfoModel> movieCatModelList;
                        try {
                            movieCatModelList = gson.fromJson(response, token.getType());
                        } catch (JsonParseException e) {
                            loadData();
                            return;
                        }

                        if (movieCatModelList.size() > 0) {
                            // Only the first entry's info is used; further entries are ignored.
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
                public void onErrorResponse(VolleyError volleyError) {

                    loadData();
                }
            });
            // A 20 s timeout doubled on each retry gives 20, 40, 80 and 160 s across at most four
            // attempts.
            movieCatRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1.0f));
            mRequestQueue.add(movieCatRequest);
        } catch (Exception e) {

            loadData();
        }

    }

    /**
     * Copies movieInformation into the detail views. Each field sits in its own try, so a null
     * movieInformation or a missing value yields a placeholder instead of aborting the rest. The
     * method also chooses the backdrop image, tints the title from the poster, and rebuilds the
     * frame background.
     */
    @SuppressLint("SetTextI18n")
    private void loadData() {
        // Re-enables the favorites button that onMovieClickSelect disables while new info is
        // loading.
        btnAddToMyList.setEnabled(true);


        try {
            if (movieInformation.getYoutubeTrailer() != null) {
                // A trailer counts as present only if its string is longer than five characters;
                // for example, "abc" keeps the button hidden.
                if (movieInformation.getYoutubeTrailer().toString().length() > 5) {
                    btnWatchTrailer.setVisibility(View.VISIBLE);
                } else {
                    btnWatchTrailer.setVisibility(View.INVISIBLE);
                }
            } else {
                btnWatchTrailer.setVisibility(View.INVISIBLE);

            }
        } catch (Exception e) {
            Log.i(TAG, "YOUTUBE EXCEPTION");
        }

        try {
            if (movName.length() < 20) {
                lblMovieTitle.setLetterSpacing(0.2F);
            }


            lblMovieTitle.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            lblMovieTitle.setText(movName.toUpperCase());
            lblMovieTitle.setSingleLine();
            lblMovieTitle.setMarqueeRepeatLimit(-1);
            lblMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieTitle.setSelected(true);

            if (movieInformation.getGenre() != null) {
                // Slashes become spaces; for example, "Action/Drama" is shown as "Action Drama".
                lblGenre.setText(movieInformation.getGenre().replace("/", " "));
                lblGenre.setSingleLine();
                lblGenre.setMarqueeRepeatLimit(-1);
                lblGenre.setSelected(true);
                lblGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                lblGenre.setText("no information");


            }


        } catch (Exception e) {
            lblGenre.setText("no information");


        }

        try {
            if (movieInformation.getDurationSecs() > 0) {
                // A positive duration in seconds is formatted by AppUtils.timeConversion; zero, a
                // negative value or a null info gives "0h00min".
                lblDuration.setText(AppUtils.timeConversion(movieInformation.getDurationSecs()));
            } else {
                lblDuration.setText("0h00min");
            }

        } catch (Exception e) {
            lblDuration.setText("0h00min");


        }

        try {
            if (movieInformation.getReleasedate() != null) {
                // Keeps the first four characters; for example, "2019-05-01" becomes "2019", while
                // a shorter string throws and falls back to "2000".
                lblYear.setText(movieInformation.getReleasedate().substring(0, 4));
            } else {
                lblYear.setText("2000");

            }

        } catch (Exception e) {
            lblYear.setText("2000");

        }

        try {
            if (movieInformation.getRating() != null) {
                // String concatenation turns any rating type into text.
                lblRates.setText("" + movieInformation.getRating());
            } else {
                lblRates.setText("0.0");
            }

        } catch (Exception e) {
            lblRates.setText("0.0");

        }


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


        } catch (Exception e) {
            lblMoviePlot.setText("");

        }

        try {
            // A non-empty plot replaces the description set just above; otherwise the description
            // remains.
            if (movieInformation.getPlot() != null) {
                if (movieInformation.getPlot().length() > 0) {
                    lblMoviePlot.setText(movieInformation.getPlot());
                }
            }


        } catch (Exception e) {
            lblMoviePlot.setText("");

        }

        try {
            if (movieInformation.getActors() != null) {
                // append adds to the label's existing text; onMovieClickSelect resets the caption
                // before a new load so a second movie's names do not pile onto the first.
                lblCast.append(String.format(" : %s", movieInformation.getActors()));

            } else {
                lblCast.append(String.format(" %s", ""));
            }


        } catch (Exception e) {


            lblCast.append(String.format(" : %s", ""));


        }

        try {
            if (movieInformation.getCast() != null) {

                // Cast is appended after actors, so both lists end up on the same label, each
                // after its own " : " separator.
                lblCast.append(String.format(" : %s", movieInformation.getCast()));

            } else {

                lblCast.append(String.format(" : %s", ""));
            }


        } catch (Exception e) {


            lblCast.append(String.format(" : %s", ""));


        }

        try {
            // Director is appended to the label's caption the same way as cast.
            if (movieInformation.getDirector() != null) {

                lblDirector.append(String.format(" : %s", movieInformation.getDirector()));

            } else {

                lblDirector.append(String.format(" : %s", ""));
            }

        } catch (Exception e) {

            lblDirector.append(String.format(" : %s", ""));

        }

        try {
            // Backdrop choice: the stream icon when info has no backdrop list, the first backdrop
            // otherwise; an empty list throws and falls back to the stream icon, as does a null
            // movieInformation via the outer catch.
            if (movieInformation.getBackdropPath() == null) {

                /*-- Backdrop load--               */
                GlideApp.with(mContext)
                        .load(movBackDrop)
                        .error(R.drawable.no_backdrop)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(posterMovies);
            } else {
                try {
                    GlideApp.with(mContext)
                            .load(movieInformation.getBackdropPath().get(0))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .error(R.drawable.no_backdrop)
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .into(posterMovies);
                } catch (Exception e) {
                    try {
                        GlideApp.with(mContext)
                                .load(movBackDrop)
                                .error(R.drawable.no_backdrop)
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                .transition(DrawableTransitionOptions.withCrossFade(500))
                                .into(posterMovies);
                    } catch (Exception ex) {
                        GlideApp.with(mContext)
                                .load(movBackDrop)
                                .error(R.drawable.no_backdrop)
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                .transition(DrawableTransitionOptions.withCrossFade(500))
                                .into(posterMovies);
                    }


                }
            }
        } catch (Exception e) {
            GlideApp.with(mContext)
                    .load(movBackDrop)
                    .error(R.drawable.no_backdrop)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(posterMovies);
        }

        try {
            // The poster is loaded as a bitmap only to derive an accent color; the callback
            // arrives later and tints the title with VibrantUtils' accent.
            if (movieInformation.getMovieImage() != null) {
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(movieInformation.getMovieImage())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                VibrantUtils.setDetailsTextMovie(resource, ContextCompat.getColor(mContext, R.color.v3_accent));

                                list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                                lblMovieTitle.setTextColor(list);
                            }
                        });


            }
        } catch (Exception e) {
        }


        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));


        // The current display size and the root view's measured size replace the values used in
        // onCreate when the frame background is regenerated.
        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);

        //get the width and height of the image view
        int imageWidth = posterMovies.getRootView().getWidth();
        // getWidth and getHeight return the root view's laid-out size.
        int imageHeight = posterMovies.getRootView().getHeight();

        //Gradient size dimen
        int gradientSize = (int) getResources().getDimension(R.dimen.content_image_gradient_size);

        //generate background image for activity main frame
        Bitmap bitmap = BackgroundImageUtils.createBackgroundWithPreviewWindow(screenSize.x, screenSize.y, imageWidth, imageHeight, gradientSize, ContextCompat.getColor(mContext, R.color.black));
        // The new bitmap replaces the background set in onCreate.
        mBackgroundWithPreview = new BitmapDrawable(getResources(), bitmap);
        mMainFrame.setBackground(mBackgroundWithPreview);


    }

    /**
     * Opens the report dialog with the movie name, the TMDB id, the full stream URL in the same
     * format loadMovies uses, and the client id. If movieInformation is still null, reading the
     * TMDB id throws, the catch logs it and no dialog is shown.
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
     * Copies the same fields loadData shows into a TrailerModel and opens the trailer preview
     * dialog. The button that calls this is only visible once loadData has found a trailer string.
     * Each field falls back to the same placeholders loadData uses.
     */
    private void showTrailerWindow() {
        try {
            trailerFragmentPreview = new TrailerFragmentPreview();
            TrailerModel trailerModels = new TrailerModel();
            trailerModels.setMovieName(movieModels.getName().toUpperCase());
            trailerModels.setCast("");
            trailerModels.setDirector("");
            try {
                if (movieInformation.getYoutubeTrailer() != null) {
                    trailerModels.setYoutbeSource(movieInformation.getYoutubeTrailer().toString());
                }
            } catch (Exception e) {
                trailerModels.setYoutbeSource("");
            }
            trailerModels.setYoutbeSource(movieInformation.getYoutubeTrailer().toString());
            try {
                if (movieInformation.getGenre() != null) {
                    trailerModels.setMovieGenre(movieInformation.getGenre());
                } else {
                    trailerModels.setMovieGenre("no information");

                }
            } catch (Exception e) {
                trailerModels.setMovieGenre("no information");

            }
            try {
                if (movieInformation.getDurationSecs() > 0) {
                    trailerModels.setMovieDuration(AppUtils.timeConversion(movieInformation.getDurationSecs()));
                } else {
                    trailerModels.setMovieDuration("0h00min");
                }
            } catch (Exception e) {
                trailerModels.setMovieDuration("0h00min");

            }
            try {
                if (movieInformation.getReleasedate() != null) {
                    trailerModels.setMovieYear(movieInformation.getReleasedate().substring(0, 4));

                } else {
                    trailerModels.setMovieYear("2000");
                }
            } catch (Exception e) {
                trailerModels.setMovieYear("2000");

            }
            try {
                if (movieInformation.getRating() != null) {
                    trailerModels.setRatings("" + movieInformation.getRating());
                } else {
                    trailerModels.setRatings("0.0");

                }
            } catch (Exception e) {
                trailerModels.setRatings("0.0");

            }
            try {
                if (movieInformation.getDescription() != null) {
                    if (movieInformation.getDescription().length() > 0) {
                        trailerModels.setMovieDescription(movieInformation.getDescription());
                    } else {
                        trailerModels.setMovieDescription("");
                    }
                } else {
                    trailerModels.setMovieDescription("");

                }
            } catch (Exception e) {
                trailerModels.setMovieDescription("");

            }
            try {
                if (movieInformation.getPlot() != null) {
                    if (movieInformation.getPlot().length() > 0) {
                        trailerModels.setMovieDescription(movieInformation.getPlot());
                    } else {
                        trailerModels.setMovieDescription("");
                    }

                } else {
                    trailerModels.setMovieDescription("");

                }
            } catch (Exception e) {
                trailerModels.setMovieDescription("");

            }

            // Only the first backdrop is passed on; an empty list is ignored and the backdrop
            // stays unset.
            if (movieInformation.getBackdropPath() != null) {
                try {
                    trailerModels.setMovieBackdrop(movieInformation.getBackdropPath().get(0));
                } catch (Exception e) {
                }
            }


            trailerFragmentPreview.setTrailers(trailerModels);
            FragmentManager fm = getFragmentManager();
            trailerFragmentPreview.show(fm, "MovieTrailerPreview");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the favorites table by streamId and syncs movieIsOnFavorite, the button text and
     * the icon variant that matches current focus. The DAO call is synchronous on the main thread.
     * Any exception is swallowed, leaving the previous flag and button state.
     */
    private void checkIfIsOnFavorites() {
        try {
            if (FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().getFavoriteMovies(streamId).size() > 0) {
                movieIsOnFavorite = true;
                if (btnAddToMyList.isFocused()) {
                    btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_focus, 0, 0, 0);
                } else {
                    btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_default, 0, 0, 0);
                }
                btnAddToMyList.setText(R.string.RemoveFavorites);

            } else {
                movieIsOnFavorite = false;
                if (btnAddToMyList.isFocused()) {
                    btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_focus, 0, 0, 0);

                } else {
                    btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_default, 0, 0, 0);
                }
                btnAddToMyList.setText(R.string.AddTo);

            }

        } catch (Exception e) {
        }
    }

    /**
     * Builds a favorites row from the model and movieInformation, with placeholders for missing
     * fields, inserts it, and flips the button to "remove" without querying again. If
     * movieInformation is null, reading cast throws, the outer catch logs it and nothing is
     * inserted.
     */
    private void insertMovie() {
        try {
            FavoriteMovies favoriteMovie = new FavoriteMovies();
            favoriteMovie.movieId = streamId;
            favoriteMovie.movieTitle = movieModels.getName();// movie title
            favoriteMovie.extension = target_container;
            favoriteMovie.subtitle = "";
            favoriteMovie.subtitle_per = "0";
            favoriteMovie.subtitle_en = "0";

            favoriteMovie.movieSource = movieModels.getStreamId();
            favoriteMovie.cast = movieInformation.getCast();
            favoriteMovie.director = movieInformation.getDirector();
            // The TMDB id is stored in the movieImdb column; "000000" marks a missing id.
            if (movieInformation.getTmdbId() != null) {
                favoriteMovie.movieImdb = movieInformation.getTmdbId().toString();
            } else {
                favoriteMovie.movieImdb = "000000";
            }


            try {
                if (movieInformation.getReleasedate() != null) {
                    // The year is parsed from the date's first four characters; for example,
                    // "1999-07-16" gives 1999, and non-digits such as "TBA-" give 2000 through the
                    // NumberFormatException catch.
                    favoriteMovie.movieYear = Integer.parseInt(movieInformation.getReleasedate().substring(0, 4));

                } else {
                    favoriteMovie.movieYear = 2000;
                }
            } catch (NumberFormatException e) {
                favoriteMovie.movieYear = 2000;

            }
            try {
                if (movieInformation.getRating() != null) {
                    favoriteMovie.movieRating = "" + movieInformation.getRating();
                } else {
                    favoriteMovie.movieRating = "0.0";

                }
            } catch (Exception e) {
                favoriteMovie.movieRating = "0.0";

            }

            try {
                if (movieInformation.getDurationSecs() > 0) {
                    favoriteMovie.movieRuntime = AppUtils.timeConversion(movieInformation.getDurationSecs());
                } else {
                    favoriteMovie.movieRuntime = "0h00min";
                }
            } catch (Exception e) {
                favoriteMovie.movieRuntime = "0h00min";

            }
            try {
                if (movieInformation.getGenre() != null) {
                    favoriteMovie.movieGenre = movieInformation.getGenre().replace("/", " ");
                } else {
                    favoriteMovie.movieGenre = "no information";

                }
            } catch (Exception e) {
                favoriteMovie.movieGenre = "no information";

            }
            try {
                if (movieInformation.getDescription() != null) {
                    favoriteMovie.movieDescription = movieInformation.getDescription();
                } else {
                    favoriteMovie.movieDescription = "no information";

                }
            } catch (Exception e) {
                favoriteMovie.movieDescription = "no information";

            }

            try {
                // A non-empty plot replaces the description stored just above.
                if (movieInformation.getPlot() != null) {
                    if (movieInformation.getPlot().length() > 0) {
                        favoriteMovie.movieDescription = movieInformation.getPlot();
                    } else {
                        favoriteMovie.movieDescription = "no information";

                    }

                } else {
                    favoriteMovie.movieDescription = "no information";

                }
            } catch (Exception e) {
                favoriteMovie.movieDescription = "no information";

            }
            try {
                // Uses the info poster when present, else the stream icon from the list model.
                if (movieInformation.getMovieImage() != null) {
                    favoriteMovie.moviePoster = movieInformation.getMovieImage();

                } else {
                    favoriteMovie.moviePoster = movBackDrop;

                }
            } catch (Exception e) {
                favoriteMovie.moviePoster = movBackDrop;

            }
            try {
                if (movieInformation.getBackdropPath() != null) {
                    try {
                        favoriteMovie.movieBack = movieInformation.getBackdropPath().get(0);
                    } catch (Exception ex) {
                        favoriteMovie.movieBack = movBackDrop;
                    }

                } else {
                    favoriteMovie.movieBack = movBackDrop;
                }
            } catch (Exception e) {
                favoriteMovie.movieBack = movBackDrop;

            }

            favoriteMovie.mediaType = 1;
            // Written before the button changes, so an insert failure skips the UI update and
            // lands in the log.
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().insertFavoriteMovie(favoriteMovie);
            if (btnAddToMyList.isFocused()) {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_focus, 0, 0, 0);
            } else {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_default, 0, 0, 0);
            }
            movieIsOnFavorite = true;
            btnAddToMyList.setText(R.string.RemoveFavorites);
            btnAddToMyList.refreshDrawableState();
        } catch (Exception e) {
            Log.i(TAG, "ERROR INSERT MOVIE" + e.getMessage());
        }
    }

    /**
     * Removes every favorites row keyed by the current streamId and switches the button back to
     * its "add" text and icons; failures leave the button unchanged.
     */
    private void deleteMovie() {
        try {
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().deleteFavoriteMovie(streamId);
            if (btnAddToMyList.isFocused()) {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_focus, 0, 0, 0);
            } else {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_default, 0, 0, 0);
            }
            movieIsOnFavorite = false;

            btnAddToMyList.refreshDrawableState();
            btnAddToMyList.setText(R.string.AddTo);


        } catch (Exception e) {
        }
    }

    /**
     * Labels the Play button from the stored play time. A non-zero time shows "Resume Playing" and
     * the play-from-start button. Zero restores the original label and removes play-from-start
     * from the layout. The label is captured before any change so a later restore gets the layout
     * text, not "Resume Playing".
     */
    private void setCorrectResumeTime() {
        try {
            StringBuilder title = new StringBuilder();
            long moviePlayTime = AppUtils.getMoviePlayTime(String.valueOf(streamId), mContext);
            if (playLabel == null) {
                playLabel = btnPlay.getText();
            }
            if (moviePlayTime != 0) {
                String s = AppUtils.convertMillisTotTime(moviePlayTime);
                title.append(s);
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
     * Any new-notification event opens the notification dialog on top of this screen; the event's
     * content is not read here.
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
    public void onMovieRandomSelect(MovieRandomSelectEvent event) {


    }

    /**
     * Rebinds the screen to a movie clicked in the row. streamId changes first so the resume
     * lookup and the button label use the new id. movieInformation is cleared so a failed info
     * request shows placeholders instead of the old movie's data. The favorites button stays
     * disabled until loadData re-enables it, so no favorite is saved with the previous movie's
     * info.
     */
    @Subscribe
    public void onMovieClickSelect(MovieRandomClickEvent event) {
        try {
            streamId = event.movieNativeModel.getStreamId();
            millis = AppUtils.getMoviePlayTime(String.valueOf(streamId), this);
            setCorrectResumeTime();
            movName = event.movieNativeModel.getName();
            movieModels = event.movieNativeModel;
            target_container = movieModels.getContainerExtension();
            playerMovieTitle.setText(event.movieNativeModel.getName().toUpperCase());
            movBackDrop = event.movieNativeModel.getStreamIcon();
            // loadData appends cast and director to these labels, so they start again from their
            // captions.
            lblCast.setText("CAST");
            // Restoring the director caption mirrors the cast reset above it.
            lblDirector.setText("DIRECTOR");
            movieInformation = null;
            loadMovieInformation(movieModels.getStreamId());

            btnAddToMyList.setEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the HTTP data source factory and track-selector parameters, then the stream URI, and
     * passes it to initializePlayer; the two boolean arguments are not read in this method.
     */
    private void loadMovies(String movieId, String extension, boolean subtitles, boolean subtitleError) {
        try {
            // Create a data source factory.
            httpDataSourceFactory =
                    new DefaultHttpDataSourceFactory(
                            CustomUserAgent.getUserAgent(mContext, "FLEXPLAYER"),
                            DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                            DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                            true);
            // The trailing true on the HTTP factory above allows redirects that switch between
            // http and https.
            DefaultBandwidthMeter bandwidthMeter =
                    new DefaultBandwidthMeter();
            dataSourceFactory = new DefaultDataSourceFactory(
                    getApplicationContext(),
                    CustomUserAgent.getUserAgent(getApplicationContext(), "FLEX PLAYER"),
                    bandwidthMeter);
            DefaultTrackSelector.ParametersBuilder parametersBuilder =
                    new DefaultTrackSelector.ParametersBuilder(/* context= */ this);

            parametersBuilder.setRendererDisabled(3, false);
            trackSelectorParameters = parametersBuilder.build();

            // Stream URI format is server/movie/user/password/id.extension; for example, id 42
            // with extension "mp4" ends in "/42.mp4".
            final Uri uriHls = Uri.parse(appPreferences.getEndpointXstreamHttps() + "/movie/" + appPreferences.getXusername() + "/" + appPreferences.getXpassword() + "/" + movieId + "." + extension);
            // Prepare the player with the source.
            subtitleView.setVisibility(View.VISIBLE);
            // The subtitle view is made visible before the player is set up so captions render as
            // soon as tracks are selected.
            initializePlayer(uriHls);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Creates the player and track selector only while player is null, so later calls reuse them
     * and only swap the media item. Parameters built by a later loadMovies are not applied to an
     * existing selector. releasePlayer sets player to null, so the next call after onStop builds a
     * fresh one.
     */
    private void initializePlayer(Uri uriList) {

        try {

            if (player == null) {

                progressBar.setVisibility(View.VISIBLE);

                MediaSourceFactory mediaSourceFactory =
                        new DefaultMediaSourceFactory(httpDataSourceFactory);


                trackSelector = new DefaultTrackSelector(/* context= */ this);
                trackSelector.setParameters(trackSelectorParameters);
                // Clearing the last-seen array makes the first onTracksChanged of a new player run
                // its check.
                lastSeenTrackGroupArray = null;

                RenderersFactory renderersFactory =
                        new DefaultRenderersFactory(mContext, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
                player =
                        new SimpleExoPlayer.Builder(/* context= */ this, renderersFactory)
                                .setMediaSourceFactory(mediaSourceFactory)
                                .setTrackSelector(trackSelector)
                                .build();

                simpleExoPlayerView.setPlayer(player);

                // Starts playback automatically once prepared.
                player.setPlayWhenReady(playWhenReady);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);

                simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);

            }


             /*
              *=========>
              *SUBTITLES   <=========
              * ========>
              */
            List<MediaItem.Subtitle> subtitles = new ArrayList<>();

            // A fresh builder per call, holding only the URI; no subtitle configuration is
            // attached.
            builder = new MediaItem.Builder()
                    .setUri(uriList);

            // Only the selected movie is queued
            mediaItems.clear();
            mediaItems.add(builder.build());

            progressBar.setVisibility(View.VISIBLE);


            // Passing true resets the start position to the item's default, so the resume seek
            // below has to come after this call.
            player.setMediaItems(mediaItems, true);
            player.prepare();

            // Options stays disabled until tracks are known; onTracksChanged calls this again.
            updateButtonVisibility();

            // Seeking only happens when the launching intent carried resume=true; otherwise
            // playback starts from the beginning even if a saved time exists.
            if (extras.containsKey("resume")) {
                if (extras.getBoolean("resume")) {
                    progressBar.setVisibility(View.VISIBLE);
                    // millis is a long, which widens to float, so Math.round(float) is chosen and
                    // returns an int.
                    mPosition = Math.round(millis);
                    player.seekTo(mPosition);
                }
            }
            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    updateButtonVisibility();
                    // Reference inequality means a new track set arrived, so the check below runs
                    // once per set rather than on every selection change.
                    if (trackGroups != lastSeenTrackGroupArray) {
                        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                        if (mappedTrackInfo != null) {
                            if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                                    == MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {

                            }
                            if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
                                    == MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {

                            }
                            // Do nothing.
                        }
                        lastSeenTrackGroupArray = trackGroups;
                    }
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int state) {
                    // Buffering shows the spinner; ready brings the player forward and hides the
                    // detail views, which also hides the spinner; ended restores the details,
                    // clears the saved time and sets endMovie.
                    switch (state) {
                        case Player.STATE_BUFFERING:
                            progressBar.setVisibility(View.VISIBLE);

                            break;
                        case Player.STATE_IDLE:

                            break;
                        case Player.STATE_READY:
                            simpleExoPlayerView.setVisibility(View.VISIBLE);
                            subtitleView.setVisibility(View.VISIBLE);
                            hideMovieInfo();
                            break;
                        case Player.STATE_ENDED:
                            showMovieInfo();

                            btnBack.setVisibility(View.VISIBLE);
                            // Stores zero so the next visit shows the plain Play label instead of
                            // resuming at the end.
                            AppUtils.setMoviePlayTime(String.valueOf(movieModels.getStreamId()), 0L, getApplicationContext());
                            millis = 0L;
                            mPosition = 0;
                            progressBar.setVisibility(View.INVISIBLE);
                            endMovie = 1;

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
                    // On any playback error, the detail screen returns with a message, and the
                    // back icon is shown.
                    showMovieInfo();

                    // Compares against "avi" without a dot, as returned by the model's container
                    // extension; for example, a container of "avi" gets the specific message, and
                    // everything else gets the generic one.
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

    // Misc
    private void updateButtonVisibility() {
        // Options is enabled only when a player exists and the track selector has something for
        // the dialog to list.
        btnOptions.setEnabled(player != null
                && TrackSelectorDialog.willHaveContent(trackSelector));

    }

    /**
     * Stops and releases the player, then clears the field so initializePlayer builds a new one;
     * onStop and onDestroy both call it, and the second call does nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;

        }
    }

    /**
     * Hides every detail view for full-screen playback; STATE_READY makes the player view visible
     * just before calling this.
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
     * Hides the player view and brings the labels, backdrop and frame back; the movie row stays
     * invisible.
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
            recycler_movies.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the base context through LocaleHelper.onAttach before the activity is built on it, so
     * resources are resolved through the returned context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


    /**
     * Re-registers after onStop unregistered; the check skips it on first start, when onCreate has
     * already registered.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Saves the playback position for the current stream id. After the movie has ended, zero is
     * stored. With no player, for example after onStop released it, nothing is written and the
     * stored value stays.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (endMovie == 1) {
                AppUtils.setMoviePlayTime(String.valueOf(movieModels.getStreamId()), 0L, this);
            } else {
                if (player != null) {
                    long currentPosition = player.getCurrentPosition();
                    AppUtils.setMoviePlayTime(String.valueOf(movieModels.getStreamId()), currentPosition, this);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The player is released whenever the screen leaves the foreground, so coming back requires
     * pressing Play again; EventBus delivery also stops until onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();

        releasePlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Stops the Volley queue so no callbacks reach views after destruction; the release and
     * unregister calls do nothing if onStop already ran them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }

        releasePlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Applies the slide transition after the base finish so it replaces the default exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        System.gc();

        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Releasing any key reveals the controller while a player exists; the MENU key also opens the
     * track dialog under the same guards as the options button.
     */
    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        if (player != null) {
            simpleExoPlayerView.showController();

        }
        if (player != null && TrackSelectorDialog.willHaveContent(trackSelector)) {
            if (!isShowingTrackSelectionDialog && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                TrackSelectorDialog trackSelectionDialog =
                        TrackSelectorDialog.createForTrackSelector(
                                trackSelector,
                                /* onDismissListener= */ dismissedDialog -> isShowingTrackSelectionDialog = false);
                trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
                isShowingTrackSelectionDialog = true;
            }
        }


        return super.onKeyUp(keyCode, event);
    }

    /**
     * Leaving the screen stops playback and relaunches the home screen. super.onBackPressed
     * finishes this activity first. The flags start the home screen as the only activity in a
     * fresh task.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            if (player != null) {

                player.stop();
            }
            Intent movieScreen = new Intent(this, NavHomeScreen.class);
            movieScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(movieScreen);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
