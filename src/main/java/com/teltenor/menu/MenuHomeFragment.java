/*
 * Builds the home side menu. onCreateView gets the application context and preferences and
 * inflates the layout, then onViewCreated binds eight icon labels with their text captions. A
 * click on any label posts a MenuHomeEvents with a fixed key string on the default EventBus, so
 * the fragment performs no action itself and leaves the reaction to that event's subscribers.
 * Focus listeners swap each label's icon between selected and default images and tint its caption,
 * giving focus feedback for remote-control navigation. The demand-active preference decides
 * whether the notification and popcorn entries are shown.
 */
package com.teltenor.menu;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltenor.R;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class MenuHomeFragment extends Fragment {

    /**
     * Icon labels that take focus and clicks; each is paired with the txt field of the same
     * suffix, whose color follows the label's focus.
     */
    public TextView lblMovie;
    public TextView lblSeries;
    public TextView lblFavorite;
    public TextView lblAccount;
    public TextView lblPopcorn;
    public TextView lblLiveTv;
    public TextView lblNotification;
    public TextView txtNotification;
    public TextView lblLogout;

    /**
     * Captions recolored by the matching label's focus listener; all use the Agency Light typeface
     * at size 14.
     */
    public TextView txtLiveTv;
    public TextView txtMovie;
    public TextView txtPopcorn;
    public TextView txtSeries;
    public TextView txtFavorite;
    public TextView txtAccount;
    public TextView txtLogout;

    /**
     * Application context used for colors and typefaces; it is set in onCreateView, so
     * onViewCreated relies on that call having run first.
     */
    private Context mContext;
    private AppPreferences appPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // Created here rather than in a field initializer because getActivity() returns null until
        // the fragment is attached.
        appPreferences =new AppPreferences(getActivity().getApplicationContext());
        mContext=getActivity().getApplicationContext();
        return inflater.inflate(R.layout.home_menu_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
          lblNotification = (TextView)view.findViewById(R.id.lblNotification);
          txtNotification = (TextView)view.findViewById(R.id.txtNotification);

          // setTextSize with a bare float is in scaled-pixel units, so the captions follow the
          // user's font-size setting.
          txtNotification.setTypeface(AppUtils.setTypeAgencyLight(mContext),Typeface.NORMAL);
          txtNotification.setTextSize(14);

        // With demand inactive, notification is removed from the layout; there is no else branch,
        // so otherwise it keeps the visibility the layout gives it.
        if(!appPreferences.getDemandActive()){
            lblNotification.setVisibility(View.GONE);
            txtNotification.setVisibility(View.GONE);
        }

        // The starting caption color is white, and the first focus change replaces it with the
        // focus or ash-gray color.
        txtNotification.setTextColor(ContextCompat.getColor(mContext,R.color.white));

        // A click only posts the key notification on the default EventBus; no fragment state
        // changes, so any navigation depends on the subscribers.
        lblNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MenuHomeEvents("notification"));
            }
        });

        // b is true on gaining focus, which sets the selected icon and the ico_focus caption
        // color; on losing focus both revert to the default icon and key_ash_gray. The 0 arguments
        // leave the top, right and bottom with no drawable, so only the left icon changes.
        lblNotification.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    lblNotification.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_notification_select,0,0,0);
                    txtNotification.setTextColor(ContextCompat.getColor(mContext,R.color.ico_focus));
                }else{
                    lblNotification.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_notification_default,0,0,0);
                    txtNotification.setTextColor(ContextCompat.getColor(mContext,R.color.key_ash_gray));
                }
            }
        });


        // Live TV follows the same click and focus pattern with key live, and it is never hidden
        // here.
        lblLiveTv  = (TextView)view.findViewById(R.id.lblLiveTv);

        txtLiveTv = (TextView)view.findViewById(R.id.txtLiveTv);
        txtLiveTv.setTypeface(AppUtils.setTypeAgencyLight(mContext),Typeface.NORMAL);
        txtLiveTv.setTextSize(14);

        lblLiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MenuHomeEvents("live"));
            }
        });

        // Each focus listener reads the label field from the enclosing fragment, so the fields
        // must stay assigned before any focus change arrives.
        lblLiveTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    lblLiveTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_live_select,0,0,0);
                    txtLiveTv.setTextColor(ContextCompat.getColor(mContext,R.color.ico_focus));
                }else{
                    lblLiveTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_live_default,0,0,0);
                    txtLiveTv.setTextColor(ContextCompat.getColor(mContext,R.color.key_ash_gray));
                }
            }
        });

        // Movies entry: posts key movies and switches between the ic_movie icons.
        lblMovie  = (TextView)view.findViewById(R.id.lblMovie);
        txtMovie = (TextView)view.findViewById(R.id.txtMovie);
        txtMovie.setTypeface(AppUtils.setTypeAgencyLight(mContext),Typeface.NORMAL);
        txtMovie.setTextSize(14);

        lblMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MenuHomeEvents("movies"));
            }
        });

        lblMovie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    lblMovie.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_movie_select,0,0,0);
                    txtMovie.setTextColor(ContextCompat.getColor(mContext,R.color.ico_focus));
                }else{
                    lblMovie.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_movie_default,0,0,0);
                    txtMovie.setTextColor(ContextCompat.getColor(mContext,R.color.key_ash_gray));
                }
            }
        });


        // Series entry: posts key series, but its icons are the ic_show pair rather than
        // series-named images.
        lblSeries  = (TextView)view.findViewById(R.id.lblSeries);
        txtSeries = (TextView)view.findViewById(R.id.txtSeries);
        txtSeries.setTypeface(AppUtils.setTypeAgencyLight(mContext),Typeface.NORMAL);
        txtSeries.setTextSize(14);
        lblSeries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MenuHomeEvents("series"));
            }
        });

        lblSeries.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    lblSeries.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_show_selected,0,0,0);
                    txtSeries.setTextColor(ContextCompat.getColor(mContext,R.color.ico_focus));
                }else{
                    lblSeries.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_show_default,0,0,0);
                    txtSeries.setTextColor(ContextCompat.getColor(mContext,R.color.key_ash_gray));
                }
            }
        });

        // Popcorn entry: posts key popcorn and uses the ic_holywood icon pair.
        lblPopcorn  = (TextView)view.findViewById(R.id.lblPopcorn);
        txtPopcorn = (TextView)view.findViewById(R.id.txtPopcorn);
        txtPopcorn.setTypeface(AppUtils.setTypeAgencyLight(mContext),Typeface.NORMAL);
        txtPopcorn.setTextSize(14);
        // Popcorn starts GONE and is shown only while demand is active.
        lblPopcorn .setVisibility(View.GONE);
        txtPopcorn.setVisibility(View.GONE);
        // Popcorn visibility is set explicitly both ways, while notification is only ever hidden,
        // so with demand active popcorn appears and notification keeps its layout visibility.
        if(appPreferences.getDemandActive()){
            lblPopcorn .setVisibility(View.VISIBLE);
            txtPopcorn.setVisibility(View.VISIBLE);
        }

        // Listeners are attached even while the entry is GONE; a GONE view cannot take focus or
        // clicks, so they matter only once it is shown.
        lblPopcorn .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MenuHomeEvents("popcorn"));
            }
        });

        lblPopcorn .setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    lblPopcorn .setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_holywood_select,0,0,0);
                    txtPopcorn.setTextColor(ContextCompat.getColor(mContext,R.color.ico_focus));
                }else{
                    lblPopcorn .setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_holywood_default,0,0,0);
                    txtPopcorn.setTextColor(ContextCompat.getColor(mContext,R.color.key_ash_gray));
                }
            }
        });

        // Favorites entry: posts key favorites, and its unfocused icon is the home_favorite_normal
        // image rather than a default-named one.
        lblFavorite  = (TextView)view.findViewById(R.id.lblFavorite);
        txtFavorite = (TextView)view.findViewById(R.id.txtFavorite);
        txtFavorite.setTypeface(AppUtils.setTypeAgencyLight(mContext),Typeface.NORMAL);
        txtFavorite.setTextSize(14);
        lblFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MenuHomeEvents("favorites"));
            }
        });

        lblFavorite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    lblFavorite.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_favorite_select,0,0,0);
                    txtFavorite.setTextColor(ContextCompat.getColor(mContext,R.color.ico_focus));
                }else{
                    lblFavorite.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_favorite_normal,0,0,0);
                    txtFavorite.setTextColor(ContextCompat.getColor(mContext,R.color.key_ash_gray));
                }
            }
        });


        // Account entry: posts key account and switches between the ic_account icons.
        lblAccount  = (TextView)view.findViewById(R.id.lblAccount);

        txtAccount = (TextView)view.findViewById(R.id.txtAccount);
        txtAccount.setTypeface(AppUtils.setTypeAgencyLight(mContext),Typeface.NORMAL);
        txtAccount.setTextSize(14);

        lblAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MenuHomeEvents("account"));
            }
        });

        lblAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    lblAccount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_account_select,0,0,0);
                    txtAccount.setTextColor(ContextCompat.getColor(mContext,R.color.ico_focus));
                }else{
                    lblAccount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_account_default,0,0,0);
                    txtAccount.setTextColor(ContextCompat.getColor(mContext,R.color.key_ash_gray));
                }
            }
        });


        // Logout gets no special handling here: it posts the key logout exactly like the other
        // entries.
        lblLogout  = (TextView)view.findViewById(R.id.lblLogout);
        txtLogout = (TextView)view.findViewById(R.id.txtLogout);
        txtLogout.setTypeface(AppUtils.setTypeAgencyLight(mContext),Typeface.NORMAL);
        txtLogout.setTextSize(14);
        lblLogout .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MenuHomeEvents("logout"));
            }
        });

        // No icon or caption color is set in code before the first focus change, so until then
        // each entry shows what the layout gives it, apart from the white notification caption.
        lblLogout .setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    lblLogout .setCompoundDrawablesWithIntrinsicBounds(R.mipmap.logout_selected,0,0,0);
                    txtLogout.setTextColor(ContextCompat.getColor(mContext,R.color.ico_focus));
                }else{
                    lblLogout .setCompoundDrawablesWithIntrinsicBounds(R.mipmap.logout_default,0,0,0);
                    txtLogout.setTextColor(ContextCompat.getColor(mContext,R.color.key_ash_gray));
                }
            }
        });

    }
}
