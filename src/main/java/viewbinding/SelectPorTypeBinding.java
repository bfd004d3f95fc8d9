/*
 * Binds the select-por-type layout: a title, a subtitle, a Spinner and a next button. bind
 * resolves them under the given root in that order and passes them to the private constructor. A
 * missing id ends in a NullPointerException that names it. getRoot returns the root that was
 * passed to bind.
 */
package viewbinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;

/**
 * Binding for {@code R.layout.metamap_fragment_select_por_type}; each field is the view with the id of the same layout.
 */
public final class SelectPorTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Only located by R.id.spinnerProofOfOptionList. No entries or listener are set on the spinner
   * here.
   */
  @NonNull
  public final Spinner spinnerProofOfOptionList;

  @NonNull
  public final MetamapIconButton btnNext;

  private SelectPorTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull Spinner spinnerProofOfOptionList, @NonNull MetamapIconButton btnNext) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.spinnerProofOfOptionList = spinnerProofOfOptionList;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPorTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title and subtitle are read from R.id.tvTitle and R.id.tvSubtitle. The field names drop
      // the tv prefix.
      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.spinnerProofOfOptionList;
      Spinner spinnerProofOfOptionList = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProofOfOptionList == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MetamapIconButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Reached only after four successful lookups. The root cast requires a ConstraintLayout at
      // the top of the layout.
      return new SelectPorTypeBinding((ConstraintLayout) rootView, title, subtitle, spinnerProofOfOptionList, btnNext);
    }
    // Example: when R.id.tvSubtitle is the unresolved id, the message ends with its
    // package:id/tvSubtitle resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
