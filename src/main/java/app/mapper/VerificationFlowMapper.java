package app.mapper;

import com.bravirex.sdk_components.common.models.clean.CustomDoc;
import com.bravirex.sdk_components.common.models.clean.Document;
import com.bravirex.sdk_components.common.models.clean.DrivingLicense;
import com.bravirex.sdk_components.common.models.clean.NationalId;
import com.bravirex.sdk_components.common.models.clean.Passport;
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency;
import com.bravirex.sdk_components.common.models.socket.response.join_room.CustomDocumentHintImage;
import com.bravirex.sdk_components.common.models.socket.response.join_room.CustomDocumentImagesResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.CustomDocumentResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationFlowResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonElement;

import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Intrinsics;

public final class VerificationFlowMapper {

    public static final CustomDoc toCustomDoc(CustomDocumentResponse customDocumentResponse) {
        Intrinsics.checkNotNullParameter(customDocumentResponse, "<this>");
        boolean singleFile = customDocumentResponse.isSingleFile();
        CustomDocumentImagesResponse imagesResponse = customDocumentResponse.getImages();
        // The image list always starts with the example image URL and gets the hint URL only when
        // a hint exists, so it holds one or two entries.
        List imageUrls = CollectionsKt.mutableListOf(imagesResponse.getExample().getUrl());
        CustomDocumentHintImage hintImage = imagesResponse.getHint();
        if (hintImage != null) {
            imageUrls.add(hintImage.getUrl());
        }
        int pages = customDocumentResponse.getPages();
        boolean optional = customDocumentResponse.isOptional();
        String name = customDocumentResponse.getName();
        // 384 marks the last two constructor arguments as defaulted
        return new CustomDoc(customDocumentResponse.getId(), name, customDocumentResponse.getDescription(), singleFile, imageUrls, pages, optional, null, null);
    }

    public static final List<List<Document>> toDocumentGroups(VerificationFlowResponse verificationFlowResponse, Json jsonCodec) {
        Intrinsics.checkNotNullParameter(verificationFlowResponse, "<this>");
        Intrinsics.checkNotNullParameter(jsonCodec, "json");
        // A null document list yields an empty result, not null.
        ArrayList groups = new ArrayList();
        List documentGroups = verificationFlowResponse.getDocuments();
        if (documentGroups != null) {
            int index = 0;
            for (Object obj : documentGroups) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                List<String> documentIds = (List) obj;
                ArrayList group = new ArrayList();
                for (String documentId : documentIds) {
                    Document document;
                    // Example: the group [passport, custom-x] maps to a Passport followed by the
                    // CustomDoc decoded from the custom document map's entry for custom-x.
                    switch (documentId) {
                        case "proof-of-residency":
                            document = new ProofOfResidency();
                            break;
                        case "national-id":
                            document = new NationalId();
                            break;
                        case "driving-license":
                            document = new DrivingLicense();
                            break;
                        case "passport":
                            document = new Passport();
                            break;
                        default: {
                            // custom documents are described in the flow's custom document map
                            if (!StringsKt.startsWith(documentId, "custom-", false) || verificationFlowResponse.getCustomDocuments() == null) {
                                throw new IllegalArgumentException("Unhandled document id");
                            }
                            // The map value is turned into text with String.valueOf and parsed
                            // again before decoding as CustomDocumentResponse. An id absent from
                            // the map is rendered as the text null before parsing.
                            JsonElement element = jsonCodec.parseToJsonElement(String.valueOf(((Map) verificationFlowResponse.getCustomDocuments()).get(documentId)));
                            document = toCustomDoc((CustomDocumentResponse) jsonCodec.decodeFromJsonElement(CustomDocumentResponse.Companion.serializer(), element));
                            break;
                        }
                    }
                    group.add(document);
                }
                // index always equals the current size of groups here, so add(index, group)
                // appends at the end. The overflow check only guards the counter.
                groups.add(index, group);
                index = nextIndex;
            }
        }
        // The result is a copy, so later changes to groups would not reach callers.
        return CollectionsKt.toList(groups);
    }
}
