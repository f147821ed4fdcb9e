/*
 * Shows one movie's details screen and plays that movie in an ExoPlayer view on the same screen.
 * onCreate reads the PopcornMovieModel passed as the "movie" extra, fills the labels, buttons and
 * background, and reads the saved play position. The play buttons call loadMovies, which builds
 * the data source factories and passes the stream URI to initializePlayer. initializePlayer
 * creates the player once, attaches subtitle tracks and a listener that switches between the
 * details view and the player view as playback state changes. The position is saved in onPause,
 * the player is released in onStop and rebuilt in onStart, and the favorites button toggles a row
 * in the app database keyed by the numeric part of the movie's imdbId.
 */
package com.teltenor.notification;

import android.app.FragmentManager;
import android.app.ProgressDialog;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.exoplayer2.ExoPlayer;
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
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.popcorn.model.PopcornMovieModel;
import com.teltenor.reports.ReportMovieFragment;
import com.teltenor.trailer.TrailerFragmentPreview;
import com.teltenor.trailer.model.TrailerModel;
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
 * Activity that holds the movie model, the player and all screen state; every callback below runs
 * on the main thread and shares these fields.
 */
public class NavPopcornPlayers extends AppCompatActivity {

    private static final String TAG = NavPopcornPlayers.class.getSimpleName();
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private static final int WRITE_REQUEST_CODE = 300;
    /**
     * Passed to each new player so playback starts by itself as soon as the media is prepared.
     */
    private final boolean playWhenReady = true;
    public String backScreen = "";
    public Integer catId;
    public WindowManager windowManager;
    public Button btnPlay, btnPlayFromStart, btnAddToMyList, btnWatchTrailer, btnSendReport;
    public PopcornMovieModel movieModel;
    public TextView playerMovieTitle;
    /**
     * Holds the single item handed to the player; initializePlayer clears and refills it, and
     * onStart treats a non-empty list as proof that playback was started before.
     */
    public List<MediaItem> mediaItems = new ArrayList<>();
    public ImageButton btnOptions, btnExoReport;
    /**
     * Set by initializePlayer to the builder chosen for the current subtitle combination, then
     * built into the media item.
     */
    public MediaItem.Builder builder;
    public TextView lblGenre, lblDuration, lblYear, lblMoviePlot, lblImdb, lblRates, lblMovieTitles, lblMovieError, lblCast, lblDirector, lblMovIds;
    private AppPreferences appPreferences;
    private String subtitlePath;
    private SubtitleView subtitleView;
    private ProgressBar progressBar;
    private PlayerView simpleExoPlayerView;
    private ImageView btnBack;
    private Drawable mBackgroundWithPreview;
    private View mMainFrame;
    private ImageView posterMovies;
    private SimpleExoPlayer player;
    private DataSource.Factory dataSourceFactory;
    private DefaultHttpDataSourceFactory httpDataSourceFactory;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private Context mContext;
    /**
     * Saved playback position in milliseconds, read in onCreate, zeroed by the play-from-start
     * button and at the end of the movie, and used for the seek when the "resume" extra is true.
     */
    private long millis;
    // Track Selector
    private boolean isShowingTrackSelectionDialog;
    /**
     * The track groups last handled by onTracksChanged; reset to null for each new player so the
     * first report is always treated as new.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    private DefaultTimeBar defaultTimeBar;
    private Bundle extras;
    private String searchWord, searchType, navigationBack;
    private ColorStateList list;
    /**
     * Position the player was last asked to seek to, in milliseconds, rounded to an int.
     */
    private int mPosition = 0;
    /**
     * 0 while the movie has not finished and 1 after STATE_ENDED; once 1, onPause saves position 0
     * and onStart does not rebuild the player.
     */
    private int endMovie = 0;
    private boolean findSubtitle;
    private ReportMovieFragment reportMovieFragment;
    /**
     * Cached result of the last favorites lookup; the add-to-list click reads it right after
     * refreshing it to decide between delete and insert.
     */
    private Boolean movieIsOnFavorite = false;
    private TrailerFragmentPreview trailerFragmentPreview;

    /**
     * Wraps one subtitle URI, MIME type and label in a single-element list marked as the default
     * selection.
     */
    private static List<MediaItem.Subtitle> createSubtitle(String source, String subTypes, String subLabel) {
        return Collections.singletonList(new MediaItem.Subtitle(Uri.parse(source),
                subTypes,
                subLabel,
                C.SELECTION_FLAG_DEFAULT));
    }

    /**
     * Builds the details screen from the "movie" extra; playback does not start here but only when
     * a play button is clicked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the slide animation for entering; finish() sets the same pair on the way out.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Keeps the screen awake for the whole time the activity is shown, including during
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_popcorn_players);
        appPreferences = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();

        // Only NumberFormatException is caught by this block; any other exception raised during
        // setup leaves onCreate.
        try {
            lblMovieError = findViewById(R.id.lblMovieError);
            lblMovieError.setVisibility(View.INVISIBLE);
            btnBack = findViewById(R.id.btnBack);
            btnBack.setVisibility(View.INVISIBLE);
            lblMovieTitles = findViewById(R.id.lblMovieTitle);
            lblGenre = findViewById(R.id.lblGenre);
            lblRates = findViewById(R.id.lblRates);
            lblDuration = findViewById(R.id.lblDuration);
            lblYear = findViewById(R.id.lblCcv2);
            lblMoviePlot = findViewById(R.id.lblMoviePlot);
            lblImdb = findViewById(R.id.lblImdb);
            mMainFrame = findViewById(R.id.frameMask);
            posterMovies = findViewById(R.id.backdropImage);

            extras = getIntent().getExtras();
            // Without extras there is no movie to show, so the activity closes and the rest of
            // setup is skipped.
            if (extras == null) {
                finish();
                return;
            }

            // The model arrives serialized under the key "movie"; every later step reads from it.
            movieModel = (PopcornMovieModel) extras.getSerializable("movie");
            //  Movie titles 0.2
            if (movieModel.getTitle().length() < 20) {
                lblMovieTitles.setLetterSpacing((float) 0.2);
            }
            lblMovieTitles.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            lblMovieTitles.setText(movieModel.getTitle().toUpperCase());
            lblMovieTitles.setSingleLine();
            // A repeat limit of -1 makes the marquee scroll forever; the label must also be
            // selected for it to scroll.
            lblMovieTitles.setMarqueeRepeatLimit(-1);
            lblMovieTitles.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieTitles.setSelected(true);

            // A null genre list shows the fallback text; otherwise commas become spaces, e.g.
            // "Drama,Crime" shows as "Drama Crime".
            if (movieModel.getGenres() == null) {
                lblGenre.setText("no information");
            } else {
                lblGenre.setText(movieModel.getGenres().replace(",", " "));
                lblGenre.setSingleLine();
                lblGenre.setMarqueeRepeatLimit(-1);
                lblGenre.setSelected(true);
                lblGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
            // Runtime is a string of minutes and timeConversion receives seconds, e.g. "125" gives
            // 7500. A non-numeric runtime shows "0h00min".
            if (movieModel.getRuntime().length() > 0) {
                try {
                    lblDuration.setText(AppUtils.timeConversion(Integer.parseInt(movieModel.getRuntime()) * 60));
                } catch (NumberFormatException e) {
                    lblDuration.setText("0h00min");
                }
            } else {
                lblDuration.setText("0h00min");
            }

            // Keeps the first four characters, e.g. "2019-05-01" becomes "2019". A year shorter
            // than four characters is shown as it is.
            lblYear.setText(movieModel.getYear().length() >= 4 ? movieModel.getYear().substring(0, 4) : movieModel.getYear());
            // Ratings whose integer part is above 1 are shown out of ten, e.g. 7.5 gives "7.5/10";
            // 1.9 has integer part 1 and shows "0.0".
            if (movieModel.getPercentage().intValue() > 1) {
                String votes = String.format("%s/10", "" + movieModel.getPercentage());
                lblRates.setText(votes);
            } else {
                lblRates.setText("0.0");
            }

            if (movieModel.getSynopsys().equals("no information") || movieModel.getSynopsys().isEmpty()) {
                lblMoviePlot.setText(movieModel.getSynopsys());
            } else {
                lblMoviePlot.setText(movieModel.getSynopsys());
            }
            progressBar = findViewById(R.id.progressBar);
            progressBar.setVisibility(View.INVISIBLE);

            // Reads the saved position for this movie id; setCorrectResumeTime and the resume seek
            // in initializePlayer depend on it.
            millis = AppUtils.getMoviePlayTime(String.valueOf(movieModel.getId()), this);

            /**
             *  Controls inside the ExoPlayer view
             */
            simpleExoPlayerView = findViewById(R.id.player_view);
            // The options and report buttons live inside the player's controller layout, so they
            // are looked up through the player view rather than the activity.
            btnOptions = simpleExoPlayerView.findViewById(R.id.btnOptions);
            btnOptions.setOnClickListener(v -> {
                // The flag blocks a second track dialog while one is open; the dismiss callback
                // clears it again.
                if (!isShowingTrackSelectionDialog && TrackSelectorDialog.willHaveContent(trackSelector)) {
                    TrackSelectorDialog trackSelectionDialog = TrackSelectorDialog.createForTrackSelector(trackSelector, dismissedDialog -> isShowingTrackSelectionDialog = false);
                    trackSelectionDialog.show(getSupportFragmentManager(), null);
                    isShowingTrackSelectionDialog = true;
                }
            });

            btnExoReport = simpleExoPlayerView.findViewById(R.id.btnReports);
            // The controller's report button and the details-screen report button both open the
            // same report dialog.
            btnExoReport.setOnClickListener(v -> sendReports());

            playerMovieTitle = simpleExoPlayerView.findViewById(R.id.playerMovieTitle);
            playerMovieTitle.setSingleLine();
            playerMovieTitle.setSelected(true);
            playerMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            defaultTimeBar = simpleExoPlayerView.findViewById(R.id.exo_progress);
            // The played part, the unplayed part and the scrubber each get a fixed color; the
            // focus listener below sets the same scrubber color in both states.
            defaultTimeBar.setPlayedColor(Color.parseColor("#b30006"));
            defaultTimeBar.setUnplayedColor(Color.parseColor("#d9d9d9"));
            defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
            defaultTimeBar.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
                } else {
                    defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
                }
            });

            // The subtitle view is kept visible and styled with a bold typeface derived from the
            // app's light font.
            subtitleView = findViewById(R.id.exo_subtitles);
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor("#FFFFFF"),
                    Color.parseColor("#66000000"),
                    Color.parseColor("#00000000"),
                    CaptionStyleCompat.EDGE_TYPE_NONE,
                    CaptionStyleCompat.EDGE_TYPE_NONE,
                    Typeface.create(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD)));

            playerMovieTitle.setText(movieModel.getTitle().toUpperCase());
            btnPlay = findViewById(R.id.btnMovieRequest);
            btnPlay.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play, 0, 0, 0);
            // Each details button switches text color, typeface weight and left icon when it gains
            // or loses focus, for remote-control navigation.
            btnPlay.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    btnPlay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                    btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_hover_black, 0, 0, 0);
                } else {
                    btnPlay.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                    btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play, 0, 0, 0);
                    btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                }
            });

            // Starts playback from the saved position when the "resume" extra is set; the stream
            // is always the movie's imdbId with a ".mp4" extension.
            btnPlay.setOnClickListener(v -> {
                loadMovies(String.valueOf(movieModel.getImdbId()), ".mp4", false, false);
            });

            btnWatchTrailer = findViewById(R.id.btnWatchTrailer);
            btnWatchTrailer.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnWatchTrailer.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnWatchTrailer.setVisibility(View.INVISIBLE);
            btnWatchTrailer.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_trailer_selected, 0, 0, 0);
            btnWatchTrailer.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    btnWatchTrailer.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    btnWatchTrailer.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                    btnWatchTrailer.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_trailer_default, 0, 0, 0);

                } else {
                    btnWatchTrailer.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                    btnWatchTrailer.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                    btnWatchTrailer.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_trailer_selected, 0, 0, 0);
                }
            });
            btnWatchTrailer.setOnClickListener(v -> {
                showTrailerWindow();
            });

            btnPlayFromStart = findViewById(R.id.btnPlayFromStart);
            btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
            btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_from_start, 0, 0, 0);
            btnPlayFromStart.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                    btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_from_start_black, 0, 0, 0);
                } else {
                    btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                    btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                    btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_from_start, 0, 0, 0);
                }
            });
            // Clears the stored position and both in-memory positions before loading, so neither
            // the resume seek nor onStart restarts from the old spot.
            btnPlayFromStart.setOnClickListener(v -> {
                AppUtils.setMoviePlayTime(String.valueOf(movieModel.getId()), 0, getApplicationContext());
                millis = 0;
                mPosition = 0;
                loadMovies(String.valueOf(movieModel.getImdbId()), ".mp4", false, false);
            });

            btnAddToMyList = findViewById(R.id.btnAddToList);
            btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            // Both focus branches re-run the favorites lookup, which picks the focused or default
            // variant of the add or remove icon.
            btnAddToMyList.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                    btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    checkIfIsOnFavorites();
                } else {
                    btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                    btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                    checkIfIsOnFavorites();
                }
            });
            // Refreshes movieIsOnFavorite first so the toggle acts on the database state, not on a
            // value cached before another screen changed it.
            btnAddToMyList.setOnClickListener(v -> {
                checkIfIsOnFavorites();
                if (movieIsOnFavorite) {
                    deleteMovie();
                } else {
                    insertMovie();
                }
            });

            // The trailer button appears only when the trailer string is longer than 10
            // characters; shorter or empty values leave it hidden.
            if (movieModel.getTrailer().length() > 10) {
                btnWatchTrailer.setVisibility(View.VISIBLE);
            } else {
                btnWatchTrailer.setVisibility(View.INVISIBLE);
            }

            btnSendReport = findViewById(R.id.btnSendReport);
            // Hidden at start; onPlayerError shows it and moves focus to it.
            btnSendReport.setVisibility(View.INVISIBLE);
            btnSendReport.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
            btnSendReport.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnSendReport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_report_focus, 0, 0, 0);
            btnSendReport.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    btnSendReport.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    btnSendReport.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                    btnSendReport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_report_focus, 0, 0, 0);
                } else {
                    btnSendReport.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                    btnSendReport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_report_normal, 0, 0, 0);
                    btnSendReport.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                }
            });
            btnSendReport.setOnClickListener(v -> sendReports());

            /* set render text color */
            GlideApp.with(mContext)
                    .load(movieModel.getFanart())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(posterMovies);

            // The fanart is loaded twice: once into the backdrop image with a 500 ms cross-fade
            // above, and once here as a bitmap from which VibrantUtils picks an accent color for
            // the title text.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(movieModel.getFanart())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            VibrantUtils.setDetailsTextMovie(resource, ContextCompat.getColor(mContext, R.color.v3_accent));
                            list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                            lblMovieTitles.setTextColor(list);
                        }
                    });
            /* End render text color*/

            Display display = getWindowManager().getDefaultDisplay();
            // The display size and the display metrics are both passed to BackgroundImageUtils,
            // together with the gradient width from resources, to draw the black background with a
            // preview window.
            Point size = new Point();
            display.getSize(size);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int gradientWidth = (int) getResources().getDimension(R.dimen.content_image_gradient_size);

            Bitmap background = BackgroundImageUtils.createBackgroundWithPreviewWindow(size.x, size.y,
                    screenWidth, screenHeight, gradientWidth, ContextCompat.getColor(mContext, R.color.black)
            );
            mBackgroundWithPreview = new BitmapDrawable(mContext.getResources(), background);
            mMainFrame.setBackground(mBackgroundWithPreview);

            // Replaces the main thread's StrictMode policy with one that permits all operations,
            // so disk and network calls made on this thread are not flagged by StrictMode.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // Runs after the buttons exist, since it relabels btnPlay and may hide
            // btnPlayFromStart; the favorites lookup likewise needs btnAddToMyList.
            setCorrectResumeTime();
            checkIfIsOnFavorites();
            // Registers for NotificationNewEvent; onStart checks isRegistered before registering
            // again, so the two calls do not collide.
            EventBus.getDefault().register(this);
            findSubtitle = true;

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the report dialog with the title, imdbId, the same stream URL loadMovies builds, and
     * the client id; any failure is only logged.
     */
    private void sendReports() {
        try {

            reportMovieFragment = new ReportMovieFragment();
            reportMovieFragment.setReportItems(

                    movieModel.getTitle(),
                    movieModel.getImdbId(),
                    appPreferences.getEndpointStorageMovies() + movieModel.getImdbId() + ".mp4",
                    appPreferences.getClientId());

            FragmentManager fm = getFragmentManager();
            reportMovieFragment.show(fm, "ReportMovieFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the movie fields into a TrailerModel and shows the trailer preview dialog; cast and
     * director are fixed fallback text because the model has no such fields.
     */
    private void showTrailerWindow() {
        try {
            trailerFragmentPreview = new TrailerFragmentPreview();
            TrailerModel trailerModel = new TrailerModel();
            trailerModel.setMovieName(movieModel.getTitle());
            trailerModel.setMovieBackdrop(movieModel.getFanart());
            trailerModel.setMoviePoster(movieModel.getPoster());
            trailerModel.setMovieDescription(movieModel.getSynopsys());
            trailerModel.setYoutbeSource(movieModel.getTrailer());
            trailerModel.setMovieGenre(movieModel.getGenres());
            trailerModel.setCast("no information");
            trailerModel.setDirector("no information");
            trailerModel.setImdbId(movieModel.getImdbId());
            // Unlike the details label, this takes the first four characters unconditionally; a
            // shorter year throws and the catch below skips the dialog.
            trailerModel.setMovieYear(movieModel.getYear().substring(0, 4));
            if (movieModel.getPercentage().intValue() > 1) {
                trailerModel.setRatings(String.format("%s/10", movieModel.getPercentage()));
            } else {
                trailerModel.setRatings("0.0");
            }
            // Same minutes-to-seconds conversion as the details label, e.g. "90" becomes 5400
            // seconds.
            if (movieModel.getRuntime().length() > 0) {
                trailerModel.setMovieDuration(AppUtils.timeConversion(Integer.parseInt(movieModel.getRuntime()) * 60));
            } else {
                trailerModel.setMovieDuration("0h00min");
            }

            trailerFragmentPreview.setTrailers(trailerModel);
            FragmentManager fm = getFragmentManager();
            trailerFragmentPreview.show(fm, "MovieTrailerPreview");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up favorites by the numeric imdbId and sets movieIsOnFavorite, the button text and the
     * icon variant matching the current focus; any failure leaves all of them unchanged.
     */
    private void checkIfIsOnFavorites() {
        try {
            // The database key is the imdbId without "tt", e.g. "tt0111161" becomes 111161;
            // insertMovie and deleteMovie use the same key.
            List<FavoriteMovies> favoriteMovies = FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().getFavoriteMovies(Integer.valueOf(movieModel.getImdbId().replace("tt", "")));
            if (favoriteMovies.size() > 0) {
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

        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a FavoriteMovies row from the model, inserts it, then switches the button to the
     * remove state; an exception at any step skips the insert and the button update.
     */
    private void insertMovie() {
        try {
            FavoriteMovies favoriteMovies = new FavoriteMovies();
            favoriteMovies.movieId = movieModel.getId();
            favoriteMovies.movieTitle = movieModel.getTitle();
            if (movieModel.getImdbId().isEmpty()) {
                favoriteMovies.movieImdb = "tt000000";
            } else {
                favoriteMovies.movieImdb = movieModel.getImdbId();
            }
            // movieSource carries the numeric key that checkIfIsOnFavorites and deleteMovie query
            // by.
            favoriteMovies.movieSource = Integer.valueOf(movieModel.getImdbId().replace("tt", ""));
            // Stores only the year part, e.g. "2019-05-01" gives 2019.
            favoriteMovies.movieYear = Integer.parseInt(movieModel.getYear().substring(0, 4));
            favoriteMovies.movieRating = String.format("%s/10", movieModel.getPercentage());
            favoriteMovies.extension = ".mp4";
            favoriteMovies.subtitle = "";
            // Both subtitle URLs are copied as they are; the combined subtitle field is left
            // empty.
            favoriteMovies.subtitle_en = movieModel.getSubtitle_en();
            favoriteMovies.subtitle_per = movieModel.getSubtitle_per();
            if (movieModel.getRuntime().length() > 0) {
                favoriteMovies.movieRuntime = AppUtils.timeConversion(Integer.parseInt(movieModel.getRuntime()) * 60);
            } else {
                favoriteMovies.movieRuntime = "0h00min";
            }
            if (movieModel.getGenres() == null) {
                favoriteMovies.movieGenre = "no information";
            } else {
                favoriteMovies.movieGenre = movieModel.getGenres().replace(",", " ");
            }

            if (movieModel.getSynopsys().equals("no information") || movieModel.getSynopsys().isEmpty()) {
                favoriteMovies.movieDescription = movieModel.getSynopsys();
            } else {
                favoriteMovies.movieDescription = movieModel.getSynopsys();
            }
            favoriteMovies.moviePoster = movieModel.getPoster();
            favoriteMovies.movieBack = movieModel.getFanart();
            favoriteMovies.director = "no information";
            favoriteMovies.cast = "no information";
            favoriteMovies.mediaType = 2;

            // The button switches to the remove state only after the insert returns, so a failed
            // insert leaves the add state showing.
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().insertFavoriteMovie(favoriteMovies);
            if (btnAddToMyList.isFocused()) {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_focus, 0, 0, 0);
            } else {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_remove_favorite_default, 0, 0, 0);
            }
            movieIsOnFavorite = true;
            btnAddToMyList.setText(R.string.RemoveFavorites);
            btnAddToMyList.refreshDrawableState();
        } catch (Exception ignored) {

        }


    }

    /**
     * Deletes by the same numeric key used for lookup and insert, then switches the button back to
     * the add state.
     */
    private void deleteMovie() {
        try {
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().deleteFavoriteMovie(Integer.valueOf(movieModel.getImdbId().replace("tt", "")));

            if (btnAddToMyList.isFocused()) {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_focus, 0, 0, 0);
            } else {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_favorite_default, 0, 0, 0);
            }
            movieIsOnFavorite = false;

            btnAddToMyList.refreshDrawableState();
            btnAddToMyList.setText(R.string.AddTo);
        } catch (Exception ignored) {
        }
    }

    /**
     * A non-zero saved position relabels the play button as a resume action; with no saved
     * position the play-from-start button is removed from the layout with GONE.
     */
    private void setCorrectResumeTime() {
        try {
            StringBuilder playTime;
            String updateResumeTime;

            // This local shadows the field and is read again from storage rather than taken from
            // the field set in onCreate.
            long millis = AppUtils.getMoviePlayTime(String.valueOf(movieModel.getId()), mContext);
            if (millis != 0) {
                updateResumeTime = AppUtils.convertMillisTotTime(millis);
                playTime = new StringBuilder();
                playTime.append(updateResumeTime);

                btnPlay.setText(String.format("Resume Playing"));
            } else {
                btnPlayFromStart.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus subscriber that opens a NotificationDialog for every NotificationNewEvent posted
     * while the activity is registered.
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

    /**
     * Rebuilds the HTTP and combined data source factories and the track selector parameters, then
     * hands the stream URI to initializePlayer; the factories and parameters reach the player only
     * when initializePlayer creates a new one.
     */
    private void loadMovies(String movieId, String extension, boolean loadSub, boolean isSub) {
        try {
            final String userAgent = CustomUserAgent.getUserAgent(mContext, "VOXPLAYER");
            // Connect and read timeouts are 8000 ms each, and true allows redirects that switch
            // between HTTP and HTTPS.
            httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent,
                    8000,
                    8000, true);
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
            dataSourceFactory = new DefaultDataSourceFactory(this.getApplicationContext(), defaultBandwidthMeter, httpDataSourceFactory);
            DefaultTrackSelector.ParametersBuilder builder = new DefaultTrackSelector.ParametersBuilder(this);
            // Keeps the renderer at index 3 enabled in the parameters later given to the track
            // selector.
            builder.setRendererDisabled(3, false);
            trackSelectorParameters = builder.build();

            String source;
            // The stream URL is the storage endpoint from preferences followed by the id and
            // extension, e.g. the endpoint plus "tt1234567.mp4".
            source = appPreferences.getEndpointStorageMovies() + movieId + extension;
            subtitleView.setVisibility(View.VISIBLE);
            initializePlayer(Uri.parse(source));
            Log.i("ApplicationService", " NAV POPCORN PLAYERS SOURCE IS d" + source);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the player on the first call, then on every call replaces its media item and
     * prepares it, seeking to the saved position when the "resume" extra is true.
     */
    private void initializePlayer(Uri uriSource) {
        try {
            // Captured before creation so the listener further down is attached only to a newly
            // built player and never stacked on a reused one.
            final boolean isNewPlayer = player == null;
            if (player == null) {
                progressBar.setVisibility(View.VISIBLE);

                final MediaSourceFactory factory = new DefaultMediaSourceFactory(dataSourceFactory);
                trackSelector = new DefaultTrackSelector(this);
                trackSelector.setParameters(trackSelectorParameters);

                lastSeenTrackGroupArray = null;

                // Extension renderers are preferred over the platform decoders when both can
                // handle a track.
                RenderersFactory renderersFactory =
                        new DefaultRenderersFactory(mContext, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

                player = new SimpleExoPlayer.Builder(this, renderersFactory)
                        .setMediaSourceFactory(factory)
                        .setTrackSelector(trackSelector)
                        .build();

                simpleExoPlayerView.setPlayer(player);
                player.setPlayWhenReady(playWhenReady);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);

                // Fill resize mode stretches the video to the whole view without keeping the
                // aspect ratio.
                simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
            // A subtitle value of "0" means no file for that language; an English file is added
            // first, then a Persian one, so both can sit in one item.
            List<MediaItem.Subtitle> subtitles = new ArrayList<>();


            if (!movieModel.getSubtitle_en().equals("0")) {

                MediaItem.Subtitle subtitle = new MediaItem.Subtitle(
                        Uri.parse(movieModel.getSubtitle_en()),
                        MimeTypes.APPLICATION_SUBRIP,
                        "en-US");
                subtitles.add(subtitle);
                builder = new MediaItem.Builder()
                        .setUri(uriSource)
                        .setSubtitles(subtitles);
            }


            // When both files exist, this builder replaces the English-only one and carries both
            // entries, since they share the subtitles list.
            if (!movieModel.getSubtitle_per().equals("0")) {
                MediaItem.Subtitle subtitle = new MediaItem.Subtitle(
                        Uri.parse(movieModel.getSubtitle_per()),
                        MimeTypes.APPLICATION_SUBRIP,
                        "fa-IR");
                subtitles.add(subtitle);
                builder = new MediaItem.Builder()
                        .setUri(uriSource)
                        .setSubtitles(subtitles);
            }

            // With neither subtitle present the item has only the stream URI.
            if (movieModel.getSubtitle_per().equals("0") && movieModel.getSubtitle_en().equals("0")) {

                builder = new MediaItem.Builder()
                        .setUri(uriSource);
            }

            mediaItems.clear();
            mediaItems.add(builder.build());
            progressBar.setVisibility(View.VISIBLE);
            // true resets the position to the start of the new item, so any resume must come from
            // the explicit seek below.
            player.setMediaItems(mediaItems, true);
            player.prepare();
            updateButtonVisibility();

            // Resume applies only when the launching intent set "resume" to true; a plain launch
            // starts from zero even with a saved position.
            if (extras.containsKey("resume") && extras.getBoolean("resume")) {
                progressBar.setVisibility(View.VISIBLE);
                // The long millis is widened to float for Math.round, which returns an int.
                mPosition = Math.round(millis);
                player.seekTo(mPosition);
            }

            if (isNewPlayer) player.addListener(new Player.EventListener() {

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    updateButtonVisibility();
                    // Track groups are compared by reference, so only a new TrackGroupArray
                    // instance is recorded.
                    if (trackGroups != lastSeenTrackGroupArray) {
                        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                        if (mappedTrackInfo != null) {
                            if (mappedTrackInfo.getTypeSupport(
                                    C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                            }
                            if (mappedTrackInfo.getTypeSupport(
                                    C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                            }
                        }
                        lastSeenTrackGroupArray = trackGroups;

                    }
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                // READY swaps the details view for the player, BUFFERING shows the spinner, and
                // ENDED brings the details back and forgets the saved position.
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_READY:
                            simpleExoPlayerView.setVisibility(View.VISIBLE);
                            subtitleView.setVisibility(View.VISIBLE);
                            hideMovieInfo();
                            break;

                        case ExoPlayer.STATE_BUFFERING:
                            progressBar.setVisibility(View.VISIBLE);
                            break;

                        case ExoPlayer.STATE_ENDED:
                            showMovieInfo();
                            btnBack.setVisibility(View.VISIBLE);

                            // Update to show we have stopped playing from the start of the video and when restarted it will start from the beginning.
                            AppUtils.setMoviePlayTime(String.valueOf(movieModel.getId()), 0, getApplicationContext());
                            // Zeroing both fields and setting endMovie stops onPause from saving
                            // the end position and onStart from rebuilding the player.
                            millis = 0;
                            mPosition = 0;
                            progressBar.setVisibility(View.INVISIBLE);
                            endMovie = 1;
                            break;
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }


                // Any playback error returns to the details view with the error text and moves
                // focus to the report button so the user can report the failing stream.
                @Override
                public void onPlayerError(ExoPlaybackException e) {
                    showMovieInfo();
                    lblMovieError.setText(R.string.ErrorMovie);
                    lblMovieError.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    btnBack.setVisibility(View.VISIBLE);
                    btnSendReport.setVisibility(View.VISIBLE);
                    btnSendReport.requestFocus();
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

                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables the options button only when a player exists and the track selector has tracks the
     * dialog could list.
     */
    private void updateButtonVisibility() {
        btnOptions.setEnabled(player != null && TrackSelectorDialog.willHaveContent(trackSelector));
    }

    /**
     * Stops and releases the player and clears the field, so the next initializePlayer call builds
     * a new one; calling it with no player does nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Hides every details label, button, the poster and the background frame so only the player
     * view remains once playback is ready.
     */
    private void hideMovieInfo() {
        try {
            lblMovieTitles.setVisibility(View.INVISIBLE);
            lblDuration.setVisibility(View.INVISIBLE);
            lblYear.setVisibility(View.INVISIBLE);
            lblGenre.setVisibility(View.INVISIBLE);
            lblMoviePlot.setVisibility(View.INVISIBLE);
            btnSendReport.setVisibility(View.INVISIBLE);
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

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Hides the player and restores the labels, poster and frame; the action buttons hidden by
     * hideMovieInfo stay hidden, and callers show btnBack or the report button themselves.
     */
    private void showMovieInfo() {
        try {
            simpleExoPlayerView.setVisibility(View.INVISIBLE);
            lblMovieTitles.setVisibility(View.VISIBLE);
            lblDuration.setVisibility(View.VISIBLE);
            lblYear.setVisibility(View.VISIBLE);
            lblGenre.setVisibility(View.VISIBLE);
            lblMoviePlot.setVisibility(View.VISIBLE);
            posterMovies.setVisibility(View.VISIBLE);
            mMainFrame.setVisibility(View.VISIBLE);
            lblRates.setVisibility(View.VISIBLE);
            lblImdb.setVisibility(View.VISIBLE);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Wraps the base context through LocaleHelper before the activity uses it, so resources load
     * in the locale it selects.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers again after onStop unregistered; the check avoids a double registration right
        // after onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A player released in onStop is built again at the saved position.
        if (player == null && endMovie == 0 && !mediaItems.isEmpty()) {
            loadMovies(String.valueOf(movieModel.getImdbId()), ".mp4", false, false);
            // Seeks to the position saved in onPause, which replaces any position set by the
            // resume seek during the rebuild.
            if (player != null) {
                player.seekTo(AppUtils.getMoviePlayTime(String.valueOf(movieModel.getId()), this));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Saves the position for this movie before onStop releases the player, since the player is
     * gone once onStop has run.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {

            // After the movie ended the stored position is 0, so the next visit starts from the
            // beginning.
            if (endMovie == 1) {
                AppUtils.setMoviePlayTime(String.valueOf(movieModel.getId()), 0, this);
            } else {
                if (player != null) {
                    AppUtils.setMoviePlayTime(String.valueOf(movieModel.getId()), player.getCurrentPosition(), this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released whenever the activity leaves the screen. onStart rebuilds it
        // at the saved position.
        releasePlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Releasing again is a no-op when onStop already released the player; the unregister is
     * likewise guarded.
     */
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
     * Sets the same slide animation for leaving that onCreate set for entering.
     */
    @Override
    public void finish() {
        super.finish();
        System.gc();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Any key shows the player controls; the media play and pause keys control the player
     * directly, and the menu key opens the track dialog under the same guard as the options
     * button.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        final int pressedKey = event.getKeyCode();
        if (player != null) {
            simpleExoPlayerView.showController();
        }
        if (pressedKey == KeyEvent.KEYCODE_MEDIA_PAUSE && player != null)
            player.pause();
        if (pressedKey == KeyEvent.KEYCODE_MEDIA_PLAY && player != null)
            player.play();
        if (player != null && !isShowingTrackSelectionDialog && TrackSelectorDialog.willHaveContent(trackSelector)) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                TrackSelectorDialog trackSelectionDialog = TrackSelectorDialog.createForTrackSelector(trackSelector, dismissedDialog -> isShowingTrackSelectionDialog = false);
                trackSelectionDialog.show(this.getSupportFragmentManager(), null);
                isShowingTrackSelectionDialog = true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Finishes this screen through the default back handling, stops playback, then starts the
     * notification screen in a new, cleared task.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            if (player != null) {
                player.stop();
            }
            // Applies any pending preference edits before leaving.
            appPreferences.prefsEditor.apply();
            Intent intent = new Intent(this, com.teltenor.notification.NavNotificationScreen.class);
            // NEW_TASK with CLEAR_TASK removes every activity from the task, so the notification
            // screen becomes the only one in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Background task that downloads one file into a "subs" folder on external storage and records
     * its path for subtitles.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        private boolean isDownloaded;
        private ProgressDialog progressDialog;
        private String fileName;
        private String folder;


        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;

            try {

                // Only the first URL argument is used; further arguments are ignored.
                URL url = new URL(f_url[0]);

                URLConnection connection = url.openConnection();
                connection.connect();
                // The content length serves only as the divisor of the progress percentage; the
                // data itself is read through a second stream opened from the URL.
                int lengthOfFile = connection.getContentLength();

                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // The file name is the text after the last slash, e.g. ".../abc" gives "abc", and
                // ".srt" is appended when writing.
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1);
                // The folder is created with all missing parents before the output file is opened.
                folder = Environment.getExternalStorageDirectory() + File.separator + "subs/";

                // Create the subtitle folder if it does not exist
                File directory = new File(folder);

                if (!directory.exists()) {
                    directory.mkdirs();
                }

                OutputStream output = new FileOutputStream(folder + fileName + ".srt");

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;

                    // Percent of the reported length read so far, e.g. 512 of 2048 bytes gives 25;
                    // with a length of 0 the long division throws and the catch returns the
                    // failure text.
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));

                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                // The returned path lacks the ".srt" suffix that the written file has;
                // onPostExecute builds the full path itself.
                return folder + fileName;

            } catch (Exception e) {
                // Any failure yields this text instead of a path.
                return "Something went wrong";
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        /**
         * Hides the spinner and stores the written file's path with ".srt" appended; it does this
         * even after a failure, using whatever name and folder were set by then.
         */
        @Override
        protected void onPostExecute(String message) {
            progressBar.setVisibility(View.INVISIBLE);
            subtitlePath = folder + fileName + ".srt";
        }


    }
}
