/*
 * bind looks up eleven views by id in a fixed order and either builds a binding holding all of
 * them or throws naming the first id it could not find. Several fields are named apart from their
 * ids, so match this class to the layout by id.
 */
package viewbinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.pinch_recycler_view.PinchRecyclerView;

/**
 * Binding for {@code R.layout.metamap_fragment_e_sign}; each field is the view with the id of the same layout.
 */
public final class MetamapFragmentESignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.tvTitle.
   */
  @NonNull
  public final TextView title;

  /**
   * Bound from R.id.tvOpenPDF.
   */
  @NonNull
  public final TextView openPdfText;

  /**
   * Bound from R.id.rvPdf as a PinchRecyclerView; the view there must be of that type, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final PinchRecyclerView pdfList;

  @NonNull
  public final ProgressBar pbPdfLoading;

  /**
   * Required like any other view: a layout without clMoveToNextContainer or clSignatureContainer
   * cannot be bound.
   */
  @NonNull
  public final ConstraintLayout clMoveToNextContainer;

  /**
   * Bound from R.id.btnNext.
   */
  @NonNull
  public final MetamapIconButton nextButton;

  @NonNull
  public final ConstraintLayout clSignatureContainer;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final TextView tvError;

  /**
   * Bound from R.id.btnSign.
   */
  @NonNull
  public final MetamapIconButton signButton;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * Private; bind passes the views in the same order as the fields.
   */
  private MetamapFragmentESignBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView openPdfText, @NonNull PinchRecyclerView pdfList, @NonNull ProgressBar pbPdfLoading, @NonNull ConstraintLayout clMoveToNextContainer, @NonNull MetamapIconButton nextButton, @NonNull ConstraintLayout clSignatureContainer, @NonNull AppCompatEditText etName, @NonNull TextView tvError, @NonNull MetamapIconButton signButton, @NonNull ProgressBar pbProgress) {
    this.rootView = rootView;
    this.title = title;
    this.openPdfText = openPdfText;
    this.pdfList = pdfList;
    this.pbPdfLoading = pbPdfLoading;
    this.clMoveToNextContainer = clMoveToNextContainer;
    this.nextButton = nextButton;
    this.clSignatureContainer = clSignatureContainer;
    this.etName = etName;
    this.tvError = tvError;
    this.signButton = signButton;
    this.pbProgress = pbProgress;
  }

  /**
   * Returns the root bind received, not a looked-up child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentESignBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, which after a break is the absent one.
    int id;
    // Breaking out of this block skips the return and reaches the throw.
    missingId: {
      // First lookup; e.g. with tvTitle present and rvPdf absent, the error names rvPdf and no
      // later id.
      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvOpenPDF;
      TextView openPdfText = ViewBindings.findChildViewById(rootView, id);
      if (openPdfText == null) {
        break missingId;
      }

      id = R.id.rvPdf;
      PinchRecyclerView pdfList = ViewBindings.findChildViewById(rootView, id);
      if (pdfList == null) {
        break missingId;
      }

      id = R.id.pbPdfLoading;
      ProgressBar pbPdfLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPdfLoading == null) {
        break missingId;
      }

      id = R.id.clMoveToNextContainer;
      ConstraintLayout clMoveToNextContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMoveToNextContainer == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MetamapIconButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.clSignatureContainer;
      ConstraintLayout clSignatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSignatureContainer == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.btnSign;
      MetamapIconButton signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      // Last lookup; passing it means all eleven views were found.
      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws for a root of another type.
      return new MetamapFragmentESignBinding((ConstraintLayout) rootView, title, openPdfText, pdfList, pbPdfLoading, clMoveToNextContainer, nextButton, clSignatureContainer, etName, tvError, signButton, pbProgress);
    }
    // getResourceName gives package:type/entry for the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Never returns null or a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
