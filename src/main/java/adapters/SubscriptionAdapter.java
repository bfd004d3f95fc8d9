/*
 * Lists subscription plans as cards and starts the payment screen for the plan a user taps.
 * onCreateViewHolder inflates a plan cell, and SubscriptionViewHolder finds its title, price,
 * period and five feature rows once. onBindViewHolder copies one ProfileData item into those views
 * and attaches the tap handler. Each text field and feature row is shown only when the item has a
 * non-empty value for it. A tap packs the plan's name, price, period, currency and id into an
 * Intent for paysubscription.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ProfileData;

import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.usersetup.managesubscription;
import com.selvonix.wayaa.usersetup.paysubscription;

import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {

    /**
     * Held by reference; getItemCount reads its size on each call, so any change must be followed
     * by a notify call on the adapter.
     */
    private List<ProfileData> items;

    private Context context;
    private SubscriptionAdapter adapter;
    managesubscription manageSubscription;
    SelvonixApp app;

    public SubscriptionAdapter(List<ProfileData> items, Context context, managesubscription manageSubscription
            , SelvonixApp app) {
        this.items = items;
        this.context = context;
        this.manageSubscription = manageSubscription;
        adapter = this;
        this.app = app;
    }

    /**
     * Each of the five feature rows is a RelativeLayout container paired with its TextView;
     * binding hides or shows the container and writes text into the TextView.
     */
    public class SubscriptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MaterialCardView cardView;
        public TextView titleText;
        public TextView priceText;
        public TextView periodText;
        public RelativeLayout cellLayout1;
        public RelativeLayout cellLayout2;
        public RelativeLayout cellLayout3;
        public RelativeLayout cellLayout4;
        public RelativeLayout cellLayout5;
        public TextView cellText1;
        public TextView cellText2;
        public TextView cellText3;
        public TextView cellText4;
        public TextView cellText5;

        public SubscriptionViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            cardView = itemView.findViewById(R.id.container);
            titleText =  itemView.findViewById(R.id.subscriptiontitletext);
            priceText = itemView.findViewById(R.id.subscriptionprice);
            periodText = itemView.findViewById(R.id.subscriptionpriceperiod);
            cellLayout1 = itemView.findViewById(R.id.cellitemlayout1);
            cellLayout2 = itemView.findViewById(R.id.cellitemlayout2);
            cellLayout3 = itemView.findViewById(R.id.cellitemlayout3);
            cellLayout4 = itemView.findViewById(R.id.cellitemlayout4);
            cellLayout5 = itemView.findViewById(R.id.cellitemlayout5);

            cellText1 = itemView.findViewById(R.id.cellitem1);
            cellText2 = itemView.findViewById(R.id.cellitem2);
            cellText3 = itemView.findViewById(R.id.cellitem3);
            cellText4 = itemView.findViewById(R.id.cellitem4);
            cellText5 = itemView.findViewById(R.id.cellitem5);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Views are recycled, so each optional field must set its state again on every bind. Title,
     * period and price hide themselves when empty and show again when the item has a value.
     */
    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, int position) {

        // Final so that the card listener created further down can capture this row's plan.
        final ProfileData subscriptionData= items.get(position);

        if((subscriptionData.getSubscriptionName() != null) && !subscriptionData.getSubscriptionName().equals("")) {
            holder.titleText.setText(subscriptionData.getSubscriptionName());
            holder.titleText.setVisibility(View.VISIBLE);
        }
        else {
            holder.titleText.setVisibility(View.GONE);
        }

        if((subscriptionData.getSubscriptionPeriod() != null) && !subscriptionData.getSubscriptionPeriod().equals("")) {
            holder.periodText.setText(subscriptionData.getSubscriptionPeriod());
            holder.periodText.setVisibility(View.VISIBLE);
        }
        else {
            holder.periodText.setVisibility(View.GONE);
        }

        // The price line is built only when a price exists, and the currency is optional and
        // defaults to an empty string. For example, currency "USD" and price "9.99" give "USD
        // 9.99", while no currency gives " 9.99" because the separating space is always added.
        if((subscriptionData.getSubscriptionPrice() != null) && !subscriptionData.getSubscriptionPrice().equals("")) {
            String currency = "";
            if((subscriptionData.getSubscriptionCurrency() != null) && !subscriptionData.getSubscriptionCurrency().equals("")) {
                currency = subscriptionData.getSubscriptionCurrency();
            }

            holder.priceText.setText(currency + " " + subscriptionData.getSubscriptionPrice());
            holder.priceText.setVisibility(View.VISIBLE);
        }
        else {
            holder.priceText.setVisibility(View.GONE);
        }

        // Visibility is set on the container rather than on the text, so an empty feature takes no
        // space. Text is written only when the row is shown, so a hidden row can still hold an
        // earlier item's text.
        if((subscriptionData.getCellItem1() != null) && !subscriptionData.getCellItem1().equals("")) {
            holder.cellLayout1.setVisibility(View.VISIBLE);
            holder.cellText1.setText(subscriptionData.getCellItem1());
        }
        else {
            holder.cellLayout1.setVisibility(View.GONE);
        }

        // The layout has exactly five rows, so the same non-empty test is repeated once for each
        // getter from getCellItem1 to getCellItem5.
        if((subscriptionData.getCellItem2() != null) && !subscriptionData.getCellItem2().equals("")) {
            holder.cellLayout2.setVisibility(View.VISIBLE);
            holder.cellText2.setText(subscriptionData.getCellItem2());
        }
        else {
            holder.cellLayout2.setVisibility(View.GONE);
        }

        if((subscriptionData.getCellItem3() != null) && !subscriptionData.getCellItem3().equals("")) {
            holder.cellLayout3.setVisibility(View.VISIBLE);
            holder.cellText3.setText(subscriptionData.getCellItem3());
        }
        else {
            holder.cellLayout3.setVisibility(View.GONE);
        }

        if((subscriptionData.getCellItem4() != null) && !subscriptionData.getCellItem4().equals("")) {
            holder.cellLayout4.setVisibility(View.VISIBLE);
            holder.cellText4.setText(subscriptionData.getCellItem4());
        }
        else {
            holder.cellLayout4.setVisibility(View.GONE);
        }

        if((subscriptionData.getCellItem5() != null) && !subscriptionData.getCellItem5().equals("")) {
            holder.cellLayout5.setVisibility(View.VISIBLE);
            holder.cellText5.setText(subscriptionData.getCellItem5());
        }
        else {
            holder.cellLayout5.setVisibility(View.GONE);
        }

        // The listener goes on cardView and is replaced on every bind, so a tap always reports the
        // plan currently bound to this card.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                subscriptionData.getDescription();

                // The five extras use fixed lowercase keys that paysubscription must read back
                // with the same strings. Values are passed as they are, so a null or empty field
                // reaches the payment screen unchanged instead of being hidden as on the card.
                Intent pay = new Intent(context, paysubscription.class);
                pay.putExtra("subscriptionname", subscriptionData.getSubscriptionName());
                pay.putExtra("subscriptionprice", subscriptionData.getSubscriptionPrice());
                pay.putExtra("subscriptionperiod", subscriptionData.getSubscriptionPeriod());
                pay.putExtra("subscriptioncurrency", subscriptionData.getSubscriptionCurrency());
                pay.putExtra("subscriptionid", subscriptionData.getSubscriptionId());
                context.startActivity(pay);
            }
        });
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the cell's layout parameters are resolved.
        View view = inflater.inflate(R.layout.subscriptionoptionscell, parent, false);
        return new SubscriptionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
