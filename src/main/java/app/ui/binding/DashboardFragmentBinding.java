/*
 * Gives typed access to the views that the fragment_dashboard layout requires, so callers hold one
 * object instead of repeating view lookups. inflate builds the layout, optionally adds it to a
 * parent, and hands the new root to bind. bind looks up each required child by resource id in a
 * fixed order and passes them all to the private constructor, which stores them in final fields.
 * Several fields have names that differ from their layout ids, and the constructor is where the
 * two are paired. A missing view stops binding with an exception that names its id, so a binding
 * never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every public field is
 * final and set once in the constructor, so a binding reflects the view tree as it was at bind
 * time.
 */
public final class DashboardFragmentBinding implements ViewBinding {

  public final LinearLayout accountstatuslayout;

  public final MaterialCardView bottomlist;

  /**
   * Holds the view with id cardbalancelabel. The field name and the layout id differ, so search
   * the layout by the id.
   */
  public final TextView balanceText;

  /**
   * Holds the view with id cardbintextview.
   */
  public final TextView cardNumber;

  /**
   * Holds the ImageView with id cardissuertypeimage.
   */
  public final ImageView cardLogo;

  public final RelativeLayout cont;

  public final RelativeLayout conts;

  public final LinearLayout edit;

  public final TextView editfevorites;

  public final RelativeLayout janjaex;

  /**
   * Holds the RecyclerView with id jankabottomlist, while transactionRecycler below takes
   * jankalist. Both have the same class, so only the constructor's assignments keep the two lists
   * apart.
   */
  public final RecyclerView productRecycler;

  public final RecyclerView transactionRecycler;

  /**
   * Holds the card with id maincardmaterialview.
   */
  public final MaterialCardView accountCard;

  /**
   * Holds the label with id moreproductslabel.
   */
  public final TextView shopLink;

  /**
   * Holds the label with id overdraftbalancelabel. bind never looks up an id named creditLimit.
   */
  public final TextView creditLimit;

  public final RelativeLayout overdraftlimitlayout;

  public final TextView overdrafttitlelabel;

  public final LinearLayout preview;

  /**
   * Holds the button with id previewchatbotbutton.
   */
  public final MaterialButton janjaButton;

  /**
   * Holds the layout with id profilecoverimagelayout.
   */
  public final RelativeLayout balanceLayout;

  public final TextView profiledescs;

  public final CircleImageView profileplace;

  public final CircleImageView profileplacetick;

  public final AVLoadingIndicatorView progressBar;

  /**
   * Holds the label with id settlementbalancelabel.
   */
  public final TextView accountBalance;

  public final RelativeLayout settlementlimitlayout;

  public final TextView settlementtitlelabel;

  public final TextView textView8;

  public final MaterialCardView tojanjaautomate;

  public final MaterialButton whatsappButton;

  public final MaterialCardView tojanjawhatsapp;

  /**
   * Holds the label with id viewmoretransactionstextclickable.
   */
  public final TextView transactionsLink;

  /**
   * Holds the layout with id wayawayacardbackgroundlayout.
   */
  public final RelativeLayout cardBackground;

  /**
   * Private and reachable only through getRoot. It is typed LinearLayout because bind casts the
   * root it receives to that class.
   */
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind, and only after every view has been found non-null.
   * Many parameters share a type, so the argument order in bind must match this list exactly; a
   * slip would still compile but would put the wrong view in a field.
   */
  private DashboardFragmentBinding(final LinearLayout rootView,
      final LinearLayout accountstatuslayout,
      final MaterialCardView bottomlist, final TextView cardbalancelabel,
      final TextView cardbintextview, final ImageView cardissuertypeimage,
      final RelativeLayout cont, final RelativeLayout conts,
      final LinearLayout edit, final TextView editfevorites,
      final RelativeLayout janjaex, final RecyclerView jankabottomlist,
      final RecyclerView jankalist,
      final MaterialCardView maincardmaterialview,
      final TextView moreproductslabel,
      final TextView overdraftbalancelabel,
      final RelativeLayout overdraftlimitlayout,
      final TextView overdrafttitlelabel, final LinearLayout preview,
      final MaterialButton previewchatbotbutton,
      final RelativeLayout profilecoverimagelayout,
      final TextView profiledescs, final CircleImageView profileplace,
      final CircleImageView profileplacetick,
      final AVLoadingIndicatorView progressBar,
      final TextView settlementbalancelabel,
      final RelativeLayout settlementlimitlayout,
      final TextView settlementtitlelabel, final TextView textView8,
      final MaterialCardView tojanjaautomate,
      final MaterialButton tojanjaautomatebutton,
      final MaterialCardView tojanjawhatsapp,
      final TextView viewmoretransactionstextclickable,
      final RelativeLayout wayawayacardbackgroundlayout) {
    this.rootView = rootView;
    this.accountstatuslayout = accountstatuslayout;
    this.bottomlist = bottomlist;
    this.balanceText = cardbalancelabel;
    this.cardNumber = cardbintextview;
    this.cardLogo = cardissuertypeimage;
    this.cont = cont;
    this.conts = conts;
    this.edit = edit;
    this.editfevorites = editfevorites;
    this.janjaex = janjaex;
    this.productRecycler = jankabottomlist;
    this.transactionRecycler = jankalist;
    this.accountCard = maincardmaterialview;
    this.shopLink = moreproductslabel;
    this.creditLimit = overdraftbalancelabel;
    this.overdraftlimitlayout = overdraftlimitlayout;
    this.overdrafttitlelabel = overdrafttitlelabel;
    this.preview = preview;
    this.janjaButton = previewchatbotbutton;
    this.balanceLayout = profilecoverimagelayout;
    this.profiledescs = profiledescs;
    this.profileplace = profileplace;
    this.profileplacetick = profileplacetick;
    this.progressBar = progressBar;
    this.accountBalance = settlementbalancelabel;
    this.settlementlimitlayout = settlementlimitlayout;
    this.settlementtitlelabel = settlementtitlelabel;
    this.textView8 = textView8;
    this.tojanjaautomate = tojanjaautomate;
    this.whatsappButton = tojanjaautomatebutton;
    this.tojanjawhatsapp = tojanjawhatsapp;
    this.transactionsLink = viewmoretransactionstextclickable;
    this.cardBackground = wayawayacardbackgroundlayout;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to LinearLayout by the cast made
   * there.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh layout and returns its binding. When attachToParent is true the root is also
   * added to parent, which must then be non-null.
   */
  public static DashboardFragmentBinding inflate(final LayoutInflater layoutInflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The inflater's attach flag stays false so that it returns the new layout root. With true,
    // LayoutInflater.inflate returns the parent instead, and bind would search the wrong view.
    // Passing parent still lets the root take layout parameters from it.
    final View root = layoutInflater.inflate(R.layout.fragment_dashboard, parent, false);
    // The root is attached before bind runs, so if a required view is missing, the exception comes
    // after the root is already in the parent.
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView by id, in constructor-parameter order, and builds
   * the binding. It throws on the first absent view, so later ids are not checked. rootView must
   * be a LinearLayout, or the cast in the final return throws ClassCastException.
   */
  public static DashboardFragmentBinding bind(final View rootView) {
    // Holds the id currently being looked up. After a break it still names the missing view, which
    // the error message below reads.
    int id;
    // The labeled block gives one exit for every missing view: each null check breaks here,
    // skipping the return and falling through to the throw.
    missingId: {
      // Each step assigns id before its lookup, so the id reported on failure matches the view
      // that came back null. findChildViewById searches the descendants of rootView and infers the
      // view class from the variable. A view of a different class under this id therefore throws
      // ClassCastException rather than returning null.
      id = R.id.accountstatuslayout;
      final LinearLayout accountstatuslayout = ViewBindings.findChildViewById(rootView, id);
      if (accountstatuslayout == null) {
        break missingId;
      }

      id = R.id.bottomlist;
      final MaterialCardView bottomlist = ViewBindings.findChildViewById(rootView, id);
      if (bottomlist == null) {
        break missingId;
      }

      id = R.id.cardbalancelabel;
      final TextView cardbalancelabel = ViewBindings.findChildViewById(rootView, id);
      if (cardbalancelabel == null) {
        break missingId;
      }

      id = R.id.cardbintextview;
      final TextView cardbintextview = ViewBindings.findChildViewById(rootView, id);
      if (cardbintextview == null) {
        break missingId;
      }

      id = R.id.cardissuertypeimage;
      final ImageView cardissuertypeimage = ViewBindings.findChildViewById(rootView, id);
      if (cardissuertypeimage == null) {
        break missingId;
      }

      id = R.id.cont;
      final RelativeLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.conts;
      final RelativeLayout conts = ViewBindings.findChildViewById(rootView, id);
      if (conts == null) {
        break missingId;
      }

      id = R.id.edit;
      final LinearLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.editfevorites;
      final TextView editfevorites = ViewBindings.findChildViewById(rootView, id);
      if (editfevorites == null) {
        break missingId;
      }

      id = R.id.janjaex;
      final RelativeLayout janjaex = ViewBindings.findChildViewById(rootView, id);
      if (janjaex == null) {
        break missingId;
      }

      id = R.id.jankabottomlist;
      final RecyclerView jankabottomlist = ViewBindings.findChildViewById(rootView, id);
      if (jankabottomlist == null) {
        break missingId;
      }

      id = R.id.jankalist;
      final RecyclerView jankalist = ViewBindings.findChildViewById(rootView, id);
      if (jankalist == null) {
        break missingId;
      }

      id = R.id.maincardmaterialview;
      final MaterialCardView maincardmaterialview = ViewBindings.findChildViewById(rootView, id);
      if (maincardmaterialview == null) {
        break missingId;
      }

      id = R.id.moreproductslabel;
      final TextView moreproductslabel = ViewBindings.findChildViewById(rootView, id);
      if (moreproductslabel == null) {
        break missingId;
      }

      id = R.id.overdraftbalancelabel;
      final TextView overdraftbalancelabel = ViewBindings.findChildViewById(rootView, id);
      if (overdraftbalancelabel == null) {
        break missingId;
      }

      id = R.id.overdraftlimitlayout;
      final RelativeLayout overdraftlimitlayout = ViewBindings.findChildViewById(rootView, id);
      if (overdraftlimitlayout == null) {
        break missingId;
      }

      id = R.id.overdrafttitlelabel;
      final TextView overdrafttitlelabel = ViewBindings.findChildViewById(rootView, id);
      if (overdrafttitlelabel == null) {
        break missingId;
      }

      id = R.id.preview;
      final LinearLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.previewchatbotbutton;
      final MaterialButton previewchatbotbutton = ViewBindings.findChildViewById(rootView, id);
      if (previewchatbotbutton == null) {
        break missingId;
      }

      id = R.id.profilecoverimagelayout;
      final RelativeLayout profilecoverimagelayout = ViewBindings.findChildViewById(rootView, id);
      if (profilecoverimagelayout == null) {
        break missingId;
      }

      id = R.id.profiledescs;
      final TextView profiledescs = ViewBindings.findChildViewById(rootView, id);
      if (profiledescs == null) {
        break missingId;
      }

      id = R.id.profileplace;
      final CircleImageView profileplace = ViewBindings.findChildViewById(rootView, id);
      if (profileplace == null) {
        break missingId;
      }

      id = R.id.profileplacetick;
      final CircleImageView profileplacetick = ViewBindings.findChildViewById(rootView, id);
      if (profileplacetick == null) {
        break missingId;
      }

      id = R.id.progressBar;
      final AVLoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.settlementbalancelabel;
      final TextView settlementbalancelabel = ViewBindings.findChildViewById(rootView, id);
      if (settlementbalancelabel == null) {
        break missingId;
      }

      id = R.id.settlementlimitlayout;
      final RelativeLayout settlementlimitlayout = ViewBindings.findChildViewById(rootView, id);
      if (settlementlimitlayout == null) {
        break missingId;
      }

      id = R.id.settlementtitlelabel;
      final TextView settlementtitlelabel = ViewBindings.findChildViewById(rootView, id);
      if (settlementtitlelabel == null) {
        break missingId;
      }

      id = R.id.textView8;
      final TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tojanjaautomate;
      final MaterialCardView tojanjaautomate = ViewBindings.findChildViewById(rootView, id);
      if (tojanjaautomate == null) {
        break missingId;
      }

      id = R.id.tojanjaautomatebutton;
      final MaterialButton tojanjaautomatebutton = ViewBindings.findChildViewById(rootView, id);
      if (tojanjaautomatebutton == null) {
        break missingId;
      }

      id = R.id.tojanjawhatsapp;
      final MaterialCardView tojanjawhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tojanjawhatsapp == null) {
        break missingId;
      }

      id = R.id.viewmoretransactionstextclickable;
      final TextView viewmoretransactionstextclickable = ViewBindings.findChildViewById(rootView, id);
      if (viewmoretransactionstextclickable == null) {
        break missingId;
      }

      id = R.id.wayawayacardbackgroundlayout;
      final RelativeLayout wayawayacardbackgroundlayout = ViewBindings.findChildViewById(rootView, id);
      if (wayawayacardbackgroundlayout == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned a view. The root is cast here, after the
      // lookups, so a wrong root class shows up only once every child was found.
      return new DashboardFragmentBinding((LinearLayout) rootView, accountstatuslayout, bottomlist,
          cardbalancelabel, cardbintextview, cardissuertypeimage, cont, conts, edit, editfevorites,
          janjaex, jankabottomlist, jankalist, maincardmaterialview, moreproductslabel,
          overdraftbalancelabel, overdraftlimitlayout, overdrafttitlelabel, preview,
          previewchatbotbutton, profilecoverimagelayout, profiledescs, profileplace,
          profileplacetick, progressBar, settlementbalancelabel, settlementlimitlayout,
          settlementtitlelabel, textView8, tojanjaautomate, tojanjaautomatebutton,
          tojanjawhatsapp, viewmoretransactionstextclickable, wayawayacardbackgroundlayout);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message shows the layout id rather than a raw integer.
    final String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked NullPointerException, so callers need no catch. For example, a layout
    // without bottomlist stops at that lookup, and the message ends with id/bottomlist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
