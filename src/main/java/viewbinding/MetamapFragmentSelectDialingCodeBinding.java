/*
 * Binds the dialing-code picker layout: a search field and a list of countries. bind finds both
 * under the root and throws, naming the first one missing. Otherwise it builds the holder, whose
 * getRoot returns that root.
 */
package viewbinding;

import android.view.View;
import android.widget.SearchView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravirex.metamap_sdk.R;

/**
 * Binding for {@code R.layout.metamap_fragment_select_dialing_code}; each field is the view with the id of the same layout.
 */
public final class MetamapFragmentSelectDialingCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchView searchView;

  /**
   * Filled from R.id.rvCountries, not from an id matching the field name.
   */
  @NonNull
  public final RecyclerView countriesList;

  private MetamapFragmentSelectDialingCodeBinding(@NonNull ConstraintLayout rootView, @NonNull SearchView searchView, @NonNull RecyclerView countriesList) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.countriesList = countriesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentSelectDialingCodeBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block. Each failed lookup breaks out to the throw below and skips the return, so a
    // binding is built only when every view was found.
    missingId: {
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.rvCountries;
      RecyclerView countriesList = ViewBindings.findChildViewById(rootView, id);
      if (countriesList == null) {
        break missingId;
      }

      // bind accepts any View but fails at this cast unless the layout root is a ConstraintLayout.
      return new MetamapFragmentSelectDialingCodeBinding((ConstraintLayout) rootView, searchView, countriesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
