/*
 * Binds each ProfileData title into a card with six nested ExpandableLayout levels that the user
 * opens with content rows and closes with menu icons. Counting from the top, the levels are
 * expandable, then expandable0 through expandable4. Tapping contentN opens level N, and tapping
 * menuButtonN collapses level N and every deeper level. Every level reports its animation progress
 * to the holder's single callback, which asks the LandingChatbot screen to scroll to the card. One
 * shared expandedPosition is written when a top level opens and is read on each bind.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.LandingChatbot;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.data.ProfileData;

import java.util.List;

public class ChatbotExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProfileData> items;
    private Context context;
    private LandingChatbot landingChatbot;
    SelvonixApp app;



    private int firstOpenPosition = -1;
    private int secondOpenPosition = -1;
    private int thirdOpenPosition = -1;
    private int defaultPosition = 0;
    /**
     * Adapter position of the card whose top level was last opened through contentOne, where -1
     * means none. All holders share it, and bindExpandableItem reads it.
     */
    private int expandedPosition = -1;
    private int sixthOpenPosition = -1;





    /**
     * Keeps the caller's list by reference, so getItemCount reflects whatever that list holds now.
     * landChatbot receives the scroll requests from every holder.
     */
    public ChatbotExpandableAdapter(List<ProfileData> data,Context context, LandingChatbot landChatbot, SelvonixApp currentApp){


        this.items = data;
        this.context = context;
        this.landingChatbot = landChatbot;
        app = currentApp;


    }


    /**
     * Holds the views of one card and is the update listener of all six layouts, so an animation
     * at any level goes through the same scroll logic.
     */
    public class ExpandableItemHolder extends RecyclerView.ViewHolder implements ExpandableLayout.OnExpansionUpdateListener {

        private ImageView menuButton1;
        private ImageView menuButton2;
        private ImageView menuButton3;
        private ImageView menuButton4;
        private ImageView menuButton5;
        private ImageView menuButton6;
        private ExpandableLayout expandable0;
        private ExpandableLayout expandable1;
        private ExpandableLayout expandable2;
        private ExpandableLayout expandable3;
        private ExpandableLayout expandable4;
        private ExpandableLayout expandable;
        public LinearLayout contentOne;
        public LinearLayout contentTwo;
        public LinearLayout contentThree;
        public LinearLayout contentFour;
        public LinearLayout contentFive;
        public LinearLayout contentSix;
        public MaterialCardView card;
        public TextView title;


        public ExpandableItemHolder(View itemView){

            super(itemView);

            card = itemView.findViewById(R.id.container);
            title = itemView.findViewById(R.id.txtname);
            contentOne = itemView.findViewById(R.id.content);
            contentTwo = itemView.findViewById(R.id.contenttwo);
            contentThree = itemView.findViewById(R.id.contentthree);
            contentFour = itemView.findViewById(R.id.contentfour);
            contentFive = itemView.findViewById(R.id.contentfive);
            contentSix = itemView.findViewById(R.id.contentsix);

            menuButton1 = itemView.findViewById(R.id.menuclickable);
            menuButton2 = itemView.findViewById(R.id.menuclickabletwo);
            menuButton3 = itemView.findViewById(R.id.menuclickablethree);
            menuButton4 = itemView.findViewById(R.id.menuclickablefour);
            menuButton5 = itemView.findViewById(R.id.menuclickablefive);
            menuButton6 = itemView.findViewById(R.id.menuclickablesix);
            expandable0 = itemView.findViewById(R.id.expandable_layout_0);
            expandable1 = itemView.findViewById(R.id.expandable_layout_1);
            expandable2 = itemView.findViewById(R.id.expandable_layout_2);
            expandable3 = itemView.findViewById(R.id.expandable_layout_3);
            expandable4 = itemView.findViewById(R.id.expandable_layout_4);
            expandable = (ExpandableLayout) itemView.findViewById(R.id.expandable_layout);

            // Each layout gets its own OvershootInterpolator, so open and close animations run
            // slightly past their end before settling. Each layout also registers this holder for
            // updates.
            expandable4.setInterpolator(new OvershootInterpolator());
            expandable4.setOnExpansionUpdateListener(this);

            expandable3.setInterpolator(new OvershootInterpolator());
            expandable3.setOnExpansionUpdateListener(this);

            expandable2.setInterpolator(new OvershootInterpolator());
            expandable2.setOnExpansionUpdateListener(this);

            expandable1.setInterpolator(new OvershootInterpolator());
            expandable1.setOnExpansionUpdateListener(this);

            expandable0.setInterpolator(new OvershootInterpolator());
            expandable0.setOnExpansionUpdateListener(this);

            expandable.setInterpolator(new OvershootInterpolator());
            expandable.setOnExpansionUpdateListener(this);

        }

        /**
         * Called on each animation step of any of the six layouts. Only updates reporting state 2
         * request a scroll. The position is read at call time, so it follows the card if the list
         * has shifted since binding.
         */
        @Override
        public void onExpansionUpdate(float expansionFraction, int state) {

            if (state == 2) {

                // Scroll the list to this item

                landingChatbot.recyclerScrollTo(getAdapterPosition());

            }

        }



    }



    /**
     * Resets a recycled holder and wires its twelve click listeners. The listeners capture holderr
     * for this bind, so each rebind replaces them with listeners for the new item.
     */
    private void bindExpandableItem(ExpandableItemHolder holder, int position) {

        final  ProfileData data = items.get(position);
        final  ExpandableItemHolder holderr = holder;



        // Restores the top level without animation when this card is the one stored in
        // expandedPosition. The collapse() calls below then start closing all six levels, this one
        // included.
        boolean isExpanding = holder.getAdapterPosition() == expandedPosition;
        holder.expandable.setExpanded(isExpanding, false);

        holder.title.setText(data.getOptionTitle());

        holder.expandable.collapse();
        holder.expandable0.collapse();
        holder.expandable1.collapse();
        holder.expandable2.collapse();
        holder.expandable3.collapse();
        holder.expandable4.collapse();





        // Menu icons close from one level downward. menuButton6 closes only expandable4,
        // menuButton5 closes expandable3 and expandable4, and so on up to menuButton1, which
        // closes all six. The isExpanded checks skip layouts that are already closed.
        holder.menuButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(holderr.expandable4.isExpanded()) {

                    holderr.expandable4.collapse();
                }


            }
        });
        holder.menuButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(holderr.expandable3.isExpanded()) {

                    holderr.expandable3.collapse();
                }
                if(holderr.expandable4.isExpanded()) {

                    holderr.expandable4.collapse();
                }


            }
        });
        holder.menuButton4.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(holderr.expandable2.isExpanded()) {

                    holderr.expandable2.collapse();
                }
                if(holderr.expandable3.isExpanded()) {

                    holderr.expandable3.collapse();
                }
                if(holderr.expandable4.isExpanded()) {

                    holderr.expandable4.collapse();
                }

            }

        });

        holder.menuButton3.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(holderr.expandable1.isExpanded()) {

                    holderr.expandable1.collapse();
                }
                if(holderr.expandable2.isExpanded()) {

                    holderr.expandable2.collapse();
                }
                if(holderr.expandable3.isExpanded()) {

                    holderr.expandable3.collapse();
                }
                if(holderr.expandable4.isExpanded()) {

                    holderr.expandable4.collapse();
                }

            }

        });

        // Each content row opens one level: contentSix opens expandable4, contentFive expandable3,
        // and so on up to contentOne, which opens the top level. Because expand() comes after
        // collapse(), a tap leaves the level opening instead of toggling it.
        holder.contentSix.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                holderr.expandable4.collapse();
                holderr.expandable4.expand();

            }

        });


        holder.contentFive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                holderr.expandable3.collapse();
                holderr.expandable3.expand();

            }

        });

        holder.contentFour.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                holderr.expandable2.collapse();
                holderr.expandable2.expand();

            }

        });


        holder.menuButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(holderr.expandable0.isExpanded()) {

                    holderr.expandable0.collapse();
                }
                if(holderr.expandable1.isExpanded()) {

                    holderr.expandable1.collapse();
                }
                if(holderr.expandable2.isExpanded()) {

                    holderr.expandable2.collapse();
                }
                if(holderr.expandable3.isExpanded()) {

                    holderr.expandable3.collapse();
                }
                if(holderr.expandable4.isExpanded()) {

                    holderr.expandable4.collapse();
                }


            }
        });
        holder.menuButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the deeper levels, the top level is collapsed without an isExpanded
                // check, before the deeper ones.
                holderr.expandable.collapse();

                if(holderr.expandable0.isExpanded()) {

                    holderr.expandable0.collapse();
                }
                if(holderr.expandable1.isExpanded()) {

                    holderr.expandable1.collapse();
                }
                if(holderr.expandable2.isExpanded()) {

                    holderr.expandable2.collapse();
                }
                if(holderr.expandable3.isExpanded()) {

                    holderr.expandable3.collapse();
                }
                if(holderr.expandable4.isExpanded()) {

                    holderr.expandable4.collapse();
                }


            }
        });


        holder.contentThree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                holderr.expandable1.collapse();
                holderr.expandable1.expand();




            }

        });


        holder.contentTwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                holderr.expandable0.collapse();
                holderr.expandable0.expand();


            }

        });


        holder.contentOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                holderr.expandable.collapse();

                // Read inside the click rather than at bind time, so it reflects any items that
                // have moved since. It can be RecyclerView.NO_POSITION (-1) while a layout pass is
                // pending, which equals the "none" value of expandedPosition.
                int clickedPosition = holderr.getAdapterPosition();


                holderr.expandable.expand();

                // Only this handler writes expandedPosition. A later contentOne tap on another
                // card overwrites it, so at most one card is stored.
                expandedPosition = clickedPosition;

            }

        });



    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Every row uses view type 1, so onCreateViewHolder always takes its inflate branch.
     */
    @Override
    public int getItemViewType(int position) {

        return 1;

    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only ExpandableItemHolder is ever created, so this check always passes and serves only
        // to guard the cast.
        if(holder instanceof  ExpandableItemHolder) {

            bindExpandableItem((ExpandableItemHolder) holder, position);
        }



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatbotitemtwo, parent, false);

                return new ExpandableItemHolder(view);

        }

        // Reached only for a view type other than 1, which getItemViewType never returns.
        return null;
    }


}
