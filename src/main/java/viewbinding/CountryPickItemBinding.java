/*
 * Inflates or binds an item layout rooted in a ConstraintLayout with a divider and two text views.
 * inflate creates the view tree, optionally adds it to the parent, and then passes it to bind.
 * bind finds the three children by id and throws if any is absent.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;

public final class CountryPickItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView titleText;

  private CountryPickItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView itemText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemText = itemText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPickItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching, so the returned View is the item root, not the parent, and can be handed to bind.
    View root = inflater.inflate(R.layout.metamap_item_country_pick, parent, false);
    if (attachToParent) {
      // The view is added before bind checks it, so a bind that throws leaves it attached to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPickItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the item root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new CountryPickItemBinding((ConstraintLayout) rootView, divider, itemText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
