/*
 * Holds a list of documents that starts empty. The getter returns the live list itself, so callers
 * add to it directly.
 */
package app.countries;

import com.bravirex.sdk_components.common.models.clean.Document;

import java.util.ArrayList;
import java.util.List;

public final class DocumentList {
    private final List<Document> documents = new ArrayList();

    public final List<Document> getDocuments() {
        return this.documents;
    }
}
