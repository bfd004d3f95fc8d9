/*
 * Shows the notification text held on the application object rather than text passed in fragment
 * arguments. The sheet displays whatever SelvonixApp reports as current when its view is created.
 * onAttach must run first because it sets the context and app fields that onCreateView and the
 * button listener depend on.
 */
package com.selvonix.wayaa.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.shop.notification_history;

/**
 * Bottom sheet shown when a notification arrives: the title and message of the current
 * notification, with a button to the notification history.
 */
public class popupnotification extends BottomSheetDialogFragment {

    Context context;
    SelvonixApp app;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires the manifest's application class to be SelvonixApp; any other
        // application class makes this line throw ClassCastException.
        this.app = (SelvonixApp) context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.popupnotification, container, false);

        TextView titleView = rootView.findViewById(R.id.popupnotification_title);
        TextView messageView = rootView.findViewById(R.id.popupnotification_message);
        // Title and message are read once, when the view is built, so a newer notification that
        // arrives while the sheet is open does not change the text shown.
        titleView.setText(app.currentNotificationTitle());
        messageView.setText(app.currentNotificationMessage());

        Button openButton = rootView.findViewById(R.id.popupnotification_open);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the context captured in onAttach. The history screen is started first and
                // the sheet then dismisses itself, so nothing is left on top of the history
                // screen.
                context.startActivity(new Intent(context, notification_history.class));
                dismiss();
            }
        });
        return rootView;
    }
}
