/*
 * Gives typed access to the ten required views of the fragment_slideshow layout under a
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind looks up each id in
 * order and either constructs the binding with all of them or throws naming the first id it could
 * not find. Its lookups use the same ids as the gallery binding, except addnewfaq where that one
 * uses addnewproduct.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SlideshowFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addFaqDescription;

  /**
   * Holds the MaterialCardView found under id addnewfaq, passed in as addNewFaqCard.
   */
  @NonNull
  public final MaterialCardView addFaqCard;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout faqAddLayout;

  /**
   * Holds the RecyclerView found under id jankabottomlist.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView profileDescription;

  @NonNull
  public final CircleImageView profilePlace;

  @NonNull
  public final CircleImageView profilePlaceTick;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  /**
   * Despite the name, this holds a MaterialCardView, found under id tojanjawhatsapp.
   */
  @NonNull
  public final MaterialCardView whatsappButton;

  /**
   * Parameters are positional, and several share a type: two TextViews, two RelativeLayouts, two
   * MaterialCardViews and two CircleImageViews. A reordering must therefore be matched in the bind
   * call, or fields will receive the wrong views without a compile error.
   */
  private SlideshowFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addFaqDescription, @NonNull MaterialCardView addNewFaqCard,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout faqAddLayout,
      @NonNull RecyclerView jankaBottomList, @NonNull TextView profileDescription,
      @NonNull CircleImageView profilePlace, @NonNull CircleImageView profilePlaceTick,
      @NonNull AVLoadingIndicatorView progressBar, @NonNull MaterialCardView toJankaWhatsappCard) {
    this.rootView = rootView;
    this.addFaqDescription = addFaqDescription;
    this.addFaqCard = addNewFaqCard;
    this.contentLayout = contentLayout;
    this.faqAddLayout = faqAddLayout;
    this.recyclerView = jankaBottomList;
    this.profileDescription = profileDescription;
    this.profilePlace = profilePlace;
    this.profilePlaceTick = profilePlaceTick;
    this.progressBar = progressBar;
    this.whatsappButton = toJankaWhatsappCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideshowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, and false keeps the inflated root as the return
    // value. When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideshowFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the failed one. For example, if
    // addnewfaq is absent, id equals R.id.addnewfaq, and the later lookups are skipped.
    missingId: {
      id = R.id.add_faq_description;
      TextView addFaqDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addFaqDescription == null) {
        break missingId;
      }

      id = R.id.addnewfaq;
      MaterialCardView addNewFaqCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (addNewFaqCard == null) {
        break missingId;
      }

      id = R.id.cont;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.faqaddlayout;
      RelativeLayout faqAddLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (faqAddLayout == null) {
        break missingId;
      }

      id = R.id.jankabottomlist;
      RecyclerView jankaBottomList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (jankaBottomList == null) {
        break missingId;
      }

      id = R.id.profiledesc;
      TextView profileDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileDescription == null) {
        break missingId;
      }

      id = R.id.profileplace;
      CircleImageView profilePlace = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (profilePlace == null) {
        break missingId;
      }

      id = R.id.profileplacetick;
      CircleImageView profilePlaceTick = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (profilePlaceTick == null) {
        break missingId;
      }

      id = R.id.progressBar;
      AVLoadingIndicatorView progressBar = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tojanjawhatsapp;
      MaterialCardView toJankaWhatsappCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (toJankaWhatsappCard == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the layout root to be a
      // LinearLayout.
      return new SlideshowFragmentBinding((LinearLayout) rootView, addFaqDescription,
          addNewFaqCard, contentLayout, faqAddLayout, jankaBottomList, profileDescription,
          profilePlace, profilePlaceTick, progressBar, toJankaWhatsappCard);
    }
    // Reached only through a break. The message carries the full resource name, which for the
    // example above ends in id/addnewfaq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
