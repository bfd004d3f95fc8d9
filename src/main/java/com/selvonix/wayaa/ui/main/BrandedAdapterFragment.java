/*
 * Shows the branded-adapter layout with one tappable view. Tapping it closes the automaton reached
 * through wwAutomaton.getInstance() and then opens the managesubscription activity. The context
 * captured in onAttach is reused by onCreate for the app cast and by the click handler for the
 * intent.
 */
package com.selvonix.wayaa.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.usersetup.managesubscription;

public class BrandedAdapterFragment extends Fragment {

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate, so onCreate can read it.
     */
    Context context;
    SelvonixApp app;

    wwAutomaton automaton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the application class is SelvonixApp; any other application class fails this
        // cast.
        app = (SelvonixApp) context.getApplicationContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_branded_adapter, container, false);
        // The click handler below goes through wwAutomaton.getInstance(), not through this field.
        automaton = new wwAutomaton();
        View versionView = rootView.findViewById(R.id.waketheautomoton2);
        versionView.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.getApiUsername();
                wwAutomaton.getInstance().closeAutomoton();
                // Built from the context captured in onAttach, so the handler relies on the
                // fragment still being attached when the view is tapped.
                Intent intent = new Intent(context, managesubscription.class);
                startActivity(intent);
            }
        }));

        return rootView;
    }
}
