/*
 * Turns ProfileData rows into inbox cards. The name, message and time go through showText, which
 * hides unset values. The avatar is taken from the first usable source, or the placeholder if
 * there is none. The tap listener is attached on each bind and captures that bind's item. The
 * static helpers isSet and showText are package-visible and shared with ConversationAdapter.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.ui.shop.conversationactivity;
import com.selvonix.wayaa.ui.main.ui.shop.messagestartFrag;

import app.data.ProfileData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Binds the chat inbox rows, one per customer who wrote last, to the messageitem layout. A tap
 * opens that customer's conversation thread. messagestartFrag fills the rows two ways: from the
 * server reply (message text, image bytes and bitmap) and from its own lists on resume (message
 * text under setMessageText, image as base64), so both are read here.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    private List<ProfileData> items;
    private Context context;
    private messagestartFrag inboxFragment;

    public MessageAdapter(List<ProfileData> items, Context context, messagestartFrag inboxFragment) {
        this.items = items;
        this.context = context;
        this.inboxFragment = inboxFragment;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.messageitem, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        final ProfileData item = items.get(position);

        showText(holder.name, item.getName());
        // The server's message field wins, and setMessageText's value is the fallback.
        showText(holder.message, isSet(item.getMessage()) ? item.getMessage() : item.getMessageText());
        showText(holder.time, item.getTime());

        // Sources are tried in order: ready bitmap, then raw bytes, then base64 text. The first
        // one that yields a bitmap stops the chain, since every later step checks for null.
        Bitmap image = item.getImageBitmap();
        if (image == null && item.getImageBytes() != null) {
            image = BitmapFactory.decodeByteArray(item.getImageBytes(), 0, item.getImageBytes().length);
        }
        if (image == null && isSet(item.getImageBase64())) {
            // Base64.DEFAULT decoding accepts line breaks inside the encoded text.
            byte[] bytes = Base64.decode(item.getImageBase64(), Base64.DEFAULT);
            image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        if (image != null) {
            holder.avatar.setImageBitmap(image);
        } else {
            // The placeholder is set explicitly so a recycled card never keeps the previous
            // customer's picture.
            holder.avatar.setImageResource(R.drawable.personplaceholder);
        }

        // The placeholder row ("No_Val") stands for no chat yet and opens nothing.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comparison ignores case, so "no_val" is also treated as the placeholder. An
                // unset id also opens nothing.
                if (!isSet(item.getSocialId()) || item.getSocialId().equalsIgnoreCase("No_Val")) {
                    return;
                }
                Intent intent = new Intent(context, conversationactivity.class);
                // The thread opens with the customer's social id under "activeuser" and their
                // display name under "chatname".
                intent.putExtra("createadrad", "gotowholechatpref");
                intent.putExtra("activeuser", item.getSocialId());
                intent.putExtra("chatname", item.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Treats null, the empty string and the literal text "null" as absent. Any other value,
     * including whitespace, counts as set.
     */
    static boolean isSet(String value) {
        return value != null && !value.equals("") && !value.equals("null");
    }

    /**
     * GONE removes the view from the layout. Old text is not cleared but stays hidden until a
     * later bind sets a value.
     */
    static void showText(TextView view, String value) {
        if (isSet(value)) {
            view.setText(value);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView card;
        public CircleImageView avatar;
        public TextView name, message, time;

        /**
         * The card with id container is the tap target for the whole row.
         */
        public MessageViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.container);
            avatar = itemView.findViewById(R.id.messageavatar);
            name = itemView.findViewById(R.id.messagename);
            message = itemView.findViewById(R.id.messagetext);
            time = itemView.findViewById(R.id.messagetime);
        }
    }
}
