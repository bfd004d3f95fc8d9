/*
 * Shows a list of ProfileData notification records as cards built from the notification_item
 * layout. Each card gets a lettered, coloured avatar chosen by notification type, plus a title,
 * time and body that are hidden when missing. A tap on a CHAT, PAYMENT or ORDER card opens the
 * conversation, payment history or order list screen. RecyclerView calls onCreateViewHolder to
 * inflate a row and find its views once, then calls onBindViewHolder for each position, and
 * getItemCount gives the list size.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.RoundLetterView;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.shop.conversationactivity;
import com.selvonix.wayaa.ui.main.ui.shop.notification_history;
import com.selvonix.wayaa.ui.main.ui.shop.order_listactivity;
import com.selvonix.wayaa.ui.main.ui.shop.paymentshistory_activity;

import app.data.ProfileData;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    /**
     * Used for colour lookups, for the application cast and for starting every target screen, so
     * it must stay valid for as long as the list is shown.
     */
    private Context context;
    SelvonixApp app;
    private NotificationAdapter adapter;
    int selectedPosition = 0;
    private notification_history historyActivity;

    /**
     * The adapter keeps the caller's list by reference, and binding and getItemCount read it
     * directly, so a caller that changes the list must tell the adapter through RecyclerView's
     * notify methods.
     */
    private List<ProfileData> items;


    public NotificationAdapter(Context context, List<ProfileData> items) {
        this.items = items;
        this.context = context;
        this.historyActivity = historyActivity;
        adapter = this;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
        // Needs the application context to be a SelvonixApp, or the cast throws
        // ClassCastException. It is fetched again for every new holder.
        app = ((SelvonixApp)context.getApplicationContext());
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, final int position) {
        // The position indexes items directly, so it must be below getItemCount, or get throws
        // IndexOutOfBoundsException.
        final ProfileData profile = items.get(position);

        // The literal string "null" counts as a missing value here and in the text checks below. A
        // missing type always gets a black "G" avatar.
        if (profile.getNotificationType() == null || profile.getNotificationType().equals("null") || profile.getNotificationType().equals("")){
            holder.avatar.setTitleText("G");
            holder.avatar.setBackgroundColor((ContextCompat.getColor(context, R.color.black)));
        }

        else {

            // A known type sets both letter and colour: CHAT gives a green "C", PAYMENT a yellow
            // "P" and ORDER an accent-coloured "O".
            if (profile.getNotificationType().equals("CHAT")){
                holder.avatar.setTitleText("C");
            }

            else if (profile.getNotificationType().equals("PAYMENT")){
                holder.avatar.setTitleText("P");
            }
            else if (profile.getNotificationType().equals("ORDER")){
                holder.avatar.setTitleText("O");
            }

            else {
                holder.avatar.setTitleText("G");
            }

            if (profile.getNotificationType() == null || profile.getNotificationType().equals("")){
                holder.avatar.setBackgroundColor((ContextCompat.getColor(context, R.color.darkblue)));
            }

            else if (profile.getNotificationType().equals("CHAT")){

                holder.avatar.setBackgroundColor((ContextCompat.getColor(context, R.color.green_active)));
            }

            else if (profile.getNotificationType().equals("PAYMENT")){
                holder.avatar.setBackgroundColor((ContextCompat.getColor(context, R.color.yellow)));
            }
            else if (profile.getNotificationType().equals("ORDER")){
                holder.avatar.setBackgroundColor((ContextCompat.getColor(context, R.color.colorAccent)));
            }

            else {
                // Any other non-empty type, such as "ALERT", gets a grey "G", and tapping it opens
                // nothing because the click handler has no branch for it.
                holder.avatar.setBackgroundColor((ContextCompat.getColor(context, R.color.grey)));
            }
        }





        // Each field sets its visibility both ways because holders are recycled. A view hidden for
        // an earlier item would otherwise stay hidden when the holder is bound to an item that has
        // that field.
        if (profile.getNotificationTitle() == null || profile.getNotificationTitle().equals("null") || profile.getNotificationTitle().equals("")) {
            holder.title.setVisibility(View.GONE);
        } else {

            String title = profile.getNotificationTitle();
            holder.title.setVisibility(View.VISIBLE);

            holder.title.setText(title);

        }


        if (profile.getFormattedDate() == null || profile.getFormattedDate().equals("null") || profile.getFormattedDate().equals("")){
            holder.time.setVisibility(View.GONE);
        }

        else {
            String time = profile.getFormattedDate();
            holder.time.setVisibility(View.VISIBLE);

            holder.time.setText(time);

        }

        if (profile.getNotificationBody() == null || profile.getNotificationBody().equals("null") || profile.getNotificationBody().equals("")){
            holder.body.setVisibility(View.GONE);
        }

        else {
            String body = profile.getNotificationBody();
            holder.body.setVisibility(View.VISIBLE);

            holder.body.setText(body);
        }


        // A new listener is set on every bind so that it captures this position's profile. It
        // replaces the listener left from the holder's previous item.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This test differs from the avatar check. An empty type passes it and matches
                // none of the branches, so the tap neither logs nor opens anything.
                if (profile.getNotificationType() == null || profile.getNotificationType().equals("null")){
                    Log.e("notification pressed", "Data null");
                }

                else if (profile.getNotificationType().equals("CHAT")) {

                    // All three targets get the same extras: a fixed createadrad value, and the
                    // active user as both activeuser and chatname.
                    Intent intent = new Intent(NotificationAdapter.this.context, conversationactivity.class);
                    intent.putExtra("createadrad", "gotowholechatpref");
                    intent.putExtra("activeuser", profile.getActiveUser());
                    intent.putExtra("chatname", profile.getActiveUser());
                    // Keep the opened screen out of the back stack.
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    NotificationAdapter.this.context.startActivity(intent);
                }

                else if (profile.getNotificationType().equals("PAYMENT")) {

                    Intent intent = new Intent(NotificationAdapter.this.context, paymentshistory_activity.class);
                    intent.putExtra("createadrad", "gotowholechatpref");
                    intent.putExtra("activeuser", profile.getActiveUser());
                    intent.putExtra("chatname", profile.getActiveUser());
                    // Keep the opened screen out of the back stack.
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    NotificationAdapter.this.context.startActivity(intent);
                }

                else if (profile.getNotificationType().equals("ORDER")) {

                    Intent intent = new Intent(NotificationAdapter.this.context, order_listactivity.class);
                    intent.putExtra("createadrad", "gotowholechatpref");
                    intent.putExtra("activeuser", profile.getActiveUser());
                    intent.putExtra("chatname", profile.getActiveUser());
                    // Keep the opened screen out of the back stack.
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    NotificationAdapter.this.context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class NotificationViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

        public TextView title, time, body;
        public MaterialCardView card;
        public LinearLayout contentLayout;
        public RoundLetterView avatar;

        /**
         * Each view is looked up once per inflated row so that binding does not search the tree
         * again. Taps are handled by the card listener that onBindViewHolder sets.
         */
        public NotificationViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // findViewById returns null for an id that is missing from notification_item, and that
            // would appear as a NullPointerException during binding.
            card = (MaterialCardView) itemView.findViewById(R.id.container);
            title = (TextView) itemView.findViewById(R.id.notificationtitle);
            time = (TextView) itemView.findViewById(R.id.notificationtime);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.content_layout);
            body = (TextView) itemView.findViewById(R.id.notificationbody);
            avatar = (RoundLetterView) itemView.findViewById(R.id.transactionsimg);

        };

        @Override
        public void onClick(View v) {

        }
    }
  }
