/*
 * Shows the upload product tab. Its button calls closeAutomoton on the object returned by
 * uploadmenuJanja's getInstance, then asks the host drawer activity to open the preview.
 */
package com.selvonix.wayaa.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selvonix.wayaa.R;

public class uploadmenuAdapterFragment extends Fragment {
    uploadmenuJanja popup;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.upload_product_tabtwo, container, false);
        popup = new uploadmenuJanja();

        final View yourButton = view.findViewById(R.id.waketheautomoton);
        yourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // closeAutomoton runs before the preview opens. The cast requires the fragment to
                // be hosted by selvonixDrawerActivity; otherwise it throws ClassCastException.
                popup.getInstance().closeAutomoton();
                ((selvonixDrawerActivity) getActivity()).openPreviewOnWhatsapp();
            }

        });
        return view;

    }
}
