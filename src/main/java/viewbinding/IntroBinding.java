/*
 * Binds an inflated intro screen rooted at a ConstraintLayout, giving callers a primary button, a
 * main image, a subtitle and a title next to the root. bind finds each child by its NavigationIds
 * id and throws a NullPointerException naming the first one that is missing. Otherwise it returns
 * a binding whose fields are all non-null.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton primaryButton;

  /**
   * Same object as the root, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView subtitle;

  /**
   * Holds the view found under NavigationIds.tvTitle; the constructor takes it as title.
   */
  @NonNull
  public final TextView tvTitle;

  private IntroBinding(@NonNull ConstraintLayout rootView, @NonNull MetamapIconButton primaryButton,
      @NonNull ConstraintLayout container, @NonNull ImageView mainImage,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.container = container;
    this.mainImage = mainImage;
    this.subtitle = subtitle;
    this.tvTitle = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = NavigationIds.btnActionPrimary;
      MetamapIconButton primaryButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Runs only after btnActionPrimary is found; a root that is not a ConstraintLayout then
      // throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.ivMain;
      ImageView mainImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = NavigationIds.tvSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = NavigationIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IntroBinding((ConstraintLayout) rootView, primaryButton, container, mainImage,
          subtitle, title);
    }
    // id is the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
