/*
 * Acts as a drawer entry that starts the payment history screen instead of showing its own view.
 * onCreateView launches paymentshistory_activity, returns no layout, and hides the up arrow and
 * title on the host's action bar. A back-press callback registered in onCreate sends the user to
 * the drawer activity and finishes the current one. The host activity must be
 * selvonixDrawerActivity, since the action bar is reached through that cast.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;

import java.util.Objects;

import viewmodels.ConversationViewModel;

public class paymenthistory_fragment extends Fragment {


    Context context;
    SelvonixApp app;

    private ConversationViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The context field is set in onAttach, which the fragment lifecycle runs before onCreate.
        app = (SelvonixApp) context.getApplicationContext();

        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {

                Intent intent = new Intent(context, selvonixDrawerActivity.class);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent);
                // Finishing the host after starting a new drawer activity replaces the screen
                // instead of stacking a second copy on top.
                requireActivity().finish();
            }
        };
        // Passing this fragment as the lifecycle owner keeps the callback active only while the
        // fragment is started and removes it when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning null means the fragment draws nothing; its only visible effect is the activity
        // it launches.
        View root = null;

        // The activity is started again each time the view is created, for example when the user
        // returns to this drawer entry.
        Intent intent = new Intent(context, paymentshistory_activity.class);
        context.startActivity(intent);

        viewModel = new ViewModelProvider(this).get(ConversationViewModel.class);


        // adjust the drawer activity's action bar
        ActionBar actionBar = ((selvonixDrawerActivity) requireActivity()).getSupportActionBar();
        // requireNonNull throws when the host has no support action bar, so the host must set one
        // before this fragment shows.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(false);
        ActionBar hActionBarAppCompat = ((selvonixDrawerActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(hActionBarAppCompat).setDisplayShowTitleEnabled(false);


        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
