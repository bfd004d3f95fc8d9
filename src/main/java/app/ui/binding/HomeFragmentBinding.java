/*
 * Gives typed access to the twenty required views of the fragment_home layout, with a LinearLayout
 * as root. As with the other bindings, inflate creates the view tree and passes the root to bind.
 * bind looks up each id in order, stops at the first one that is absent, and otherwise passes
 * every view to the private constructor. Several public fields have names that differ from the ids
 * and constructor parameters that fill them, so the mapping has to be read from the constructor
 * and the bind call, not guessed from names.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvonix.wayaa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type depends on the cast in bind, which requires the layout root to
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the MaterialButton found under id addfaqcard, passed in as the addFaqButton parameter.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton menuEditButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton addProductButton;

  @NonNull
  public final MaterialCardView bottomListCard;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout contentsLayout;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView editFavoritesText;

  @NonNull
  public final RelativeLayout janjaExLayout;

  /**
   * Holds the RecyclerView found under id jankabottomlist.
   */
  @NonNull
  public final RecyclerView bottomRecycler;

  /**
   * Holds the RecyclerView found under id jankalist. It is distinct from bottomRecycler, and since
   * both are RecyclerViews, a swap in the constructor call would not be caught at compile time.
   */
  @NonNull
  public final RecyclerView menuRecycler;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final TextView previewTextClickable;

  @NonNull
  public final TextView profileDescription;

  @NonNull
  public final TextView profileDescriptions;

  @NonNull
  public final CircleImageView profilePlace;

  @NonNull
  public final CircleImageView profilePlaceTick;

  /**
   * Holds the AVLoadingIndicatorView found under id progressBar.
   */
  @NonNull
  public final AVLoadingIndicatorView progressIndicator;

  /**
   * The card comes from id tojanjaautomate, the button below from tojanjaautomatebutton, and
   * whatsappCard from tojanjawhatsapp.
   */
  @NonNull
  public final MaterialCardView automateCard;

  @NonNull
  public final com.google.android.material.button.MaterialButton automateButton;

  @NonNull
  public final MaterialCardView whatsappCard;

  /**
   * Takes twenty-one positional references, the root and then each view in the order bind found
   * them. Many share a type: three MaterialButtons, four TextViews, three RelativeLayouts, two
   * RecyclerViews and two CircleImageViews. A change to the parameter order must therefore be
   * matched in the bind call, or views will be wired to the wrong fields with no compile error.
   */
  private HomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull com.google.android.material.button.MaterialButton addFaqButton,
      @NonNull com.google.android.material.button.MaterialButton addProductButton,
      @NonNull MaterialCardView bottomListCard, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout contentsLayout, @NonNull LinearLayout editLayout,
      @NonNull TextView editFavoritesText, @NonNull RelativeLayout janjaExLayout,
      @NonNull RecyclerView jankaBottomList, @NonNull RecyclerView jankaList,
      @NonNull LinearLayout previewLayout, @NonNull TextView previewTextClickable,
      @NonNull TextView profileDescription, @NonNull TextView profileDescriptions,
      @NonNull CircleImageView profilePlace, @NonNull CircleImageView profilePlaceTick,
      @NonNull AVLoadingIndicatorView progressBar, @NonNull MaterialCardView toJanjaAutomateCard,
      @NonNull com.google.android.material.button.MaterialButton toJanjaAutomateButton,
      @NonNull MaterialCardView toJanjaWhatsappCard) {
    this.rootView = rootView;
    // Parameter and field names differ here and in several assignments below. Each field takes the
    // view passed in at its parameter's position.
    this.menuEditButton = addFaqButton;
    this.addProductButton = addProductButton;
    this.bottomListCard = bottomListCard;
    this.contentLayout = contentLayout;
    this.contentsLayout = contentsLayout;
    this.editLayout = editLayout;
    this.editFavoritesText = editFavoritesText;
    this.janjaExLayout = janjaExLayout;
    this.bottomRecycler = jankaBottomList;
    this.menuRecycler = jankaList;
    this.previewLayout = previewLayout;
    this.previewTextClickable = previewTextClickable;
    this.profileDescription = profileDescription;
    this.profileDescriptions = profileDescriptions;
    this.profilePlace = profilePlace;
    this.profilePlaceTick = profilePlaceTick;
    this.progressIndicator = progressBar;
    this.automateCard = toJanjaAutomateCard;
    this.automateButton = toJanjaAutomateButton;
    this.whatsappCard = toJanjaWhatsappCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, and false makes inflate return the new root rather
    // than parent. Attaching is handled by the branch below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so when a break leaves the block, id names the view that
    // was not found. For example, if the first nine lookups succeed but jankalist is absent, id
    // equals R.id.jankalist at the break. The order of the lookups decides which id is reported
    // when several are missing.
    missingId: {
      id = R.id.addfaqcard;
      // A view that exists under this id but is not a MaterialButton fails the cast with
      // ClassCastException, not the missing-view exception. The same holds for every typed lookup
      // below.
      com.google.android.material.button.MaterialButton addFaqButton = (com.google.android.material.button.MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (addFaqButton == null) {
        break missingId;
      }

      id = R.id.addproductcard;
      com.google.android.material.button.MaterialButton addProductButton = (com.google.android.material.button.MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (addProductButton == null) {
        break missingId;
      }

      id = R.id.bottomlist;
      MaterialCardView bottomListCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomListCard == null) {
        break missingId;
      }

      id = R.id.cont;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.conts;
      RelativeLayout contentsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.edit;
      LinearLayout editLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editfevorites;
      TextView editFavoritesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editFavoritesText == null) {
        break missingId;
      }

      id = R.id.janjaex;
      RelativeLayout janjaExLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (janjaExLayout == null) {
        break missingId;
      }

      id = R.id.jankabottomlist;
      RecyclerView jankaBottomList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (jankaBottomList == null) {
        break missingId;
      }

      id = R.id.jankalist;
      RecyclerView jankaList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (jankaList == null) {
        break missingId;
      }

      id = R.id.preview;
      LinearLayout previewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.previewtext_clickable;
      TextView previewTextClickable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewTextClickable == null) {
        break missingId;
      }

      id = R.id.profiledesc;
      TextView profileDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileDescription == null) {
        break missingId;
      }

      id = R.id.profiledescs;
      TextView profileDescriptions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileDescriptions == null) {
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

      id = R.id.tojanjaautomate;
      MaterialCardView toJanjaAutomateCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (toJanjaAutomateCard == null) {
        break missingId;
      }

      id = R.id.tojanjaautomatebutton;
      com.google.android.material.button.MaterialButton toJanjaAutomateButton = (com.google.android.material.button.MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (toJanjaAutomateButton == null) {
        break missingId;
      }

      id = R.id.tojanjawhatsapp;
      MaterialCardView toJanjaWhatsappCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (toJanjaWhatsappCard == null) {
        break missingId;
      }

      // This is reached only after all twenty lookups returned non-null. The argument order must
      // match the constructor's parameter order one for one.
      return new HomeFragmentBinding((LinearLayout) rootView, addFaqButton, addProductButton,
          bottomListCard, contentLayout, contentsLayout, editLayout, editFavoritesText,
          janjaExLayout, jankaBottomList, jankaList, previewLayout, previewTextClickable,
          profileDescription, profileDescriptions, profilePlace, profilePlaceTick, progressBar,
          toJanjaAutomateCard, toJanjaAutomateButton, toJanjaWhatsappCard);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name, so the jankalist example above produces a message ending in id/jankalist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
