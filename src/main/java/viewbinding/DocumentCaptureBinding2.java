/*
 * Holds direct references to the views of an already-inflated document-capture screen whose root
 * is a ConstraintLayout, so callers can reach thirteen child views and the root without repeated
 * lookups. The static bind method is the only way to get an instance. It finds each child under
 * its NavigationIds resource id in a fixed order, then passes them all to the private constructor,
 * which only stores them. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource, so a partly filled binding is never returned.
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

public final class DocumentCaptureBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton primaryButton;

  @NonNull
  public final MetamapIconButton secondaryButton;

  /**
   * Not a child lookup: bind fills this with the root view itself, so changes made through
   * container apply to the whole screen.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final ImageView twoSidedEndImage;

  @NonNull
  public final ImageView twoSidedMiddleImage;

  @NonNull
  public final ImageView twoSidedStartImage;

  @NonNull
  public final ProgressBar photoProgress;

  @NonNull
  public final ProgressBar uploadProgress;

  @NonNull
  public final TextView descriptionHint;

  @NonNull
  public final TextView docSide;

  @NonNull
  public final TextView countryHintTitle;

  @NonNull
  public final TextView titleHint;

  @NonNull
  public final UnderlineTextView skipText;

  /**
   * Stores the references without checks, since bind has already rejected nulls. Arguments are
   * positional, so swapping two of the same type, such as two TextViews, still compiles but puts
   * the wrong view in a field.
   */
  private DocumentCaptureBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton primaryButton, @NonNull MetamapIconButton secondaryButton,
      @NonNull ConstraintLayout container, @NonNull ImageView documentImage,
      @NonNull ImageView twoSidedEndImage, @NonNull ImageView twoSidedMiddleImage,
      @NonNull ImageView twoSidedStartImage, @NonNull ProgressBar photoProgress,
      @NonNull ProgressBar uploadProgress, @NonNull TextView descriptionHint,
      @NonNull TextView docSide, @NonNull TextView countryHintTitle, @NonNull TextView titleHint,
      @NonNull UnderlineTextView skipText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.container = container;
    this.documentImage = documentImage;
    this.twoSidedEndImage = twoSidedEndImage;
    this.twoSidedMiddleImage = twoSidedMiddleImage;
    this.twoSidedStartImage = twoSidedStartImage;
    this.photoProgress = photoProgress;
    this.uploadProgress = uploadProgress;
    this.descriptionHint = descriptionHint;
    this.docSide = docSide;
    this.countryHintTitle = countryHintTitle;
    this.titleHint = titleHint;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout whose descendants carry every id below. Lookups run
   * in this order, so when several views are missing only the first is reported: with both
   * tvDocSide and utvSkip absent, the message names tvDocSide.
   */
  @NonNull
  public static DocumentCaptureBinding2 bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Any break leaves this block and skips the return, landing on the throw below with id still
    // holding the lookup that just failed.
    missingId: {
      id = NavigationIds.btnActionPrimary;
      // A view that exists under this id but is not a MetamapIconButton fails the cast with
      // ClassCastException instead of the missing-view message; the same holds for every cast
      // below.
      MetamapIconButton primaryButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = NavigationIds.btnActionSecondary;
      MetamapIconButton secondaryButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root is cast only after both button lookups. A root of the wrong type with a missing
      // button therefore reports the missing button first; otherwise this line throws
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.ivDocumentImage;
      ImageView documentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (documentImage == null) {
        break missingId;
      }

      id = NavigationIds.ivTwoSidedDocumentEndImage;
      ImageView twoSidedEndImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (twoSidedEndImage == null) {
        break missingId;
      }

      id = NavigationIds.ivTwoSidedDocumentMiddleImage;
      ImageView twoSidedMiddleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (twoSidedMiddleImage == null) {
        break missingId;
      }

      id = NavigationIds.ivTwoSidedDocumentStartImage;
      ImageView twoSidedStartImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (twoSidedStartImage == null) {
        break missingId;
      }

      id = NavigationIds.pbProgressPhoto;
      ProgressBar photoProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (photoProgress == null) {
        break missingId;
      }

      id = NavigationIds.pbProgressUpload;
      ProgressBar uploadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = NavigationIds.tvDescDocumentHint;
      TextView descriptionHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionHint == null) {
        break missingId;
      }

      id = NavigationIds.tvDocSide;
      TextView docSide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (docSide == null) {
        break missingId;
      }

      id = NavigationIds.tvTitleCountryDocumentHint;
      TextView countryHintTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryHintTitle == null) {
        break missingId;
      }

      id = NavigationIds.tvTitleDocumentHint;
      TextView titleHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleHint == null) {
        break missingId;
      }

      id = NavigationIds.utvSkip;
      UnderlineTextView skipText = (UnderlineTextView) ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      return new DocumentCaptureBinding2((ConstraintLayout) rootView, primaryButton, secondaryButton,
          container, documentImage, twoSidedEndImage, twoSidedMiddleImage, twoSidedStartImage,
          photoProgress, uploadProgress, descriptionHint, docSide, countryHintTitle, titleHint,
          skipText);
    }
    // getResourceName yields the full package:type/entry name of the failed id; an id unknown to
    // these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
