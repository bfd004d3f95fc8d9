/*
 * Binds the document selection layout: title and country labels, a document list, a continue
 * button, a progress bar and a skip link. bind looks up the seven ids one after another under the
 * given root. The first missing id ends the search and is reported in a NullPointerException. A
 * full set goes to the private constructor, and getRoot returns the bound root.
 */
package viewbinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;

/**
 * Binding for {@code R.layout.metamap_fragment_select_document}; each field is the view with the id of the same layout.
 */
public final class MetamapFragmentSelectDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvLabelCountry;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final MetamapIconButton btnContinue;

  /**
   * Filled from R.id.pbProgress, the same id the email submission binding uses for its progress
   * bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final UnderlineTextView utvSkip;

  /**
   * Stores each argument as it is and does no checks. It relies on bind to pass only views it has
   * found.
   */
  private MetamapFragmentSelectDocumentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvLabelCountry, @NonNull TextView tvCountry, @NonNull RecyclerView rvDocuments, @NonNull MetamapIconButton btnContinue, @NonNull ProgressBar progressBar, @NonNull UnderlineTextView utvSkip) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvLabelCountry = tvLabelCountry;
    this.tvCountry = tvCountry;
    this.rvDocuments = rvDocuments;
    this.btnContinue = btnContinue;
    this.progressBar = progressBar;
    this.utvSkip = utvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentSelectDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are absent the message names only the
    // earliest one. For example, it names tvTitle when both tvTitle and utvSkip are gone.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvLabelCountry;
      TextView tvLabelCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCountry == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.rvDocuments;
      // The RecyclerView is only located here. No adapter or layout manager is set on it.
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MetamapIconButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.utvSkip;
      UnderlineTextView utvSkip = ViewBindings.findChildViewById(rootView, id);
      if (utvSkip == null) {
        break missingId;
      }

      // All seven references are final, so one binding always points to the views under a single
      // root.
      return new MetamapFragmentSelectDocumentBinding((ConstraintLayout) rootView, tvTitle, tvLabelCountry, tvCountry, rvDocuments, btnContinue, progressBar, utvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
