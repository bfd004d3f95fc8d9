/*
 * Shows the business profile held by the application object: name, state, phone, email,
 * description and website. Views are found in onCreateView, and their text is refreshed from
 * SelvonixApp on each onResume, so values changed elsewhere appear on return. Tapping the website
 * text opens its stored value in a viewer. The address and opening-hours rows only show a toast.
 */
package com.selvonix.wayaa.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

import java.util.ArrayList;

/**
 * Overview page that shows the business profile fields held by SelvonixApp.
 */
public class OverViewFragment  extends Fragment {
    private MaterialCardView adCard;
    Context context;
    SelvonixApp app;
    TextView descriptionView,stateView,phoneView, realDescriptionView;
    private ArrayList<Object> items;
    RelativeLayout addressLayout,hoursLayout;
    TextView websiteView,emailView;
    String pendingText = null;




    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static OverViewFragment newInstance(int sectionNumber) {

        OverViewFragment fragment = new OverViewFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so this field is set when onCreate casts the application
        // from it.
        this.context =context;
    }
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (SelvonixApp) context.getApplicationContext();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against a container.
        final View root = inflater.inflate(R.layout.overviewfragnew, null, false);
        items = new ArrayList<>();
        adCard = root.findViewById(R.id.createadcont);
        realDescriptionView = root.findViewById(R.id.realbusinessdesc);
        descriptionView = root.findViewById(R.id.businessdescription);
        stateView  = root.findViewById(R.id.state);
        addressLayout = root.findViewById(R.id.addbusinessaddress);
        hoursLayout = root.findViewById(R.id.addopeninghours);
        websiteView = root.findViewById(R.id.engaugesite);
        phoneView = root.findViewById(R.id.phoneNum);
        emailView = root.findViewById(R.id.email);

        // Opens app.getWebsite() as a URI; a value without a scheme such as https may find no
        // activity to handle it, and startActivity would then throw; that case is caught below.
        websiteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(app.getWebsite()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context,"No app can open this link",Toast.LENGTH_SHORT).show();
                }
            }
        });
        websiteView.setClickable(true);
        // LinkMovementMethod lets links inside the text respond to touches, alongside the click
        // listener above.
        websiteView.setMovementMethod(LinkMovementMethod.getInstance());


        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both rows only show this toast and open nothing.
                Toast.makeText(context,"Stay tuned for this feature!",Toast.LENGTH_SHORT).show();

            }
        });

        hoursLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"Stay tuned for this feature!",Toast.LENGTH_SHORT).show();

            }
        });



        adCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

            }
        });


        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        // Runs on every resume, so each text view reflects SelvonixApp's current values.
        super.onResume();
        // descriptionView shows the business name; the description itself goes to
        // realDescriptionView below.
        descriptionView.setText(app.getBusinessName());
        stateView.setText(app.getState());
        // The leading plus makes the stored digits read as an international number, so its own
        // country code decides the grouping. US applies only when no country code is recognised.
        phoneView.setText(PhoneNumberUtils.formatNumber("+"+app.getPhoneNumber(),"US"));
        emailView.setText(app.getEmail());
        realDescriptionView.setText(app.getBusinessDescription());
        websiteView.setText(app.getWebsite());


    }


    public void showCustomerProfile(String value1,String value2,String value3){
    }
}
