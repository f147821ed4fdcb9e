/*
 * Shows a dialog on a black background with three movie menu buttons, the third of which may be
 * hidden. Clicking a button posts a MenuMovieCommandEvents with "new", "search" or "fullMovie" to
 * the default EventBus and dismisses the dialog, so the dialog returns no result itself. Each
 * button swaps its icon and label color when focus changes. The third button is hidden when
 * appPreferences.getDemandActive() returns false.
 */
package com.teltenor.movie.fragment;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltenor.R;
import com.teltenor.movie.event.MenuMovieCommandEvents;
import com.teltenor.utils.AppPreferences;

import org.greenrobot.eventbus.EventBus;

public class MenuMovieSubmenu extends DialogFragment {
    private Context mContext;
    private AppPreferences appPreferences;
    public ImageView btnNewMovie,btnSearchMovie,btnSearchAll;
    public TextView lblNewMov,lblSearchCat,lblAllMovie;
    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Preferences are read in onViewCreated to decide whether the third button is shown.
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        // Sets the dialog window background to solid black behind the inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        return inflater.inflate(R.layout.movie_menu_fragment, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnNewMovie =  view.findViewById(R.id.btnNewMovie);
        lblNewMov =  view.findViewById(R.id.lblNewMov);

        btnSearchMovie =  view.findViewById(R.id.btnSearchMovie);
        lblSearchCat =  view.findViewById(R.id.lblSearchCat);

        btnSearchAll  = view.findViewById(R.id.btnSearchAll);
        lblAllMovie = view.findViewById(R.id.lblAllMovie);

         // Initial focus goes to the first button. Its focused icon is set directly below because
         // the focus listener is attached only afterwards and does not see this first focus
         // change.
         btnNewMovie.requestFocus();
         btnNewMovie.setFocusable(true);

        btnNewMovie.setImageResource(R.mipmap.ic_new_movie_focus);

         btnNewMovie.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Each click posts one command and closes the dialog; whichever subscriber
                 // receives the command decides what it does.
                 EventBus.getDefault().post(new MenuMovieCommandEvents("new"));
                 MenuMovieSubmenu.this.dismiss();
             }
         });
        btnNewMovie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the button gets its focus icon and an ico_focus label; on losing focus
                // it gets the selected icon and a white label. The other two buttons follow the
                // same pattern with their own icons.
                if(hasFocus){
                    btnNewMovie.setImageResource(R.mipmap.ic_new_movie_focus);
                    lblNewMov.setTextColor(ContextCompat.getColor(mContext, R.color.ico_focus));
                }else{
                    btnNewMovie.setImageResource(R.mipmap.ic_new_movie_selected);
                    lblNewMov.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        });

        btnSearchMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MenuMovieCommandEvents("search"));
                MenuMovieSubmenu.this.dismiss();
            }
        });
        btnSearchMovie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    btnSearchMovie.setImageResource(R.mipmap.ic_search_movie_selected);
                    lblSearchCat.setTextColor(ContextCompat.getColor(mContext, R.color.ico_focus));
                }else{
                    btnSearchMovie.setImageResource(R.mipmap.ic_search_movie_normal);
                    lblSearchCat.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        });

        // GONE removes the button from the layout, so it takes no space and D-pad focus cannot
        // reach it; its listeners below are still attached.
        if(!appPreferences.getDemandActive()){
            btnSearchAll.setVisibility(View.GONE);
        }
        btnSearchAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "fullMovie" command can be posted only while this button is visible.
                EventBus.getDefault().post(new MenuMovieCommandEvents("fullMovie"));
                MenuMovieSubmenu.this.dismiss();
            }
        });
        btnSearchAll.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    btnSearchAll.setImageResource(R.mipmap.ic_holywood_select);
                    lblAllMovie.setTextColor(ContextCompat.getColor(mContext, R.color.ico_focus));
                }else{
                    btnSearchAll.setImageResource(R.mipmap.ic_holywood_default);
                    lblAllMovie.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        });

    }

}
