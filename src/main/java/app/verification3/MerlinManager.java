/*
 * Inserts web verification steps into a copy of a verification step list, built from web container
 * configs. Configs are first deduplicated by name, then each one whose id matches an input in
 * inputsList becomes a WebVerificationStep whose two URLs join an https scheme, the
 * ApiRequestManager's base URL and the config's paths. Steps for configs ordered AFTER are
 * appended, and all others are put at the front.
 */
package app.verification3;

import com.bravirex.sdk_components.common.managers.request_manager.ApiRequestManager;
import com.bravirex.sdk_components.common.models.clean.input.Input;
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep;
import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import step.VerificationStep;

public final class MerlinManager {

    public static final Companion Companion = new Companion(null);

    private final ApiRequestManager apiRequestManager;

    public MerlinManager(ApiRequestManager apiRequestManager) {
        Intrinsics.checkNotNullParameter(apiRequestManager, "apiRequestManager");
        this.apiRequestManager = apiRequestManager;
    }

    public final List<VerificationStep> insertWebVerificationSteps(final List<? extends VerificationStep> stepsList,
            final List<Input> inputsList, final List<WebContainerConfig> webContainerConfig) {
        Intrinsics.checkNotNullParameter(stepsList, "stepsList");
        Intrinsics.checkNotNullParameter(webContainerConfig, "webContainerConfig");

        // toMutableList makes a new list, so the caller's stepsList is left unchanged and the
        // returned list can be modified.
        List<VerificationStep> modifiableList = CollectionsKt.toMutableList(stepsList);

        // Keep only the first config for each name
        HashSet<String> seen = new HashSet<>();
        ArrayList<WebContainerConfig> resultArrayList= new ArrayList<>();
        for (WebContainerConfig webContainer : webContainerConfig) {
            // HashSet.add returns false for a name already seen, so with configs A and B both
            // named x and C named y, only A and C remain.
            if (seen.add(webContainer.getName())) {
                resultArrayList.add(webContainer);
            }
        }

        for (WebContainerConfig webContainer : resultArrayList) {
            Input webVerificationInput = null;
            // A null inputsList matches no config, so the steps come back unchanged.
            if (inputsList != null) {
                for (Input input : inputsList) {
                    if (Intrinsics.areEqual(input.getId(), webContainer.getId())) {
                        webVerificationInput = input;
                        break;
                    }
                }
            }
            if (webVerificationInput != null) {
                WebVerificationStep webVerificationStep = new WebVerificationStep(
                        webContainer.getId(),
                        "https://" + apiRequestManager.getWebVerificationBaseUrl() + webContainer.getUrlPath(),
                        "https://" + apiRequestManager.getWebVerificationBaseUrl() + webContainer.getRedirectPath(),
                        null
                );
                if (webContainer.getOrder() == WebContainerConfig.Order.AFTER) {
                    modifiableList.add(webVerificationStep);
                } else {
                    // Each front insertion goes to index 0, so non-AFTER configs end up reversed:
                    // P then Q give Q, P, then the original steps.
                    modifiableList.add(0, webVerificationStep);
                }
            }
        }
        return modifiableList;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
