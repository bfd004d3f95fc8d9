/*
 * Shows payment accounts as coloured cards. onBindViewHolder picks an issuer logo and a background
 * colour from the account type, using black text on the green and yellow backgrounds. It then
 * shows the account name, holder, balance and expiry, each only when it is non-null, non-empty and
 * not the text null. A tap on any card opens the accountprofile activity.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ProfileData;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.usersetup.accountprofile;
import com.selvonix.wayaa.usersetup.paysubscription;

import java.util.List;

/**
 * Unlike the other adapters here, this one receives the application object through its constructor
 * rather than from the context.
 */
public class PaymentCardAdapter extends RecyclerView.Adapter<PaymentCardAdapter.PaymentCardViewHolder> {

    private List<ProfileData> cards;
    private Context context;
    private PaymentCardAdapter self;
    paysubscription subscriptionActivity;
    SelvonixApp app;

    public PaymentCardAdapter(List<ProfileData> transaction, Context context, paysubscription subscriptionActivity, SelvonixApp app) {
        this.cards = transaction;
        this.context = context;
        this.subscriptionActivity = subscriptionActivity;
        this.self = this;
        this.app = app;
    }

    /**
     * label is the balance caption, and balanceLabel holds the balance text itself, as the bind
     * code uses them; binText shows the account name.
     */
    public class PaymentCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public MaterialCardView cardView;
        public ImageView issuerImage;
        public TextView binText;
        public TextView expiryText,label,balanceLabel;

        public TextView namesText;


        public RelativeLayout backgroundLayout;
        public PaymentCardViewHolder(View itemView) {

            super(itemView);
            itemView.setOnClickListener(this);
            cardView = itemView.findViewById(R.id.materialCardView);
            issuerImage = itemView.findViewById(R.id.cardissuertypeimage);
            binText = itemView.findViewById(R.id.cardbintextview);
            label = itemView.findViewById(R.id.textView8);
            balanceLabel = itemView.findViewById(R.id.cardbalancelabel);
            expiryText = itemView.findViewById(R.id.cardexpiry);
            namesText = itemView.findViewById(R.id.cardfullnames);
            backgroundLayout = itemView.findViewById(R.id.wayawayacardbackgroundlayout);
        }

        @Override
        public void onClick(View v) {


        }
    }

    @NonNull
    @Override
    public PaymentCardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.paymentcarditem, viewGroup, false);
        // Return a viewholder
        return new PaymentCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentCardViewHolder viewHolder, int i) {
        final ProfileData card = cards.get(i);
         // Type matching ignores case, so Visa or VISA selects the visa branch. A non-null type
         // that matches none of the names gets the app icon on light grey, while a null type gets
         // it on white.
         if (card.getAccountType() != null) {
             if (card.getAccountType().equalsIgnoreCase("visa")) {

                 // Glide loads the drawable into the ImageView and replaces any earlier request on
                 // that view, so a recycled holder does not show the previous card's logo.
                 Glide.with(context).load(R.drawable.visa_payment).into(viewHolder.issuerImage);
                 viewHolder.backgroundLayout.setBackgroundColor(Color.BLUE);

             } else if (card.getAccountType().equalsIgnoreCase("mastercard")) {

                 Glide.with(context).load(R.drawable.master_card_logo_svg).into(viewHolder.issuerImage);
                 viewHolder.backgroundLayout.setBackgroundColor(Color.MAGENTA);

             }else if (card.getAccountType().equalsIgnoreCase("mpesa") || card.getAccountType().equals("MPESA")) {

                 Glide.with(context).load(R.drawable.mpesa_icon).into(viewHolder.issuerImage);
                 viewHolder.backgroundLayout.setBackgroundColor(Color.GREEN);
                 // On the green mpesa background and the yellow mtnug one, all four text views are
                 // switched to black.
                 viewHolder.binText.setTextColor(Color.BLACK);
                 viewHolder.label.setTextColor(Color.BLACK);
                 viewHolder.expiryText.setTextColor(Color.BLACK);
                 viewHolder.namesText.setTextColor(Color.BLACK);

             }
             else if (card.getAccountType().equalsIgnoreCase("mtnug")) {

                 Glide.with(context).load(R.drawable.mtn_icon).into(viewHolder.issuerImage);
                 viewHolder.backgroundLayout.setBackgroundColor(Color.YELLOW);
                 viewHolder.binText.setTextColor(Color.BLACK);
                 viewHolder.label.setTextColor(Color.BLACK);
                 viewHolder.expiryText.setTextColor(Color.BLACK);
                 viewHolder.namesText.setTextColor(Color.BLACK);

             }
             else if (card.getAccountType().equalsIgnoreCase("airtelug")) {

                 Glide.with(context).load(R.drawable.wallet).into(viewHolder.issuerImage);
                 viewHolder.backgroundLayout.setBackgroundColor(Color.RED);

             }
             else {

                 Glide.with(context).load(R.drawable.selvonix_icon).into(viewHolder.issuerImage);
                 viewHolder.backgroundLayout.setBackgroundColor(Color.LTGRAY);

             }

         }

         else{
             Glide.with(context).load(R.drawable.selvonix_icon).into(viewHolder.issuerImage);
             viewHolder.backgroundLayout.setBackgroundColor(Color.WHITE);

         }

        // Every branch starts accountprofile with no extras, so neither the account type nor which
        // card was tapped changes what opens. The intent is built and started from the adapter's
        // Context.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = null;

                if (card.getAccountType() != null && !card.getAccountType().equals("")) {

                    if (card.getAccountType().equalsIgnoreCase("placeholder") || card.getAccountType().equals("PLACEHOLDER")) {

                        intent = new Intent(context, accountprofile.class);
                        context.startActivity(intent);
                    } else {

                        intent = new Intent(context, accountprofile.class);
                        context.startActivity(intent);

                    }

                } else {

                    intent = new Intent(context, accountprofile.class);
                    context.startActivity(intent);

                }

            }
        });

        if ( card.getAccountName() != null && !card.getAccountName().equals("") && !card.getAccountName().equalsIgnoreCase("null") ) {

           viewHolder.binText.setText(card.getAccountName());
           viewHolder.binText.setVisibility(View.VISIBLE);

        }
        else {

            viewHolder.binText.setVisibility(View.GONE);
        }

        if ( card.getAccountHolder() != null && !card.getAccountHolder().equals("") && !card.getAccountHolder().equalsIgnoreCase("null") ) {

            viewHolder.namesText.setText(card.getAccountHolder());
            viewHolder.namesText.setVisibility(View.VISIBLE);

        }else{

            viewHolder.namesText.setVisibility(View.GONE);
        }

        // A balance is any non-empty string other than null; it is shown exactly as stored, with
        // no number formatting.
        if ( card.getCardBalance() != null && !card.getCardBalance().equals("") && !card.getCardBalance().equalsIgnoreCase("null") ) {

            viewHolder.balanceLabel.setText(card.getCardBalance());
            viewHolder.balanceLabel.setVisibility(View.VISIBLE);
            viewHolder.label.setVisibility(View.VISIBLE);

        }else{

            // The balance caption is hidden together with its value so no bare label is left; both
            // are made visible again when a card with a balance is bound.
            viewHolder.balanceLabel.setVisibility(View.GONE);
            viewHolder.label.setVisibility(View.GONE);
        }

        if ( card.getExpiry() != null && !card.getExpiry().equals("") && !card.getExpiry().equalsIgnoreCase("null") ) {

            // The expiry string is displayed as stored, with no parsing or reformatting.
            viewHolder.expiryText.setText(card.getExpiry());
            viewHolder.expiryText.setVisibility(View.VISIBLE);

        } else{

            viewHolder.expiryText.setVisibility(View.GONE);

        }


    }




    @Override
    public int getItemCount() {
        // One card per ProfileData in the list passed to the constructor.
        return cards.size();
    }
}
