/*
 * Binds an inflated document-list layout, rooted at a ConstraintLayout, to typed references for
 * its primary button, list frame, RecyclerView and two text views. bind finds five children in a
 * fixed order and passes them with the root to the private constructor. Any absent child stops the
 * lookups and raises a NullPointerException naming that child's resource.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DocumentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout docListContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView confirmHint;

  @NonNull
  public final TextView title;

  private DocumentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton btnPrimary, @NonNull ConstraintLayout container,
      @NonNull FrameLayout docListContainer, @NonNull RecyclerView recycler,
      @NonNull TextView confirmHint, @NonNull TextView title) {
    this.rootView = rootView;
    // The constructor parameter is btnPrimary, but it fills btnActionPrimary, the id under which
    // bind looks it up.
    this.btnActionPrimary = btnPrimary;
    this.container = container;
    this.docListContainer = docListContainer;
    this.recycler = recycler;
    this.confirmHint = confirmHint;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labeled block lets every null check share the one error path below; reaching the return
    // means all five children were found.
    missingId: {
      id = NavigationIds.btnActionPrimary;
      MetamapIconButton btnPrimary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root of another type fails with
      // ClassCastException even when later views would be missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.flDocListParentContainer;
      FrameLayout docListContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (docListContainer == null) {
        break missingId;
      }

      id = NavigationIds.rvRecycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = NavigationIds.tvConfirmHint;
      TextView confirmHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmHint == null) {
        break missingId;
      }

      id = NavigationIds.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DocumentListBinding((ConstraintLayout) rootView, btnPrimary, container,
          docListContainer, recycler, confirmHint, title);
    }
    // Only the first missing id is named; if rvRecycler and tvTitle are both absent, the message
    // names rvRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
