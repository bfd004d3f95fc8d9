/*
 * Binds an inflated intro screen that adds a skip link. bind finds a primary button, a main image,
 * a subtitle, a title and an UnderlineTextView by NavigationIds, then builds the binding with the
 * root as container. The first missing view stops bind with a NullPointerException carrying its
 * resource name.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkippableIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under NavigationIds.btnPrimaryAction, so the layout must use that exact id for this
   * button.
   */
  @NonNull
  public final MetamapIconButton primaryButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Must be an UnderlineTextView; a plain TextView under utvSkip fails the cast in bind.
   */
  @NonNull
  public final UnderlineTextView skipText;

  private SkippableIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton primaryButton, @NonNull ConstraintLayout container,
      @NonNull ImageView mainImage, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull UnderlineTextView skipText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.container = container;
    this.mainImage = mainImage;
    this.subtitle = subtitle;
    this.title = title;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is button, image, subtitle, title, then skip text. With both tvSubtitle and
   * utvSkip missing, tvSubtitle is reported.
   */
  @NonNull
  public static SkippableIntroBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = NavigationIds.btnPrimaryAction;
      MetamapIconButton primaryButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The root is cast after the button lookup succeeds; a root of another type throws
      // ClassCastException here.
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

      id = NavigationIds.utvSkip;
      UnderlineTextView skipText = (UnderlineTextView) ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      return new SkippableIntroBinding((ConstraintLayout) rootView, primaryButton, container,
          mainImage, subtitle, title, skipText);
    }
    // Only break statements reach here, and each leaves id at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
