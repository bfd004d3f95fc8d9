/*
 * Shows customer profiles as cards in a list and turns a tap on a card into a message popup.
 * onBindViewHolder fills each recycled holder from one ProfileData: an avatar with the customer's
 * initial, an icon for each contact channel that has a value, the name and phone, and two money
 * fields with a currency symbol. A text field counts as set only when it is non-null, non-empty
 * and not the literal text null, with case ignored. The tap listener is created on every bind and
 * captures that row's item. It writes the row's values into PermissionPrefs under set_customer
 * keys and only then shows startmessagepopup. The dialog gets no arguments, so those stored keys
 * are the only row data it gets from here.
 */
package adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.PermissionPrefs;
import app.data.ProfileData;

import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.RoundLetterView;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.shop.customerprofile;
import com.selvonix.wayaa.ui.main.ui.shop.startmessagepopup;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.Gson;

/**
 * Holds the list by reference and keeps the Context given at construction. That Context supplies
 * the colours, the application object and the PermissionPrefs instance.
 */
public class CustomerChatAdapter extends RecyclerView.Adapter<CustomerChatAdapter.CustomerChatViewHolder> {

    private List<ProfileData> customers;
    private Context context;
    private CustomerChatAdapter self;
    private customerprofile profileActivity;
    private Set<String> selectedKeys;
    SelvonixApp app;

    public CustomerChatAdapter(Context context, List<ProfileData> customers) {
        this.customers = customers;
        this.context = context;
        this.profileActivity = profileActivity;
        this.self = this;
        this.selectedKeys = new HashSet<>();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat
     * findViewById. Clicks on the whole item reach the empty onClick below. The card's own
     * listener, set in onBindViewHolder, does the real work.
     */
    public class CustomerChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public MaterialCardView cardView;
        public TextView descriptionText, phoneText;
        public TextView amountLabel, pricePerItemLabel, amountText, pricePerItemText;
        public ImageView whatsappIcon, facebookIcon, emailIcon, phoneIcon;
        public LinearLayout contentLayout;
        public RoundLetterView avatar;

        public CustomerChatViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            cardView = itemView.findViewById(R.id.container);
            descriptionText = itemView.findViewById(R.id.paymentdescription);
            phoneText = itemView.findViewById(R.id.phonenumberdetails);
            whatsappIcon = itemView.findViewById(R.id.whatsapp_available);
            facebookIcon = itemView.findViewById(R.id.facebook_available);
            emailIcon = itemView.findViewById(R.id.email_available);
            phoneIcon = itemView.findViewById(R.id.phonenumber_available);

            amountLabel = itemView.findViewById(R.id.paymentamountlabel);
            pricePerItemLabel = itemView.findViewById(R.id.price_per_itemlabel);

            avatar = itemView.findViewById(R.id.transactionsimg);
            contentLayout = itemView.findViewById(R.id.content_layout);

            pricePerItemText = itemView.findViewById(R.id.price_per_itemtext);
            amountText = itemView.findViewById(R.id.paymentamount);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @NonNull
    @Override
    public CustomerChatViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the root view's layout params are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.startcustomerchatitem, viewGroup, false);
        // Casting the application context requires the app's Application class to be SelvonixApp.
        // Otherwise the first holder creation throws ClassCastException.
        app = (SelvonixApp) context.getApplicationContext();
        return new CustomerChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerChatViewHolder viewHolder, int i) {
        // Position i indexes whatever list is current. After updateList, positions refer to the
        // new list.
        final ProfileData item = customers.get(i);

        // Avatar / initial
        if (item.getInitial() != null && !item.getInitial().equals("") && !item.getInitial().equalsIgnoreCase("null")) {
            String alphabet = item.getInitial();
            viewHolder.avatar.setTitleText(alphabet);
        } else {
            viewHolder.avatar.setTitleText("O");
            viewHolder.avatar.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        }

        // Channel availability indicators
        if (item.getPhoneNumber() != null && !item.getPhoneNumber().equals("") && !item.getPhoneNumber().equalsIgnoreCase("null")) {
            // The phone icon and the phone text below use the same test, so they appear and
            // disappear together.
            viewHolder.phoneIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.phoneIcon.setVisibility(View.GONE);
        }

        // Only a real WhatsApp value shows this icon. The fallback to the phone number that is
        // applied on tap does not affect it.
        if (item.getWhatsappNumber() != null && !item.getWhatsappNumber().equals("") && !item.getWhatsappNumber().equalsIgnoreCase("null")) {
            viewHolder.whatsappIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.whatsappIcon.setVisibility(View.GONE);
        }

        if (item.getFacebookNumber() != null && !item.getFacebookNumber().equals("") && !item.getFacebookNumber().equalsIgnoreCase("null")) {
            viewHolder.facebookIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.facebookIcon.setVisibility(View.GONE);
        }

        if (item.getEmailAddress() != null && !item.getEmailAddress().equals("") && !item.getEmailAddress().equalsIgnoreCase("null")) {
            viewHolder.emailIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.emailIcon.setVisibility(View.GONE);
        }

        // Description
        if (item.getName() != null && !item.getName().equals("") && !item.getName().equalsIgnoreCase("null")) {
            viewHolder.descriptionText.setText(item.getName());
            viewHolder.descriptionText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.descriptionText.setVisibility(View.GONE);
        }

        // Phone text
        if (item.getPhoneNumber() != null && !item.getPhoneNumber().equals("") && !item.getPhoneNumber().equalsIgnoreCase("null")) {
            viewHolder.phoneText.setText(item.getPhoneNumber());
            viewHolder.phoneText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.phoneText.setVisibility(View.GONE);
        }

        // Total amount
        if (item.getTotalAmount() != null && item.getTotalAmount() != 0) {
            // Currency symbol logic
            String currencysymbol = "$";
            // A null currency keeps the default symbol. The popup path instead falls back to "USD".
            if (item.getCurrency() == null)
                currencysymbol = "$";
            else if (item.getCurrency().equalsIgnoreCase("ngn"))
                currencysymbol = "₦";
            else if (item.getCurrency().equalsIgnoreCase("kes"))
                currencysymbol = "Ksh";
            else if (item.getCurrency().equalsIgnoreCase("gbp"))
                currencysymbol = "£";
            else if (item.getCurrency().equalsIgnoreCase("eur"))
                currencysymbol = "€";
            else if (item.getCurrency().equalsIgnoreCase("ugx"))
                currencysymbol = "Ush";

            // Example: currency kes and total 2500.0 give "Ksh 2,500" in a locale that groups with
            // commas. An unlisted code such as jpy keeps "$". A zero or null total takes the else
            // branch and hides both the value and its label.
            String amount = formatAmount(item.getTotalAmount());
            viewHolder.amountText.setText(currencysymbol + " " + amount);
            viewHolder.amountText.setVisibility(View.VISIBLE);
            viewHolder.amountLabel.setVisibility(View.VISIBLE);


        } else {
            // Hide UI if no amount
            viewHolder.amountText.setVisibility(View.GONE);
            viewHolder.amountLabel.setVisibility(View.GONE);

        }
        // The order total goes into the price-per-item views, using the same symbol rules as the
        // total above. The two fields are tested independently, so a row can show either, both or
        // neither.
        if (item.getOrderTotal() != null && item.getOrderTotal() != 0) {
            // Currency symbol logic
            String currencysymbol = "$";
            if (item.getCurrency() == null)
                currencysymbol = "$";
            else if (item.getCurrency().equalsIgnoreCase("ngn"))
                currencysymbol = "₦";
            else if (item.getCurrency().equalsIgnoreCase("kes"))
                currencysymbol = "Ksh";
            else if (item.getCurrency().equalsIgnoreCase("gbp"))
                currencysymbol = "£";
            else if (item.getCurrency().equalsIgnoreCase("eur"))
                currencysymbol = "€";
            else if (item.getCurrency().equalsIgnoreCase("ugx"))
                currencysymbol = "Ush";

            String amount = formatAmount(item.getOrderTotal());
            viewHolder.pricePerItemText.setText(currencysymbol + " " + amount);
            viewHolder.pricePerItemText.setVisibility(View.VISIBLE);
            viewHolder.pricePerItemLabel.setVisibility(View.VISIBLE);


        } else {
            // Hide UI if no amount
            viewHolder.pricePerItemText.setVisibility(View.GONE);
            viewHolder.pricePerItemLabel.setVisibility(View.GONE);

        }

        // orderLines is captured by the click listener below, which serialises the whole list.
        List<com.selvonix.wayaa.ui.main.ui.shop.customerprofile.CustomerOrderLine> orderLines = item.getOrderLines();
        com.selvonix.wayaa.ui.main.ui.shop.customerprofile.CustomerOrderLine orderLine = null;
        if (orderLines != null && !orderLines.isEmpty()) {
            orderLine = orderLines.get(0);
        }

        // Card click
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // prepare values for popup
                String total_amount = null;
                String order_total = null;
                String phone_number = null;
                String facebooknumber = null;
                String whatsapp_number = null;
                String email_address = null;
                String currency = null;

                // totals
                if (item.getOrderTotal() != null && item.getOrderTotal() > 0) {
                    order_total = formatAmount(item.getOrderTotal());
                }
                if (item.getTotalAmount() != null && item.getTotalAmount() > 0) {
                    total_amount = formatAmount(item.getTotalAmount());
                }

                if (item.getPhoneNumber() != null && !item.getPhoneNumber().equals("") && !item.getPhoneNumber().equalsIgnoreCase("null")) {
                    phone_number = item.getPhoneNumber();
                }

                // When no WhatsApp number is set, the phone number is used instead, so a customer
                // with only a phone still gets a WhatsApp value. With neither, whatsapp_number
                // stays null.
                if (item.getWhatsappNumber() != null && !item.getWhatsappNumber().equals("") && !item.getWhatsappNumber().equalsIgnoreCase("null")) {
                    whatsapp_number = item.getWhatsappNumber();
                    if (whatsapp_number != null) {
                        Log.d("WHATSAPPP has value : ", "WHATSAPP VALUE :" + whatsapp_number);
                    }
                } else {
                    if (item.getPhoneNumber() != null && !item.getPhoneNumber().equals("") && !item.getPhoneNumber().equalsIgnoreCase("null")) {
                        whatsapp_number = item.getPhoneNumber();
                        if (whatsapp_number != null) {
                            Log.d("Alternative phone number added on WhatsApp: ", "WHATSAPP VALUE ADDED:" + whatsapp_number);
                        }
                    } else {
                        Log.d("WHATSAPPP IS NOT SET : ", "No Value");
                    }
                }

                if (item.getFacebookNumber() != null && !item.getFacebookNumber().equals("") && !item.getFacebookNumber().equalsIgnoreCase("null")) {
                    facebooknumber = item.getFacebookNumber();
                }
                if (item.getEmailAddress() != null && !item.getEmailAddress().equals("") && !item.getEmailAddress().equalsIgnoreCase("null")) {
                    email_address = item.getEmailAddress();
                }
                // The raw currency code is stored, not the symbol shown on the card; for example,
                // ngn stays ngn.
                if (item.getCurrency() != null && !item.getCurrency().equals("") && !item.getCurrency().equalsIgnoreCase("null")) {
                    currency = item.getCurrency();
                } else {
                    currency = "USD";
                }

                final PermissionPrefs prefs = PermissionPrefs.getInstance(context);
                prefs.putString("set_customertotal_amount", total_amount);
                prefs.putString("set_customerordertotal", order_total);
                // Name and phone are stored as given, which may be null or the text null. The
                // filtered phone goes under set_customerlistphone_number below.
                prefs.putString("set_customercustomer_name", item.getName());
                prefs.putString("set_customerphone_number", item.getPhoneNumber());
                // With no order lines this key is cleared, so the popup does not read the list left
                // by a customer tapped earlier.
                if (orderLines != null && !orderLines.isEmpty()) {

                    // Gson turns the list into one JSON array string, with one object per order
                    // line, so it fits in a single string pref.
                    String listJson = new Gson().toJson(orderLines);
                    prefs.putString("set_customerorderdata_list", listJson);
                } else {
                    prefs.putString("set_customerorderdata_list", null);
                }

                prefs.putString("set_customerlistphone_number", phone_number);
                prefs.putString("set_customerlistwhatsappnumber", whatsapp_number);
                Log.d("PARSED WHATSAPPP has value : ", "PASSED WHATSAPP VALUE :" + whatsapp_number);
                prefs.putString("set_customerlistfacebooknumber", facebooknumber);
                prefs.putString("set_customerlistemailaddress", email_address);
                prefs.putString("set_customerlistamountcurrency", currency);

                // The clicked view's context must be an AppCompatActivity to reach its support
                // FragmentManager. Any other context throws ClassCastException here.
                AppCompatActivity mContext = (AppCompatActivity) view.getContext();
                FragmentManager fragmentManager = mContext.getSupportFragmentManager();
                startmessagepopup myDialogFragment = new startmessagepopup();
                // getTag is read before the fragment is added, so the dialog is shown with a null
                // tag.
                myDialogFragment.show(fragmentManager, myDialogFragment.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    /**
     * Either branch yields a DecimalFormat with the default locale's grouping and up to 25
     * fraction digits, with no minimum. So 1.0E8, whose String.valueOf contains e, prints as
     * 100,000,000 rather than in scientific notation, and 1500.0 prints as 1,500.
     */
    static String formatAmount(double value) {
        DecimalFormat df;
        if (String.valueOf(value).toLowerCase().contains("e")) {
            df = new DecimalFormat();
            df.setMaximumFractionDigits(25);
        } else {
            df = new DecimalFormat();
            df.setMaximumFractionDigits(25);
        }
        return df.format(value);
    }

    // Replaces the list and refreshes the view
    public void updateList(List<ProfileData> newList) {
        // The new list is kept by reference, not copied. notifyDataSetChanged rebinds every
        // visible row, since no finer change is reported.
        this.customers = newList;
        notifyDataSetChanged();
    }
}
