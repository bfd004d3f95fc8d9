/*
 * Builds an e-signature verification step from a join-room signature response, with one DocToSign
 * per template name carrying the URL of its matching document. Template names are paired by
 * position with the documents list and collected into a name-to-document map. The map is then
 * looked up again in template-name order. A missing templates block or an empty template list
 * yields null instead of a step.
 */
package app.mapper;

import com.bravirex.sdk_components.common.models.clean.verification.DocToSign;
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep;
import com.bravirex.sdk_components.common.models.socket.response.join_room.ElectronicSignatureDocumentListResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.ElectronicSignatureOriginalDocumentResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.ElectronicSignatureResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.ElectronicSignatureTemplatesResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class ElectronicSignatureMapper {

    public static final ESignVerificationStep toSignatureStep(ElectronicSignatureResponse electronicSignatureResponse) {
        Intrinsics.checkNotNullParameter(electronicSignatureResponse, "<this>");
        ElectronicSignatureTemplatesResponse templatesResponse = electronicSignatureResponse.getTemplates();
        if (templatesResponse == null) {
            return null;
        }
        List<String> templateNames = templatesResponse.getTemplateNames();
        // documents must hold at least as many entries as templateNames. If it is shorter, get
        // throws IndexOutOfBoundsException while the pairs are built.
        List<ElectronicSignatureDocumentListResponse> documents = templatesResponse.getDocuments();
        // each template name is paired with the document at the same position
        Collection pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(templateNames, 10));
        int index = 0;
        for (Object name : templateNames) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            pairs.add(TuplesKt.to((String) name, documents.get(index).getOriginalDocument()));
            index = nextIndex;
        }
        // toMap keeps the last pair for a repeated key. So if a name appears twice, both resulting
        // DocToSign entries carry the URL of the later document.
        Map documentsMap = MapsKt.toMap(pairs);
        if (documentsMap.isEmpty()) {
            return null;
        }
        Iterable<String> iterable = templateNames;
        ArrayList<DocToSign> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String str : iterable) {
            ElectronicSignatureOriginalDocumentResponse originalDocument = (ElectronicSignatureOriginalDocumentResponse) documentsMap.get(str);
            String url;
            // A document with no URL, or a name with no map entry, gets an empty-string URL
            // instead of being dropped. Because of this, the step always has exactly one entry per
            // template name.
            if (originalDocument == null || (url = originalDocument.getUrl()) == null) {
                url = "";
            }
            arrayList.add(new DocToSign(str, url));
        }
        return new ESignVerificationStep(arrayList);
    }
}
