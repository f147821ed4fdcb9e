/*
 * Shows the static account contact screen by inflating its layout; onViewCreated adds nothing
 * beyond the base class.
 */
package com.teltenor.settings.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltenor.R;
import com.teltenor.utils.AppPreferences;

public class ContactFragment extends Fragment {

    private static final String TAG = ContactFragment.class.getName();
    private Context mContext;
    private AppPreferences appPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The preferences and the context both come from the application context, so the fragment
        // must be attached to an activity when its view is created.
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.account_contact, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
