/*
 * Typed access to the country-pick layout's title, search field and country list. bind resolves
 * the three ids in order and returns a binding only when all exist; otherwise it throws.
 */
package viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravirex.metamap_sdk.R;

/**
 * Binding for {@code R.layout.metamap_fragment_country_pick}; each field is the view with the id of the same layout.
 */
public final class MetamapFragmentCountryPickBinding implements ViewBinding {
  /**
   * The root view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText etSearchCountry;

  @NonNull
  public final RecyclerView rvCountries;

  /**
   * Only bind calls this, after all three lookups succeed.
   */
  private MetamapFragmentCountryPickBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull EditText etSearchCountry, @NonNull RecyclerView rvCountries) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.etSearchCountry = etSearchCountry;
    this.rvCountries = rvCountries;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentCountryPickBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error can name it.
    int id;
    missingId: {
      // Order matters for the error: if both tvTitle and rvCountries are absent, only tvTitle is
      // named.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.etSearchCountry;
      EditText etSearchCountry = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCountry == null) {
        break missingId;
      }

      id = R.id.rvCountries;
      RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvCountries == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new MetamapFragmentCountryPickBinding((ConstraintLayout) rootView, tvTitle, etSearchCountry, rvCountries);
    }
    // Reached only through a break; turns the id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Never returns null; a layout without these views cannot be bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
