/*
 * Shows a centered dialog on a black background with up to three icon buttons that turn into
 * command events. Clicking a button posts a MenuMovieCommandEvents carrying "new", "search" or
 * "all_series" on the default EventBus and then dismisses the dialog, leaving the action to
 * whatever subscribes. Focus listeners swap each button's icon and recolor its label, so the
 * highlighted choice stays visible during remote-control navigation. The third button is hidden
 * unless demand is active in the preferences, and onResume sizes the window to half the display
 * width.
 */
package com.teltenor.series.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltenor.R;
import com.teltenor.movie.event.MenuMovieCommandEvents;
import com.teltenor.utils.AppPreferences;

import org.greenrobot.eventbus.EventBus;

public class MenuSeriesSubmenu extends DialogFragment {
    /**
     * Labels under the buttons; each one's color follows its paired button's focus.
     */
    public TextView lblNewMov, lblSearchCat, lblAllMovie;
    /**
     * Paired with the labels as btnNewMovie with lblNewMov, btnSearchMovie with lblSearchCat, and
     * btnSearchAll with lblAllMovie.
     */
    public ImageView btnNewMovie, btnSearchMovie, btnSearchAll;
    private AppPreferences appPreferences;
    /**
     * Application context, used only to resolve label colors inside the focus listeners.
     */
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        // Paints the dialog window opaque black behind the inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));

        return inflater.inflate(R.layout.menu_series_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnNewMovie = view.findViewById(R.id.btnNewMovie);
        lblNewMov = view.findViewById(R.id.lblNewMov);

        btnSearchMovie = view.findViewById(R.id.btnSearchMovie);
        lblSearchCat = view.findViewById(R.id.lblSearchCat);

        btnSearchAll = view.findViewById(R.id.btnSearchAll);
        lblAllMovie = view.findViewById(R.id.lblAllMovie);

        btnNewMovie.requestFocus();
        btnNewMovie.setFocusable(true);

        // requestFocus ran before the focus listener below was attached, so no callback draws the
        // focused state; this sets the focus icon directly.
        btnNewMovie.setImageResource(R.mipmap.ic_new_movie_focus);
        btnNewMovie.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // This string is what tells this button's command
                                               // apart from "search" and "all_series".
                                               EventBus.getDefault().post(new MenuMovieCommandEvents("new"));
                                               // The dialog closes right after posting, whether or
                                               // not any subscriber handles the event.
                                               dismiss();

                                           }
                                       }

        );
        btnNewMovie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                 @Override
                                                 public void onFocusChange(View v, boolean hasFocus) {
                                                     // Focus shows the focus icon with the ico_focus
                                                     // label color; losing it switches to
                                                     // ic_new_movie_selected with a white label.
                                                     if (hasFocus) {
                                                         btnNewMovie.setImageResource(R.mipmap.ic_new_movie_focus);
                                                         lblNewMov.setTextColor(ContextCompat.getColor(mContext, R.color.ico_focus));
                                                     } else {
                                                         btnNewMovie.setImageResource(R.mipmap.ic_new_movie_selected);
                                                         lblNewMov.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                                     }
                                                 }
                                             }
        );

        btnSearchMovie.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  EventBus.getDefault().post(new MenuMovieCommandEvents("search"));
                                                  dismiss();

                                              }
                                          }

        );
        btnSearchMovie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                    @Override
                                                    public void onFocusChange(View v, boolean hasFocus) {
                                                        // Same pattern as the first button, using the search
                                                        // icons and lblSearchCat.
                                                        if (hasFocus) {
                                                            btnSearchMovie.setImageResource(R.mipmap.ic_search_movie_selected);
                                                            lblSearchCat.setTextColor(ContextCompat.getColor(mContext, R.color.ico_focus));
                                                        } else {
                                                            btnSearchMovie.setImageResource(R.mipmap.ic_search_movie_normal);
                                                            lblSearchCat.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                                        }
                                                    }
                                                }
        );

        // With demand inactive the button is GONE, so it takes no space, cannot receive focus or
        // clicks, and the listeners attached below never fire.
        if (!appPreferences.getDemandActive()) {
            btnSearchAll.setVisibility(View.GONE);
        }

        btnSearchAll.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                EventBus.getDefault().post(new MenuMovieCommandEvents("all_series"));
                                                dismiss();

                                            }
                                        }

        );
        btnSearchAll.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                  @Override
                                                  public void onFocusChange(View v, boolean hasFocus) {
                                                      // Same focus pattern, driving lblAllMovie and the
                                                      // show icons.
                                                      if (hasFocus) {
                                                          btnSearchAll.setImageResource(R.mipmap.ic_show_selected);
                                                          lblAllMovie.setTextColor(ContextCompat.getColor(mContext, R.color.ico_focus));
                                                      } else {
                                                          btnSearchAll.setImageResource(R.mipmap.ic_show_default);
                                                          lblAllMovie.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                                      }
                                                  }
                                              }
        );


    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        Point size = new Point();

        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        int width = size.x;

        // This width is only temporary: the attributes read back below get their width replaced
        // before setAttributes, so for a 1920-pixel display the 192000 set here becomes 960.
        window.setLayout(width * 100, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Read after setLayout and setGravity, so the centered gravity carries into setAttributes.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Half the display width, which becomes the dialog's final width; the height wraps its
        // content.
        params.width = (display.getWidth() / 2);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }
}
