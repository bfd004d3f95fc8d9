/*
 * Shows a list of ProfileData entries as rows, each carrying up to seven named menu levels with an
 * edit icon per level and six expandable sections. Binding fills the texts and replaces every
 * listener. Tapping a level's text opens the next section, but only when the next level has a
 * name. Tapping one of the clickable images closes its section and every deeper one. Each edit
 * icon writes that level's menu fields to PermissionPrefs and then opens the EditMenuSetup dialog.
 * Only the outer section's open row is remembered in the adapter, and every section's expansion
 * updates are passed to HomeFragment.recyclerScrollTo with the row position.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.EditMenuSetup;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.ui.home.HomeFragment;

import app.data.PermissionPrefs;
import app.data.ProfileData;

import net.cachapa.expandablelayout.ExpandableLayout;

import java.util.List;

/**
 * Uses a single row type. Open state lives in two places: expandedPosition in the adapter for the
 * outer section, and each holder's ExpandableLayout widgets for the five inner sections.
 */
public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so getItemCount and each bind read the caller's list as it is now; after
     * changing that list the caller still has to notify the adapter for rows to refresh.
     */
    private List<ProfileData> menuItems;
    private Context context;
    private int openPosition = -1;
    private int pendingPosition = -1;
    private int lastPosition = -1;
    private int offset = 0;
    /**
     * Adapter position of the one row whose outer section is restored as open on bind, or -1 for
     * none. A txtName tap sets it and menuClickable clears it only when it matches that row.
     * Because it is a single int, expanding a second row overwrites it, and the first row's
     * section stays open on screen only until that row is bound again.
     */
    private int expandedPosition = -1;
    private int highlightPosition = -1;
    /**
     * Target of every scroll request raised by a holder's onExpansionUpdate.
     */
    private HomeFragment homeFragment;
    SelvonixApp app;

    public MenuAdapter(List<ProfileData> menuItems, Context context, HomeFragment homeFragment, SelvonixApp app) {
        this.menuItems = menuItems;
        this.context = context;
        this.homeFragment = homeFragment;
        this.app = app;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the value is fixed at 1, the only value
        // onCreateViewHolder builds a holder for.
        return 1;
    }

    @Override
    public int getItemCount() {
        // Read live from the list; with an empty list no row is created or bound.
        return menuItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Always true here, since onCreateViewHolder only ever returns MenuViewHolder for the one
        // view type in use.
        if (holder instanceof MenuViewHolder) {
            bindViewHolder((MenuViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Inflated with the parent's context. The edit listeners later cast that context to
            // AppCompatActivity, so the list has to be shown inside such an activity.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatbotitemtwo, parent, false);
            return new MenuViewHolder(v);
        }
        // Not reached while getItemViewType returns only 1.
        return null;
    }

    /**
     * Each listener captures item, holder and the adapter fields, so a tap works on the data this
     * row had when it was bound. Every listener is set again on each bind, which means a recycled
     * holder never runs callbacks meant for the row it showed before.
     */
    private void bindViewHolder(final MenuViewHolder holder, final int pos) {

        final ProfileData item = menuItems.get(pos);
        // For example, with expandedPosition 3 the holder bound at position 3 gets an open outer
        // section and every other holder gets a closed one; with -1 all are closed.
        boolean expanded = holder.getAdapterPosition() == expandedPosition;

        // Passing false applies the state without animation, so a row scrolled into view shows its
        // final state at once.
        holder.expandableLayout.setExpanded(expanded, false);

        // txtName is always written, even when empty. Levels two to seven are written only when
        // non-empty; an empty level leaves that TextView's current text unchanged.
        holder.txtName.setText(item.getMenuName1());
        if (!TextUtils.isEmpty(item.getMenuName2())) {
            holder.txtTwo.setText(item.getMenuName2());
        }
        if (!TextUtils.isEmpty(item.getMenuName3())) {
            holder.txtThree.setText(item.getMenuName3());
        }
        if (!TextUtils.isEmpty(item.getMenuName4())) {
            holder.txtFour.setText(item.getMenuName4());
        }
        if (!TextUtils.isEmpty(item.getMenuName5())) {
            holder.txtFive.setText(item.getMenuName5());
        }
        if (!TextUtils.isEmpty(item.getMenuName6())) {
            holder.txtSix.setText(item.getMenuName6());
        }
        if (!TextUtils.isEmpty(item.getMenuName7())) {
            holder.txtSeven.setText(item.getMenuName7());
        }

        String menugroup = item.getMenuGroup1();
        String menuid = item.getMenuId1();
        String menutype = item.getMenuType1();
        String actionid = item.getActionId1();
        String menulevel = item.getMenuLevel1();

        // These five calls run on every bind. A recycled holder therefore goes through the same
        // reset, whichever row it showed before.
        holder.expandableLayout0.collapse();
        holder.expandableLayout1.collapse();
        holder.expandableLayout2.collapse();
        holder.expandableLayout3.collapse();
        holder.expandableLayout4.collapse();

        // All seven edit icons follow the same steps for their own level: log the name, write
        // name, id, action id, type, level and group under the same six keys, then show
        // EditMenuSetup. Because the keys are shared, each tap replaces the values stored by the
        // previous one. The writes come before show, so they are in place by the time the dialog
        // is created.
        holder.editOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("Menu Selected", item.getMenuName1());
                PermissionPrefs permissionPrefs = PermissionPrefs.getInstance(context);
                permissionPrefs.putString("set_menuname", item.getMenuName1());
                permissionPrefs.putString("set_menuid", item.getMenuId1());
                permissionPrefs.putString("set_menuactionid", item.getActionId1());
                permissionPrefs.putString("set_menutype", item.getMenuType1());
                permissionPrefs.putString("set_menulevel", item.getMenuLevel1());
                permissionPrefs.putString("set_menugroup", item.getMenuGroup1());

                // Throws ClassCastException if the icon's context is not an AppCompatActivity.
                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                EditMenuSetup myDialogFragment = new EditMenuSetup();
                myDialogFragment.show(activity.getSupportFragmentManager(), myDialogFragment.getTag());

            }
        });

        holder.editOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("Menu Selected",item.getMenuName2());
                PermissionPrefs permissionPrefs = PermissionPrefs.getInstance(context);
                permissionPrefs.putString("set_menuname", item.getMenuName2());
                permissionPrefs.putString("set_menuid", item.getMenuId2());
                permissionPrefs.putString("set_menuactionid", item.getActionId2());
                permissionPrefs.putString("set_menutype", item.getMenuType2());
                permissionPrefs.putString("set_menulevel", item.getMenuLevel2());
                permissionPrefs.putString("set_menugroup", item.getMenuGroup2());

                AppCompatActivity activity = (AppCompatActivity) view.getContext();

                    EditMenuSetup myDialogFragment = new EditMenuSetup();
                myDialogFragment.show(activity.getSupportFragmentManager(), myDialogFragment.getTag());

            }
        });

        holder.editOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("Menu Selected",item.getMenuName3());
                PermissionPrefs permissionPrefs = PermissionPrefs.getInstance(context);
                permissionPrefs.putString("set_menuname", item.getMenuName3());
                permissionPrefs.putString("set_menuid", item.getMenuId3());
                permissionPrefs.putString("set_menuactionid", item.getActionId3());
                permissionPrefs.putString("set_menutype", item.getMenuType3());
                permissionPrefs.putString("set_menulevel", item.getMenuLevel3());
                permissionPrefs.putString("set_menugroup", item.getMenuGroup3());

                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                EditMenuSetup myDialogFragment = new EditMenuSetup();
                myDialogFragment.show(activity.getSupportFragmentManager(), myDialogFragment.getTag());

            }
        });

        holder.editOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("Menu Selected",item.getMenuName4());
                PermissionPrefs permissionPrefs = PermissionPrefs.getInstance(context);
                permissionPrefs.putString("set_menuname", item.getMenuName4());
                permissionPrefs.putString("set_menuid", item.getMenuId4());
                permissionPrefs.putString("set_menuactionid", item.getActionId4());
                permissionPrefs.putString("set_menutype", item.getMenuType4());
                permissionPrefs.putString("set_menulevel", item.getMenuLevel4());
                permissionPrefs.putString("set_menugroup", item.getMenuGroup4());

                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                EditMenuSetup myDialogFragment = new EditMenuSetup();
                myDialogFragment.show(activity.getSupportFragmentManager(), myDialogFragment.getTag());

            }
        });

        holder.editOption5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("Menu Selected",item.getMenuName5());
                PermissionPrefs permissionPrefs = PermissionPrefs.getInstance(context);
                permissionPrefs.putString("set_menuname", item.getMenuName5());
                permissionPrefs.putString("set_menuid", item.getMenuId5());
                permissionPrefs.putString("set_menuactionid", item.getActionId5());
                permissionPrefs.putString("set_menutype", item.getMenuType5());
                permissionPrefs.putString("set_menulevel", item.getMenuLevel5());
                permissionPrefs.putString("set_menugroup", item.getMenuGroup5());

                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                EditMenuSetup myDialogFragment = new EditMenuSetup();
                myDialogFragment.show(activity.getSupportFragmentManager(), myDialogFragment.getTag());

            }
        });

        holder.editOption6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("Menu Selected",item.getMenuName6());
                PermissionPrefs permissionPrefs = PermissionPrefs.getInstance(context);
                permissionPrefs.putString("set_menuname", item.getMenuName6());
                permissionPrefs.putString("set_menuid", item.getMenuId6());
                permissionPrefs.putString("set_menuactionid", item.getActionId6());
                permissionPrefs.putString("set_menutype", item.getMenuType6());
                permissionPrefs.putString("set_menulevel", item.getMenuLevel6());
                permissionPrefs.putString("set_menugroup", item.getMenuGroup6());

                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                EditMenuSetup myDialogFragment = new EditMenuSetup();
                myDialogFragment.show(activity.getSupportFragmentManager(), myDialogFragment.getTag());

            }
        });

        // Option 7 reads the seventh-level fields, whose name is shown as the seventh text above.
        // Only their getters are used here.
        holder.editOption7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("Menu Selected",item.getMenuName7());
                PermissionPrefs permissionPrefs = PermissionPrefs.getInstance(context);
                permissionPrefs.putString("set_menuname", item.getMenuName7());
                permissionPrefs.putString("set_menuid", item.getMenuId7());
                permissionPrefs.putString("set_menuactionid", item.getActionId7());
                permissionPrefs.putString("set_menutype", item.getMenuType7());
                permissionPrefs.putString("set_menulevel", item.getMenuLevel7());
                permissionPrefs.putString("set_menugroup", item.getMenuGroup7());

                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                EditMenuSetup myDialogFragment = new EditMenuSetup();
                myDialogFragment.show(activity.getSupportFragmentManager(), myDialogFragment.getTag());

            }
        });

        // The close images cascade from the bottom up. menuClickableSix closes only layout 4, and
        // menuClickableFive closes 3 and 4. menuClickableFour closes 2 to 4, menuClickableThree
        // closes 1 to 4, and menuClickableTwo closes 0 to 4. For example, a tap on
        // menuClickableFour leaves layouts 0 and 1 as they are. Checking isExpanded first skips
        // sections that are already closed.
        holder.menuClickableSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.expandableLayout4.isExpanded()) {
                    holder.expandableLayout4.collapse();
                }
            }
        });

        holder.menuClickableFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.expandableLayout3.isExpanded()) {
                    holder.expandableLayout3.collapse();
                }
                if (holder.expandableLayout4.isExpanded()) {
                    holder.expandableLayout4.collapse();
                }
            }
        });

        holder.menuClickableFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.expandableLayout2.isExpanded()) {
                    holder.expandableLayout2.collapse();
                }
                if (holder.expandableLayout3.isExpanded()) {
                    holder.expandableLayout3.collapse();
                }
                if (holder.expandableLayout4.isExpanded()) {
                    holder.expandableLayout4.collapse();
                }
            }
        });

        holder.menuClickableThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.expandableLayout1.isExpanded()) {
                    holder.expandableLayout1.collapse();
                }
                if (holder.expandableLayout2.isExpanded()) {
                    holder.expandableLayout2.collapse();
                }
                if (holder.expandableLayout3.isExpanded()) {
                    holder.expandableLayout3.collapse();
                }
                if (holder.expandableLayout4.isExpanded()) {
                    holder.expandableLayout4.collapse();
                }
            }
        });

        holder.menuClickableTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.expandableLayout0.isExpanded()) {
                    holder.expandableLayout0.collapse();
                }
                if (holder.expandableLayout1.isExpanded()) {
                    holder.expandableLayout1.collapse();
                }
                if (holder.expandableLayout2.isExpanded()) {
                    holder.expandableLayout2.collapse();
                }
                if (holder.expandableLayout3.isExpanded()) {
                    holder.expandableLayout3.collapse();
                }
                if (holder.expandableLayout4.isExpanded()) {
                    holder.expandableLayout4.collapse();
                }
            }
        });


        // Closes the outer section and every inner one. expandedPosition is reset only when it
        // points at this row, so a later bind does not reopen it, while a record belonging to
        // another row is left intact.
        holder.menuClickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.expandableLayout.collapse();
                if (expandedPosition == holder.getAdapterPosition()) {
                    expandedPosition = -1;
                }
                if (holder.expandableLayout0.isExpanded()) {
                    holder.expandableLayout0.collapse();
                }
                if (holder.expandableLayout1.isExpanded()) {
                    holder.expandableLayout1.collapse();
                }
                if (holder.expandableLayout2.isExpanded()) {
                    holder.expandableLayout2.collapse();
                }
                if (holder.expandableLayout3.isExpanded()) {
                    holder.expandableLayout3.collapse();
                }
                if (holder.expandableLayout4.isExpanded()) {
                    holder.expandableLayout4.collapse();
                }
            }
        });

        // Opens the outer section only when level two has a name; otherwise a long toast reports
        // there is nothing more. The holder's position is recorded so bindViewHolder can restore
        // the open state after the row is recycled.
        holder.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(item.getMenuName2())) {
                    holder.expandableLayout.collapse();
                    int pos = holder.getAdapterPosition();
                    holder.expandableLayout.expand();
                    expandedPosition = pos;
                } else {
                    Toast.makeText(context, "No extra menu option available ", Toast.LENGTH_LONG).show();
                }

            }

        });

        // txtTwo to txtSix use the same rule shifted by one. txtTwo opens layout 0 when level
        // three has a name, and so on up to txtSix, which opens layout 4 when level seven has a
        // name. These inner sections are not recorded in the adapter, so the reset in
        // bindViewHolder closes them whenever the row is bound again.
        holder.txtTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(item.getMenuName3())) {
                    holder.expandableLayout0.collapse();
                    holder.expandableLayout0.expand();
                } else {
                    Toast.makeText(context, "No extra menu option available ", Toast.LENGTH_LONG).show();
                }

            }

        });

        holder.txtThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(item.getMenuName4())) {
                    holder.expandableLayout1.collapse();
                    holder.expandableLayout1.expand();
                } else {
                    Toast.makeText(context, "No extra menu option available ", Toast.LENGTH_LONG).show();
                }

            }

        });

        holder.txtFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(item.getMenuName5())) {
                    holder.expandableLayout2.collapse();
                    holder.expandableLayout2.expand();
                } else {
                    Toast.makeText(context, "No extra menu option available ", Toast.LENGTH_LONG).show();
                }

            }

        });

        holder.txtFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(item.getMenuName6())) {
                    holder.expandableLayout3.collapse();
                    holder.expandableLayout3.expand();
                } else {
                    Toast.makeText(context, "No extra menu option available ", Toast.LENGTH_LONG).show();
                }

            }

        });

        holder.txtSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(item.getMenuName7())) {
                    holder.expandableLayout4.collapse();
                    holder.expandableLayout4.expand();
                } else {
                    Toast.makeText(context, "No extra menu option available ", Toast.LENGTH_LONG).show();
                }
            }

        });

        // Level seven has no deeper section, so its tap only shows the toast.
        holder.txtSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "No extra menu option available ", Toast.LENGTH_LONG).show();
            }

        });
    }








    /**
     * Caches the row's views and receives expansion updates from all six sections. The text views
     * hold levels one to seven in order, and editOption1 to editOption7 match them level for
     * level.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder implements ExpandableLayout.OnExpansionUpdateListener {

        public TextView txtName;
        public TextView txtTwo;


        public TextView txtThree;
        public TextView txtFour;
        public TextView txtFive;
        public TextView txtSix;
        public TextView txtSeven;

        public AppCompatImageView editOption1;
        public AppCompatImageView editOption2;
        public AppCompatImageView editOption3;
        public AppCompatImageView editOption4;
        public AppCompatImageView editOption5;
        public AppCompatImageView editOption6;
        public AppCompatImageView editOption7;

        public LinearLayout content;
        public LinearLayout contentTwo;
        public LinearLayout contentThree;
        public LinearLayout contentFour;
        public LinearLayout contentFive;
        public LinearLayout contentSix;

        public MaterialCardView cardContainer;

        private ImageView menuClickable;
        private ImageView menuClickableTwo;
        private ImageView menuClickableThree;
        private ImageView menuClickableFour;
        private ImageView menuClickableFive;
        private ImageView menuClickableSix;

        private ExpandableLayout expandableLayout0;
        private ExpandableLayout expandableLayout1;
        private ExpandableLayout expandableLayout2;
        private ExpandableLayout expandableLayout3;
        private ExpandableLayout expandableLayout4;
        private ExpandableLayout expandableLayout;

        /**
         * Looks up each view once per holder. bindViewHolder calls methods on the text views, edit
         * icons, clickable images and expandable layouts without null checks, so those ids must
         * exist in the inflated layout.
         */
        public MenuViewHolder(View view) {
            super(view);

            editOption1 = view.findViewById(R.id.editoption1);
            editOption2 = view.findViewById(R.id.editoption2);
            editOption3 = view.findViewById(R.id.editoption3);
            editOption4 = view.findViewById(R.id.editoption4);
            editOption5 = view.findViewById(R.id.editoption5);
            editOption6 = view.findViewById(R.id.editoption6);
            editOption7 = view.findViewById(R.id.editoption7);

            cardContainer = view.findViewById(R.id.container);

            txtName = view.findViewById(R.id.txtname);
            txtThree = view.findViewById(R.id.txthree);
            txtFour = view.findViewById(R.id.txtfour);
            txtFive = view.findViewById(R.id.txtfive);
            txtSix = view.findViewById(R.id.txtsix);
            txtSeven = view.findViewById(R.id.txtseven);
            txtTwo = view.findViewById(R.id.txttwo);


            content = view.findViewById(R.id.content);
            contentTwo = view.findViewById(R.id.contenttwo);
            contentThree = view.findViewById(R.id.contentthree);
            contentFour = view.findViewById(R.id.contentfour);
            contentFive = view.findViewById(R.id.contentfive);
            contentSix = view.findViewById(R.id.contentsix);

            menuClickable = view.findViewById(R.id.menuclickable);
            menuClickableTwo = view.findViewById(R.id.menuclickabletwo);
            menuClickableThree = view.findViewById(R.id.menuclickablethree);
            menuClickableFour = view.findViewById(R.id.menuclickablefour);
            menuClickableFive = view.findViewById(R.id.menuclickablefive);
            menuClickableSix = view.findViewById(R.id.menuclickablesix);

            expandableLayout0 = view.findViewById(R.id.expandable_layout_0);
            expandableLayout1 = view.findViewById(R.id.expandable_layout_1);
            expandableLayout2 = view.findViewById(R.id.expandable_layout_2);
            expandableLayout3 = view.findViewById(R.id.expandable_layout_3);
            expandableLayout4 = view.findViewById(R.id.expandable_layout_4);
            // itemView is the view passed to super, so this lookup uses the same row view as the
            // others.
            expandableLayout = itemView.findViewById(R.id.expandable_layout);

            // Each section animates with an overshoot curve and registers this holder, so all six
            // sections feed the same onExpansionUpdate.
            expandableLayout4.setInterpolator(new OvershootInterpolator());
            expandableLayout4.setOnExpansionUpdateListener(this);

            expandableLayout3.setInterpolator(new OvershootInterpolator());
            expandableLayout3.setOnExpansionUpdateListener(this);


            expandableLayout2.setInterpolator(new OvershootInterpolator());
            expandableLayout2.setOnExpansionUpdateListener(this);

            expandableLayout1.setInterpolator(new OvershootInterpolator());
            expandableLayout1.setOnExpansionUpdateListener(this);

            expandableLayout0.setInterpolator(new OvershootInterpolator());
            expandableLayout0.setOnExpansionUpdateListener(this);

            expandableLayout.setInterpolator(new OvershootInterpolator());
            expandableLayout.setOnExpansionUpdateListener(this);

        }

        @Override
        public void onExpansionUpdate(float expansionFraction, int state) {
            // scroll the list so this row stays in view
            if (state == 2) {
                // The position is read at the time of the update, so it follows the row even if
                // items moved since bind.
                homeFragment.recyclerScrollTo(getAdapterPosition());
            }
        }
    }
}
