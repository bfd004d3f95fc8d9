/*
 * Each function forwards its response model to a static mapper and returns that mapper's result
 * unchanged, so Kotlin code calls plain functions or extensions instead of the Java helpers and
 * the generated Kt classes. None of the wrappers keeps state or checks its input, so rules about
 * nulls, ordering and parsing live in the called mappers. The one exception is the consent list,
 * where a null result becomes an empty list. Functions that take a Json instance pass the caller's
 * own parser settings through.
 */
package mapper

import app.mapper.CountryMapper
import app.mapper.InputMapper
import app.mapper.MediaVerificationErrorMapper
import app.mapper.SdkConfigMapper
import app.mapper.VerificationErrorMapperKt
import app.mapper.VerificationFlowMapperKt
import app.mapper.WebContainerConfigMapperKt
import app.prefetch.ConsentMapper
import app.prefetch.IdTokenDecoder
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData
import com.bravirex.sdk_components.common.models.clean.sdk_config.SdkConfig
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig
import com.bravirex.sdk_components.common.models.socket.response.countries.CountryResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.SdkConfigResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationFlowResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationResultResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.WebContainerConfigResponse
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.CreateVerificationResponse
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.IdTokenResponse
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.NewAuthorizationTokenResponse
import domain.VerificationResult
import kotlinx.serialization.json.Json
import result.MediaVerificationFailure

/*
 * Kotlin entry points to the mappers of app.mapper / app.prefetch (static Java helpers), in the
 * form their Kotlin callers use: top-level functions and extensions.
 */

fun toCountries(list: List<CountryResponse>): List<Country> = CountryMapper.toCountries(list)

/**
 * The caller's Json goes to InputMapper as given, so the inputs are parsed with whatever leniency
 * that instance was built with.
 */
fun toInputs(list: List<InputResponse>, json: Json): List<Input> = InputMapper.toInputs(list, json)

fun toSdkConfig(response: SdkConfigResponse): SdkConfig = SdkConfigMapper.toSdkConfig(response)

/**
 * An extension on the response, so callers write response.toVerificationFlow(json).
 */
fun VerificationFlowResponse.toVerificationFlow(json: Json): VerificationFlow =
    VerificationFlowMapperKt.toVerificationFlow(this, json)

/**
 * The verification result is built by VerificationErrorMapperKt, and what comes back is the domain
 * VerificationResult.
 */
fun toVerificationResult(response: VerificationResultResponse, json: Json): VerificationResult =
    VerificationErrorMapperKt.toVerificationResult(response, json)

/**
 * An extension on the whole list, so callers write responses.toWebContainerConfigs().
 */
fun List<WebContainerConfigResponse>.toWebContainerConfigs(): List<WebContainerConfig> =
    WebContainerConfigMapperKt.toWebContainerConfigs(this)

/**
 * Turns a failure from the result package into the clean MediaVerificationError model that the
 * screens and navigation compare codes against.
 */
fun MediaVerificationFailure.toMediaVerificationError(): MediaVerificationError =
    MediaVerificationErrorMapper.toMediaVerificationError(this)

/** Consents of a created verification. */
object ConsentDataMapper {
    // ConsentMapper may return null, and the elvis turns that into an empty list, so this function
    // never returns null and callers can iterate at once.
    fun toConsentDataList(response: CreateVerificationResponse): List<ConsentData> =
        ConsentMapper.toConsentData(response) ?: emptyList()
}

/** Merchant claims of the id token of an auth token answer. */
object IdTokenMapper {
    /**
     * Nothing here catches errors, so any failure to decode the id token reaches the caller
     * unchanged.
     */
    fun toIdTokenResponse(response: NewAuthorizationTokenResponse, json: Json): IdTokenResponse =
        IdTokenDecoder.decodeIdToken(response, json)
}
