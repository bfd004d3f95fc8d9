/*
 * Holds typed references to the views of a consent layout so callers reach each child without
 * repeated lookups. The static bind method finds every required child under the root by its
 * NavigationIds value in a fixed order, then passes them all to the private constructor. At the
 * first child it cannot find, it stops and throws a NullPointerException naming that id's
 * resource. The root also fills container, so that field and getRoot return the same
 * ConstraintLayout.
 */
package viewbinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.widget.MetamapIconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnActionPrimary;

  @NonNull
  public final CheckBox cbUserConsent;

  /**
   * Not looked up as a child: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ScrollView svConsentMessage;

  @NonNull
  public final TextView tvConsentMessage;

  @NonNull
  public final TextView tvConsentTitle;

  private ConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton btnActionPrimary, @NonNull CheckBox cbUserConsent,
      @NonNull ConstraintLayout container, @NonNull ProgressBar pbProgress,
      @NonNull ScrollView svConsentMessage, @NonNull TextView tvConsentMessage,
      @NonNull TextView tvConsentTitle) {
    this.rootView = rootView;
    this.btnActionPrimary = btnActionPrimary;
    this.cbUserConsent = cbUserConsent;
    this.container = container;
    this.pbProgress = pbProgress;
    this.svConsentMessage = svConsentMessage;
    this.tvConsentMessage = tvConsentMessage;
    this.tvConsentTitle = tvConsentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each ViewBindings.findChildViewById call searches only below rootView, and a null result
   * breaks to the throw with that view's id still in id. For example, if the button is found but
   * the checkbox is absent, the message names NavigationIds.cbUserConsent, and pbProgress and the
   * later ids are never searched. A view of the wrong type under a listed id passes the null check
   * but fails its cast with ClassCastException.
   */
  @NonNull
  public static ConsentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = NavigationIds.btnActionPrimary;
      MetamapIconButton btnActionPrimary = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActionPrimary == null) {
        break missingId;
      }

      id = NavigationIds.cbUserConsent;
      CheckBox cbUserConsent = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbUserConsent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first two
      // lookups have run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.pbProgress;
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = NavigationIds.svConsentMessage;
      ScrollView svConsentMessage = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svConsentMessage == null) {
        break missingId;
      }

      id = NavigationIds.tvConsentMessage;
      TextView tvConsentMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConsentMessage == null) {
        break missingId;
      }

      id = NavigationIds.tvConsentTitle;
      TextView tvConsentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConsentTitle == null) {
        break missingId;
      }

      return new ConsentBinding((ConstraintLayout) rootView, btnActionPrimary, cbUserConsent,
          container, pbProgress, svConsentMessage, tvConsentMessage, tvConsentTitle);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name, and throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
