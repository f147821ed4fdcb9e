package com.teltenor.notification;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltenor.databinding.NotificationDialogBinding;

/**
 * Popup that the screens show on NotificationNewEvent: it tells the viewer that a new message has
 * come. The messages themselves are listed by NavNotificationScreen. BACK closes it.
 */
public class NotificationDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return NotificationDialogBinding.inflate(inflater, container, false).getRoot();
    }
}
