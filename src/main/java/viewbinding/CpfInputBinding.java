/*
 * Gives typed access to the views of a CPF input layout: a MetamapIconButton, a CpfEditText, an
 * ImageView and three TextViews under a ConstraintLayout root. bind resolves each child under the
 * root in declaration order and hands the full set to the private constructor. The first id that
 * cannot be found ends the search with a NullPointerException naming its resource, and later ids
 * are never checked.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.NavigationIds;
import com.bravirex.sdk_components.feature.document.fragment.CpfEditText;
import com.bravirex.sdk_components.widget.MetamapIconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CpfInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MetamapIconButton btnSkipSubmit;

  /**
   * Same object as rootView; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CpfEditText etCpf;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCountry;

  private CpfInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MetamapIconButton btnSkipSubmit, @NonNull ConstraintLayout container,
      @NonNull CpfEditText etCpf, @NonNull ImageView ivCard, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleCountry) {
    this.rootView = rootView;
    this.btnSkipSubmit = btnSkipSubmit;
    this.container = container;
    this.etCpf = etCpf;
    this.ivCard = ivCard;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvTitleCountry = tvTitleCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The labelled block has two exits, the return and a break to the throw. If the etCpf lookup
   * fails, id equals NavigationIds.etCpf, and the message carries that resource's name.
   */
  @NonNull
  public static CpfInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = NavigationIds.btnSkipSubmit;
      MetamapIconButton btnSkipSubmit = (MetamapIconButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSkipSubmit == null) {
        break missingId;
      }

      // The cast runs after the button lookup but before the rest, so a root of the wrong type
      // fails here even when every child exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NavigationIds.etCpf;
      // CpfEditText is a specific class, so a view of another type under this id passes the null
      // check but fails the cast.
      CpfEditText etCpf = (CpfEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCpf == null) {
        break missingId;
      }

      id = NavigationIds.ivCard;
      ImageView ivCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = NavigationIds.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = NavigationIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = NavigationIds.tvTitleCountry;
      TextView tvTitleCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCountry == null) {
        break missingId;
      }

      return new CpfInputBinding((ConstraintLayout) rootView, btnSkipSubmit, container, etCpf,
          ivCard, tvDescription, tvTitle, tvTitleCountry);
    }
    // Only a break reaches this line, and getResourceName builds the name used in the message; an
    // id these resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
