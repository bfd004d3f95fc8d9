/*
 * Shows each ProfileData as a card inflated from chatbotitemtemplate, with an image loaded by
 * Glide and an optional title. The list is kept by reference and read on each bind. The
 * LandingChatbot reference is stored alongside the context that Glide uses.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.LandingChatbot;

import app.data.ProfileData;

import java.util.List;

public class ChatbotItemAdapter  extends RecyclerView.Adapter<ChatbotItemAdapter.ChatbotItemHolder>  {

    private List<ProfileData> items;
    private Context context;
    private LandingChatbot landingChatbot;
    int position = 0;

    /**
     * context must stay valid for as long as rows are bound, because every bind passes it to
     * Glide.with.
     */
    public ChatbotItemAdapter(List<ProfileData> items,Context context, LandingChatbot chatBot){

        this.items = items;
        this.context = context;

        this.landingChatbot = chatBot;
    }

    public class ChatbotItemHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{

        public MaterialCardView card;
        public AppCompatImageView image;
        public TextView titleText;

        public ChatbotItemHolder(final View itemView){

            super(itemView);

            // The whole card gets this holder as its click listener once, at creation, so it is
            // not registered again on each bind.
            itemView.setOnClickListener(this);

            card = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.advertimage);
            titleText = itemView.findViewById(R.id.title);
        }

        @Override
        public void onClick(View view) {



        }
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public void onBindViewHolder(ChatbotItemHolder holder, int position) {

        final ProfileData item = items.get(position);

        // Loads whatever getItemImage returns into the image view. Glide replaces any earlier
        // request on this recycled view, so the previous item's image does not arrive late.
        Glide.with(context).load(item.getItemImage()).into(holder.image);


        holder.image.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

            }
        });




        // A null or empty name hides the title. A later item with a name shows it again.
        if(item.getItemName()!=null && !item.getItemName().equals(""))
        {
            holder.titleText.setText(item.getItemName());
            holder.titleText.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public ChatbotItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, so viewType has no effect.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatbotitemtemplate, parent, false);
        return new ChatbotItemHolder(v);
    }

}
