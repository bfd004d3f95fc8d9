/*
 * Binds a list of ProfileData entries to payment-card rows in a RecyclerView. onCreateViewHolder
 * inflates the card layout, and the CardViewHolder looks up its child views once. onBindViewHolder
 * then picks the issuer icon and background color from the card type and attaches a click handler
 * that starts the accountprofile activity. It also shows or hides the number, holder name, balance
 * and expiry views depending on whether each value is present. The adapter reads the caller's list
 * directly, so the caller owns it and must notify the adapter after changing it.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ProfileData;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.accountsetup.manageaccounts;
import com.selvonix.wayaa.usersetup.accountprofile;

import java.util.List;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardViewHolder> {

    /**
     * The caller's list is stored without copying; getItemCount and onBindViewHolder read it
     * directly.
     */
    private List<ProfileData> items;
    private Context context;
    private manageaccounts manageAccounts;
    /**
     * Refers back to this adapter; it is set once in the constructor.
     */
    private adapters.CardsAdapter adapter;
    SelvonixApp app;

    /**
     * Caches the child views of one card row, so binding does not have to search the view tree
     * each time.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

        public ImageView issuerImage;
        public TextView binText;
        public TextView subtitle;
        public TextView balanceLabel;
        public TextView expiryText;
        public TextView fullNamesText;
        public RelativeLayout background;
        public MaterialCardView card;

        public CardViewHolder(View itemView) {
            super(itemView);
            // Clicks on the whole row go to the empty onClick below; navigation is handled by the
            // listener that onBindViewHolder puts on the card view.
            itemView.setOnClickListener(this);
            card = (MaterialCardView) itemView.findViewById(R.id.materialCardView);
            issuerImage = (ImageView) itemView.findViewById(R.id.cardissuertypeimage);
            binText = (TextView) itemView.findViewById(R.id.cardbintextview);
            subtitle = (TextView) itemView.findViewById(R.id.textView8);
            balanceLabel = (TextView) itemView.findViewById(R.id.cardbalancelabel);
            expiryText = (TextView) itemView.findViewById(R.id.cardexpiry);
            fullNamesText = (TextView) itemView.findViewById(R.id.cardfullnames);
            background = (RelativeLayout) itemView.findViewById(R.id.wayawayacardbackgroundlayout);
        }

        /**
         * Row clicks end here and take no action.
         */
        @Override
        public void onClick(View v) {

        }



    }

    /**
     * Takes the row data, the context used for Glide loads and for starting activities, and the
     * managing screen and application objects.
     */
    public CardsAdapter(List<ProfileData> items, Context context, manageaccounts usability, SelvonixApp selvonixApp) {
        this.items = items;
        this.context = context;
        this.manageAccounts = usability;
        this.adapter = this;
        this.app = selvonixApp;
    }

    @Override
    public adapters.CardsAdapter.CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's own layout parameters apply.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.paymentcarditem, viewGroup, false);
        return new adapters.CardsAdapter.CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CardViewHolder viewHolder, final int position) {
        // RecyclerView passes a position from 0 to getItemCount() - 1; if the list changes without
        // notifying the adapter, this get can throw IndexOutOfBoundsException.
        final ProfileData profile = items.get(position);

        // The card type picks the icon and color: a null type gets the default icon on white, and
        // an unknown non-null type gets it on light gray.
        if(profile.getCardType() != null) {
            // Matching ignores case, so "VISA", "Visa" and "visa" all take this branch.
            if(profile.getCardType().equalsIgnoreCase("visa")) {
                Glide.with(context).load(R.drawable.visa_payment).into(viewHolder.issuerImage);
                viewHolder.background.setBackgroundColor(Color.BLUE);
            } else if(profile.getCardType().equalsIgnoreCase("mastercard")) {
                Glide.with(context).load(R.drawable.master_card_logo_svg).into(viewHolder.issuerImage);
                viewHolder.background.setBackgroundColor(Color.MAGENTA);
            } else if (profile.getCardType().equalsIgnoreCase("mpesa") || profile.getCardType().equals("MPESA")){
                Glide.with(context).load(R.drawable.mpesa_icon).into(viewHolder.issuerImage);
                viewHolder.background.setBackgroundColor(Color.GREEN);
                // On the green background, and on the yellow one below, the four text views are
                // switched to black.
                viewHolder.binText.setTextColor(Color.BLACK);
                viewHolder.subtitle.setTextColor(Color.BLACK);
                viewHolder.expiryText.setTextColor(Color.BLACK);
                viewHolder.fullNamesText.setTextColor(Color.BLACK);
            } else if(profile.getCardType().equalsIgnoreCase("mtnug")) {
                Glide.with(context).load(R.drawable.mtn_icon).into(viewHolder.issuerImage);
                viewHolder.background.setBackgroundColor(Color.YELLOW);
                viewHolder.binText.setTextColor(Color.BLACK);
                viewHolder.subtitle.setTextColor(Color.BLACK);
                viewHolder.expiryText.setTextColor(Color.BLACK);
                viewHolder.fullNamesText.setTextColor(Color.BLACK);
            } else if(profile.getCardType().equalsIgnoreCase("airtelug")) {
                // Airtel entries reuse the generic wallet drawable as their issuer icon.
                Glide.with(context).load(R.drawable.wallet).into(viewHolder.issuerImage);
                viewHolder.background.setBackgroundColor(Color.RED);
            } else {
                Glide.with(context).load(R.drawable.selvonix_icon).into(viewHolder.issuerImage);
                viewHolder.background.setBackgroundColor(Color.LTGRAY);
            }
        } else {
            Glide.with(context).load(R.drawable.selvonix_icon).into(viewHolder.issuerImage);
            viewHolder.background.setBackgroundColor(Color.WHITE);
        }

        // A new listener is set on each bind and captures this position's profile, so a recycled
        // card opens for the item it now shows.
        viewHolder.card.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever the category is, including null, empty or "placeholder" in any case,
                // every branch below builds the same accountprofile intent.
                String category = profile.getCardType();
                Intent intent;
                if(category != null && !category.equals("")){
                    if(category.equalsIgnoreCase("placeholder") || category.equals("PLACEHOLDER")){
                        intent = new Intent(context, accountprofile.class);
                    } else {
                        intent = new Intent(context, accountprofile.class);
                    };
                } else {
                    intent = new Intent(context, accountprofile.class);
                }
                // Calling startActivity on a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, which is not set here, so the context passed in should
                // be an Activity.
                context.startActivity(intent);}});

        // A value counts as missing when it is null, empty or the literal text "null". Views
        // hidden here are made visible again on rebind when the value is present.
        if (profile.getAccountNumber() != null && !profile.getAccountNumber().equals("") && !profile.getAccountNumber().equalsIgnoreCase("null")){
            viewHolder.binText.setText(profile.getAccountNumber());
            viewHolder.binText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binText.setVisibility(View.GONE);
        }

        if (profile.getCardHolder() != null && !profile.getCardHolder().equals("") && !profile.getCardHolder().equalsIgnoreCase("null")){
            viewHolder.fullNamesText.setText(profile.getCardHolder());
            viewHolder.fullNamesText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.fullNamesText.setVisibility(View.GONE);
        }

        // The balance controls two views: the subtitle is shown and hidden together with the
        // balance label.
        if (profile.getBalance() != null && !profile.getBalance().equals("") && !profile.getBalance().equalsIgnoreCase("null")){
            viewHolder.balanceLabel.setText(profile.getBalance());
            viewHolder.balanceLabel.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.balanceLabel.setVisibility(View.GONE);
            viewHolder.subtitle.setVisibility(View.GONE);
        }

        if (profile.getExpiry() != null && !profile.getExpiry().equals("") && !profile.getExpiry().equalsIgnoreCase("null")){
            viewHolder.expiryText.setText(profile.getExpiry());
            viewHolder.expiryText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.expiryText.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the current list size; after adding or removing items the caller must
        // notify the adapter so the two stay in step.
        return items.size();
    }

}
