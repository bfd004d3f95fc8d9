/*
 * Shows a text bound to PreviewWhatsAppViewModel and, the first time its view is created, opens
 * the wwAutomaton sheet over the host activity. It expects a selvonixDrawerActivity host, whose
 * action bar it strips of the up arrow and the title.
 */
package com.selvonix.wayaa.ui.main.ui.previewwhatsapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.PreviewFragmentBinding;

import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import com.selvonix.wayaa.ui.main.wwAutomaton;

import java.util.Objects;

import previewmodel.PreviewWhatsAppViewModel;

/**
 * Fragment that shows a view-model text and opens the wwAutomaton sheet when its view is
 * created without saved state.
 */
public class PreviewWhatsAppFrag extends Fragment {

    private PreviewFragmentBinding binding;
    private PreviewWhatsAppViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so the same instance survives view recreation
        // and configuration changes.
        viewModel =
                new ViewModelProvider(this).get(PreviewWhatsAppViewModel.class);

        binding = PreviewFragmentBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();



        final TextView textView = binding.textSlideshow;
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so it never writes into a stale TextView.
        viewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                textView.setText(s);
            }
        });

        //configure toolbar
        Objects.requireNonNull(((selvonixDrawerActivity) requireActivity()).getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        // requireNonNull throws if the host has no support action bar, and the cast fails for any
        // other host activity.
        Objects.requireNonNull(((selvonixDrawerActivity) requireActivity()).getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // Skipped when restoring from saved state, since the fragment manager restores the sheet.
        if (savedInstanceState == null) {
            showJanjaAutomoton();
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view tree, so clearing the binding releases those views.
        binding = null;
    }


    public void showJanjaAutomoton()
    {
        wwAutomaton janjaAutomaton = new wwAutomaton();
        // A newly created fragment has no tag yet, so getTag() passes null. The sheet goes to the
        // activity's fragment manager, not to this fragment's child manager.
        janjaAutomaton.show(((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportFragmentManager(), janjaAutomaton.getTag());
    }





}
