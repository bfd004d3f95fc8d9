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

import a2.a_2;
import a2.b_2;

/**
 * Binding for the dashboard fragment layout; all 33 child views are required and the root must be
 * a LinearLayout.
 */
public final class DashboardFragmentBinding implements a_2 {

  public final LinearLayout accountstatuslayout;

  public final MaterialCardView bottomlist;

  public final TextView cardbalancelabel;

  public final TextView cardbintextview;

  public final ImageView cardissuertypeimage;

  public final RelativeLayout cont;

  public final RelativeLayout conts;

  public final LinearLayout edit;

  public final TextView editfevorites;

  public final RelativeLayout janjaex;

  public final RecyclerView jankabottomlist;

  public final RecyclerView jankalist;

  public final MaterialCardView maincardmaterialview;

  public final TextView moreproductslabel;

  public final TextView overdraftbalancelabel;

  public final RelativeLayout overdraftlimitlayout;

  public final TextView overdrafttitlelabel;

  public final LinearLayout preview;

  public final MaterialButton previewchatbotbutton;

  public final RelativeLayout profilecoverimagelayout;

  public final TextView profiledescs;

  public final CircleImageView profileplace;

  public final CircleImageView profileplacetick;

  public final AVLoadingIndicatorView progressBar;

  public final TextView settlementbalancelabel;

  public final RelativeLayout settlementlimitlayout;

  public final TextView settlementtitlelabel;

  public final TextView textView8;

  public final MaterialCardView tojanjaautomate;

  public final MaterialButton tojanjaautomatebutton;

  public final MaterialCardView tojanjawhatsapp;

  public final TextView viewmoretransactionstextclickable;

  public final RelativeLayout wayawayacardbackgroundlayout;

  /**
   * The root is kept private and exposed through getRoot, while child views are public final
   * fields set once.
   */
  private final LinearLayout rootView;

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
    this.cardbalancelabel = cardbalancelabel;
    this.cardbintextview = cardbintextview;
    this.cardissuertypeimage = cardissuertypeimage;
    this.cont = cont;
    this.conts = conts;
    this.edit = edit;
    this.editfevorites = editfevorites;
    this.janjaex = janjaex;
    this.jankabottomlist = jankabottomlist;
    this.jankalist = jankalist;
    this.maincardmaterialview = maincardmaterialview;
    this.moreproductslabel = moreproductslabel;
    this.overdraftbalancelabel = overdraftbalancelabel;
    this.overdraftlimitlayout = overdraftlimitlayout;
    this.overdrafttitlelabel = overdrafttitlelabel;
    this.preview = preview;
    this.previewchatbotbutton = previewchatbotbutton;
    this.profilecoverimagelayout = profilecoverimagelayout;
    this.profiledescs = profiledescs;
    this.profileplace = profileplace;
    this.profileplacetick = profileplacetick;
    this.progressBar = progressBar;
    this.settlementbalancelabel = settlementbalancelabel;
    this.settlementlimitlayout = settlementlimitlayout;
    this.settlementtitlelabel = settlementtitlelabel;
    this.textView8 = textView8;
    this.tojanjaautomate = tojanjaautomate;
    this.tojanjaautomatebutton = tojanjaautomatebutton;
    this.tojanjawhatsapp = tojanjawhatsapp;
    this.viewmoretransactionstextclickable = viewmoretransactionstextclickable;
    this.wayawayacardbackgroundlayout = wayawayacardbackgroundlayout;
  }

  /**
   * Returns the inflated LinearLayout, which is the view to hand to the fragment.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds to parent by hand, so bind always gets the layout root;
   * parent must be non-null when attaching.
   */
  public static DashboardFragmentBinding inflate(final LayoutInflater layoutInflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing false here lets inflate return root, not parent; true would make bind look up views
    // in the parent.
    final View root = layoutInflater.inflate(R.layout.fragment_dashboard, parent, false);
    if(attachToParent) {
      // A null parent with attachToParent set throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in declaration order and stops at the first one missing; no
   * partial binding is ever returned.
   */
  public static DashboardFragmentBinding bind(final View rootView) {
    int id;
    // The labeled block lets every null check jump to one shared error path instead of repeating
    // the throw.
    missingId: {
      // Setting id before each lookup is what lets the error name the failing view; reordering
      // must keep that pairing.
      id = R.id.accountstatuslayout;
      final LinearLayout accountstatuslayout = b_2.a(rootView, id);
      if (accountstatuslayout == null) {
        break missingId;
      }

      id = R.id.bottomlist;
      final MaterialCardView bottomlist = b_2.a(rootView, id);
      if (bottomlist == null) {
        break missingId;
      }

      id = R.id.cardbalancelabel;
      final TextView cardbalancelabel = b_2.a(rootView, id);
      if (cardbalancelabel == null) {
        break missingId;
      }

      id = R.id.cardbintextview;
      final TextView cardbintextview = b_2.a(rootView, id);
      if (cardbintextview == null) {
        break missingId;
      }

      id = R.id.cardissuertypeimage;
      final ImageView cardissuertypeimage = b_2.a(rootView, id);
      if (cardissuertypeimage == null) {
        break missingId;
      }

      id = R.id.cont;
      final RelativeLayout cont = b_2.a(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.conts;
      final RelativeLayout conts = b_2.a(rootView, id);
      if (conts == null) {
        break missingId;
      }

      id = R.id.edit;
      final LinearLayout edit = b_2.a(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.editfevorites;
      final TextView editfevorites = b_2.a(rootView, id);
      if (editfevorites == null) {
        break missingId;
      }

      id = R.id.janjaex;
      final RelativeLayout janjaex = b_2.a(rootView, id);
      if (janjaex == null) {
        break missingId;
      }

      id = R.id.jankabottomlist;
      final RecyclerView jankabottomlist = b_2.a(rootView, id);
      if (jankabottomlist == null) {
        break missingId;
      }

      id = R.id.jankalist;
      final RecyclerView jankalist = b_2.a(rootView, id);
      if (jankalist == null) {
        break missingId;
      }

      id = R.id.maincardmaterialview;
      final MaterialCardView maincardmaterialview = b_2.a(rootView, id);
      if (maincardmaterialview == null) {
        break missingId;
      }

      id = R.id.moreproductslabel;
      final TextView moreproductslabel = b_2.a(rootView, id);
      if (moreproductslabel == null) {
        break missingId;
      }

      id = R.id.overdraftbalancelabel;
      final TextView overdraftbalancelabel = b_2.a(rootView, id);
      if (overdraftbalancelabel == null) {
        break missingId;
      }

      id = R.id.overdraftlimitlayout;
      final RelativeLayout overdraftlimitlayout = b_2.a(rootView, id);
      if (overdraftlimitlayout == null) {
        break missingId;
      }

      id = R.id.overdrafttitlelabel;
      final TextView overdrafttitlelabel = b_2.a(rootView, id);
      if (overdrafttitlelabel == null) {
        break missingId;
      }

      id = R.id.preview;
      final LinearLayout preview = b_2.a(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.previewchatbotbutton;
      final MaterialButton previewchatbotbutton = b_2.a(rootView, id);
      if (previewchatbotbutton == null) {
        break missingId;
      }

      id = R.id.profilecoverimagelayout;
      final RelativeLayout profilecoverimagelayout = b_2.a(rootView, id);
      if (profilecoverimagelayout == null) {
        break missingId;
      }

      id = R.id.profiledescs;
      final TextView profiledescs = b_2.a(rootView, id);
      if (profiledescs == null) {
        break missingId;
      }

      id = R.id.profileplace;
      final CircleImageView profileplace = b_2.a(rootView, id);
      if (profileplace == null) {
        break missingId;
      }

      id = R.id.profileplacetick;
      final CircleImageView profileplacetick = b_2.a(rootView, id);
      if (profileplacetick == null) {
        break missingId;
      }

      id = R.id.progressBar;
      final AVLoadingIndicatorView progressBar = b_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.settlementbalancelabel;
      final TextView settlementbalancelabel = b_2.a(rootView, id);
      if (settlementbalancelabel == null) {
        break missingId;
      }

      id = R.id.settlementlimitlayout;
      final RelativeLayout settlementlimitlayout = b_2.a(rootView, id);
      if (settlementlimitlayout == null) {
        break missingId;
      }

      id = R.id.settlementtitlelabel;
      final TextView settlementtitlelabel = b_2.a(rootView, id);
      if (settlementtitlelabel == null) {
        break missingId;
      }

      id = R.id.textView8;
      final TextView textView8 = b_2.a(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tojanjaautomate;
      final MaterialCardView tojanjaautomate = b_2.a(rootView, id);
      if (tojanjaautomate == null) {
        break missingId;
      }

      id = R.id.tojanjaautomatebutton;
      final MaterialButton tojanjaautomatebutton = b_2.a(rootView, id);
      if (tojanjaautomatebutton == null) {
        break missingId;
      }

      id = R.id.tojanjawhatsapp;
      final MaterialCardView tojanjawhatsapp = b_2.a(rootView, id);
      if (tojanjawhatsapp == null) {
        break missingId;
      }

      id = R.id.viewmoretransactionstextclickable;
      final TextView viewmoretransactionstextclickable = b_2.a(rootView, id);
      if (viewmoretransactionstextclickable == null) {
        break missingId;
      }

      id = R.id.wayawayacardbackgroundlayout;
      final RelativeLayout wayawayacardbackgroundlayout = b_2.a(rootView, id);
      if (wayawayacardbackgroundlayout == null) {
        break missingId;
      }

      // The root cast is unchecked and happens only after all children are found, so a wrong root
      // type surfaces as ClassCastException.
      return new DashboardFragmentBinding((LinearLayout) rootView, accountstatuslayout, bottomlist,
          cardbalancelabel, cardbintextview, cardissuertypeimage, cont, conts, edit, editfevorites,
          janjaex, jankabottomlist, jankalist, maincardmaterialview, moreproductslabel,
          overdraftbalancelabel, overdraftlimitlayout, overdrafttitlelabel, preview,
          previewchatbotbutton, profilecoverimagelayout, profiledescs, profileplace,
          profileplacetick, progressBar, settlementbalancelabel, settlementlimitlayout,
          settlementtitlelabel, textView8, tojanjaautomate, tojanjaautomatebutton,
          tojanjawhatsapp, viewmoretransactionstextclickable, wayawayacardbackgroundlayout);
    }
    // id holds the last id assigned, which is always the one whose lookup returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    // The message includes the full resource name, so a layout edit that drops a view fails on
    // first bind with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
