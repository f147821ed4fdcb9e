/*
 * Holds two buttons that swap a nested panel with id containerMini between a card update fragment
 * and an order fragment. When the view is created, the update card button takes focus and the card
 * update fragment is loaded straight away. Each tap makes a new fragment instance and replaces the
 * panel, with a fade. The preference store and context are set up in onCreateView.
 */
package com.teltenor.payment.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.volley.RequestQueue;
import com.teltenor.R;
import com.teltenor.utils.AppPreferences;

public class StripeFragment extends Fragment  {
    private static final String TAG = StripeFragment.class.getSimpleName();

    private Button btnUpdateCard;
    private Button btnListSubscription;
    private OrderFragment orderFragment;
    private CardUpdateFragment cardUpdateFragment;
    private AppPreferences appPreferences;
    public RequestQueue mRequestQueue;
    private Context mContext;

    public StripeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appPreferences=new AppPreferences(getActivity().getApplicationContext());
        this.mContext =getActivity().getApplicationContext();
        return inflater.inflate(R.layout.stripe_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.btnUpdateCard    = (Button) view.findViewById(R.id.btnUpdateCard);
        // Initial focus goes to the update card button, so key navigation starts there.
        btnUpdateCard.requestFocus();
        btnUpdateCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });


        this.btnUpdateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    loadCardFragment();
            }
        });

        this.btnListSubscription  = (Button) view.findViewById(R.id.btnListSubscription);
        this.btnListSubscription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        this.btnListSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrderFragment();
            }
        });
        // The card update panel is the default content as soon as the view exists.
        loadCardFragment();
    }

   /**
    * Builds a fresh CardUpdateFragment on each call. replace removes whatever was in
    * containerMini, and with no back stack entry, Back does not bring back the previous panel.
    */
   private void loadCardFragment(){
       try{
        cardUpdateFragment= new CardUpdateFragment();
        // This uses the activity's fragment manager, not a child manager, so the panel fragments
        // belong to the activity.
        getFragmentManager().beginTransaction()
            .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
            .replace(R.id.containerMini, cardUpdateFragment )
            .commit();

       }catch (Exception e){
        e.printStackTrace();
      }

   }

   private void loadOrderFragment(){
       try{
         // Focus moves to the list button before its panel replaces the current one.
         btnListSubscription.requestFocus();
         orderFragment= new OrderFragment();
         getFragmentManager().beginTransaction()
            .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
            .replace(R.id.containerMini, orderFragment )
            .commit();
        }catch (Exception e){
            e.printStackTrace();
          }
       }
}
