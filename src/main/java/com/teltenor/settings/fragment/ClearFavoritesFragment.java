/*
 * Shows a black confirmation dialog for wiping saved favorites. The Yes button deletes every
 * favorite channel, movie and show row, plus the watched-series records, through the app
 * database's DAOs. No only dismisses the dialog. Both buttons start gray and turn white while they
 * hold focus, so the focused choice stands out during key navigation.
 */
package com.teltenor.settings.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.Objects;

public class ClearFavoritesFragment extends DialogFragment {

    private Context mContext;
    private Button btnOk, btnNo;
    private AppPreferences appPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is kept rather than the activity, so the later color and font
        // lookups don't hold the activity. requireNonNull throws at once if the fragment is not
        // attached.
        appPreferences = new AppPreferences(Objects.requireNonNull(getActivity()).getApplicationContext());
        mContext = getActivity().getApplicationContext();
        // Replaces the default dialog window background with solid black before the layout is
        // inflated.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        return inflater.inflate(R.layout.reset_favorite_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnOk = view.findViewById(R.id.btnYes2);
        // Gray is the unfocused color; the listener below turns it white on focus and gray again
        // when focus leaves.
        btnOk.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
        btnOk.setTypeface(AppUtils.setTypeFaceAmazonBold(mContext), Typeface.NORMAL);
        btnOk.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btnOk.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    btnOk.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs directly in the click handler, and the dialog stays open
                // afterwards.
                deleteData();
            }
        });
        btnNo = view.findViewById(R.id.btnNo3);
        btnNo.setTypeface(AppUtils.setTypeFaceAmazonBold(mContext), Typeface.NORMAL);
        btnNo.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
        btnNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btnNo.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    btnNo.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                }
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Clears the four tables in this order. Any exception is caught and dropped, so a failure
     * partway leaves the earlier tables already emptied and the later ones untouched, with nothing
     * shown to the user.
     */
    private void deleteData() {
        try {
            FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().deleteAllChannel();
            FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().deleteAllMovies();
            FlexIptvApp.getInstance().getDatabase().favoriteShowDao().deleteAllShow();
            FlexIptvApp.getInstance().getDatabase().seriesWatchedDao().deleteAllWatched();
        } catch (Exception e) {
        }
    }
}
