/*
 * Binds a loading layout made of five ShimmerLayouts, two TextViews and an included error view,
 * all under a ConstraintLayout root. bind searches for each child in a fixed order. The included
 * view is wrapped by ConnectionErrorBinding.bind rather than stored as a plain View. If any child
 * is absent, bind throws a NullPointerException naming the first missing id. Otherwise every
 * reference goes to the private constructor, and getRoot returns the same root that container
 * holds.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.shimmer_layout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Filled from the id connectionSlowInfoTV, whose words run in the opposite order to this field's
   * name.
   */
  @NonNull
  public final TextView tvConnectionSlowInfo;

  /**
   * A nested binding, not a View: it is built from the view found under
   * NavigationIds.errorComponent.
   */
  @NonNull
  public final ConnectionErrorBinding errorComponent;

  /**
   * Assigned from the constructor parameter tvLoadingInfo, which holds the view found under
   * NavigationIds.loadingInfoTV.
   */
  @NonNull
  public final TextView loadingInfoTV;

  @NonNull
  public final ShimmerLayout primaryButtonShimmer;

  @NonNull
  public final ShimmerLayout subTitleShimmer;

  @NonNull
  public final ShimmerLayout termsFirstLineShimmer;

  @NonNull
  public final ShimmerLayout termsSecondLineShimmer;

  @NonNull
  public final ShimmerLayout titleShimmer;

  private ShimmerLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView tvConnectionSlowInfo,
      @NonNull ConnectionErrorBinding errorComponent, @NonNull TextView tvLoadingInfo,
      @NonNull ShimmerLayout primaryButtonShimmer, @NonNull ShimmerLayout subTitleShimmer,
      @NonNull ShimmerLayout termsFirstLineShimmer, @NonNull ShimmerLayout termsSecondLineShimmer,
      @NonNull ShimmerLayout titleShimmer) {
    this.rootView = rootView;
    this.container = container;
    this.tvConnectionSlowInfo = tvConnectionSlowInfo;
    this.errorComponent = errorComponent;
    this.loadingInfoTV = tvLoadingInfo;
    this.primaryButtonShimmer = primaryButtonShimmer;
    this.subTitleShimmer = subTitleShimmer;
    this.termsFirstLineShimmer = termsFirstLineShimmer;
    this.termsSecondLineShimmer = termsSecondLineShimmer;
    this.titleShimmer = titleShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast first, then eight child ids are searched in turn. The first null result
   * breaks out with its id in id. For example, if the four shimmer views after loadingInfoTV are
   * present but titleShimmer is absent, seven lookups succeed and the message names
   * NavigationIds.titleShimmer.
   */
  @NonNull
  public static ShimmerLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.connectionSlowInfoTV;
      TextView tvConnectionSlowInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionSlowInfo == null) {
        break missingId;
      }

      id = NavigationIds.errorComponent;
      // Left uncast, because only the nested bind call below needs this view.
      View errorComponent = ViewBindings.findChildViewById(rootView, id);
      if (errorComponent == null) {
        break missingId;
      }
      // Runs as soon as the included view is found, before the six later lookups. Whatever
      // ConnectionErrorBinding.bind does therefore happens even if a later view turns out to be
      // absent.
      ConnectionErrorBinding binding_errorComponent = ConnectionErrorBinding.bind(errorComponent);

      id = NavigationIds.loadingInfoTV;
      TextView tvLoadingInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingInfo == null) {
        break missingId;
      }

      id = NavigationIds.primaryButtonShimmer;
      ShimmerLayout primaryButtonShimmer = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonShimmer == null) {
        break missingId;
      }

      id = NavigationIds.subTitleShimmer;
      ShimmerLayout subTitleShimmer = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (subTitleShimmer == null) {
        break missingId;
      }

      id = NavigationIds.termsFirstLineShimmer;
      ShimmerLayout termsFirstLineShimmer = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (termsFirstLineShimmer == null) {
        break missingId;
      }

      id = NavigationIds.termsSecondLineShimmer;
      ShimmerLayout termsSecondLineShimmer = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (termsSecondLineShimmer == null) {
        break missingId;
      }

      id = NavigationIds.titleShimmer;
      ShimmerLayout titleShimmer = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleShimmer == null) {
        break missingId;
      }

      return new ShimmerLoadingBinding((ConstraintLayout) rootView, container, tvConnectionSlowInfo,
          binding_errorComponent, tvLoadingInfo, primaryButtonShimmer, subTitleShimmer,
          termsFirstLineShimmer, termsSecondLineShimmer, titleShimmer);
    }
    // Only a break reaches this line. getResourceName builds the message text and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
