/*
 * Pairs a Document with a mutable selection flag for one row of the document list. Equality and
 * hashing cover both the document and the flag, so calling setSelected changes an item's equals
 * result and hash code.
 */
package app.documents;

import com.bravirex.sdk_components.common.models.clean.Document;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentListItem {

    private final Document document;
    private boolean isSelected;

    public DocumentListItem(Document document, boolean isSelected) {
        Intrinsics.checkNotNullParameter(document, "document");
        this.document = document;
        this.isSelected = isSelected;
    }

    public final Document getDocument() {
        return this.document;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocumentListItem)) {
            return false;
        }
        DocumentListItem otherDocument = (DocumentListItem) other;
        // The XOR with true and the outer negation cancel, so this is plain document equality
        // combined with equal selection flags.
        return !(Intrinsics.areEqual(document, otherDocument.document) ^ true) && (isSelected == otherDocument.isSelected);
    }

    @Override
    public int hashCode() {
        // Example: a document hash of 10 gives 310, plus 1 when selected, so 311.
        int result = document.hashCode() * 31;
        boolean it = isSelected;
        return result + (!it ? 0 : 1);
    }

    @Override
    public String toString() {
        return "DocumentWrapper(document=" + document
                + ", isSelected=" + isSelected + ')';
    }
}
