/*
 * Shows one text message taken from the "msg" argument of its Bundle. If the Bundle has no such
 * key, getString returns null and the label shows nothing. If there are no arguments at all,
 * reading them throws, and the catch only prints the error. mContext and appPreferences are filled
 * in onCreateView.
 */
package com.teltenor.settings.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltenor.R;
import com.teltenor.utils.AppPreferences;

public class BlankSettingsFragment extends Fragment {

    public BlankSettingsFragment(){}
    private static final String TAG = BlankSettingsFragment.class.getSimpleName();

    private AppPreferences appPreferences;
    public Context mContext;
    public TextView lblBlankMessage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.blank_account_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try{
            lblBlankMessage = (TextView) view.findViewById(R.id.lblBlankMessage);
            // The label is cleared first, so it is already empty if reading the arguments below
            // fails.
            lblBlankMessage.setText("");
            Bundle args = getArguments();
            lblBlankMessage.setText(args.getString("msg"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
