/*
 * Binds an inflated PDF-signing screen rooted at a ConstraintLayout. It exposes seventeen child
 * views: two buttons, two inner ConstraintLayouts, a CardView, an AppCompatEditText, a
 * FrameLayout, two progress bars, a PinchRecyclerView and seven text views, plus the root as
 * container. bind resolves them one by one by NavigationIds id in a fixed order and passes all
 * eighteen references to the private constructor. The first lookup that returns null aborts bind
 * with a NullPointerException naming that resource, so a returned binding has every field set.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.pinch_recycler_view.PinchRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PdfSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton nextButton;

  @NonNull
  public final MetamapIconButton signButton;

  /**
   * The root view itself; moveToNextContainer and signatureContainer, by contrast, are children
   * found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout moveToNextContainer;

  @NonNull
  public final ConstraintLayout signatureContainer;

  @NonNull
  public final CardView pdfContainer;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final FrameLayout pdfFrame;

  /**
   * Filled from NavigationIds.pbPdfLoading, while progress below comes from pbProgress, a
   * different view.
   */
  @NonNull
  public final ProgressBar pdfLoading;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final PinchRecyclerView pdfList;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView openPdfText;

  @NonNull
  public final TextView signHint;

  @NonNull
  public final TextView title;

  /**
   * Takes nineteen positional arguments, seven of them TextViews in a row. Reordering any two of
   * the same type compiles cleanly but stores the wrong view in a field, so the call in bind must
   * match this list.
   */
  private PdfSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton nextButton, @NonNull MetamapIconButton signButton,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout moveToNextContainer,
      @NonNull ConstraintLayout signatureContainer, @NonNull CardView pdfContainer,
      @NonNull AppCompatEditText nameInput, @NonNull FrameLayout pdfFrame,
      @NonNull ProgressBar pdfLoading, @NonNull ProgressBar progress,
      @NonNull PinchRecyclerView pdfList, @NonNull TextView errorText,
      @NonNull TextView footerText, @NonNull TextView messageText, @NonNull TextView nameTitle,
      @NonNull TextView openPdfText, @NonNull TextView signHint, @NonNull TextView title) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.signButton = signButton;
    this.container = container;
    this.moveToNextContainer = moveToNextContainer;
    this.signatureContainer = signatureContainer;
    this.pdfContainer = pdfContainer;
    this.nameInput = nameInput;
    this.pdfFrame = pdfFrame;
    this.pdfLoading = pdfLoading;
    this.progress = progress;
    this.pdfList = pdfList;
    this.errorText = errorText;
    this.footerText = footerText;
    this.messageText = messageText;
    this.nameTitle = nameTitle;
    this.openPdfText = openPdfText;
    this.signHint = signHint;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When several ids are missing, only the earliest in this order is reported; for example, if
   * tvError and tvTitle are both absent, the message names tvError.
   */
  @NonNull
  public static PdfSignBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = NavigationIds.btnNext;
      MetamapIconButton nextButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = NavigationIds.btnSign;
      MetamapIconButton signButton = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      // The root is cast after the two button lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here once both buttons are found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.clMoveToNextContainer;
      ConstraintLayout moveToNextContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moveToNextContainer == null) {
        break missingId;
      }

      id = NavigationIds.clSignatureContainer;
      ConstraintLayout signatureContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (signatureContainer == null) {
        break missingId;
      }

      id = NavigationIds.cvPdfContainer;
      CardView pdfContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (pdfContainer == null) {
        break missingId;
      }

      id = NavigationIds.etName;
      // The view under etName must be an AppCompatEditText or a subclass; a different type throws
      // ClassCastException rather than the missing-view message.
      AppCompatEditText nameInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = NavigationIds.flContainer;
      FrameLayout pdfFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pdfFrame == null) {
        break missingId;
      }

      id = NavigationIds.pbPdfLoading;
      ProgressBar pdfLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pdfLoading == null) {
        break missingId;
      }

      id = NavigationIds.pbProgress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = NavigationIds.rvPdf;
      // Likewise cast, so the view under rvPdf must be a PinchRecyclerView.
      PinchRecyclerView pdfList = (PinchRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pdfList == null) {
        break missingId;
      }

      id = NavigationIds.tvError;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = NavigationIds.tvFooter;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = NavigationIds.tvMessage;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = NavigationIds.tvNameTitle;
      TextView nameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = NavigationIds.tvOpenPDF;
      TextView openPdfText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openPdfText == null) {
        break missingId;
      }

      id = NavigationIds.tvSignHint;
      TextView signHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signHint == null) {
        break missingId;
      }

      id = NavigationIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order mirrors the constructor parameters one for one.
      return new PdfSignBinding((ConstraintLayout) rootView, nextButton, signButton, container,
          moveToNextContainer, signatureContainer, pdfContainer, nameInput, pdfFrame, pdfLoading,
          progress, pdfList, errorText, footerText, messageText, nameTitle, openPdfText, signHint,
          title);
    }
    // id holds the lookup that broke out of the block; getResourceName turns it into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
