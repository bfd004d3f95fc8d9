/*
 * Lists ProfileData products on the home screen as cards with an image, name and price, reusing
 * the chatbot item layout. A tap on the image routes by product name. Blank names, and the "add
 * new product" entry, open wwProductActivity. Any other name copies its price, name and image into
 * the shared app object and shows the requestpaymentprefilled dialog.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.home.HomeFragment;
import com.selvonix.wayaa.ui.main.ui.home.requestpaymentprefilled;
import com.selvonix.wayaa.wwProductActivity;

import app.data.ProfileData;

import java.util.List;

public class HomeProductAdapter extends RecyclerView.Adapter<HomeProductAdapter.HomeProductHolder> {

    private List<ProfileData> products;
    private Context context;
    private HomeFragment fragment;
    int selectedPosition = 0;

    SelvonixApp app;

    /**
     * The products list is held by reference. currentApp must be non-null before any image tap on
     * a named product, because that tap writes into it.
     */
    public  HomeProductAdapter(List<ProfileData> products, Context context, HomeFragment fragment, SelvonixApp currentApp) {

        this.products = products;
        this.context = context;
        this.fragment = fragment;
        app = currentApp;

    }

    public class HomeProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MaterialCardView card;
        public AppCompatImageView image;
        public TextView titleText;
        public TextView costText;

        public HomeProductHolder(View itemView) {

            super(itemView);

            itemView.setOnClickListener(this);

            card = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.advertimage);
            titleText = itemView.findViewById(R.id.title);
            costText = itemView.findViewById(R.id.cost);
        }

        @Override
        public void onClick(View view) {



        }
    }

    @Override
    public int getItemCount() {

        return products.size();
    }

    @Override
    public void onBindViewHolder(HomeProductHolder holder, int position) {

        final ProfileData profile = products.get(position);


        // Null image bytes fall back to the bundled defaultimage drawable, so a recycled holder
        // never keeps the previous product's picture.
        if (profile.getImageBytes() !=null) {
            Glide.with(context).load(profile.getImageBytes()).into(holder.image);
        }
        else {
            Glide.with(context).load(Integer.valueOf(R.drawable.defaultimage)).into(holder.image);
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String itemname = profile.getProductName();
                Intent intent;
                if(itemname!=null && !itemname.equals(""))
                {

                    // The pattern has no special characters, so matches acts as a whole-string
                    // comparison after lowercasing. "Add New Product" therefore opens
                    // wwProductActivity, while "Shoes" opens the payment dialog. The equals check
                    // never adds a case the first test misses.
                    if(itemname.toLowerCase().matches("add new product") || itemname.equals("Add new product"))
                    {
                        intent = new Intent(context, wwProductActivity.class);

                    }
                    else {
                        // Written before the dialog is shown, replacing the values of any product
                        // selected earlier.
                        app.setProductCost(profile.getProductPrice());
                        app.setProductName(itemname);
                        app.setProductImage(context, profile.getImageBytes());
                        requestpaymentprefilled paymentDialog = new requestpaymentprefilled();
                        // context must be an AppCompatActivity, or the cast throws. The return
                        // skips startActivity, because no intent is built on this path.
                        paymentDialog.show(((AppCompatActivity)context).getSupportFragmentManager(),paymentDialog.getTag());
                        return;
                    }
                }
                else {

                    intent = new Intent(context, wwProductActivity.class);

                }

                context.startActivity(intent);



            }
        });



        // Blank fields hide their views; filled fields make them visible again, since holders are
        // recycled.
        if(profile.getProductName()!=null && !profile.getProductName().equals(""))
        {
            holder.titleText.setText(profile.getProductName());
            holder.titleText.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.titleText.setVisibility(View.GONE);
        }
        if(profile.getProductPrice()!=null && !profile.getProductPrice().equals(""))
        {
            holder.costText.setText(profile.getProductPrice());
            holder.costText.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.costText.setVisibility(View.GONE);
        }

    }

    @Override
    public HomeProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Same layout as ChatbotItemAdapter. If that layout has no view with id cost, costText is
        // null.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatbotitemtemplate, parent, false);

        return new HomeProductHolder(v);
    }
}
