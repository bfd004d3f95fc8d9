/*
 * Holds typed references to the views of the email submission layout, so callers avoid repeated id
 * lookups. bind looks up each required child under the given root in a fixed order and passes the
 * results, with the root, to the private constructor. getRoot returns that root. The object holds
 * only these final references, and bind is the only way to create one.
 */
package viewbinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapEditText;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;

/**
 * Binding for {@code R.layout.metamap_fragment_email_submission}; each field is the view with the id of the same layout.
 */
public final class MetamapFragmentEmailSubmissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapEditText etEmail;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MetamapIconButton tvActionPrimary;

  @NonNull
  public final UnderlineTextView utvSkip;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private MetamapFragmentEmailSubmissionBinding(@NonNull ConstraintLayout rootView, @NonNull MetamapEditText etEmail, @NonNull TextView errorText, @NonNull ProgressBar progressBar, @NonNull MetamapIconButton tvActionPrimary, @NonNull UnderlineTextView utvSkip) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.tvActionPrimary = tvActionPrimary;
    this.utvSkip = utvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentEmailSubmissionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found, and the
    // message below reports that id.
    int id;
    missingId: {
      id = R.id.etEmail;
      MetamapEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // The field is errorText but the id is tvError, and progressBar below is filled from
      // pbProgress. If the layout renames either id, this lookup returns null and bind throws.
      id = R.id.tvError;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvActionPrimary;
      MetamapIconButton tvActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPrimary == null) {
        break missingId;
      }

      id = R.id.utvSkip;
      UnderlineTextView utvSkip = ViewBindings.findChildViewById(rootView, id);
      if (utvSkip == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. Any other root passes
      // every lookup and then fails here with ClassCastException.
      return new MetamapFragmentEmailSubmissionBinding((ConstraintLayout) rootView, etEmail, errorText, progressBar, tvActionPrimary, utvSkip);
    }
    // Example: if tvError is absent, id is R.id.tvError here, and the message ends with that
    // resource's package:id/tvError name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
