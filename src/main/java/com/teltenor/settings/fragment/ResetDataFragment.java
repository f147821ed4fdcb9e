/*
 * Confirmation dialog for wiping the box's stored state. onCreateView must run first: it builds
 * the preferences wrapper and application context that the button setup and deleteData use, and
 * paints the dialog window black. Yes writes the inactive flag and client id 0, clears the stored
 * preferences and ends the process; No only dismisses. Both buttons switch their text between ash
 * gray and white as focus moves, for remote-control navigation.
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

import com.teltenor.R;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.Objects;

public class ResetDataFragment extends DialogFragment {
    private Context mContext;

    private AppPreferences appPreferences;

    private Button btnOk, btnNo;


    @Override
    public View onCreateView(LayoutInflater inflator,
                             final ViewGroup container, final Bundle savedData) {

        // Objects.requireNonNull throws a NullPointerException at once if the fragment has no
        // activity, before the dialog window is touched.
        this.appPreferences = new AppPreferences(Objects.requireNonNull(getActivity()).getApplicationContext());
        this.mContext = getActivity().getApplicationContext();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        return inflator.inflate(R.layout.reset_device_fragment, container,false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnOk = (Button) view.findViewById(R.id.btnYes2);
        btnOk.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.NORMAL);
        btnOk.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
        // The else color must match the starting color set just above, or the button would look
        // different after it first loses focus.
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
        // The click goes straight to deleteData with no second confirmation; this dialog is the
        // confirmation.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData();
            }
        });

        btnNo = (Button) view.findViewById(R.id.btnNo3);
        btnNo.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.NORMAL);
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
     * The two setters run first and apply() saves them; clear() then marks every key for removal
     * and commit() writes synchronously, so the write is finished before the exit that follows.
     */
    private void deleteData() {
        try{
            appPreferences.setBoxActive(false);
            appPreferences.setClientId(0);
            appPreferences.prefsEditor.apply();
            appPreferences.prefsEditor.clear();
            appPreferences.prefsEditor.commit();
           // System.exit(0) ends the whole process rather than dismissing the dialog, so no
           // in-memory state from before the wipe survives.
           System.exit(0);
        }catch (Exception e) {

        }
    }

}
