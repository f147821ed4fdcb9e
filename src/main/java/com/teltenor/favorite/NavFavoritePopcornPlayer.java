/*
 * Shows the details of one saved favourite movie and streams it in an ExoPlayer view on the same
 * screen. onCreate fills the labels and poster from the FavoriteMovies passed in the "movie"
 * extra, then wires the buttons. Each play button goes through loadMovies, which builds the data
 * source and track settings that initializePlayer then uses to create or reuse the player. Player
 * state changes swap the detail views and the video. The current position is stored by movie id in
 * onPause and cleared when the movie ends or is restarted. The player is released in onStop and
 * onDestroy, and notification events reach this activity through EventBus between onStart and
 * onStop.
 */
package com.teltenor.favorite;

import android.app.FragmentManager;
import android.app.ProgressDialog;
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.custom.BackgroundImageUtils;
import com.teltenor.custom.CustomUserAgent;
import com.teltenor.custom.LocaleHelper;
import com.teltenor.custom.VibrantUtils;
import com.teltenor.database.dao.FavoriteMovies;
import com.teltenor.home.fragment.TrackSelectorDialog;
import com.teltenor.module.GlideApp;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.reports.ReportMovieFragment;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Most state lives in fields shared between the lifecycle callbacks, the click listeners and the
 * player listener. The most important are movieModels, player, millis, mPosition and endMovie, so
 * changing one of them affects resume, restart and the end-of-movie handling together.
 */
public class NavFavoritePopcornPlayer extends AppCompatActivity{

    private static final String TAG = "NavFavoritePopcornPlayer";
    private AppPreferences appPreferences;
    private ImageView btnBack;
    private Drawable mBackgroundWithPreview;
    private StyledPlayerView simpleExoPlayerView;
    public TextView lblMovieTitles,lblYear,lblGenre,lblRates,lblMoviePlot,lblCast,lblImdb,lblMovieError,lblDirector,lblDuration,playerMovieTitle;
    private ProgressBar progressBar;
    /**
     * Set once in onCreate from the "movie" extra and read by every button handler, the player
     * listener and onPause, so it has to be non-null before any of them runs.
     */
    public FavoriteMovies movieModels;
    public List<MediaItem> mediaItems = new ArrayList<>();
    private View mMainFrame;
    private ImageView posterMovies;
    private ColorStateList list;
    private Context mContext;
    /**
     * Stays null until the first play request and goes back to null in releasePlayer.
     * initializePlayer, onPause, onKeyUp and updateButtonVisibility all test for null before using
     * it.
     */
    private SimpleExoPlayer player;
    /**
     * Built in loadMovies and read by initializePlayer only when it creates a new player, so a
     * reused player keeps the factory it was first built with.
     */
    private DataSource.Factory dataSourceFactory;
    private DefaultHttpDataSourceFactory httpDataSourceFactory;
    private Bundle extras;
    public Button btnWatchTrailer,btnPlayFromStart,btnPlay,btnAddToMyList,btnSendReport;
    public String backScreen = "";
    private static final int WRITE_REQUEST_CODE = 300;
    private boolean isShowingTrackSelectionDialog;
    public ImageButton btnOptions,btnExoReport,btnAspectRatio;
    private DefaultTrackSelector trackSelector;
    /**
     * Built in loadMovies with the text renderer enabled and applied to a new DefaultTrackSelector
     * whenever initializePlayer constructs a player.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private final boolean playWhenReady = true;
    /**
     * Compared by reference in onTracksChanged so the mapped track info is read only once per new
     * TrackGroupArray. It is reset to null whenever a new player is built.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    private final boolean findSubtitle = false;
    private String subtitlePath;
    // The screen is opened from the favourites, so the movie starts on the list.
    private Boolean movieIsOnFavorite = true;
    private DefaultTimeBar defaultTimeBar;
    /**
     * Seek target in milliseconds narrowed to int. It is zeroed by Play From Start and by
     * STATE_ENDED so a later resume cannot jump back into a finished or restarted movie.
     */
    private int mPosition = 0;
    /**
     * Rebuilt on every initializePlayer call from the stream URI and whatever subtitles the movie
     * has. The item built from it is the only entry in mediaItems.
     */
    public MediaItem.Builder builder;
    /**
     * Either 0 or 1. STATE_ENDED sets it to 1 so that onPause stores a play time of 0 instead of
     * the position at the end of the stream.
     */
    private int endMovie = 0;
    private BandwidthMeter bandwidthMeter;
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Saved play time in milliseconds for this movie id, read in onCreate. It is used as the seek
     * target only when the "resume" extra is true, and it is cleared by Play From Start and at the
     * end of the movie.
     */
    private long millis;
    private SubtitleView subtitleView;
    private ReportMovieFragment reportMovieFragment;

    private static List<MediaItem.Subtitle> createSubtitle(String subs,String subsType, String lang) {
        MediaItem.Subtitle subtitle = new MediaItem.Subtitle(
                Uri.parse(subs),
                subsType,
                lang,
                C.SELECTION_FLAG_DEFAULT);
        return Collections.singletonList(subtitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the platform slide animations for entering; finish applies the same pair when
        // leaving.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Keeps the display on while this window is visible, so a long stream is not interrupted
        // by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_favorite_popcorn_player);
        appPreferences = new AppPreferences(getApplicationContext());
        // The application context is used for colours, fonts and the poster load, so none of these
        // hold a reference to this activity.
        mContext = getApplicationContext();
        // Only a NumberFormatException is caught by this block; any other exception thrown during
        // setup propagates out of onCreate.
        try {
            lblMovieError = (TextView) findViewById(R.id.lblMovieError);
            // The error label and the back image start hidden; onPlayerError and STATE_ENDED are
            // the places that show them.
            lblMovieError.setVisibility(View.INVISIBLE);
            btnBack= (ImageView) findViewById(R.id.btnBack);
            btnBack.setVisibility(View.INVISIBLE);
            lblMovieTitles = (TextView) findViewById(R.id.lblMovieTitle);
            lblGenre = (TextView) findViewById(R.id.lblGenre);
            lblRates = (TextView) findViewById(R.id.lblRates);
            lblDuration = (TextView) findViewById(R.id.lblDuration); 
            lblYear = (TextView) findViewById(R.id.lblCcv2);
            lblMoviePlot = (TextView) findViewById(R.id.lblMoviePlot);
            lblCast = (TextView) findViewById(R.id.lblCast);
            lblCast.setVisibility(View.VISIBLE);
            lblImdb = (TextView) findViewById(R.id.lblImdb);
            lblDirector = (TextView) findViewById(R.id.lblInfo);
            lblDirector.setVisibility(View.VISIBLE);
            mMainFrame = findViewById(R.id.frameMask);
            posterMovies = (ImageView) findViewById(R.id.backdropImage);
            extras = getIntent().getExtras();
            // Without extras there is no movie to show, so the activity finishes, and the return
            // stops the rest of setup from reading a null bundle.
            if (extras == null) {
                finish();
                return;
            }
            // Every later step reads this object, so the "movie" extra must be present and must
            // hold a serialized FavoriteMovies.
            movieModels = (FavoriteMovies) extras.getSerializable("movie");
            backScreen = extras.getString("backScreen");

            // Short titles get extra letter spacing of 0.2 em. For example, a 12-character title
            // is spread out, while a 25-character title keeps normal spacing so more of it fits
            // before the marquee scrolls.
            if (movieModels.getMovieTitle().length() < 20) {
                lblMovieTitles.setLetterSpacing(0.2f);
            }
            lblMovieTitles.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            lblMovieTitles.setText(movieModels.getMovieTitle().toUpperCase());
            lblMovieTitles.setSingleLine();
            // A repeat limit of -1 makes the marquee scroll without end. setSelected(true) is what
            // starts the scrolling without the label having focus.
            lblMovieTitles.setMarqueeRepeatLimit(-1);
            lblMovieTitles.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieTitles.setSelected(true);
            // String.valueOf turns the year into text, so setText never receives an int, which
            // TextView would treat as a string resource id.
            lblYear.setText(String.valueOf (movieModels.getMovieYear()));
            // A null genre shows a fixed placeholder. Otherwise commas become spaces, so
            // "Action,Drama" is shown as "Action Drama" in a scrolling single line.
            if (movieModels.getMovieGenre()==null) {
                lblGenre.setText("no information");
            }else {
                lblGenre.setText(movieModels.getMovieGenre().replace(",", " "));
                lblGenre.setSingleLine();
                lblGenre.setMarqueeRepeatLimit(-1);
                lblGenre.setSelected(true);
                lblGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
            lblDuration.setText(movieModels.getMovieRuntime());
            lblRates.setText(movieModels.getMovieRating());
            lblMoviePlot.setText(movieModels.getMovieDescription());
            // Both labels keep their layout text and get " : " plus the value appended.
            // String.format prints a null cast or director as the word null.
            lblCast.append(String.format(" : %s", movieModels.getCast()));
            lblDirector.append(String.format(" : %s", movieModels.getDirector()));
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            progressBar.setVisibility(View.INVISIBLE);
            millis = AppUtils.getMoviePlayTime(String.valueOf(movieModels.getMovieId()),this);
            simpleExoPlayerView = (StyledPlayerView) findViewById(R.id.player_view);
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            // These buttons are looked up inside the player view because they belong to its
            // controller layout, not to the activity layout.
            btnOptions = (ImageButton) simpleExoPlayerView.findViewById(R.id.btnOptions);
            btnOptions.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog opens only when the current track selector has selectable
                            // tracks, and its dismiss listener clears the showing flag.
                            if (!isShowingTrackSelectionDialog
                                    && TrackSelectorDialog.willHaveContent(trackSelector)) {
                                TrackSelectorDialog trackSelectorDialog =
                                        TrackSelectorDialog.createForTrackSelector(
                                                trackSelector, /* onDismissListener= */ dismissedDialog -> isShowingTrackSelectionDialog = false);
                                trackSelectorDialog.show(getSupportFragmentManager(), /* tag= */ null);
                            }
                        }
                    });
            btnExoReport = (ImageButton) simpleExoPlayerView.findViewById(R.id.btnReports);
            btnExoReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same report dialog as the Send Report button on the details
                    // screen.
                    sendReports();
                }
            });
            btnAspectRatio = (ImageButton) simpleExoPlayerView.findViewById(R.id.btnRatio);
            btnAspectRatio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles between FIT and FILL. Any mode other than FIT, including FILL,
                    // switches to FIT.
                    if (simpleExoPlayerView.getResizeMode() ==  AspectRatioFrameLayout.RESIZE_MODE_FIT){
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    }else {
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    }
                }
            });
            playerMovieTitle = simpleExoPlayerView.findViewById(R.id.playerMovieTitle);
            playerMovieTitle.setText(movieModels.getMovieTitle().toUpperCase());
            playerMovieTitle.setSingleLine();
            playerMovieTitle.setSelected(true);
            playerMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            defaultTimeBar = (DefaultTimeBar) simpleExoPlayerView.findViewById(R.id.exo_progress);
            defaultTimeBar.setPlayedColor(Color.parseColor("#b30006"));
            defaultTimeBar.setUnplayedColor(Color.parseColor("#d9d9d9"));
            defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
            defaultTimeBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
                    }else {
                        defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
                    }
                }
            });
            subtitleView = (SubtitleView) findViewById(R.id.exo_subtitles);
            subtitleView.setVisibility(View.VISIBLE);
            // White bold captions on a black background at 0x66 alpha, about 40 percent opacity,
            // with a fully transparent window and no edge effect.
            subtitleView.setStyle(new CaptionStyleCompat(
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#66000000"),
                    Color.parseColor("#00000000"),
                    CaptionStyleCompat.EDGE_TYPE_NONE, CaptionStyleCompat.EDGE_TYPE_NONE, Typeface.create(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD)));
            btnPlay = (Button) findViewById(R.id.btnMovieRequest);
            btnPlay.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext),Typeface.NORMAL);
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play,0,0,0);
            // Focus styling: the focused button turns white and bold with the alternate icon, and
            // the unfocused button returns to ash gray, normal weight and the default icon. The
            // three listeners below follow the same pattern.
            btnPlay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        btnPlay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext),Typeface.BOLD);
                        btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_hover_black,0,0,0);
                    }else {
                        btnPlay.setTextColor(ContextCompat.getColor(mContext,R.color.key_ash_gray));
                        btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play,0,0,0);
                        btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext),Typeface.NORMAL);
                    }
                }
            });
            btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Streams the movie id plus ".mp4". millis and mPosition are left as they are,
                    // so whether it resumes depends on the "resume" extra.
                    loadMovies(movieModels.getMovieImdb(),".mp4",false,false);
                }
            });
            btnPlayFromStart = (Button) findViewById(R.id.btnPlayFromStart);
            btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext),Typeface.BOLD);
            btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_from_start,0,0,0);
            btnPlayFromStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext),Typeface.BOLD);
                        btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                        btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_from_start_black,0,0,0);
                    }else{
                        btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext,R.color.key_ash_gray));
                        btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext),Typeface.NORMAL);
                        btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_from_start,0,0,0);
                    }
                }
            });
            btnPlayFromStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the stored time for this movie id and zeroes both in-memory positions
                    // before loading. This way, even with the "resume" extra set, the seek in
                    // initializePlayer goes to 0.
                    AppUtils.setMoviePlayTime(String.valueOf(movieModels.getMovieId()),0,getApplicationContext());
                    Log.i("OSCAR","NAV FAVORITE PLAYER PLAY FROM START "+ movieModels.getMovieId());
                    millis = 0;
                    mPosition = 0;
                    loadMovies(movieModels.getMovieImdb(),".mp4",false,false);
                }
            });
            btnAddToMyList = (Button) findViewById(R.id.btnAddToList);
            btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext),Typeface.NORMAL);
            btnAddToMyList.setTextColor(ContextCompat.getColor(mContext,R.color.key_ash_gray));
            btnAddToMyList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext),Typeface.BOLD);
                        btnAddToMyList.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                        btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_focus,0,0,0);
                    }else{
                        btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext),Typeface.NORMAL);
                        btnAddToMyList.setTextColor(ContextCompat.getColor(mContext,R.color.key_ash_gray));
                        btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_default,0,0,0);
                    }
                }
            });
            // Toggles membership. deleteMovie handles removal, and the else branch stores the same
            // movieModels object back and restores the remove label.
            btnAddToMyList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once removed, the button reads ADD TO FAVORITES and stores the movie back.
                    if (movieIsOnFavorite) {
                        deleteMovie();
                    } else {
                        FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().insertFavoriteMovie(movieModels);
                        movieIsOnFavorite = true;
                        btnAddToMyList.setText(R.string.RemoveFavorites);
                    }
                }
            });

            btnSendReport = (Button)findViewById(R.id.btnSendReport);
            // Stays hidden until onPlayerError makes it visible.
            btnSendReport.setVisibility(View.INVISIBLE);
            btnSendReport.setTextColor(ContextCompat.getColor(mContext,R.color.key_ash_gray));
            btnSendReport.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext),Typeface.NORMAL);
            btnSendReport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_report_focus,0,0,0);
            btnSendReport.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        btnSendReport.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                        btnSendReport.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext),Typeface.BOLD);
                        btnSendReport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_report_focus,0,0,0);
                    }else{
                        btnSendReport.setTextColor(ContextCompat.getColor(mContext,R.color.key_ash_gray));
                        btnSendReport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_report_normal,0,0,0);
                        btnSendReport.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext),Typeface.NORMAL);
                    }
                }
            });
            btnSendReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReports();
                }
            });
            // This request is tied to the application context, so Glide does not cancel it when
            // this activity is destroyed.
            GlideApp.with(mContext)
                    .load(movieModels.getMoviePoster())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(posterMovies);
            // This second request is tied to the activity and decodes the poster as a bitmap. That
            // bitmap and the v3_accent colour go to VibrantUtils, whose accent colour then tints
            // the title.
            GlideApp.with(this)
                    .asBitmap()
                    .load(movieModels.getMoviePoster())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            VibrantUtils.setDetailsTextMovie(resource,ContextCompat.getColor(mContext,R.color.v3_accent));
                            list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                            lblMovieTitles.setTextColor(list);
                        }
                    });
            try {
                // Builds a display-sized background with a gradient window into the preview. If a
                // resource is not found, the frame keeps its layout background.
                Display display = getWindowManager().getDefaultDisplay();
                Point displaySize = new Point();
                display.getSize(displaySize);
                int imageWidth = getResources().getDisplayMetrics().widthPixels;
                int imageHeight = getResources().getDisplayMetrics().heightPixels;
                int imageGradientSize = (int) getResources().getDimension(R.dimen.content_image_gradient_size);
                int backgroundColor = ContextCompat.getColor(mContext, R.color.black);
                mBackgroundWithPreview = new BitmapDrawable(mContext.getResources(), BackgroundImageUtils
                        .createBackgroundWithPreviewWindow(displaySize.x, displaySize.y, imageWidth, imageHeight,
                                imageGradientSize, backgroundColor));
                mMainFrame.setBackground(mBackgroundWithPreview);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // This must run after btnPlay and btnPlayFromStart are bound, because it changes their
            // text and visibility.
            setCorrectResumeTime();
            // Registering here means the isRegistered check in onStart, which runs next, skips a
            // second registration.
            EventBus.getDefault().register(this);
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the report dialog the title, the id, the same stream URL that loadMovies builds and
     * the client id. It is shown through the platform FragmentManager, not the support one the
     * track dialog uses, and any exception is only logged.
     */
    private void sendReports() {
        try {
            reportMovieFragment = new ReportMovieFragment();
            reportMovieFragment.setReportItems(movieModels.getMovieTitle(),movieModels.getMovieImdb(),
                    appPreferences.getEndpointStorageMovies()+movieModels.getMovieImdb()+".mp4",
                    appPreferences.getClientId());
            FragmentManager fm = getFragmentManager();
            reportMovieFragment.show(fm, "ReportMovieFragment");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Deletes the row keyed by getMovieSource, not by movie id. The icon is chosen by the current
     * focus so the button keeps the right look, then the flag and the label switch to the add
     * state. An exception leaves the flag and label unchanged.
     */
    private void deleteMovie(){
        try {
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().deleteFavoriteMovie(movieModels.getMovieSource());
            if (btnAddToMyList.isFocused()){
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_focus,0,0,0);
            }else {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_default,0,0,0);
            }
            movieIsOnFavorite = false;
            btnAddToMyList.refreshDrawableState();
            btnAddToMyList.setText(R.string.AddTo);
        }catch (Exception e){
        }
    }

    /**
     * A non-zero stored time relabels the play button as "Resume Playing". A zero time removes
     * Play From Start with GONE, so it leaves no gap in the layout.
     */
    private void setCorrectResumeTime() {
        try {
            StringBuilder sb = new StringBuilder();
                // This local variable hides the millis field, so reading it here does not change
                // the value used for seeking.
                long millis = AppUtils.getMoviePlayTime(String.valueOf(movieModels.getMovieId()), mContext);
            Log.i("OSCAR","NAV FAVORITE PLAYER PLAY TIME RESUME "+ movieModels.getMovieId());
                if(millis != 0){
                    String ptime = AppUtils.convertMillisTotTime(millis);
                    sb.append(ptime);
                    btnPlay.setText(String.format("Resume Playing"));
                }else{
                    btnPlayFromStart.setVisibility(View.GONE);
                }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each NotificationNewEvent posted while this activity is registered shows a
     * NotificationDialog. With no thread mode set, EventBus delivers the event on the posting
     * thread.
     */
    @Subscribe
    public void onMessageComing(NotificationNewEvent event){
        try {
            NotificationDialog notificationDialog = new NotificationDialog();
            FragmentManager fm = getFragmentManager();
            notificationDialog.show(fm,"NotificationDialog");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Prepares the settings that initializePlayer needs and must run before it. The stream URI is
     * a plain concatenation of the stored endpoint, the id and the extension with no separator
     * added, so the endpoint has to end with its own path separator.
     */
    private void loadMovies(String imdbId,String extension, boolean mSubtitles, boolean fail) {
        try{
            httpDataSourceFactory = new DefaultHttpDataSourceFactory(CustomUserAgent.getUserAgent(mContext,"UNIBOXTV"),
                    DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                    DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                    true);
            DefaultBandwidthMeter defaultBandwidth = new DefaultBandwidthMeter();
            // This is the factory the player actually reads, through DefaultMediaSourceFactory. It
            // carries the custom user agent and a fresh bandwidth meter.
            dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                    CustomUserAgent.getUserAgent(getApplicationContext(),"UNIBOX"), defaultBandwidth);

            DefaultTrackSelector.ParametersBuilder builder = new DefaultTrackSelector.ParametersBuilder(this);
            // Passing false keeps the text renderer enabled, so subtitle tracks attached to the
            // media item can be selected.
            builder.setRendererDisabled(C.TRACK_TYPE_TEXT, false);
            trackSelectorParameters = builder.build();
            Uri movieUri = Uri.parse(appPreferences.getEndpointStorageMovies()+imdbId+extension);
            subtitleView.setVisibility(View.VISIBLE);
            initializePlayer(movieUri);
        }catch (Exception e){
            // Failures are only logged with their message, and no error is shown on screen from
            // this path.
            Log.i(TAG,"loadMovies "+e.getMessage());
        }
    }

    /**
     * Builds the player once and reuses it on later calls, replacing the media item each time.
     */
    private void initializePlayer(Uri uri) {
        try {
            // Captured before the player is constructed, so that the listener below is attached
            // only to a freshly built player.
            boolean newPlayer = player == null;
            if (player == null) {
                progressBar.setVisibility(View.VISIBLE);
                MediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
                trackSelector = new DefaultTrackSelector(/* context= */ this);
                trackSelector.setParameters(trackSelectorParameters);
                lastSeenTrackGroupArray = null;
                RenderersFactory renderersFactory = new DefaultRenderersFactory(mContext,DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
                player = new SimpleExoPlayer.Builder(this, renderersFactory)
                        .setMediaSourceFactory(mediaSourceFactory)
                        .setTrackSelector(trackSelector)
                        .build();
                simpleExoPlayerView.setPlayer(player);
                // With playWhenReady true, playback starts as soon as prepare reaches the ready
                // state.
                player.setPlayWhenReady(true);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                // The FIT mode set after each load further down overrides this value.
                simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
            List<MediaItem.Subtitle> subtitles = new ArrayList<>();
            // "0" marks a missing subtitle. English is added first, then fa-IR, and each branch
            // rebuilds the builder with the full list. For example, English set and Persian "0"
            // gives one SubRip track, and both set gives two.
            if (!movieModels.getSubtitle_en().equals("0")){
                MediaItem.Subtitle subtitle = new MediaItem.Subtitle(Uri.parse(movieModels.getSubtitle_en()),MimeTypes.APPLICATION_SUBRIP,"en-US");
                subtitles.add(subtitle);
                builder = new MediaItem.Builder().setUri(uri).setSubtitles(subtitles);
            }
            if (!movieModels.getSubtitle_per().equals("0")){
                MediaItem.Subtitle subtitle = new MediaItem.Subtitle(Uri.parse(movieModels.getSubtitle_per()),MimeTypes.APPLICATION_SUBRIP,"fa-IR");
                subtitles.add(subtitle);
                builder = new MediaItem.Builder().setUri(uri).setSubtitles(subtitles);
            }if (movieModels.getSubtitle_per().equals("0") && movieModels.getSubtitle_en().equals("0")){
                builder = new MediaItem.Builder().setUri(uri);
            }
            // mediaItems is a field that is cleared before each load, so it holds only this item.
            // Because setMediaItems is called with resetPosition true, playback restarts at the
            // first item of the list.
            mediaItems.clear();
            mediaItems.add(builder.build());
            progressBar.setVisibility(View.VISIBLE);
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            // Prepare follows setMediaItems so the new item starts loading. A reused player drops
            // whatever item it held before.
            player.setMediaItems(mediaItems,true);
            player.prepare();
            updateButtonVisibility();
            // Seeks only when the caller asked for a resume. millis is widened to float and
            // rounded to int, so 125000 ms stays 125000 and playback jumps to 2:05.
            if (this.extras.containsKey("resume") && this.extras.getBoolean("resume")) {
                progressBar.setVisibility(View.VISIBLE);
                this.mPosition = Math.round(this.millis);
                this.player.seekTo(this.mPosition);
            }
            // The listener is added only when the player was just built, so a reused player keeps
            // a single listener.
            if (newPlayer) player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    updateButtonVisibility();
                    // A reference check, so a callback that delivers the same group array again
                    // does not trigger another read of the mapped track info.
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
                    // Buffering shows the spinner, and ready shows the video and hides the
                    // details, which also hides the spinner. Ended brings the details back, clears
                    // the stored time and sets endMovie so onPause does not store the final
                    // position again.
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            progressBar.setVisibility(View.VISIBLE);
                            break;
                        case Player.STATE_READY:
                            simpleExoPlayerView.setVisibility(View.VISIBLE);
                            hideMovieInfo();
                            break;
                        case Player.STATE_IDLE:
                            break;
                        case Player.STATE_ENDED:
                            showMovieInfo();
                            btnBack.setVisibility(View.VISIBLE);
                            AppUtils.setMoviePlayTime(String.valueOf(movieModels.getMovieId()), 0, NavFavoritePopcornPlayer.this.getApplicationContext());
                            NavFavoritePopcornPlayer.this.millis = 0;
                            NavFavoritePopcornPlayer.this.mPosition = 0;
                            NavFavoritePopcornPlayer.this.progressBar.setVisibility(View.INVISIBLE);
                            NavFavoritePopcornPlayer.this.endMovie = 1;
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
                    // Returns to the details screen with the error label, the back image and the
                    // report button visible, and stops the spinner.
                    showMovieInfo();
                    lblMovieError.setText(R.string.ErrorMovie);
                    lblMovieError.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    btnBack.setVisibility(View.VISIBLE);
                    btnSendReport.setVisibility(View.VISIBLE);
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
        }catch (Exception e){
            Log.i(TAG,"initializePlayer "+e.getMessage());
        }
    }

    private void updateButtonVisibility() {
        // Enables the options button only when a player exists and the track selector has
        // something to pick.
        btnOptions.setEnabled(player != null && TrackSelectorDialog.willHaveContent(trackSelector));
    }

    private class DownloadFile extends AsyncTask<String, String, String> {

        private String folder;
        private String fileName;
        private boolean isDownloaded;
        private ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // used to report the download progress in percent
                int lenghtOfFile = connection.getContentLength();
                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                //Extract file name from URL
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1);

                //External directory path to save file
                folder = Environment.getExternalStorageDirectory() + File.separator + "subs/";

                //Create the folder if it does not exist
                File directory = new File(folder);

                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // Output stream to write file
                OutputStream output = new FileOutputStream(folder + fileName + ".srt");

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

                return folder + fileName;
            } catch (Exception e) {
                return "Something went wrong";
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {

        }

        @Override
        protected void onPostExecute(String url) {
            progressBar.setVisibility(View.INVISIBLE);
            subtitlePath = folder + fileName + ".srt";
        }
    }
    /**
     * Hides every detail view, the poster, the background frame and the buttons, so only the
     * player view is left on screen.
     */
    private void hideMovieInfo() {
        try {
            lblMovieTitles.setVisibility(View.INVISIBLE);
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
            btnPlayFromStart.setVisibility(View.INVISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showMovieInfo() {
        try {
            // Hides the video first, then shows the labels, poster and frame again.
            simpleExoPlayerView.setVisibility(View.INVISIBLE);
            lblMovieTitles.setVisibility(View.VISIBLE);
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check prevents a second registration after onCreate, and it registers again after
        // onStop has unregistered.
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
        // Runs before onStop releases the player, so the current position in milliseconds is read
        // while the player still exists. After the movie ends, 0 is stored instead.
        super.onPause();
        try {
            if (endMovie == 1){
                AppUtils.setMoviePlayTime(String.valueOf(movieModels.getMovieId()),0,this);
            }else {
                if (player != null) {
                    AppUtils.setMoviePlayTime(String.valueOf(movieModels.getMovieId()),player.getCurrentPosition(),this);
                    Log.i("OSCAR","NAV FAVORITE PLAYER ON PAUSE "+ movieModels.getMovieId());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The player is released here, and onStart does not rebuild it, so after coming back the user
     * has to press Play again. EventBus is registered again in onStart, so notifications resume
     * when the activity returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        releasePlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Setting the field to null is what makes the next play request build a new player in
     * initializePlayer.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void finish() {
        // Applies the slide animation pair after the activity is marked finishing.
        super.finish();
        System.gc();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key release shows the playback controls while a player exists, then the default key
        // handling runs.
        if (player != null) {
            simpleExoPlayerView.showController();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        try {
            // super finishes this activity. The player is then stopped, and the favourites screen
            // is started with CLEAR_TOP so an existing instance is brought forward and the
            // activities above it are cleared.
            super.onBackPressed();
            if (player!=null
            ){
                player.stop();
            }
                Intent homeScreen = new Intent(this, NavFavoriteScreen.class);
                homeScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeScreen);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void attachBaseContext(Context base) {
        // The base context is passed through LocaleHelper before the activity attaches it, so
        // resource lookups use the context that helper returns.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
