/*
 * Provides typed access to the views of one required-documents list item. inflate creates the
 * metamap_item_required_documents layout and hands it to bind, which also wraps an existing view.
 * bind casts the root and looks up four children in a fixed order. A missing child ends the
 * lookups and surfaces as a NullPointerException carrying its resource name; otherwise the private
 * constructor stores all references.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.metamap_sdk.LayoutIds;
import com.bravirex.metamap_sdk.NavigationIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RequiredDocumentsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the private root that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView documentImage;

    @NonNull
    public final TextView docIndex;

    @NonNull
    public final TextView documentType;

    @NonNull
    public final TextView orDoc;

    private RequiredDocumentsItemBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ConstraintLayout container,
                                         @NonNull ImageView ivDocument, @NonNull TextView tvDocIndex,
                                         @NonNull TextView tvDocumentType, @NonNull TextView tvOrDoc) {
        this.rootView = rootView;
        this.container = container;
        this.documentImage = ivDocument;
        this.docIndex = tvDocIndex;
        this.documentType = tvDocumentType;
        this.orDoc = tvOrDoc;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RequiredDocumentsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; attaching is done below, so bind always
        // receives the item root rather than the parent that an attached inflate would return.
        View root = inflater.inflate(LayoutIds.metamap_item_required_documents, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RequiredDocumentsItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId:
        {
            // The cast comes before all lookups, so a root that is not a ConstraintLayout fails
            // with ClassCastException before any missing-view check.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = NavigationIds.ivDocument;
            ImageView ivDocument = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDocument == null) {
                break missingId;
            }

            id = NavigationIds.tvDocIndex;
            TextView tvDocIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDocIndex == null) {
                break missingId;
            }

            id = NavigationIds.tvDocumentType;
            TextView tvDocumentType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDocumentType == null) {
                break missingId;
            }

            id = NavigationIds.tvOrDoc;
            TextView tvOrDoc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrDoc == null) {
                break missingId;
            }

            return new RequiredDocumentsItemBinding((ConstraintLayout) rootView, container, ivDocument, tvDocIndex,
                    tvDocumentType, tvOrDoc);
        }
        // For example, if tvDocumentType is missing, ivDocument and tvDocIndex have already been
        // found and id still holds tvDocumentType, so that name is reported; tvOrDoc is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
