/*
 * Stands in for an order screen inside the drawer. Creating its view starts order_listactivity,
 * hides the host toolbar's up arrow and title, and returns no view of its own. While the fragment
 * is active, a back press starts selvonixDrawerActivity with no history and finishes the host
 * activity.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;

import java.util.Objects;

import viewmodels.ConversationViewModel;

public class orderlist_fragment extends Fragment {
    SelvonixApp app;
    Context context;
    private ConversationViewModel viewModel;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept from onAttach because onCreate and the back callback both need it.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (SelvonixApp) context.getApplicationContext();
        // The callback is enabled from the start and tied to this fragment's lifecycle, so it
        // handles back only while the fragment is started and is removed when the fragment is
        // destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(context, selvonixDrawerActivity.class);
                // FLAG_ACTIVITY_NO_HISTORY keeps the drawer activity out of the back stack once
                // the user leaves it.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent);
                requireActivity().finish();
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs on every view creation, so recreating the view, e.g. after a rotation, starts
        // the order list again.
        Intent intent = new Intent(context, order_listactivity.class);
        context.startActivity(intent);
        viewModel = new ViewModelProvider(this).get(ConversationViewModel.class);

        // The cast requires the fragment to be hosted in selvonixDrawerActivity; requireNonNull
        // throws if it has no action bar.
        Objects.requireNonNull(((selvonixDrawerActivity) requireActivity()).getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        Objects.requireNonNull(((selvonixDrawerActivity) requireActivity()).getSupportActionBar()).setDisplayShowTitleEnabled(false);



        // A null view means the fragment shows no UI of its own.
        return null;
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
