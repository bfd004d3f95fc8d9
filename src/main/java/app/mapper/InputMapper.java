/*
 * Maps join-room input responses to clean Input models. toInput builds an optional InputData from
 * the data block and turns the numeric status into an InputStatus. It hands any error to
 * ErrorMapper.toInputError together with the response's allowVpn flag. toInputs applies toInput to
 * each element of a list, keeping order and sharing one Json codec.
 */
package app.mapper;

import com.bravirex.sdk_components.common.models.clean.input.Input;
import com.bravirex.sdk_components.common.models.clean.input.InputData;
import com.bravirex.sdk_components.common.models.clean.input.InputDataPages;
import com.bravirex.sdk_components.common.models.clean.input.InputError;
import com.bravirex.sdk_components.common.models.clean.input.InputStatus;
import com.bravirex.sdk_components.common.models.socket.response.join_room.ErrorResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputDataPagesResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputDataResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Intrinsics;

public final class InputMapper {

    public static final Input toInput(InputResponse inputResponse, Json jsonCodec) {
        InputStatus inputStatus;
        InputData inputData;
        Intrinsics.checkNotNullParameter(inputResponse, "<this>");
        Intrinsics.checkNotNullParameter(jsonCodec, "json");
        ErrorResponse errorResponse = inputResponse.getError();
        InputDataResponse dataResponse = inputResponse.getData();
        if (dataResponse != null) {
            InputDataPagesResponse pagesResponse = dataResponse.getPages();
            // A missing pages block and a null multiPage both end up as false in InputDataPages.
            Boolean multiPage = pagesResponse != null ? pagesResponse.getMultiPage() : null;
            inputData = new InputData(new InputDataPages(multiPage != null ? multiPage.booleanValue() : false), dataResponse.getType(), dataResponse.getCountryCode());
        } else {
            inputData = null;
        }
        String id = inputResponse.getId();
        Integer statusCode = inputResponse.getStatus();
        // Status 200 maps to SUCCESS and 100 to IN_PROGRESS. Every other value, including null or
        // for example 404, becomes ERROR.
        if (statusCode != null && statusCode.intValue() == 200) {
            inputStatus = InputStatus.SUCCESS;
        } else {
            inputStatus = (statusCode != null && statusCode.intValue() == 100) ? InputStatus.IN_PROGRESS : InputStatus.ERROR;
        }
        Integer group = inputResponse.getGroup();
        // allowVpn only matters for errors coded connectionData.vpnDetected, where toInputError
        // treats null as true. Without an error, the Input carries null.
        return new Input(id, inputStatus, group, inputData, errorResponse != null ? ErrorMapper.toInputError(errorResponse, jsonCodec, inputResponse.getAllowVpn()) : null);
    }

    public static final List<Input> toInputs(List<InputResponse> list, Json jsonCodec) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(jsonCodec, "json");
        // Presized to the input size; each element is mapped with the same codec, in order.
        ArrayList<Input> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<InputResponse> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(toInput(it.next(), jsonCodec));
        }
        return arrayList;
    }
}
