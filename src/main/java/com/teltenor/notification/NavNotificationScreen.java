/*
 * Drives a message screen for a TV remote, built from Volley requests and bus events. onCreate
 * sets up the views, registers this activity on the default EventBus and starts two GETs: one for
 * the request counters and one for the message grid. After that the adapter's events do the work.
 * A focus event fills the details pane, stores the message's IMDb id in sharedImdb for the play
 * button and may report the message read. A select event, or play, turns an id into a movie model
 * and starts the player. Every request goes through one shared RequestQueue, which loadCredits
 * normally creates during onCreate.
 */
package com.teltenor.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.VerticalGridView;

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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltenor.R;
import com.teltenor.custom.BackgroundImageUtils;
import com.teltenor.custom.EqualSpacingItemDecoration;
import com.teltenor.custom.VibrantUtils;
import com.teltenor.demand.model.DemandStatus;
import com.teltenor.home.NavHomeScreen;
import com.teltenor.module.GlideApp;
import com.teltenor.notification.data.NotificationAdapter;
import com.teltenor.notification.events.NotificationFocusEvent;
import com.teltenor.notification.events.NotificationSelectEvent;
import com.teltenor.notification.model.NotificationModel;
import com.teltenor.popcorn.model.PopcornMovieModel;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the client's messages about requested movies next to their request counts. Focusing a
 * message arrives as a NotificationFocusEvent, which fills the details pane and may mark the
 * message read. Play, or a click on a message, looks the movie up by its IMDb id and opens
 * NavPopcornPlayers.
 */
public class NavNotificationScreen extends Activity {

    private static final String TAG = NavNotificationScreen.class.getSimpleName();
    private AppPreferences appPreferences;
    /**
     * Intent extra key; set to true for the player only when a saved play time exists for the
     * movie's id.
     */
    public static final String RESUME_MOVIE = "resume";

    /**
     * Shared by every loader; loadMovieInfo does not create it and relies on an earlier loader
     * having done so.
     */
    private RequestQueue mRequestQueue;

    /**
     * Application context, used for colours, typefaces, Volley and Glide, so image loads are bound
     * to the application rather than to this activity's lifecycle.
     */
    private Context mContext;

    private View mMainFrame;
    /**
     * Details pane labels, rewritten on each focus event; lblError also carries load failures and
     * the empty-list notice.
     */
    public TextView lblMovieTitle, lblYear, lblGenre, lblDuration, lblMoviePlot, lblError;
    public ImageView backdropImage;
    private Drawable mBackgroundWithPreview;
    private Button btnPlayMovie;
    /**
     * Title colour built from the accent colour of the most recently loaded poster.
     */
    private ColorStateList list;
    private TextView lblRequests, lblPending, lblDelivered;
    /**
     * Message from the latest focus event.
     */
    public NotificationModel notificationModel;

    private VerticalGridView leftMenuMessage;
    private NotificationAdapter notificationAdapter;
    /**
     * IMDb id of the focused message, read by the play button and replaced on every focus event.
     */
    private String sharedImdb = "000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide animations for this screen's entrance.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Keeps the display awake while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_notification_screen);

        // Supplies the client id that goes into every loader's URL.
        appPreferences = new AppPreferences(getApplicationContext());

        mContext = getApplicationContext();
        mMainFrame = findViewById(R.id.maskImage);
        backdropImage = (ImageView) findViewById(R.id.backdropImage3);
        lblMovieTitle = (TextView) findViewById(R.id.lblMovieTitle);
        lblMovieTitle.setText("");
        lblError = (TextView) findViewById(R.id.lblErrors);
        leftMenuMessage = (VerticalGridView) findViewById(R.id.navMessagesGrid);
        // 15 is passed as the spacing between rows; the grid stays hidden until loadNotification
        // receives a non-empty list.
        leftMenuMessage.addItemDecoration(new EqualSpacingItemDecoration(15, EqualSpacingItemDecoration.VERTICAL));

        leftMenuMessage.setVisibility(View.INVISIBLE);
        lblDuration = (TextView) findViewById(R.id.lblDuration);
        lblDuration.setText("");
        lblYear = (TextView) findViewById(R.id.lblYear);
        lblYear.setText("");

        lblGenre = (TextView) findViewById(R.id.lblGenre);
        lblGenre.setText("");
        lblMoviePlot = (TextView) findViewById(R.id.lblMoviePlot);
        lblMoviePlot.setText("");
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

        // The screen size in pixels sizes the background bitmap so the mask covers the whole
        // display.
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);

        // The background gets a 1920 by 1080 preview area, a gradient edge whose width comes from
        // dimens, and black as the colour.
        int previewContentResolutionWidth = 1920;
        int previewContentResolutionHeight = 1080;
        int previewGradientWidth = (int) getResources().getDimension(R.dimen.content_image_gradient_size);

        Bitmap background = BackgroundImageUtils.createBackgroundWithPreviewWindow(
                outSize.x,
                outSize.y,
                previewContentResolutionWidth,
                previewContentResolutionHeight,
                previewGradientWidth,
                ContextCompat.getColor(mContext, R.color.black));

        mBackgroundWithPreview = new BitmapDrawable(getResources(), background);
        mMainFrame.setBackground(mBackgroundWithPreview);

        btnPlayMovie = (Button) findViewById(R.id.btnNotificationPlay);

        // The button stays hidden until onUserFocus shows it, so play cannot be pressed before a
        // message has been focused.
        btnPlayMovie.requestFocus();
        btnPlayMovie.setVisibility(View.INVISIBLE);
        btnPlayMovie.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));

        btnPlayMovie.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
        btnPlayMovie.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play, 0, 0, 0);
        // Focused, the button is white and bold with the hover icon; unfocused, it is grey with
        // normal weight and the plain icon.
        btnPlayMovie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    btnPlayMovie.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    btnPlayMovie.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.BOLD);
                    btnPlayMovie.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_hover_black, 0, 0, 0);
                } else {
                    btnPlayMovie.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                    btnPlayMovie.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play, 0, 0, 0);
                    btnPlayMovie.setTypeface(AppUtils.setTypeFaceAmazonLight(mContext), Typeface.NORMAL);
                }
            }
        });
        btnPlayMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sharedImdb starts as "000", three characters, so play does nothing until a focus
                // event has stored an id longer than four characters. A message without a movie
                // stores null, and play does nothing either.
                if (sharedImdb != null && sharedImdb.length() > 4) {
                    loadMovieInfo(sharedImdb);
                }
            }
        });

        // Counter labels, filled only by loadCredits.
        lblRequests = (TextView) findViewById(R.id.lblRequests3);
        lblPending = (TextView) findViewById(R.id.lblPending2);
        lblDelivered = (TextView) findViewById(R.id.lblDelivered2);

        // Registered before the loads start, so focus events raised while the grid first binds
        // reach this screen; onStart checks isRegistered and does not register twice.
        EventBus.getDefault().register(this);

        loadCredits();
        loadNotification();
    }

    /**
     * Fetches the client's demand statistics and writes element 0's requested, pending and served
     * counts into the three labels, for example REQUESTED :3. An empty list leaves the labels
     * unchanged. Malformed JSON and network errors are ignored.
     */
    private void loadCredits() {
        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            StringBuilder endpointRent = new StringBuilder();
            endpointRent.append(AppEndpoint.serverApi);
            endpointRent.append("api/demand/stat");
            endpointRent.append("?clientId=").append(appPreferences.getClientId().toString());
            Log.i(TAG, endpointRent.toString());
            StringRequest stringRequest = new StringRequest(Request.Method.GET, endpointRent.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String responseStatus) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        Type listType = new TypeToken<List<DemandStatus>>() {
                        }.getType();
                        // Gson maps the JSON array into a list, and only element 0 is read.
                        ArrayList<DemandStatus> demandStatuses = gson.fromJson(responseStatus, listType);
                        if (demandStatuses.size() > 0) {
                            lblRequests.setText("REQUESTED :" + demandStatuses.get(0).getRequested());
                            lblPending.setText("PENDING :" + demandStatuses.get(0).getPending());
                            lblDelivered.setText("DELIVERED :" + demandStatuses.get(0).getServed());
                        }
                    } catch (JsonSyntaxException e) {

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            });
            // First timeout 20000 ms, up to 3 retries, multiplier 1. Volley grows the timeout by
            // the multiplier times itself, so the attempts wait 20000, 40000, 80000 and 160000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1));
            mRequestQueue.add(stringRequest);
        } catch (Exception e) {

        }
    }

    /**
     * Fetches the client's messages, sending the client id as both wifiMac and ethMac. A non-empty
     * list gets a new adapter with position 0 set as selected, and the grid is shown. An empty
     * list shows the no-movie notice. A network error or a thrown exception shows the generic
     * error.
     */
    private void loadNotification() {
        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            String menuEndpoints = AppEndpoint.serverApi + "api/message/read?wifiMac=" + appPreferences.getClientId() + "&ethMac=" + appPreferences.getClientId();
            StringRequest stringRequest = new StringRequest(Request.Method.GET, menuEndpoints, new Response.Listener<String>() {
                @Override
                public void onResponse(String responseMenu) {
                    Gson gson = new GsonBuilder().create();
                    Type listType = new TypeToken<List<NotificationModel>>() {
                    }.getType();
                    List<NotificationModel> notificationModelList = gson.fromJson(responseMenu, listType);
                    if (notificationModelList.size() > 0) {
                        notificationAdapter = new NotificationAdapter(notificationModelList, mContext, leftMenuMessage);
                        leftMenuMessage.setAdapter(notificationAdapter);
                        notificationAdapter.setSelectedPosition(0);
                        notificationAdapter.notifyDataSetChanged();
                        // Clears earlier error text once messages are on screen.
                        lblError.setText("");
                        leftMenuMessage.setVisibility(View.VISIBLE);
                    } else {
                        lblError.setText("NO  REQUESTED MOVIE READY \n OR NO REQUESTED MOVIE SENT");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // The grid is not touched here, so it stays as it was before the error.
                    lblError.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
                }
            });
            mRequestQueue.add(stringRequest);
        } catch (Exception e) {
            lblError.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
        }
    }

    /**
     * Runs for each NotificationFocusEvent on the default bus. It first shows play, stores the id
     * and model, and calls updateMessages, then fills the labels in order. Any exception, such as
     * a null title or a non-numeric runtime, is only logged, and every label after the failing
     * step keeps its previous text.
     */
    @Subscribe
    public void onUserFocus(NotificationFocusEvent event) {
        try {
            btnPlayMovie.setVisibility(View.VISIBLE);
            sharedImdb = event.notificationModel.getMovie_imdb();
            notificationModel = event.notificationModel;
            updateMessages(event.notificationModel);
            // Titles under 20 characters get 0.2 em letter spacing; longer titles keep whatever
            // spacing the label already has.
            if (event.notificationModel.getMovieTitle().length() < 20) {
                lblMovieTitle.setLetterSpacing(0.2f);
            }
            lblMovieTitle.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            lblMovieTitle.setText(event.notificationModel.getMovieTitle().toUpperCase());
            // Single line with an endless marquee; setSelected(true) is what makes the marquee
            // scroll.
            lblMovieTitle.setSingleLine();
            lblMovieTitle.setMarqueeRepeatLimit(-1);
            lblMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieTitle.setSelected(true);

            if (event.notificationModel.getMovieGenre() == null) {
                lblGenre.setText("no information");
            } else {
                // Slashes become spaces, so Action/Drama shows as Action Drama.
                lblGenre.setText(event.notificationModel.getMovieGenre().replace("/", " "));
                lblGenre.setSingleLine();
                lblGenre.setMarqueeRepeatLimit(-1);
                lblGenre.setSelected(true);
                lblGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }


            if (event.notificationModel.getMovieRuntime().length() > 0) {
                // The runtime string is parsed and multiplied by 60 before conversion, so 95
                // passes 5700. A non-numeric value throws here and ends the update.
                lblDuration.setText(AppUtils.timeConversion(Integer.parseInt(event.notificationModel.getMovieRuntime()) * 60));
            } else {
                // An empty runtime string shows 0h00min.
                lblDuration.setText("0h00min");
            }


            // Keeps the first four characters, so 2019-05-01 shows 2019. A value shorter than four
            // characters throws and skips the plot and the poster.
            lblYear.setText(event.notificationModel.getMovieYear().substring(0, 4));
            // Concatenating with an empty string turns a null synopsis into the text null.
            lblMoviePlot.setText("" + event.notificationModel.getMovieSynopsys());
            // Loads the poster into the backdrop with a 500 ms cross-fade, using Glide's automatic
            // disk caching.
            GlideApp.with(mContext).load(event.notificationModel.getMoviePoster()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)).transition(DrawableTransitionOptions.withCrossFade(500)).into(backdropImage);
            // A second load of the same poster, as a bitmap, is passed to VibrantUtils with
            // v3_accent. The accent colour read afterwards becomes the title's text colour.
            GlideApp.with(mContext).asBitmap().load(event.notificationModel.getMoviePoster()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    VibrantUtils.setDetailsTextMovie(resource, ContextCompat.getColor(mContext, R.color.v3_accent));
                    list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                    lblMovieTitle.setTextColor(list);
                }
            });
        } catch (Exception ie) {
            Log.i(TAG, "ERROR FOCUS  " + ie.getMessage());
        }
    }

    /**
     * A clicked message opens its delivered movie, as the play button does for the focused one.
     */
    @Subscribe
    public void onUserSelect(NotificationSelectEvent event) {
        try {
            // Ids of four characters or fewer do nothing. A null id throws NullPointerException,
            // which the catch only logs.
            if (event.notificationModel.getMovie_imdb().length() > 4) {
                loadMovieInfo(event.notificationModel.getMovie_imdb());
            }
        } catch (Exception ie) {
            Log.i(TAG, "ERROR SELECT  " + ie.getMessage());
        }
    }

    /**
     * Sends a GET to the update endpoint with the message id, but only for a message the client
     * has not read that is also not a mass message. The response and any error are ignored, and
     * nothing here changes the model's read flag.
     */
    private void updateMessages(NotificationModel notificationModel) {
        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            if (!notificationModel.getClientRead() && !notificationModel.getMassMesage()) {
                if (mRequestQueue == null) {
                    mRequestQueue = Volley.newRequestQueue(mContext);
                }
                String menuEndpoints = AppEndpoint.serverApi + "api/message/update?messageId=" + notificationModel.getId();
                StringRequest stringRequest = new StringRequest(Request.Method.GET, menuEndpoints, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseMenu) {
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
                mRequestQueue.add(stringRequest);
            }
        } catch (Exception ie) {
        }
    }

    /**
     * Resolves an IMDb id to a movie and hands it to redirectToSearchScreen. A body of five
     * characters or fewer, such as the empty array [], shows the generic error, as do network
     * errors and thrown exceptions.
     */
    private void loadMovieInfo(String imdbId) {
        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            StringRequest stringRequest = new StringRequest(Request.Method.GET, AppEndpoint.serverApi + String.format("api/message/movie?imdbid=%s", imdbId), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (response.length() > 5) {
                        Gson gson = new GsonBuilder().create();
                        Type listType = new TypeToken<List<PopcornMovieModel>>() {
                        }.getType();
                        ArrayList<PopcornMovieModel> moviesModels = gson.fromJson(response, listType);
                        // Copies the listed fields of the first result into a new model, and that
                        // copy is what gets serialized into the player intent.
                        PopcornMovieModel popcornMovieModel = new PopcornMovieModel();
                        popcornMovieModel.setTitle(moviesModels.get(0).getTitle());
                        popcornMovieModel.setGenres(moviesModels.get(0).getGenres());
                        popcornMovieModel.setRuntime(moviesModels.get(0).getRuntime());
                        popcornMovieModel.setYear(moviesModels.get(0).getYear());
                        popcornMovieModel.setPercentage(moviesModels.get(0).getPercentage());
                        popcornMovieModel.setSynopsys(moviesModels.get(0).getSynopsys());
                        popcornMovieModel.setImdbId(moviesModels.get(0).getImdbId());
                        popcornMovieModel.setTrailer(moviesModels.get(0).getTrailer());
                        popcornMovieModel.setFanart(moviesModels.get(0).getFanart());
                        popcornMovieModel.setPoster(moviesModels.get(0).getPoster());
                        popcornMovieModel.setBanner(moviesModels.get(0).getBanner());
                        popcornMovieModel.setId(moviesModels.get(0).getId());
                        popcornMovieModel.setSubtitle_en(moviesModels.get(0).getSubtitle_en());
                        popcornMovieModel.setSubtitle_per(moviesModels.get(0).getSubtitle_per());
                        redirectToSearchScreen(popcornMovieModel);
                    } else {
                        lblError.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    lblError.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
                }
            });
            // First timeout 2500 ms, 3 retries, multiplier 1.5. Each retry adds 1.5 times the
            // current timeout, so the attempts wait 2500, 6250, 15625 and 39062 ms.
            int socketTimeout = 2500;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1.5f);
            stringRequest.setRetryPolicy(policy);
            mRequestQueue.add(stringRequest);
        } catch (Exception e) {
            lblError.setText("SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER");
        }
    }

    /**
     * Starts NavPopcornPlayers in a new task and clears the existing task, passing the model under
     * the movie extra. RESUME_MOVIE is added only when AppUtils reports a non-zero saved play time
     * for the model's id. Any failure is logged under the ApplicationService tag.
     */
    private void redirectToSearchScreen(final PopcornMovieModel moviesModels) {
        try {
            Intent playerIntent = new Intent(getBaseContext(), NavPopcornPlayers.class);
            playerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle args = new Bundle();
            args.putSerializable("movie", moviesModels);
            if (AppUtils.getMoviePlayTime(String.valueOf(moviesModels.getId()), mContext) != 0) {
                playerIntent.putExtra(RESUME_MOVIE, true);
            }
            playerIntent.putExtras(args);
            startActivity(playerIntent);
        } catch (Exception e) {
            Log.i("ApplicationService", "NAV MOVIE OPTION SCREEN" + e.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if a registered subscriber registers again. onCreate has already
        // registered before the first onStart, so in practice this registers only after an onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While stopped, this screen receives no focus or select events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens NavHomeScreen in a new task and clears the current one. The key is then still
        // passed to the default handling, and every other key goes only there.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent navHomeScreen = new Intent(getBaseContext(), NavHomeScreen.class);
            navHomeScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(navHomeScreen);
        }
        return super.onKeyDown(keyCode, event);
    }

}
