/*
 * Typed handles for the document-hint layout: four text views, four images, two progress bars, two
 * buttons and a skip link. bind resolves all thirteen ids in a fixed order and builds the binding
 * only when each is found; otherwise it throws naming the first absent id, so callers never see a
 * partial binding.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;

/**
 * Binding for {@code R.layout.metamap_fragment_document_hint}; each field is the view with the id of the same layout.
 */
public final class MetamapFragmentDocumentHintBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.tvDocumentTitle; like every field, final and set once.
   */
  @NonNull
  public final TextView tvDocumentTitle;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDocumentSide;

  /**
   * The single document image; the three ivTwoSided fields after it are separate views, each
   * required.
   */
  @NonNull
  public final ImageView ivDocumentImage;

  @NonNull
  public final ImageView ivTwoSidedDocumentStartImage;

  @NonNull
  public final ImageView ivTwoSidedDocumentMiddleImage;

  @NonNull
  public final ImageView ivTwoSidedDocumentEndImage;

  /**
   * Bound from R.id.pbImageLoading, apart from pbLoading below; both must exist.
   */
  @NonNull
  public final ProgressBar pbImageLoading;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  @NonNull
  public final MetamapIconButton btnActionSecondary;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * The view with id utvSkip must be an UnderlineTextView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final UnderlineTextView utvSkip;

  /**
   * Private; reached only from bind with all fourteen views non-null.
   */
  private MetamapFragmentDocumentHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDocumentTitle, @NonNull TextView tvCountry, @NonNull TextView tvDescription, @NonNull TextView tvDocumentSide, @NonNull ImageView ivDocumentImage, @NonNull ImageView ivTwoSidedDocumentStartImage, @NonNull ImageView ivTwoSidedDocumentMiddleImage, @NonNull ImageView ivTwoSidedDocumentEndImage, @NonNull ProgressBar pbImageLoading, @NonNull MetamapIconButton btnActionPrimary, @NonNull MetamapIconButton btnActionSecondary, @NonNull ProgressBar pbLoading, @NonNull UnderlineTextView utvSkip) {
    this.rootView = rootView;
    this.tvDocumentTitle = tvDocumentTitle;
    this.tvCountry = tvCountry;
    this.tvDescription = tvDescription;
    this.tvDocumentSide = tvDocumentSide;
    this.ivDocumentImage = ivDocumentImage;
    this.ivTwoSidedDocumentStartImage = ivTwoSidedDocumentStartImage;
    this.ivTwoSidedDocumentMiddleImage = ivTwoSidedDocumentMiddleImage;
    this.ivTwoSidedDocumentEndImage = ivTwoSidedDocumentEndImage;
    this.pbImageLoading = pbImageLoading;
    this.btnActionPrimary = btnActionPrimary;
    this.btnActionSecondary = btnActionSecondary;
    this.pbLoading = pbLoading;
    this.utvSkip = utvSkip;
  }

  /**
   * Returns the same root on every call, the view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentDocumentHintBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it names the absent view.
    int id;
    // A break from any step skips the return and lands on the throw.
    missingId: {
      // Lookups run in field order; e.g. if tvCountry and utvSkip are both absent, the message
      // names only tvCountry.
      id = R.id.tvDocumentTitle;
      TextView tvDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentTitle == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDocumentSide;
      TextView tvDocumentSide = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentSide == null) {
        break missingId;
      }

      id = R.id.ivDocumentImage;
      ImageView ivDocumentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentImage == null) {
        break missingId;
      }

      // The three two-sided images are each required and checked start, middle, end.
      id = R.id.ivTwoSidedDocumentStartImage;
      ImageView ivTwoSidedDocumentStartImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoSidedDocumentStartImage == null) {
        break missingId;
      }

      id = R.id.ivTwoSidedDocumentMiddleImage;
      ImageView ivTwoSidedDocumentMiddleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoSidedDocumentMiddleImage == null) {
        break missingId;
      }

      id = R.id.ivTwoSidedDocumentEndImage;
      ImageView ivTwoSidedDocumentEndImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoSidedDocumentEndImage == null) {
        break missingId;
      }

      id = R.id.pbImageLoading;
      ProgressBar pbImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbImageLoading == null) {
        break missingId;
      }

      // Both action buttons must be of the icon-button type declared on their fields.
      id = R.id.btnActionPrimary;
      MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      id = R.id.btnActionSecondary;
      MetamapIconButton btnActionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSecondary == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all thirteen views were found.
      id = R.id.utvSkip;
      UnderlineTextView utvSkip = ViewBindings.findChildViewById(rootView, id);
      if (utvSkip == null) {
        break missingId;
      }

      // Root cast to ConstraintLayout; another root type throws ClassCastException.
      return new MetamapFragmentDocumentHintBinding((ConstraintLayout) rootView, tvDocumentTitle, tvCountry, tvDescription, tvDocumentSide, ivDocumentImage, ivTwoSidedDocumentStartImage, ivTwoSidedDocumentMiddleImage, ivTwoSidedDocumentEndImage, pbImageLoading, btnActionPrimary, btnActionSecondary, pbLoading, utvSkip);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers get no null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
