/*
 * Binds the language selection layout: a title, a list of languages and a start button under one
 * ConstraintLayout root. bind looks up the three ids in turn. It either builds the holder or
 * throws a NullPointerException naming the first id it could not find.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;

/**
 * Binding for {@code R.layout.metamap_fragment_select_language}; each field is the view with the id of the same layout.
 */
public final class MetamapFragmentSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView languageList;

  /**
   * startButton is filled from R.id.btnActionPrimary and titleText from R.id.tvTitle, so here the
   * field names and layout ids differ.
   */
  @NonNull
  public final MetamapIconButton startButton;

  private MetamapFragmentSelectLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull RecyclerView languageList, @NonNull MetamapIconButton startButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.languageList = languageList;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetamapFragmentSelectLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The document selection and select-por-type bindings also look up R.id.tvTitle. Each search
      // stays below the given root, so the shared id only finds the title of the layout being
      // bound.
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rvLanguageList;
      RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.btnActionPrimary;
      MetamapIconButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes all three lookups and still fails at this
      // cast.
      return new MetamapFragmentSelectLanguageBinding((ConstraintLayout) rootView, titleText, languageList, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
