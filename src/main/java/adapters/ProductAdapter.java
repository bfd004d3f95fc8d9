/*
 * Shows product cards, each with an image, name and price from a ProfileData item, and turns a tap
 * on the image into an action. onCreateViewHolder inflates a card, and ProductViewHolder looks up
 * its views once. onBindViewHolder fills those views for the item at a position and installs the
 * image tap handler. A tap opens wwProductActivity when the item has no name or is the "add new
 * product" entry. Otherwise it stores the item's name, price and image on the shared SelvonixApp
 * and opens the requestpaymentprefilled dialog.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ProfileData;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.home.dashboardFragment;
import com.selvonix.wayaa.ui.main.ui.home.requestpaymentprefilled;
import com.selvonix.wayaa.wwProductActivity;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    /**
     * Held by reference, not copied, so getItemCount reads the caller's list directly; after
     * changing that list the caller must notify the adapter.
     */
    private List<ProfileData> items;

    private Context context;
    private dashboardFragment dashboard;
    /**
     * Shared application object that receives the tapped product's cost and name before the
     * payment dialog opens.
     */
    SelvonixApp app;
    int position = 0;

    public ProductAdapter(List<ProfileData> items, Context context, dashboardFragment dashboard
            , SelvonixApp app) {
        this.items = items;
        this.context = context;
        this.dashboard = dashboard;
        this.app = app;
    }

    /**
     * Caches the four card views, so binding a recycled row does not search the layout again.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MaterialCardView cardView;
        public AppCompatImageView advertImage;
        public TextView titleText;
        public TextView costText;

        public ProductViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            cardView = itemView.findViewById(R.id.container);
            advertImage =  itemView.findViewById(R.id.advertimage);
            titleText = itemView.findViewById(R.id.title);
            costText = itemView.findViewById(R.id.cost);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * The image is loaded every bind, so a recycled row never keeps the previous picture. Title
     * and cost are shown or hidden on every bind.
     */
    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        // RecyclerView passes positions from 0 to getItemCount() - 1, so this lookup stays in
        // range as long as every change to the list is followed by a notify call.
        final ProfileData productData= items.get(position);

        if(productData.getImageBytes() != null) {
            Glide.with(context)
                    .load(productData.getImageBytes())
                    .into(holder.advertImage);
        }
        else {
            Glide.with(context)
                    .load(R.drawable.defaultimage)
                    .into(holder.advertImage);
        }

        // A new listener is attached on every bind and replaces the previous one, so a recycled
        // card's image always acts on the item now bound to it; productData is final so the
        // listener can capture it.
        holder.advertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String productName;

                productName = productData.getItemName();

                // A missing or empty name is treated like the add entry and opens the product
                // screen, so the payment path below always works with a non-empty name.
                if((productName == null) || productName.equals("")) {

                    Intent productIntent = new Intent(context, wwProductActivity.class);
                    context.startActivity(productIntent);
                    return;
                }

                // The "add new product" entry opens the product screen instead of a payment request
                if(productName.toLowerCase().matches("add new product") || productName.equals("Add new product")) {

                    // matches() must match the whole string, and this pattern has no regex
                    // metacharacters, so the test is a case-insensitive exact comparison: "Add New
                    // Product" lowercases to "add new product" and reaches this screen, while "Add
                    // new product 2" does not.
                    Intent productIntent = new Intent(context, wwProductActivity.class);
                    context.startActivity(productIntent);
                    return;
                }

                // The price and name go onto the shared app object before the dialog is created,
                // because the dialog is built with no arguments from this row.
                app.setProductCost(productData.getItemPrice());

                app.setProductName(productName);

                // The image bytes are passed even when null, which is the case where the card
                // showed the default drawable.
                SelvonixApp.setProductImageUrl(context, productData.getImageBytes());

                // This cast requires the adapter's context to be an AppCompatActivity; any other
                // context throws ClassCastException here, before the dialog is shown.
                androidx.fragment.app.FragmentActivity activity = (androidx.appcompat.app.AppCompatActivity) context;
                requestpaymentprefilled fragmentPayOptions = new requestpaymentprefilled();
                fragmentPayOptions.show(activity.getSupportFragmentManager(), fragmentPayOptions.getTag());
            }
        });

        if((productData.getItemName() != null) && !productData.getItemName().equals("")) {
            holder.titleText.setText(productData.getItemName());
            holder.titleText.setVisibility(View.VISIBLE);
        }
        else {
            holder.titleText.setVisibility(View.GONE);
        }

        if((productData.getItemPrice() != null) && !productData.getItemPrice().equals("")) {
            holder.costText.setText(productData.getItemPrice());
            holder.costText.setVisibility(View.VISIBLE);
        }
        else {
            holder.costText.setVisibility(View.GONE);
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the card's layout parameters be resolved.
        View view = inflater.inflate(R.layout.chatbotitemtemplate, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
