/*
 * Holds typed references to the views of one inflated layout. bind looks each up by id in a fixed
 * order and either returns a full binding or throws naming the first id it did not find.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;

/**
 * Binding for {@code R.layout.metamap_connection_error}; each field is the view with the id of the same layout.
 */
public final class ConnectionErrorBinding implements ViewBinding {
  /**
   * The layout root passed to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  /**
   * Bound from R.id.btnPrimary, as icon is from R.id.ivErrorImage; field and id names differ.
   */
  @NonNull
  public final MetamapIconButton actionButton;

  /**
   * Private, so bind is the only way to get an instance, and it sets every field.
   */
  private ConnectionErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView description, @NonNull MetamapIconButton actionButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.description = description;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionErrorBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the view that was absent.
    int id;
    // Any break jumps past the return straight to the throw below.
    missingId: {
      id = R.id.ivErrorImage;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.btnPrimary;
      MetamapIconButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type fails with
      // ClassCastException.
      return new ConnectionErrorBinding((ConstraintLayout) rootView, icon, title, description, actionButton);
    }
    // getResourceName gives the full package:type/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
