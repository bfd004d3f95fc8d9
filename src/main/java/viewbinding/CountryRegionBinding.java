/*
 * Binds an already inflated country-and-region screen layout, rooted at a ConstraintLayout, to
 * typed view references. bind looks up seven child views by id in a fixed order, casts each to its
 * widget type, and passes them with the root to the private constructor. The first missing view
 * stops the lookups and is reported by resource name in a NullPointerException. The root is both
 * what getRoot returns and what the container field holds.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountryRegionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnPrimary;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView countryRegion;

  @NonNull
  public final TextView title;

  @NonNull
  public final UnderlineTextView skipText;

  private CountryRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton btnPrimary, @NonNull ConstraintLayout container,
      @NonNull ImageView image, @NonNull ProgressBar progressBar, @NonNull TextView countryName,
      @NonNull TextView countryRegion, @NonNull TextView title,
      @NonNull UnderlineTextView skipText) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.container = container;
    this.image = image;
    this.progressBar = progressBar;
    this.countryName = countryName;
    this.countryRegion = countryRegion;
    this.title = title;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance that container holds.
    return rootView;
  }

  @NonNull
  public static CountryRegionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup jumps past the return with break missingId, so the code after this block
    // runs only when a view is absent; with ivMain and tvTitle both missing, the lookups stop at
    // ivMain and only its name is reported.
    missingId: {
      id = NavigationIds.btnActionPrimary;
      MetamapIconButton btnPrimary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      // The root view itself serves as container, so no lookup is needed; a root that is not a
      // ConstraintLayout throws ClassCastException here, but only after btnActionPrimary has been
      // found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.ivMain;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = NavigationIds.pbProgress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = NavigationIds.tvCountryName;
      TextView countryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = NavigationIds.tvCountryRegion;
      TextView countryRegion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryRegion == null) {
        break missingId;
      }

      id = NavigationIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = NavigationIds.utvSkip;
      UnderlineTextView skipText = (UnderlineTextView) ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so container and getRoot() refer to the
      // same object.
      return new CountryRegionBinding((ConstraintLayout) rootView, btnPrimary, container, image,
          progressBar, countryName, countryRegion, title, skipText);
    }
    // getResourceName gives the full package:type/entry name of the failed id, so the message
    // points at the layout entry to correct.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
