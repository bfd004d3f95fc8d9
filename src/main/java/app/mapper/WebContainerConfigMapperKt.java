/*
 * Converts web container configuration responses into domain configs, either one at a time or as a
 * list. Name, id, redirect path and URL path are copied with no null handling; only the order
 * field is resolved and given a default.
 */
package app.mapper;

import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig;
import com.bravirex.sdk_components.common.models.socket.response.join_room.WebContainerConfigResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mapper functions to transform network [WebContainerConfigResponse]
 * objects into clean domain [WebContainerConfig] models.
 */
public final class WebContainerConfigMapperKt {

    /**
     * Maps a [WebContainerConfigResponse] model into a domain [WebContainerConfig].
     * Falls back to [WebContainerConfig.Order.AFTER] if the order string is null or cannot be resolved.
     */
    public static final WebContainerConfig toWebContainerConfig(WebContainerConfigResponse webContainerConfigResponse) {
        Intrinsics.checkNotNullParameter(webContainerConfigResponse, "<this>");
        String firstField = webContainerConfigResponse.getName();
        String secondField = webContainerConfigResponse.getId();
        String thirdField = webContainerConfigResponse.getRedirectPath();
        String fourthField = webContainerConfigResponse.getUrlPath();
        String orderName = webContainerConfigResponse.getOrder();
        // AFTER is assigned first and kept both when the order name is null and when fromName
        // returns null for an unknown name, so every config ends up with a non-null order.
        WebContainerConfig.Order order = WebContainerConfig.Order.AFTER;
        if (orderName != null) {
            WebContainerConfig.Order parsedOrder = WebContainerConfig.Order.Companion.fromName(orderName);
            if (parsedOrder != null) {
                order = parsedOrder;
            }
        }
        WebContainerConfig webContainerConfig = new WebContainerConfig(firstField, secondField, thirdField, fourthField, order);
        return webContainerConfig;
    }

    /**
     * Maps a list of [WebContainerConfigResponse] models into domain [WebContainerConfig]s.
     */
    public static final List<WebContainerConfig> toWebContainerConfigs(List<WebContainerConfigResponse> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // The capacity hint is the list's size. The loop keeps input order, so each config sits at
        // the same index as its response, and an empty input yields an empty list.
        ArrayList<WebContainerConfig> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<WebContainerConfigResponse> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(WebContainerConfigMapperKt.toWebContainerConfig(it.next()));
        }
        return arrayList;
    }
}
