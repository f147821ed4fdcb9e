/*
 * Shows the details of one favourite movie, passed in the intent as a serialized FavoriteMovies,
 * and plays it in an ExoPlayer view on the same screen. onCreate fills the labels, styles the
 * buttons, loads the images and reads the movie's saved play position. Either play button calls
 * loadMovies, which builds the stream URL and hands it to initializePlayer. The player listener
 * then switches between the info layout and the video. The position is stored per movie source in
 * onPause, reset to zero when playback ends, and the player is released in onStop, so a later play
 * press builds a new player.
 */
package com.teltenor.favorite;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NavFavoriteMoviePlayer extends AppCompatActivity {

    private static final String TAG = "NavFavoriteMoviePlayer";
    private static final int WRITE_REQUEST_CODE = 300;
    public TextView lblMovieTitles;

    public MediaItem.Builder builder;
    public ImageButton btnExoReport;
    public ImageButton btnAspectRatio;

    /**
     * Passed to setPlayWhenReady when a player is built, so playback starts as soon as the media
     * is prepared, with no extra play press.
     */
    private final boolean playWhenReady = true;
    private final boolean findSubtitle = false;

    public String backScreen = "";
    private DefaultTimeBar defaultTimeBar;
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    public Button btnPlay;
    public Button btnPlayFromStart;
    public ImageButton btnOptions;
    public TextView lblGenre;
    public TextView lblYear;
    public TextView lblDuration;
    public TextView lblMoviePlot;
    public TextView lblDirector;
    public TextView lblCast;
    public TextView playerMovieTitle;
    public TextView lblImdb;
    public TextView lblRates;
    private Drawable mBackgroundWithPreview;
    private View mMainFrame;
    private ImageView btnBack;
    public TextView lblMovieError;
    public Button btnAddToMyList;
    private ColorStateList list;
    private ImageView backdropImage;
    // The screen is opened from the favourites, so the movie starts on the list.
    private Boolean movieIsOnFavorite = true;
    public Button btnSendReport;
    private Context mContext;
    public FavoriteMovies movieModels;
    private StyledPlayerView simpleExoPlayerView;
    private SubtitleView subtitleView;
    private ProgressBar progressBar;
    private Bundle extras;
    private String subtitlePath;
    private DefaultTrackSelector trackSelector;
    private SimpleExoPlayer player;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * Blocks a second track dialog while one is open. The dialog's dismiss callback sets it back
     * to false.
     */
    private boolean isShowingTrackSelectionDialog;
    public List<MediaItem> mediaItems = new ArrayList<>();
    private DataSource.Factory dataSourceFactory;
    private DefaultHttpDataSourceFactory httpDataSourceFactory;
    private AppPreferences appPreferences;
    private ReportMovieFragment reportMovieFragment;
    /**
     * The track groups last handled in onTracksChanged. It is reset to null with each new player,
     * so the new player's first track report always counts as a change.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    /**
     * Seek target in milliseconds for a resumed start. It is set to 0 when playback ends or when
     * the user chooses to play from the start.
     */
    private int mPosition = 0;
    /**
     * Saved play position for this movie, read in onCreate through AppUtils under the movie
     * source. It is zeroed together with the stored value, so both stay in step.
     */
    private long millis;
    /**
     * Set to 1 once playback reaches STATE_ENDED. onPause then stores 0 instead of the player
     * position, so the next visit starts from the beginning.
     */
    private int endMovie = 0;
    private BandwidthMeter bandwidthMeter;

    @NonNull
    private static List<MediaItem.Subtitle> createSubtitle(@NonNull String subtitlePath, @NonNull String types, @NonNull String language) {
        // Wraps one subtitle URI with its MIME type and language in a single-element list. The
        // list is flagged as the default selection, so the track selector picks it without user
        // input.
        return Collections.singletonList(new MediaItem.Subtitle(Uri.parse(subtitlePath), types, language, C.SELECTION_FLAG_DEFAULT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same slide animations are applied again in finish, so entering and leaving this
        // screen look alike.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Keeps the display on while this activity is in front, so the screen does not blank
        // during a long film.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(com.teltenor.R.layout.activity_nav_favorite_movie_player);
        appPreferences = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();
        // Only NumberFormatException is caught around this setup. Any other exception thrown while
        // binding views or reading the movie leaves the try block.
        try {
            lblMovieError = findViewById(com.teltenor.R.id.lblMovieError);
            lblMovieError.setVisibility(View.INVISIBLE);
            btnBack = findViewById(com.teltenor.R.id.btnBack);
            btnBack.setVisibility(View.INVISIBLE);
            lblMovieTitles = findViewById(com.teltenor.R.id.lblMovieTitle);
            lblGenre = findViewById(com.teltenor.R.id.lblGenre);
            lblRates = findViewById(com.teltenor.R.id.lblRates);
            lblDuration = findViewById(com.teltenor.R.id.lblDuration);
            lblYear = findViewById(com.teltenor.R.id.lblCcv2);
            lblMoviePlot = findViewById(com.teltenor.R.id.lblMoviePlot);
            lblCast = findViewById(com.teltenor.R.id.lblCast);
            lblCast.setVisibility(View.VISIBLE);
            lblImdb = findViewById(com.teltenor.R.id.lblImdb);
            lblDirector = findViewById(com.teltenor.R.id.lblInfo);
            lblDirector.setVisibility(View.VISIBLE);
            mMainFrame = findViewById(com.teltenor.R.id.frameMask);
            backdropImage = findViewById(com.teltenor.R.id.backdropImage);
            extras = getIntent().getExtras();
            // Without extras there is no movie to show. The activity finishes and returns before
            // any label is filled.
            if (extras == null) {
                finish();
                return;
            }
            movieModels = (FavoriteMovies) extras.getSerializable("movie");
            backScreen = extras.getString("backScreen");
            // Titles shorter than 20 characters get letter spacing of 0.2 em. For example, a
            // 4-letter title is spaced out and a 25-letter one is not. Both branches set the same
            // bold typeface and upper-case text.
            if (movieModels.getMovieTitle().length() < 20) {
                lblMovieTitles.setLetterSpacing(0.2f);
                lblMovieTitles.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
                lblMovieTitles.setText(movieModels.getMovieTitle().toUpperCase());
            } else {
                lblMovieTitles.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
                lblMovieTitles.setText(movieModels.getMovieTitle().toUpperCase());
            }
            // A single line with an endless marquee, where -1 means repeat forever.
            // setSelected(true) is what makes the marquee actually scroll, because a marquee only
            // runs on a selected or focused view.
            lblMovieTitles.setSingleLine();
            lblMovieTitles.setMarqueeRepeatLimit(-1);
            lblMovieTitles.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieTitles.setSelected(true);
            // The concatenation turns the value into a String, so setText treats it as text.
            lblYear.setText(movieModels.getMovieYear() + "");
            // A null genre shows a fixed placeholder. Otherwise every "/" becomes a space, so
            // "Action/Drama" is shown as "Action Drama", and only that branch gets the scrolling
            // marquee.
            if (movieModels.getMovieGenre() == null) {
                lblGenre.setText("no information");
            } else {
                lblGenre.setText(movieModels.getMovieGenre().replace("/", " "));
                lblGenre.setSingleLine();
                lblGenre.setMarqueeRepeatLimit(-1);
                lblGenre.setSelected(true);
                lblGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
            lblDuration.setText(movieModels.getMovieRuntime());
            lblRates.setText(movieModels.getMovieRating());
            lblMoviePlot.setText(movieModels.getMovieDescription());
            // Appends to the text the label already has from the layout instead of replacing it.
            // String.format prints "null" when the cast or director value is null.
            lblCast.append(String.format(" : %s",movieModels.getCast()));
            lblDirector.append(String.format(" : %s",movieModels.getDirector()));

            progressBar = findViewById(com.teltenor.R.id.progressBar);
            progressBar.setVisibility(View.INVISIBLE);
            // Reads the saved position keyed by the movie source as a string. The same key is used
            // by setMoviePlayTime in the play-from-start handler, the end-of-playback handler and
            // onPause.
            millis = AppUtils.getMoviePlayTime(String.valueOf(movieModels.getMovieSource()), this);
            simpleExoPlayerView = findViewById(com.teltenor.R.id.player_view);
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            // These controls are looked up inside the player view, because they belong to its
            // custom controller layout and not to the activity layout.
            btnOptions = simpleExoPlayerView.findViewById(com.teltenor.R.id.btnOptions);
            btnOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the track dialog only when none is showing and the selector has tracks
                    // to offer. trackSelector is only assigned once a player has been built.
                    if (!isShowingTrackSelectionDialog && TrackSelectorDialog.willHaveContent(trackSelector)) {
                        TrackSelectorDialog trackSelectionDialog = TrackSelectorDialog.createForTrackSelector(trackSelector, dismissedDialog -> isShowingTrackSelectionDialog = false);
                        trackSelectionDialog.show(getSupportFragmentManager(), null);
                    }

                }

            });
            btnExoReport = simpleExoPlayerView.findViewById(com.teltenor.R.id.btnReports);
            btnExoReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            btnAspectRatio = simpleExoPlayerView.findViewById(com.teltenor.R.id.btnRatio);
            btnAspectRatio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles between FIT and FILL. Any mode other than FIT, including the FILL
                    // set here, goes back to FIT.
                    if (simpleExoPlayerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    } else {
                        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    }
                }
            });

            playerMovieTitle = simpleExoPlayerView.findViewById(com.teltenor.R.id.playerMovieTitle);
            playerMovieTitle.setText(movieModels.getMovieTitle().toUpperCase());
            playerMovieTitle.setSingleLine();
            playerMovieTitle.setSelected(true);
            playerMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            defaultTimeBar = simpleExoPlayerView.findViewById(com.teltenor.R.id.exo_progress);
            // The played part and the scrubber share one colour, and the unplayed part uses a
            // light grey.
            defaultTimeBar.setPlayedColor(Color.parseColor("#b30006"));
            defaultTimeBar.setUnplayedColor(Color.parseColor("#d9d9d9"));
            defaultTimeBar.setScrubberColor(Color.parseColor("#b30006"));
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
            subtitleView = (SubtitleView) findViewById(com.teltenor.R.id.exo_subtitles);
            subtitleView.setVisibility(View.VISIBLE);
            // Captions are drawn as white text on a semi-transparent black background, with a
            // transparent window and no edge, in a bold form of the light typeface.
            subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor("#FFFFFF"), Color.parseColor("#66000000"), Color.parseColor("#00000000"), CaptionStyleCompat.EDGE_TYPE_NONE, CaptionStyleCompat.EDGE_TYPE_NONE, Typeface.create(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD)));
            btnPlay = findViewById(com.teltenor.R.id.btnMovieRequest);
            btnPlay.setTextColor(ContextCompat.getColor(mContext, com.teltenor.R.color.key_ash_gray));
            btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(com.teltenor.R.mipmap.ic_play, 0, 0, 0);
            // On focus the button turns white and bold with a highlighted icon. The unfocused
            // branch restores exactly the grey, normal-weight look set just above.
            btnPlay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @SuppressLint("NewApi")
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        btnPlay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnPlay.setCompoundDrawablesWithIntrinsicBounds(com.teltenor.R.mipmap.ic_play_hover_black, 0, 0, 0);
                    } else {
                        btnPlay.setTextColor(ContextCompat.getColor(mContext, com.teltenor.R.color.key_ash_gray));
                        btnPlay.setCompoundDrawablesWithIntrinsicBounds(com.teltenor.R.mipmap.ic_play, 0, 0, 0);
                        btnPlay.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                    }
                }
            });
            btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plays from the current saved position. Whether a seek happens at all is
                    // decided in initializePlayer by the intent's "resume" extra, not by this
                    // button. The two boolean arguments are passed as false.
                    loadMovies(String.valueOf(movieModels.getMovieSource()), movieModels.getExtension(), false, false);
                }
            });
            btnPlayFromStart = findViewById(com.teltenor.R.id.btnPlayFromStart);
            btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
            btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext, com.teltenor.R.color.key_ash_gray));
            btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(com.teltenor.R.mipmap.ic_play_from_start, 0, 0, 0);
            btnPlayFromStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(com.teltenor.R.mipmap.ic_play_from_start_black, 0, 0, 0);
                    } else {
                        btnPlayFromStart.setTextColor(ContextCompat.getColor(mContext, com.teltenor.R.color.key_ash_gray));
                        btnPlayFromStart.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                        btnPlayFromStart.setCompoundDrawablesWithIntrinsicBounds(com.teltenor.R.mipmap.ic_play_from_start, 0, 0, 0);
                    }
                }
            });
            btnPlayFromStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored time, the in-memory copy and the seek target are all cleared
                    // before loading. A resumed start then seeks to 0 even when the intent asks to
                    // resume.
                    AppUtils.setMoviePlayTime(String.valueOf(movieModels.getMovieSource()), 0L, getApplicationContext());
                    millis = 0L;
                    mPosition = 0;
                    loadMovies(String.valueOf(movieModels.getMovieSource()), movieModels.getExtension(), false, false);
                }
            });
            btnAddToMyList = findViewById(com.teltenor.R.id.btnAddToList);
            btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, com.teltenor.R.color.key_ash_gray));
            btnAddToMyList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(com.teltenor.R.mipmap.ic_remove_favorite_focus, 0, 0, 0);
                    } else {
                        btnAddToMyList.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                        btnAddToMyList.setTextColor(ContextCompat.getColor(mContext, com.teltenor.R.color.key_ash_gray));
                        btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(com.teltenor.R.mipmap.ic_remove_favorite_default, 0, 0, 0);
                    }
                }
            });
            // The first press deletes the movie through deleteMovie, because movieIsOnFavorite
            // starts true. A second press re-inserts the same FavoriteMovies object, so one screen
            // can toggle the favourite any number of times.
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
            btnSendReport = findViewById(com.teltenor.R.id.btnSendReport);
            // The report button starts hidden, and no code on this screen makes it visible.
            btnSendReport.setVisibility(View.INVISIBLE);
            btnSendReport.setTextColor(ContextCompat.getColor(mContext, com.teltenor.R.color.key_ash_gray));
            btnSendReport.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
            btnSendReport.setCompoundDrawablesWithIntrinsicBounds(com.teltenor.R.mipmap.ic_report_normal, 0, 0, 0);
            btnSendReport.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        btnSendReport.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        btnSendReport.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                        btnSendReport.setCompoundDrawablesWithIntrinsicBounds(com.teltenor.R.mipmap.ic_report_focus, 0, 0, 0);
                    } else {
                        btnSendReport.setTextColor(ContextCompat.getColor(mContext, com.teltenor.R.color.key_ash_gray));
                        btnSendReport.setCompoundDrawablesWithIntrinsicBounds(com.teltenor.R.mipmap.ic_report_normal, 0, 0, 0);
                        btnSendReport.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                    }
                }
            });
            btnSendReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReports();
                }
            });
            // This load goes through the application context, so the request is tied to the app
            // rather than to this activity.
            GlideApp.with(mContext).load(movieModels.getMovieBack())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(backdropImage);
            // The poster is loaded as a bitmap only to derive an accent colour. The title colour
            // changes when the asynchronous load completes, so the title first shows its layout
            // colour.
            GlideApp.with(this).asBitmap().load(movieModels.getMoviePoster()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    VibrantUtils.setDetailsTextMovie(resource, ContextCompat.getColor(mContext, R.color.v3_accent));
                    list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                    lblMovieTitles.setTextColor(list);
                }
            });
            // Background behind the movie info
            try {
                // The background bitmap gets two sizes: the display size from getSize and the
                // width and height from the display metrics. The black gradient size comes from a
                // dimension resource, which is why NotFoundException is caught.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                int gradientSize = (int) getResources().getDimension(R.dimen.content_image_gradient_size);
                Bitmap bitmap = BackgroundImageUtils.createBackgroundWithPreviewWindow(size.x, size.y, screenWidth, screenHeight, gradientSize, ContextCompat.getColor(mContext, R.color.black));
                mBackgroundWithPreview = new BitmapDrawable(mContext.getResources(), bitmap);
                mMainFrame.setBackground(mBackgroundWithPreview);
            } catch (Resources.NotFoundException error) {
                error.printStackTrace();
            }
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // This must run after btnPlay and btnPlayFromStart are found, because it relabels one
            // or hides the other.
            setCorrectResumeTime();
            // onStart registers the activity again after onStop unregisters it, so notification
            // events keep arriving when the activity returns.
            EventBus.getDefault().register(this);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stream URL given to the report is built the same way as in loadMovies. The dialog is
     * shown through the platform fragment manager, not the support manager used for the track
     * dialog.
     */
    private void sendReports() {
        try {
            reportMovieFragment = new ReportMovieFragment();
            reportMovieFragment.setReportItems(movieModels.getMovieTitle(),
                    movieModels.getMovieImdb(),
                    appPreferences.getEndpointXstreamHttps() + "/movie/" + appPreferences.getXusername() + "/" + appPreferences.getXpassword() + "/" + movieModels.getMovieSource() + "." + movieModels.getExtension(),
                    appPreferences.getClientId());
            FragmentManager fm = getFragmentManager();
            reportMovieFragment.show(fm, "ReportMovieFragment");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Deletes by movie source. The icon is chosen by current focus, so the focused and unfocused
     * looks stay consistent. If the delete throws, the lines after it are skipped, so
     * movieIsOnFavorite stays true and the label is unchanged.
     */
    private void deleteMovie() {
        try {
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().deleteFavoriteMovie(movieModels.getMovieSource());
            if (btnAddToMyList.isFocused()) {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(com.teltenor.R.mipmap.ic_remove_favorite_focus, 0, 0, 0);
            } else {
                btnAddToMyList.setCompoundDrawablesWithIntrinsicBounds(com.teltenor.R.mipmap.ic_remove_favorite_default, 0, 0, 0);
            }
            movieIsOnFavorite = false;
            btnAddToMyList.refreshDrawableState();
            btnAddToMyList.setText(R.string.AddTo);
        } catch (Exception e) {
        }
    }

    /**
     * The local millis shadows the field and re-reads the stored value. A non-zero time relabels
     * the play button as a resume action. Zero removes the play-from-start button with GONE, so it
     * takes no space.
     */
    private void setCorrectResumeTime() {
        try {
            StringBuilder sb = new StringBuilder();
            long millis = AppUtils.getMoviePlayTime(String.valueOf(movieModels.getMovieSource()), mContext);
            if (millis != 0) {
                String playTime = AppUtils.convertMillisTotTime(millis);
                sb.append(playTime);
                btnPlay.setText(String.format("Resume Playing"));
            } else {
                btnPlayFromStart.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An EventBus subscriber with the default posting thread mode. It runs on whichever thread
     * posts the NotificationNewEvent, and it is only reached while this activity is registered.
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

    private void loadMovies(String movieId, String extension, boolean subtitles, boolean subtitleError) {
        try {
            // The final true allows redirects between http and https. This factory is the one
            // passed to the media source factory when a player is built.
            httpDataSourceFactory = new DefaultHttpDataSourceFactory(CustomUserAgent.getUserAgent(mContext, "FLEXIPTV"), DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);

            // We create a factory that will take care of instantiating our DataSource.
            DefaultBandwidthMeter defaultBandwidth = new DefaultBandwidthMeter();
            dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), CustomUserAgent.getUserAgent(getApplicationContext(), "FLEXIPTV"), defaultBandwidth);

            // Text tracks are enabled in the parameters. These parameters only reach a selector
            // when initializePlayer creates a new player, so rebuilding them on later calls does
            // not change a running player.
            DefaultTrackSelector.ParametersBuilder builder = new DefaultTrackSelector.ParametersBuilder(this);
            builder.setRendererDisabled(C.TRACK_TYPE_TEXT, false);
            trackSelectorParameters = builder.build();
            // The URL is the endpoint, then "/movie/", the user name, the password, the source id
            // and the extension. With endpoint E, user u, password p, id 42 and extension mkv it
            // becomes E/movie/u/p/42.mkv.
            String url = appPreferences.getEndpointXstreamHttps() + "/movie/" + appPreferences.getXusername() + "/" + appPreferences.getXpassword() + "/" + movieId + "." + extension;
            Uri mainUri = Uri.parse(url);
            subtitleView.setVisibility(View.VISIBLE);
            initializePlayer(mainUri);
        } catch (Exception exception) {
            Log.i(TAG, "loadMovies " + exception.getMessage());
        }
    }

    private void initializePlayer(Uri mainUri) {
        try {
            // Recorded before the null check, because after the block player is no longer null.
            // The listener must be attached only for a freshly built player, or replays would
            // stack duplicate listeners.
            boolean newPlayer = player == null;
            if (player == null) {
                progressBar.setVisibility(View.VISIBLE);
                DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(httpDataSourceFactory);
                trackSelector = new DefaultTrackSelector(this);
                trackSelector.setParameters(trackSelectorParameters);
                lastSeenTrackGroupArray = null;
                // PREFER makes extension decoders take priority over the platform decoders when
                // both can handle a format.
                RenderersFactory renderersFactory = new DefaultRenderersFactory(mContext, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
                player = new SimpleExoPlayer.Builder(this, renderersFactory).setMediaSourceFactory(mediaSourceFactory).setTrackSelector(trackSelector).build();
                simpleExoPlayerView.setPlayer(player);
                player.setPlayWhenReady(playWhenReady);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
            // The list is cleared before the single item is added, so each call plays only this
            // URI. Passing resetPosition as true starts it at the beginning before any seek below.
            builder = new MediaItem.Builder().setUri(mainUri);
            mediaItems.clear();
            mediaItems.add(builder.build());
            progressBar.setVisibility(View.VISIBLE);
            simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

            player.setMediaItems(mediaItems, /* resetPosition= */ true);
            player.prepare();
            updateButtonVisibility();
            // Without a "resume" request the movie plays from the start
            if (extras.containsKey("resume") && extras.getBoolean("resume")) {
                progressBar.setVisibility(View.VISIBLE);
                // The long position is widened and rounded to an int for seekTo. For example, a
                // saved 90000 ms seeks to 90000, which is 1:30 into the film.
                mPosition = Math.round(millis);
                player.seekTo(mPosition);
            }
            if (newPlayer) player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    updateButtonVisibility();
                    // This is an identity comparison, so only a new TrackGroupArray object
                    // triggers the lookup. The mapped info is fetched only once the selector has
                    // mapped tracks, otherwise it is null.
                    if (trackGroups != lastSeenTrackGroupArray) {
                        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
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
                    // BUFFERING shows the spinner. READY shows the video and calls hideMovieInfo,
                    // which also hides the spinner and the play buttons. ENDED brings back the
                    // info view, zeroes the saved time everywhere, and sets endMovie so onPause
                    // keeps the zero.
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            progressBar.setVisibility(View.VISIBLE);
                            break;
                        case Player.STATE_ENDED:
                            showMovieInfo();
                            btnBack.setVisibility(View.VISIBLE);
                            AppUtils.setMoviePlayTime(String.valueOf(movieModels.getMovieSource()), 0L, getApplicationContext());
                            millis = 0L;
                            mPosition = 0;
                            progressBar.setVisibility(View.INVISIBLE);
                            endMovie = 1;
                            break;
                        case Player.STATE_READY:
                            simpleExoPlayerView.setVisibility(View.VISIBLE);
                            hideMovieInfo();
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
                    // On a playback error the info view returns with the error text and the back
                    // button. Only the spinner is hidden; the saved position is left as it was.
                    showMovieInfo();
                    lblMovieError.setText(R.string.ErrorMovie);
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
        } catch (Exception exception) {
            Log.i(TAG, "initializePlayer " + exception.getMessage());
        }
    }


    private void updateButtonVisibility() {

        // The options button is enabled only when a player exists and the track selector reports
        // tracks to show. It is called again on every track change.
        btnOptions.setEnabled(player != null && TrackSelectorDialog.willHaveContent(trackSelector));
    }

    /**
     * Stops and releases the player, then sets the field to null. The next initializePlayer then
     * builds a new player and attaches a new listener. Calling it again with no player does
     * nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

    }

    /**
     * Hides every info label, the backdrop, the frame and all action buttons, so only the video
     * remains on screen.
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
            backdropImage.setVisibility(View.INVISIBLE);
            mMainFrame.setVisibility(View.INVISIBLE);

            btnAddToMyList.setVisibility(View.INVISIBLE);
            lblRates.setVisibility(View.INVISIBLE);
            lblImdb.setVisibility(View.INVISIBLE);
            btnPlay.setVisibility(View.INVISIBLE);
            btnPlayFromStart.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides the video and shows the labels, backdrop and frame again. The buttons hidden by
     * hideMovieInfo stay hidden; the callers make only btnBack visible.
     */
    private void showMovieInfo() {
        try {
            simpleExoPlayerView.setVisibility(View.INVISIBLE);
            lblMovieTitles.setVisibility(View.VISIBLE);
            lblDuration.setVisibility(View.VISIBLE);
            lblYear.setVisibility(View.VISIBLE);
            lblGenre.setVisibility(View.VISIBLE);
            lblMoviePlot.setVisibility(View.VISIBLE);
            lblDirector.setVisibility(View.VISIBLE);
            lblCast.setVisibility(View.VISIBLE);
            backdropImage.setVisibility(View.VISIBLE);
            mMainFrame.setVisibility(View.VISIBLE);

            lblRates.setVisibility(View.VISIBLE);
            lblImdb.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check prevents a second registration: onCreate already registers, and onStart runs
        // right after it.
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

        // onPause runs before onStop, so the position is saved while the player still exists.
        // After the end of playback 0 is saved. With no player nothing is written, and the stored
        // value is kept.
        try {
            if (endMovie == 1) {
                AppUtils.setMoviePlayTime(String.valueOf(movieModels.getMovieSource()), 0L, this);
            } else {
                if (player != null) {
                    AppUtils.setMoviePlayTime(String.valueOf(movieModels.getMovieSource()), player.getCurrentPosition(), this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here means a screen brought back from the background shows the info layout and
        // needs a new play press.
        releasePlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and the bus unregistered here as well. The null check and the
        // isRegistered check make this a no-op when onStop already did both.
        System.gc();
        releasePlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void finish() {
        super.finish();
        System.gc();
        // This runs after super.finish() so the closing transition matches the slide used in
        // onCreate.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While a player exists, every key release shows the playback controls before the normal
        // key handling runs.
        if (player != null) {
            simpleExoPlayerView.showController();
            return super.onKeyUp(keyCode, event);
        } else {
            return super.onKeyUp(keyCode, event);
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed finishes this activity first. Playback is then stopped and the
            // favourites screen is started with NEW_TASK, CLEAR_TOP and CLEAR_TASK, so it becomes
            // the only activity in a new task.
            super.onBackPressed();
            if (player != null) {
                player.stop();
            }
            Intent homeScreen = new Intent(this, NavFavoriteScreen.class);
            homeScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper before the activity uses it, so resources
        // and strings resolve with the locale that helper supplies.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
