/*
 * Redirects from the drawer activity to the message screen. Creating its view starts
 * messagestartactivity and hides the up button and title of the host's action bar, and the
 * fragment shows no layout of its own. A back callback tied to this fragment's lifecycle replaces
 * the default back behavior: it opens selvonixDrawerActivity and finishes the host.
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

public class messagelist_fragment extends Fragment {

    private ConversationViewModel viewModel;
    SelvonixApp app;
    Context context;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreate, which runs after onAttach and casts this context's application to
        // SelvonixApp.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (SelvonixApp) context.getApplicationContext();
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent gobackMainIntent = new Intent(context, selvonixDrawerActivity.class);
                // FLAG_ACTIVITY_NO_HISTORY keeps the drawer activity off the back stack once the
                // user leaves it.
                gobackMainIntent.setFlags(gobackMainIntent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(gobackMainIntent);
                requireActivity().finish();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Starts messagestartactivity each time the view is created, and returning null leaves the
        // fragment without a view. The host must be selvonixDrawerActivity with an action bar, or
        // the cast or requireNonNull throws.
        Intent nextintent = new Intent(context,messagestartactivity.class);
        context.startActivity(nextintent);
        viewModel = new ViewModelProvider(this).get(ConversationViewModel.class);
        ActionBar actionBar = ((selvonixDrawerActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(false);
        actionBar = ((selvonixDrawerActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayShowTitleEnabled(false);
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
