/*
 * Wraps a ConstraintLayout root that contains a single included error component and exposes that
 * component as a ConnectionErrorBinding. bind finds the child under errorComponent and binds it,
 * or throws naming the missing ID.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.R;

public final class ErrorIncludeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConnectionErrorBinding errorComponent;

    private ErrorIncludeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
                                @NonNull ConnectionErrorBinding errorComponent) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.errorComponent = errorComponent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorIncludeBinding bind(@NonNull View rootView) {
        // The root is used twice, as rootView and as contentLayout, so both fields point to the
        // same view.
        ConstraintLayout layout = (ConstraintLayout)rootView;
        int id = R.id.errorComponent;
        View errorComponent = ViewBindings.findChildViewById(rootView, id);
        if (errorComponent != null) {
            // The nested binding is built from the found child; any exception from
            // ConnectionErrorBinding.bind propagates unchanged.
            ConnectionErrorBinding errComponent = ConnectionErrorBinding.bind(errorComponent);
            return new ErrorIncludeBinding((ConstraintLayout)rootView, layout, errComponent);
        } else {
            // Only reached when no child has R.id.errorComponent.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
