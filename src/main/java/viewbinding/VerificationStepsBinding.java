/*
 * Gives typed access to the views of a verification steps layout: a MetamapIconButton, a
 * LinearLayout, a RecyclerView and three TextViews under a ConstraintLayout root. bind looks up
 * each child in a fixed order and passes the complete set to the private constructor. It throws a
 * NullPointerException naming the first id it cannot find, and the ids after it are not searched.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VerificationStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  /**
   * Same object as rootView; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Only located and stored; this class adds no children to it.
   */
  @NonNull
  public final LinearLayout llStartVerificationMeritContainer;

  /**
   * Stored without an adapter or layout manager; this class only keeps the reference.
   */
  @NonNull
  public final RecyclerView rvVerificationStep;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTermAndCondition;

  @NonNull
  public final TextView tvTitle;

  private VerificationStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary, @NonNull ConstraintLayout container,
      @NonNull LinearLayout llStartVerificationMeritContainer,
      @NonNull RecyclerView rvVerificationStep, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTermAndCondition, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.container = container;
    this.llStartVerificationMeritContainer = llStartVerificationMeritContainer;
    this.rvVerificationStep = rvVerificationStep;
    this.tvSubTitle = tvSubTitle;
    this.tvTermAndCondition = tvTermAndCondition;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Six child ids are searched. Before each search, id is set, so a null result breaks out with
   * the right id for the message. For example, if rvVerificationStep is absent, the two lookups
   * before it succeed, and the three after it never run.
   */
  @NonNull
  public static VerificationStepsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = NavigationIds.btnActionPrimary;
      MetamapIconButton btnActionPrimary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      // The cast runs after the button lookup, so a missing button is reported before a root of
      // the wrong type fails with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.llStartVerificationMeritContainer;
      LinearLayout llStartVerificationMeritContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStartVerificationMeritContainer == null) {
        break missingId;
      }

      id = NavigationIds.rvVerificationStep;
      RecyclerView rvVerificationStep = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvVerificationStep == null) {
        break missingId;
      }

      id = NavigationIds.tvSubTitle;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = NavigationIds.tvTermAndCondition;
      TextView tvTermAndCondition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermAndCondition == null) {
        break missingId;
      }

      id = NavigationIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new VerificationStepsBinding((ConstraintLayout) rootView, btnActionPrimary, container,
          llStartVerificationMeritContainer, rvVerificationStep, tvSubTitle, tvTermAndCondition,
          tvTitle);
    }
    // getResourceName converts the id left by the break into a resource name, and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
