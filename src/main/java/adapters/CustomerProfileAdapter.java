/*
 * Shows customer profiles as selectable cards in a RecyclerView, each with a letter badge,
 * contact-channel icons, a name, a phone number and two currency amounts. A checkbox on each row
 * adds or removes that customer's WhatsApp number in a set of selected keys, which callers read
 * back through getSelectedKeys or getSelectedCustomers. Tapping a card copies the customer's
 * details into PermissionPrefs under fixed keys and then shows customerPopup, so the popup gets
 * its data from those keys. updateList swaps the backing list but keeps the selection set, so a
 * selection survives a refresh while its number is still in the list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.RoundLetterView;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.shop.customerPopup;
import com.selvonix.wayaa.ui.main.ui.shop.customerprofile;

import app.data.PermissionPrefs;
import app.data.ProfileData;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CustomerProfileAdapter extends RecyclerView.Adapter<CustomerProfileAdapter.CustomerViewHolder> {
    /**
     * WhatsApp numbers of the checked rows. Rows are matched by number, not by position, so two
     * rows that share a number are checked and unchecked together.
     */
    private Set<String> selectedKeys;
    /**
     * Backing rows. The position given to onBindViewHolder indexes straight into this list, and
     * updateList replaces the reference.
     */
    private List<ProfileData> orders;
    private Context context;
    private customerprofile owner;
    private CustomerProfileAdapter selfRef;

    /**
     * Assigned on every onCreateViewHolder call from the adapter's context; the cast requires the
     * application context to be a SelvonixApp.
     */
    SelvonixApp application;

    public CustomerProfileAdapter(Context context, List<ProfileData> orders) {
        this.orders = orders;
        this.context = context;
        this.owner = owner;
        this.selfRef = this;
        this.selectedKeys = new HashSet<>();
    }

    /**
     * Formats with a DecimalFormat built for the default locale and allows up to 25 fraction
     * digits, so ordinary amounts keep their fraction digits and large values print in full
     * without an exponent. For example, with comma grouping 1234.5 becomes "1,234.5" and 1.0E7
     * becomes "10,000,000".
     */
    static  String formatNumber(double value) {
        NumberFormat numberFormat;
        if(String.valueOf(value).toLowerCase().contains("e")) {
            numberFormat = new DecimalFormat();
        }
        else {
            numberFormat = new DecimalFormat();
        }
        numberFormat.setMaximumFractionDigits(25);
        return numberFormat.format(value);
    }


    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_profile_item, parent, false);
        application = (SelvonixApp) context.getApplicationContext();
        return new CustomerViewHolder(view);
    }


    /**
     * A number is added only when the box is checked and the number is non-null. Unchecking
     * removes it, which also clears the selection for every other row with the same number. A row
     * with no WhatsApp number can be ticked but never enters the set, so it shows as unchecked the
     * next time it is bound.
     */
    private void onSelectionChanged(ProfileData profile, CompoundButton buttonView, boolean isChecked) {
        if (isChecked && profile.getWhatsappNumber() != null) {
            selectedKeys.add(profile.getWhatsappNumber());
        } else {
            selectedKeys.remove(profile.getWhatsappNumber());
        }
    }

    @Override
    public void onBindViewHolder(CustomerViewHolder holder, final int position) {
        final  ProfileData profile = orders.get(position);


        // The old listener is cleared first so that setChecked on a recycled holder does not
        // report the new row's state against the previous row's profile.
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        holder.selectCheckBox.setChecked(selectedKeys.contains(profile.getWhatsappNumber()));
        holder.selectCheckBox.setOnCheckedChangeListener(
                (view, isChecked) -> onSelectionChanged(profile, (CompoundButton) view, isChecked)
        );

        // An empty string and the literal text "null", in any case, count as absent here and in
        // the field checks below.
        if(profile.getInitials() != null &&  !profile.getInitials().equals("") && !profile.getInitials().equalsIgnoreCase("null")) {
            holder.letterImage.setTitleText(profile.getInitials());
        }
        else {
            // Missing initials show "O" on a black badge.
            holder.letterImage.setTitleText("O");


            holder.letterImage.setBackgroundColor(ContextCompat.getColor(context, R.color.black));


        }

        // Each channel icon is shown only when its field is present and hidden otherwise, so a
        // recycled row does not keep the previous customer's icons.
        if(profile.getPhoneNumber() != null &&  !profile.getPhoneNumber().equals("") && !profile.getPhoneNumber().equalsIgnoreCase("null")) {
            holder.phoneIcon.setVisibility(View.VISIBLE);        // PHONE NUMBER AVAILABLE
        }
        else {
            holder.phoneIcon.setVisibility(View.GONE);
        }
        if(profile.getWhatsappNumber() != null &&  !profile.getWhatsappNumber().equals("") && !profile.getWhatsappNumber().equalsIgnoreCase("null")) {
            holder.whatsappIcon.setVisibility(View.VISIBLE);          // WHATSAPP AVAILABLE

        }
        else {
            holder.whatsappIcon.setVisibility(View.GONE);
        }

        if(profile.getFacebookNumber() != null &&  !profile.getFacebookNumber().equals("") && !profile.getFacebookNumber().equalsIgnoreCase("null")) {
            holder.facebookIcon.setVisibility(View.VISIBLE);          // FACEBOOK AVAILABLE

        }
        else {
            holder.facebookIcon.setVisibility(View.GONE);
        }
        if(profile.getEmailAddress() != null &&  !profile.getEmailAddress().equals("") && !profile.getEmailAddress().equalsIgnoreCase("null")) {
            holder.emailIcon.setVisibility(View.VISIBLE);       // EMAIL ADDRESS

        }
        else {
            holder.emailIcon.setVisibility(View.GONE);
        }
        if(profile.getName() != null &&  !profile.getName().equals("") && !profile.getName().equalsIgnoreCase("null")) {
            holder.paymentDescription.setText(profile.getName());        // NAME
            holder.paymentDescription.setVisibility(View.VISIBLE);

        }
        else {
            holder.paymentDescription.setVisibility(View.GONE);
        }
        if(profile.getPhoneNumber() != null &&  !profile.getPhoneNumber().equals("") && !profile.getPhoneNumber().equalsIgnoreCase("null")) {
            holder.phoneNumberDetails.setText(profile.getPhoneNumber());       // PHONE NUMBER
            holder.phoneNumberDetails.setVisibility(View.VISIBLE);

        }
        else {
            holder.phoneNumberDetails.setVisibility(View.GONE);
        }
        // A null or zero total hides both the amount and its label. The currency is read without a
        // null check, so it has to be set whenever a total is non-zero. Codes are matched ignoring
        // case, so "ngn" and "NGN" both give "₦", and an unknown code falls back to "$". For
        // example, 2500.0 in KES shows as "Ksh 2,500" with comma grouping.
        if (profile.getTotalAmount() != null && profile.getTotalAmount() != 0) {
            // Holds total amount
            String paymentCurrency = profile.getCurrency().equalsIgnoreCase("ngn") ? "₦" : profile.getCurrency().equalsIgnoreCase("kes") ? "Ksh" :
                    profile.getCurrency().equalsIgnoreCase("gbp") ? "£" : profile.getCurrency().equalsIgnoreCase("eur") ? "€" : profile.getCurrency().equalsIgnoreCase("ugx") ? "Ush" : "$";
            String PaymentTextAmt = formatNumber(profile.getTotalAmount());
            holder.amountText.setText(paymentCurrency + " " + PaymentTextAmt);
            holder.amountText.setVisibility(View.VISIBLE);
            holder.amountLabel.setVisibility(View.VISIBLE);
        }
        else {
            holder.amountText.setVisibility(View.GONE);
            holder.amountLabel.setVisibility(View.GONE);
        }

        // Same rules as the total amount above, applied to the order total and its price label.
        if (profile.getOrderTotal() != null && profile.getOrderTotal() != 0) {
            String paymentCurrency = profile.getCurrency().equalsIgnoreCase("ngn") ? "₦" : profile.getCurrency().equalsIgnoreCase("kes") ? "Ksh" :
                    profile.getCurrency().equalsIgnoreCase("gbp") ? "£" : profile.getCurrency().equalsIgnoreCase("eur") ? "€" : profile.getCurrency().equalsIgnoreCase("ugx") ? "Ush" : "$";
            String priceAmt = formatNumber(profile.getOrderTotal());
            holder.priceText.setText(paymentCurrency + " " + priceAmt);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceLabel.setVisibility(View.VISIBLE);
        }
        else {
            holder.priceText.setVisibility(View.GONE);
            holder.priceLabel.setVisibility(View.GONE);
        }

        // Captured here so the click listener below serialises the same list that was bound to
        // this row.
        List<com.selvonix.wayaa.ui.main.ui.shop.customerprofile.CustomerOrderLine> orderLines = profile.getOrderLines();
        if(orderLines != null && !orderLines.isEmpty()) {
            com.selvonix.wayaa.ui.main.ui.shop.customerprofile.CustomerOrderLine orderLine = orderLines.get(0);
        }


        // Each value stays null when its source field is absent or not positive, so the popup can
        // tell missing data from a real value.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String finalTotal = null;
                String finalAmount = null;
                String phoneNum = null;
                String whatsApp = null;
                String facebook = null;
                String email = null;
                String currencyTyp = null;
                // Only positive totals are passed on; a negative total still shows on the row but
                // is stored as null here.
                if(profile.getOrderTotal() != null && profile.getOrderTotal() > 0) {
                    finalAmount = CustomerProfileAdapter.formatNumber(profile.getOrderTotal());
                }

                if(profile.getTotalAmount() != null && profile.getTotalAmount() > 0) {
                    finalTotal = CustomerProfileAdapter.formatNumber(profile.getTotalAmount());
                }

                if(profile.getPhoneNumber() != null &&  !profile.getPhoneNumber().equals("") && !profile.getPhoneNumber().equalsIgnoreCase("null")) {
                    phoneNum = profile.getPhoneNumber();
                }
                // WhatsApp falls back to the phone number when no WhatsApp number is present.
                if(profile.getWhatsappNumber() != null &&  !profile.getWhatsappNumber().equals("") && !profile.getWhatsappNumber().equalsIgnoreCase("null")) {
                    whatsApp = profile.getWhatsappNumber();
                }
                else {
                    if(profile.getPhoneNumber() != null &&  !profile.getPhoneNumber().equals("") && !profile.getPhoneNumber().equalsIgnoreCase("null")) {
                        whatsApp = profile.getPhoneNumber();
                    }
                }
                if(profile.getFacebookNumber() != null &&  !profile.getFacebookNumber().equals("") && !profile.getFacebookNumber().equalsIgnoreCase("null")) {
                    facebook = profile.getFacebookNumber();
                }
                if(profile.getEmailAddress() != null &&  !profile.getEmailAddress().equals("") && !profile.getEmailAddress().equalsIgnoreCase("null")) {
                    email = profile.getEmailAddress();
                }
                // An absent currency is stored as "USD".
                if(profile.getCurrency() != null &&  !profile.getCurrency().equals("") && !profile.getCurrency().equalsIgnoreCase("null")) {
                    currencyTyp = profile.getCurrency();
                }
                else {
                    currencyTyp = "USD";
                }
                PermissionPrefs permissionPrefs = PermissionPrefs.getInstance(context);
                // All keys are written before the popup is created, so the popup finds this
                // customer's values rather than an earlier tap's.
                permissionPrefs.putString("set_customertotal_amount", finalTotal);
                permissionPrefs.putString("set_customerordertotal", finalAmount);
                // The name and phone are stored unfiltered, unlike the list fields below, which
                // are null when absent.
                permissionPrefs.putString("set_customercustomer_name", profile.getName());
                permissionPrefs.putString("set_customerphone_number", profile.getPhoneNumber());
                // The order lines are serialized to JSON only when there are some. With none, the
                // key is emptied, so the popup does not show an earlier click's orders.
                if(orderLines != null && !orderLines.isEmpty()) {
                    Gson jsonSerializer = new Gson();
                    String orderData = jsonSerializer.toJson(orderLines);
                    permissionPrefs.putString("set_customerorderdata_list", orderData);

                } else {
                    permissionPrefs.putString("set_customerorderdata_list", "");
                }

                permissionPrefs.putString("set_customerlistphone_number", phoneNum);
                permissionPrefs.putString("set_customerlistwhatsappnumber", whatsApp);
                permissionPrefs.putString("set_customerlistfacebooknumber", facebook);
                permissionPrefs.putString("set_customerlistemailaddress", email);
                permissionPrefs.putString("set_customerlistamountcurrency", currencyTyp);
                // Show popup
                FragmentActivity activity = (AppCompatActivity) view.getContext();
                customerPopup popup = new customerPopup();
                popup.show(activity.getSupportFragmentManager(), popup.getTag());
            }
        });
    }

    @Override
    public int getItemCount() { return orders.size(); }

    /**
     * Replaces the list reference rather than copying it, and redraws every row. selectedKeys is
     * not cleared.
     */
    public void updateList(List<ProfileData> incomingOrders) {
        orders = incomingOrders;  // update the actual field
        notifyDataSetChanged();
    }

    /**
     * Returns a copy in HashSet iteration order, so callers can change it without touching the
     * selection and should not rely on its order.
     */
    public List<String> getSelectedKeys() {
        return new ArrayList<>(selectedKeys);
    }

    /**
     * The rows of the current list whose WhatsApp number is selected.
     */
    public List<ProfileData> getSelectedCustomers() {
        // Walks the current list in order, so selected numbers with no row in it are skipped, and
        // several rows sharing a selected number are all returned.
        List<ProfileData> selected = new ArrayList<>();
        for (ProfileData profile : orders) {
            if (selectedKeys.contains(profile.getWhatsappNumber())) {
                selected.add(profile);
            }
        }
        return selected;
    }

    /**
     * Caches the child views of customer_profile_item once per inflated row, so binding does no
     * repeated lookups.
     */
    public class CustomerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public MaterialCardView card;
        public TextView paymentDescription;
        public TextView phoneNumberDetails;
        public ImageView whatsappIcon;
        public ImageView facebookIcon;
        public ImageView emailIcon;
        public ImageView phoneIcon;
        public TextView amountLabel;
        public TextView priceLabel;
        public LinearLayout contentLayout;
        public CheckBox selectCheckBox;
        public TextView priceText;
        public RoundLetterView letterImage;

        public TextView amountText;

        public CustomerViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            card = v.findViewById(R.id.container);
            paymentDescription = v.findViewById(R.id.paymentdescription);
            phoneNumberDetails = v.findViewById(R.id.phonenumberdetails);
            whatsappIcon = v.findViewById(R.id.whatsapp_available);
            facebookIcon = v.findViewById(R.id.facebook_available);
            emailIcon = v.findViewById(R.id.email_available);
            phoneIcon = v.findViewById(R.id.phonenumber_available);

            amountLabel = v.findViewById(R.id.paymentamountlabel);
            priceLabel = v.findViewById(R.id.price_per_itemlabel);

            selectCheckBox = v.findViewById(R.id.customerselectCheck);
            letterImage = v.findViewById(R.id.transactionsimg);
            contentLayout = v.findViewById(R.id.content_layout);

            priceText = v.findViewById(R.id.price_per_itemtext);
            amountText = v.findViewById(R.id.paymentamount);
            selectCheckBox = v.findViewById(R.id.customerselectCheck);

        }
        @Override
        public void onClick(View v) {}
    }

}
