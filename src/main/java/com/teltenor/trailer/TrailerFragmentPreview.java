/*
 * Shows a movie trailer in a full-screen dialog, laid over the movie's poster, backdrop and text
 * details. A caller passes a TrailerModel through setTrailers before the dialog is shown, because
 * onViewCreated reads it to fill every view. onViewCreated then resolves the model's YouTube link
 * through YouTubeExtractor, and the first usable stream URL goes to prepareVideoTrailer, which
 * builds data source factories and hands the URI to initializePlayer. The player's state callbacks
 * switch the screen between the video and the detail views. The single player field is created
 * lazily and released on end, on error, and in onDestroy and onDetach.
 */
package com.teltenor.trailer;

import android.app.DialogFragment;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.teltenor.R;
import com.teltenor.custom.CustomUserAgent;
import com.teltenor.custom.VibrantUtils;
import com.teltenor.trailer.model.TrailerModel;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Subclasses may override getLayoutId to supply another layout; all other setup and playback logic
 * is shared.
 */
public class TrailerFragmentPreview extends DialogFragment {

    private static final String TAG = TrailerFragmentPreview.class.getSimpleName();
    /**
     * Passed to the player when it is built, so playback starts as soon as enough media is
     * buffered. The listener's parameter of the same name shadows this field.
     */
    private final boolean playWhenReady = true;

    /**
     * Set only through setTrailers. It must be non-null before onViewCreated runs; otherwise the
     * first dereference throws inside that method's try block and the rest of the setup is
     * skipped.
     */
    private TrailerModel trailerModel;

    private PlayerView simpleExoPlayerView;
    public ImageView posterSmall, posterMovie, btnBackRemote, imageBorder;
    private TextView lblMovieTitle, lblMovieGenre, lblMovieTime, lblMovieYear, lblMoviePlot, lblError, lblCast, lblDirector, lblImdb;
    public TextView exoTitlePrograms;
    private ProgressBar progressBar;

    private BandwidthMeter bandwidthMeter;
    /**
     * This is the factory the progressive media source reads from. prepareVideoTrailer assigns it
     * before it calls initializePlayer, so it is set whenever a source is created.
     */
    DefaultHttpDataSourceFactory httpDataSourceFactory;
    Integer streamType = 0;
    /**
     * Null until initializePlayer first runs, and null again after releasePlayer. The key listener
     * checks it before showing the controller.
     */
    private SimpleExoPlayer player;
    private DataSource.Factory mediaDataSourceFactory;
    private DefaultTimeBar defaultTimeBar;
    private Context mContext;
    private AppPreferences appPreferences;
    /**
     * Holds the accent colour taken from the backdrop bitmap, used as the title's text colour.
     */
    private ColorStateList list;
    private String mYoutubeLink;
    private DefaultTrackSelector trackSelector;

    /**
     * Must be called before the dialog's view is created; the model is read once, in
     * onViewCreated.
     */
    public void setTrailers(TrailerModel trailerModel) {
        this.trailerModel = trailerModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity's base context is kept and reused for fonts, Glide loads, the extractor and
        // the player.
        appPreferences = new AppPreferences(getActivity().getBaseContext());
        this.mContext = getActivity().getBaseContext();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.BLACK));
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * The series trailer (TrailerSeriesFragment) shows the same views from its own layout.
     */
    protected int getLayoutId() {
        // onViewCreated finds views by id, so any layout returned by an override must contain the
        // same ids, including the time bar and title inside the player view.
        return R.layout.trailer_fragment_player;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view takes focus so its key listener receives remote-control keys.
        view.setFocusable(true);
        view.requestFocus();
        view.setFocusableInTouchMode(true);

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back dismisses the dialog and still returns false, so the event is not consumed.
                // Any other key reveals the playback controls, but only while a player exists.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return false;
                } else {
                    if (player != null) {
                        simpleExoPlayerView.showController();
                    }
                }
                return false;
            }
        });

        // Any exception during setup, such as a missing view or a null model field, is printed.
        // The remaining setup and the extraction are then skipped.
        try {
            lblError = (TextView) view.findViewById(R.id.lblErrorTrailer);
            lblError.setVisibility(View.INVISIBLE);

            progressBar = (ProgressBar) view.findViewById(R.id.progresBarTrailer);
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(View.INVISIBLE);

            simpleExoPlayerView = (PlayerView) view.findViewById(R.id.player_view);
            imageBorder = (ImageView) view.findViewById(R.id.imageBorder);
            btnBackRemote = (ImageView) view.findViewById(R.id.btnBackRemote);
            btnBackRemote.setVisibility(View.INVISIBLE);
            posterMovie = (ImageView) view.findViewById(R.id.posterMovie);
            posterMovie.setVisibility(View.INVISIBLE);
            posterSmall = (ImageView) view.findViewById(R.id.posterSmall);
            posterSmall.setVisibility(View.INVISIBLE);
            lblMovieTitle = (TextView) view.findViewById(R.id.lblMovieTitle);
            lblMovieTitle.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            // Only short titles get wide letter spacing. For example, a 12-character name gets 0.3
            // em, while a 25-character name keeps the default.
            if(trailerModel.getMovieName().length() < 20) {
                lblMovieTitle.setLetterSpacing(0.3f);
            }
            // The same uppercase title also goes into the player's own title view further down.
            lblMovieTitle.setText(trailerModel.getMovieName().toUpperCase() + "");
            lblMovieTitle.setSingleLine();
            lblMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the marquee loop forever. setSelected(true) is what
            // starts it scrolling on a single-line view.
            lblMovieTitle.setMarqueeRepeatLimit(-1);
            lblMovieTitle.setSelected(true);
            // The details start hidden. They are shown together only when extraction fails or
            // playback ends or errors.
            lblMovieTitle.setVisibility(View.INVISIBLE);

            lblMovieGenre = (TextView) view.findViewById(R.id.lblGenre);
            // Concatenating with an empty string displays a null genre as the text "null" rather
            // than throwing.
            lblMovieGenre.setText(trailerModel.getMovieGenre() + "");
            lblMovieGenre.setSingleLine();
            lblMovieGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieGenre.setMarqueeRepeatLimit(-1);
            lblMovieGenre.setSelected(true);
            lblMovieGenre.setVisibility(View.INVISIBLE);

            lblImdb = (TextView) view.findViewById(R.id.lblImdb);
            lblImdb.setVisibility(View.INVISIBLE);
            // append keeps whatever text the layout already put in the view and adds the rating
            // after it.
            lblImdb.append(trailerModel.getRatings() + "");

            lblMovieTime = (TextView) view.findViewById(R.id.lblStart);
            lblMovieTime.setText(trailerModel.getMovieDuration() + "");

            lblMovieYear = (TextView) view.findViewById(R.id.lblYear);
            lblMovieYear.setText(trailerModel.getMovieYear() + "");

            lblMoviePlot = (TextView) view.findViewById(R.id.lblMoviePlot);
            lblMoviePlot.setText(trailerModel.getMovieDescription() + "");

            lblCast = (TextView) view.findViewById(R.id.lblCast2);
            lblCast.append(trailerModel.getCast());
            lblCast.setVisibility(View.INVISIBLE);

            lblDirector = (TextView) view.findViewById(R.id.lblDirectors);
            lblDirector.append(trailerModel.getDirector());
            lblDirector.setVisibility(View.INVISIBLE);


            // The time bar lives inside the player view's controller layout, so it is looked up
            // there and not in the root view.
            defaultTimeBar = simpleExoPlayerView.findViewById(R.id.exo_progress);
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

            // Unlike the detail title, this title sits in the controller and is visible during
            // playback.
            exoTitlePrograms = (TextView) simpleExoPlayerView.findViewById(R.id.playerMovieTitle);
            exoTitlePrograms.setVisibility(View.VISIBLE);
            exoTitlePrograms.setText(trailerModel.getMovieName().toUpperCase() + "");
            exoTitlePrograms.setSingleLine();
            exoTitlePrograms.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            exoTitlePrograms.setMarqueeRepeatLimit(-1);
            exoTitlePrograms.setSelected(true);


            // populate Movie Details
            Glide.with(mContext)
                    .load(trailerModel.getMoviePoster())
                    .into(posterSmall);

            // The backdrop is loaded twice: once straight into the view, and once as a bitmap for
            // colour extraction below.
            Glide.with(mContext)
                    .load(trailerModel.getMovieBackdrop())
                    .into(posterMovie);

            // The callback fires asynchronously once the bitmap is decoded. getAccentColor is read
            // right after setDetailsTextMovie in the same callback, so the colour comes from this
            // backdrop.
            Glide.with(mContext)
                   .asBitmap().load(trailerModel.getMovieBackdrop()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    VibrantUtils.setDetailsTextMovie(resource, ContextCompat.getColor(mContext, R.color.v3_accent));
                    list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                    lblMovieTitle.setTextColor(list);
                }
            });

            // make visible players
            progressBar.setVisibility(View.VISIBLE);

            // The spinner and the player surface are shown before extraction starts, so the user
            // sees loading while the link resolves.
            simpleExoPlayerView.setVisibility(View.VISIBLE);
            mYoutubeLink = trailerModel.getYoutbeSource();
            // Returns before any result arrives; playback starts later from the extractor
            // callback.
            extractYoutubeUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps the extractor in a try block. If building or starting it throws, the same detail
     * layout used for failed links is shown instead.
     */
    private void extractYoutubeUrl() {
        try {
            // An anonymous subclass receives the extraction result in onExtractionComplete, which
            // feeds the chosen URL to prepareVideoTrailer.
            YouTubeExtractor mExtractor = new YouTubeExtractor(mContext) {
                @Override
                protected void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                    // A dialog dismissed before the result came builds no player.
                    if (!isAdded()) {
                        return;
                    }
                    if (sparseArray != null) {
                        // Formats are tried in this list order, and the first one present with a
                        // non-empty URL is played. For example, if 22 is missing and 137 has a
                        // URL, 137 plays and the loop breaks. If none qualify, the loop ends with
                        // no player built and the views unchanged.
                        List<Integer> list = Arrays.asList(22, 137, 18);
                        for (Integer iTag : list) {
                            YtFile ytFile = sparseArray.get(iTag);
                            if (ytFile != null) {
                                String downloadUrl = ytFile.getUrl();
                                if (downloadUrl == null || downloadUrl.isEmpty()) {
                                    continue;
                                }
                                // The URL goes through Uri and back to a string;
                                // prepareVideoTrailer parses it again.
                                Uri uri = Uri.parse(downloadUrl);
                                prepareVideoTrailer(uri.toString());
                                Log.i(TAG, uri + "");
                                break;
                            }
                        }
                    } else {
                        // A null result means the link could not be resolved. The spinner is
                        // hidden and every detail view, the error label and the back button are
                        // shown.
                        Log.i(TAG, " NOT VALID LINK");
                        lblError.setVisibility(View.VISIBLE);
                        posterSmall.setVisibility(View.VISIBLE);
                        posterMovie.setVisibility(View.VISIBLE);
                        lblMovieTitle.setVisibility(View.VISIBLE);
                        lblMovieGenre.setVisibility(View.VISIBLE);
                        lblMovieTime.setVisibility(View.VISIBLE);
                        lblMovieYear.setVisibility(View.VISIBLE);
                        lblMoviePlot.setVisibility(View.VISIBLE);
                        btnBackRemote.setVisibility(View.VISIBLE);
                        lblCast.setVisibility(View.VISIBLE);
                        lblDirector.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                        lblImdb.setVisibility(View.VISIBLE);
                    }
                }
            };
            // The result is delivered to onExtractionComplete above, not returned here.
            mExtractor.extract(mYoutubeLink, false, true);
        } catch (Exception ex) {
            lblError.setVisibility(View.VISIBLE);
            posterSmall.setVisibility(View.VISIBLE);
            posterMovie.setVisibility(View.VISIBLE);
            lblMovieTitle.setVisibility(View.VISIBLE);
            lblMovieGenre.setVisibility(View.VISIBLE);
            lblMovieTime.setVisibility(View.VISIBLE);
            lblMovieYear.setVisibility(View.VISIBLE);
            lblMoviePlot.setVisibility(View.VISIBLE);
            btnBackRemote.setVisibility(View.VISIBLE);
            lblCast.setVisibility(View.VISIBLE);
            lblDirector.setVisibility(View.VISIBLE);
            lblImdb.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the data source factories and then starts the player on the given URI. It is reached
     * only from the extraction callback with a non-empty URL.
     */
    private void prepareVideoTrailer(String uriString) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            bandwidthMeter = new DefaultBandwidthMeter();
            DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
            // The HTTP factory uses the app's user agent, 8000 ms connect and read timeouts, and
            // allows redirects between http and https.
            httpDataSourceFactory = new DefaultHttpDataSourceFactory(CustomUserAgent.getUserAgent(mContext, "UNIBOX"), null /* listener */, 8 * 1000, 8 * 1000, true);
            mediaDataSourceFactory = new DefaultDataSourceFactory(mContext, CustomUserAgent.getUserAgent(mContext, "UNIBOX"), BANDWIDTH_METER);
            Uri videoUri = Uri.parse(uriString);
            // streamType is still 0 here, since nothing in this class changes it.
            initializePlayer(videoUri, streamType);
        } catch (Exception ex) {
            // If any step throws, the spinner is hidden and the poster and text details come back
            // in place of the video.
            lblError.setVisibility(View.INVISIBLE);
            lblError.setText("Something went wrong !");
            posterSmall.setVisibility(View.VISIBLE);
            posterMovie.setVisibility(View.VISIBLE);
            lblMovieTitle.setVisibility(View.VISIBLE);
            lblMovieGenre.setVisibility(View.VISIBLE);
            lblMovieTime.setVisibility(View.VISIBLE);
            lblMovieYear.setVisibility(View.VISIBLE);
            lblMoviePlot.setVisibility(View.VISIBLE);
            btnBackRemote.setVisibility(View.VISIBLE);
            lblCast.setVisibility(View.INVISIBLE);
            lblDirector.setVisibility(View.INVISIBLE);
            lblImdb.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reuses an existing player or builds one, then prepares it with a new progressive source and
     * adds a state listener.
     */
    private void initializePlayer(Uri videoUri, Integer next) {

        try {
            // A player is built only when none exists. After releasePlayer nulls the field, the
            // next call builds a fresh one with the same settings.
            if (player == null) {
                // PREFER mode uses extension decoders ahead of the platform ones when both are
                // available.
                RenderersFactory renderersFactory = new DefaultRenderersFactory(mContext, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
                player = new SimpleExoPlayer.Builder(mContext, renderersFactory).build();
                simpleExoPlayerView.setPlayer(player);
                simpleExoPlayerView.setVisibility(View.VISIBLE);
                player.setPlayWhenReady(playWhenReady);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                // The view's resize mode and the player's scaling mode both fit the whole frame,
                // letterboxing rather than cropping.
                simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }

            MediaSource mediaSource;
            // Depends on httpDataSourceFactory, which prepareVideoTrailer set just before this
            // call.
            mediaSource = new ExtractorMediaSource.Factory(httpDataSourceFactory).createMediaSource(videoUri);
            // Both flags reset the playback position and player state, so a reused player starts
            // the new source from the beginning.
            player.prepare(mediaSource, true, true);

            // A listener is added on every call and lives as long as the player it was added to.
            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) { }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Each state maps to one screen: buffering shows the spinner, ready shows only
                    // the video, ended restores the details, and idle hides the spinner.
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            progressBar.setVisibility(View.VISIBLE);
                            break;
                        // When playback ends, the details replace the video and the player is
                        // released. A later initializePlayer call would therefore build a new
                        // player.
                        case Player.STATE_ENDED:
                            simpleExoPlayerView.setVisibility(View.INVISIBLE);
                            lblError.setVisibility(View.INVISIBLE);
                            posterSmall.setVisibility(View.VISIBLE);
                            posterMovie.setVisibility(View.VISIBLE);
                            lblMovieTitle.setVisibility(View.VISIBLE);
                            lblMovieGenre.setVisibility(View.VISIBLE);
                            lblMovieTime.setVisibility(View.VISIBLE);
                            lblMovieYear.setVisibility(View.VISIBLE);
                            lblMoviePlot.setVisibility(View.VISIBLE);
                            btnBackRemote.setVisibility(View.VISIBLE);
                            lblCast.setVisibility(View.VISIBLE);
                            lblDirector.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                            lblImdb.setVisibility(View.VISIBLE);
                            releasePlayer();
                            break;
                        case Player.STATE_IDLE:
                            progressBar.setVisibility(View.INVISIBLE);
                            break;
                        // Once frames are ready, every overlay, the back button and the spinner
                        // are hidden, leaving only the video and its controller.
                        case Player.STATE_READY:
                            simpleExoPlayerView.setVisibility(View.VISIBLE);
                            lblError.setVisibility(View.INVISIBLE);
                            posterSmall.setVisibility(View.INVISIBLE);
                            posterMovie.setVisibility(View.INVISIBLE);
                            lblMovieTitle.setVisibility(View.INVISIBLE);
                            lblMovieGenre.setVisibility(View.INVISIBLE);
                            lblMovieTime.setVisibility(View.INVISIBLE);
                            lblMovieYear.setVisibility(View.INVISIBLE);
                            lblMoviePlot.setVisibility(View.INVISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                            btnBackRemote.setVisibility(View.INVISIBLE);
                            lblCast.setVisibility(View.INVISIBLE);
                            lblDirector.setVisibility(View.INVISIBLE);
                            lblImdb.setVisibility(View.INVISIBLE);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    progressBar.setVisibility(View.INVISIBLE);
                    simpleExoPlayerView.setVisibility(View.INVISIBLE);
                    lblError.setVisibility(View.VISIBLE);
                    posterSmall.setVisibility(View.VISIBLE);
                    posterMovie.setVisibility(View.VISIBLE);
                    lblMovieTitle.setVisibility(View.VISIBLE);
                    lblMovieGenre.setVisibility(View.VISIBLE);
                    lblMovieTime.setVisibility(View.VISIBLE);
                    lblMovieYear.setVisibility(View.VISIBLE);
                    lblMoviePlot.setVisibility(View.VISIBLE);
                    btnBackRemote.setVisibility(View.VISIBLE);
                    lblCast.setVisibility(View.VISIBLE);
                    lblDirector.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    lblImdb.setVisibility(View.VISIBLE);
                    releasePlayer();
                }

                @Override
                public void onSeekProcessed() {

                }

            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Gives the same screen as the ended state but does not touch the player. Exceptions from the
     * view calls are printed.
     */
    private void showMovieInfo() {
        try {
            simpleExoPlayerView.setVisibility(View.INVISIBLE);
            lblError.setVisibility(View.INVISIBLE);
            posterSmall.setVisibility(View.VISIBLE);
            posterMovie.setVisibility(View.VISIBLE);
            lblMovieTitle.setVisibility(View.VISIBLE);
            lblMovieGenre.setVisibility(View.VISIBLE);
            lblMovieTime.setVisibility(View.VISIBLE);
            lblMovieYear.setVisibility(View.VISIBLE);
            lblMoviePlot.setVisibility(View.VISIBLE);
            btnBackRemote.setVisibility(View.VISIBLE);
            lblCast.setVisibility(View.VISIBLE);
            lblDirector.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            lblImdb.setVisibility(View.VISIBLE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds an HLS source over the same HTTP factory that the progressive path uses.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new HlsMediaSource.Factory(httpDataSourceFactory)
                .createMediaSource(uri);
    }

    /**
     * Stops, releases and nulls the player. The null check makes repeat calls from onDestroy,
     * onDetach and the state callbacks do nothing, and any exception from the player is ignored.
     */
    private void releasePlayer() {
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Releases the player when the fragment is destroyed, even if playback never ended.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Runs after onDestroy; by then releasePlayer finds a null player and returns.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        releasePlayer();
    }

    /**
     * Stretches the dialog window to fill the screen on every resume. The cast works because the
     * window's attributes are WindowManager.LayoutParams.
     */
    @Override
    public void onResume() {
        super.onResume();
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }
}
