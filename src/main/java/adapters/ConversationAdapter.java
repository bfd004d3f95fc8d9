/*
 * For every row, the adapter shows one of two prebuilt sides chosen by the row's type and hides
 * the other. Each side first tries its own message and time fields, then falls back to the generic
 * ones. MessageAdapter.showText and isSet are reused, so a value that is null, empty or the
 * literal "null" hides its view instead of showing blank text.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.ui.shop.conversationFrag;

import app.data.ProfileData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Binds the messages of one chat thread to the conversationitem layout: INCOMING messages on the
 * left with the customer's avatar, the others on the right, and the day label above the first
 * message of each day. conversationFrag fills rows from the server reply (incoming/outgoing
 * message and time) and, on resume, from its own lists (message and time), so both are read here.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder> {
    private ArrayList<ProfileData> items;
    private Context context;
    private conversationFrag thread;

    public ConversationAdapter(ArrayList<ProfileData> items, Context context, conversationFrag thread) {
        this.items = items;
        this.context = context;
        this.thread = thread;
    }

    @NonNull
    @Override
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false resolves the layout params, while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversationitem, parent, false);
        return new ConversationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
        ProfileData item = items.get(position);

        // A row without a date hides the label, so only rows that carry a date show one.
        MessageAdapter.showText(holder.date, item.getDate());

        // The constant is compared first, so a null type goes to the outgoing branch without
        // throwing.
        if ("INCOMING".equals(item.getType())) {
            holder.incomingLayout.setVisibility(View.VISIBLE);
            holder.outgoingLayout.setVisibility(View.GONE);
            // Both visibilities are set on every bind because a recycled holder may have shown the
            // other side before.
            MessageAdapter.showText(holder.incomingName, item.getIncomingName());
            // Example: if getIncomingMessage is "null" or empty, getMessage is shown instead. If
            // both are unset, the view is hidden.
            MessageAdapter.showText(holder.incomingMessage,
                    MessageAdapter.isSet(item.getIncomingMessage()) ? item.getIncomingMessage() : item.getMessage());
            MessageAdapter.showText(holder.incomingTime,
                    MessageAdapter.isSet(item.getIncomingTime()) ? item.getIncomingTime() : item.getTime());

            // A ready bitmap is preferred. Otherwise the raw bytes are decoded on this bind and
            // the result is not stored back on the item. BitmapFactory returns null for bytes it
            // cannot decode.
            Bitmap avatar = item.getAvatarBitmap();
            if (avatar == null && item.getAvatarBytes() != null) {
                avatar = BitmapFactory.decodeByteArray(item.getAvatarBytes(), 0, item.getAvatarBytes().length);
            }
            if (avatar != null) {
                holder.avatar.setImageBitmap(avatar);
            }
        } else {
            // Outgoing rows never touch the avatar view, which exists only in the incoming side's
            // layout use here.
            holder.incomingLayout.setVisibility(View.GONE);
            holder.outgoingLayout.setVisibility(View.VISIBLE);
            MessageAdapter.showText(holder.outgoingName, item.getOutgoingName());
            MessageAdapter.showText(holder.outgoingMessage,
                    MessageAdapter.isSet(item.getOutgoingMessage()) ? item.getOutgoingMessage() : item.getMessage());
            MessageAdapter.showText(holder.outgoingTime,
                    MessageAdapter.isSet(item.getOutgoingTime()) ? item.getOutgoingTime() : item.getTime());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up every view once per inflated row, so binds reuse the references.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public View incomingLayout, outgoingLayout;
        public CircleImageView avatar;
        public TextView incomingName, incomingMessage, incomingTime;
        public TextView outgoingName, outgoingMessage, outgoingTime;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.conversationdate);
            incomingLayout = itemView.findViewById(R.id.incominglayout);
            outgoingLayout = itemView.findViewById(R.id.outgoinglayout);
            avatar = itemView.findViewById(R.id.conversationavatar);
            incomingName = itemView.findViewById(R.id.incomingname);
            incomingMessage = itemView.findViewById(R.id.incomingmessage);
            incomingTime = itemView.findViewById(R.id.incomingtime);
            outgoingName = itemView.findViewById(R.id.outgoingname);
            outgoingMessage = itemView.findViewById(R.id.outgoingmessage);
            outgoingTime = itemView.findViewById(R.id.outgoingtime);
        }
    }
}
