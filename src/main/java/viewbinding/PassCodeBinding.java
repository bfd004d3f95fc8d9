/*
 * Collects the views of a pass-code layout into one object: an UnderlineTextView held as
 * btnActionPrimary, a ProgressBar, a PassCodeView and four TextViews. bind finds each child under
 * the root in a fixed order and either builds the binding or, at the first lookup that returns
 * null, throws a NullPointerException carrying that id's resource name. The root serves as both
 * rootView and container.
 */
package viewbinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.PassCodeView;
import com.bravirex.sdk_components.widget.UnderlineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PassCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as UnderlineTextView, so a layout that places a different view class under this id fails
   * the cast in bind.
   */
  @NonNull
  public final UnderlineTextView btnActionPrimary;

  /**
   * Same object as rootView and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final PassCodeView pcvPassCode;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvResendTimer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private PassCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnderlineTextView btnActionPrimary, @NonNull ConstraintLayout container,
      @NonNull ProgressBar pbProgress, @NonNull PassCodeView pcvPassCode,
      @NonNull TextView tvErrorHint, @NonNull TextView tvResendTimer,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.container = container;
    this.pbProgress = pbProgress;
    this.pcvPassCode = pcvPassCode;
    this.tvErrorHint = tvErrorHint;
    this.tvResendTimer = tvResendTimer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Seven ids are looked up, each stored in id before its search. If all but tvTitle are found,
   * six lookups succeed, the break leaves NavigationIds.tvTitle in id, and the exception names
   * that resource. Only the first absent view is ever reported.
   */
  @NonNull
  public static PassCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = NavigationIds.btnActionPrimary;
      UnderlineTextView btnActionPrimary = (UnderlineTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      // The cast happens after the btnActionPrimary lookup, so a missing button is reported before
      // a wrong root type is caught.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.pbProgress;
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = NavigationIds.pcvPassCode;
      PassCodeView pcvPassCode = (PassCodeView) ViewBindings.findChildViewById(rootView, id);
      if (pcvPassCode == null) {
        break missingId;
      }

      id = NavigationIds.tvErrorHint;
      TextView tvErrorHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = NavigationIds.tvResendTimer;
      TextView tvResendTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResendTimer == null) {
        break missingId;
      }

      id = NavigationIds.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = NavigationIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PassCodeBinding((ConstraintLayout) rootView, btnActionPrimary, container,
          pbProgress, pcvPassCode, tvErrorHint, tvResendTimer, tvSubtitle, tvTitle);
    }
    // Only a break reaches here. getResourceName gives the full resource name for the message and
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
