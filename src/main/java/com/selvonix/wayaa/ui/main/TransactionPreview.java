/*
 * Fills six text views of the receipt layout from the fragment arguments, under the keys
 * reference, acname, phonenum, amount, date and message.
 */
package com.selvonix.wayaa.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selvonix.wayaa.R;

/**
 * Receipt of one payment: the reference, channel, phone number, amount, date and message passed in
 * the arguments.
 */
public class TransactionPreview extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.transactionpreview, container, false);
        // Without arguments an empty bundle is read, so the string views show nothing and the
        // reference shows the text null, because String.valueOf turns a missing value into "null".
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        ((TextView) rootView.findViewById(R.id.receipt_reference)).setText(String.valueOf(args.getSerializable("reference")));
        ((TextView) rootView.findViewById(R.id.receipt_channel)).setText(args.getString("acname"));
        ((TextView) rootView.findViewById(R.id.receipt_phone)).setText(args.getString("phonenum"));
        ((TextView) rootView.findViewById(R.id.receipt_amount)).setText(args.getString("amount"));
        ((TextView) rootView.findViewById(R.id.receipt_date)).setText(args.getString("date"));
        ((TextView) rootView.findViewById(R.id.receipt_message)).setText(args.getString("message"));
        // Any Serializable works as the reference, since it is shown through String.valueOf.
        return rootView;
    }
}
