/*
 * Gives typed access to the views of the fragment_gallery layout, so callers can use them without
 * looking each one up again. inflate builds the view tree from that layout and passes its root to
 * bind. bind looks up ten required child views in a fixed order and hands them, with the root, to
 * the private constructor. bind is the only caller of that constructor, so a binding exists only
 * when every required view was found; otherwise bind throws with the name of the first missing id.
 * Each field is final and is set once, so a binding stays tied to the one view tree it was built
 * from.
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

public final class GalleryFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faqDescription;

  @NonNull
  public final MaterialCardView addNewProductCard;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout faqAddLayout;

  @NonNull
  public final RecyclerView jankaBottomList;

  @NonNull
  public final TextView profileDescription;

  @NonNull
  public final CircleImageView profilePlace;

  @NonNull
  public final CircleImageView profilePlaceTick;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final MaterialCardView toJankaWhatsappCard;

  /**
   * Stores the references exactly as given, with no checks. The parameters are positional, and
   * several share a type (two TextViews, two RelativeLayouts, two MaterialCardViews, two
   * CircleImageViews), so swapping two of them in the call from bind would still compile but would
   * bind the wrong views.
   */
  private GalleryFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView faqDescription,
      @NonNull MaterialCardView addNewProductCard, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout faqAddLayout, @NonNull RecyclerView jankaBottomList,
      @NonNull TextView profileDescription, @NonNull CircleImageView profilePlace,
      @NonNull CircleImageView profilePlaceTick, @NonNull AVLoadingIndicatorView progressBar,
      @NonNull MaterialCardView toJankaWhatsappCard) {
    this.rootView = rootView;
    this.faqDescription = faqDescription;
    this.addNewProductCard = addNewProductCard;
    this.contentLayout = contentLayout;
    this.faqAddLayout = faqAddLayout;
    this.jankaBottomList = jankaBottomList;
    this.profileDescription = profileDescription;
    this.profilePlace = profilePlace;
    this.profilePlaceTick = profilePlaceTick;
    this.progressBar = progressBar;
    this.toJankaWhatsappCard = toJankaWhatsappCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params for the root, while false keeps the returned view as
    // the inflated root rather than the parent; attaching is then done separately below.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the same bind lookup runs on the new root.
    return bind(root);
  }

  @NonNull
  public static GalleryFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the lookup that
    // failed. For example, if add_faq_description is found but addnewproduct is not, the break
    // leaves id equal to R.id.addnewproduct.
    missingId: {
      id = R.id.add_faq_description;
      TextView faqDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faqDescription == null) {
        break missingId;
      }

      id = R.id.addnewproduct;
      MaterialCardView addNewProductCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (addNewProductCard == null) {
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

      // This point is reached only when all ten lookups succeeded. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new GalleryFragmentBinding((LinearLayout) rootView, faqDescription,
          addNewProductCard, contentLayout, faqAddLayout, jankaBottomList, profileDescription,
          profilePlace, profilePlaceTick, progressBar, toJankaWhatsappCard);
    }
    // getResourceName turns the numeric id into its full resource name, so the message for the
    // example above ends in id/addnewproduct rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
