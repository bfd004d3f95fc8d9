/*
 * Runs a two-step prefetch: it requests an auth token for a client and flow, then uses that token
 * to create a verification, and folds the outcome of each step into a FlowState. A missing client
 * id or a failure from either API call ends the chain with a PrefetchResult.Error. Only when both
 * calls succeed does it build PrefetchedData with merchant and consent details and return it with
 * the redirect URL. Signals data is sent separately, and any exception from that call is
 * discarded.
 */
package com.bravirex.sdk_components.feature_data.prefetch.data.repo

import com.bravirex.sdk_components.common.models.api.request.signals.SignalsDataBody
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.MetadataProxy
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData
import com.bravirex.sdk_components.common.models.clean.prefetch.Merchant
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.InitializationApi
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.NewAuthorizationTokenResponse
import errors.mapToError
import kotlinx.serialization.json.Json
import mapper.ConsentDataMapper
import mapper.IdTokenMapper
import result.ApiResult
import prefetch.PrefetchResult
import state.FlowState

/** Creates the auth token and the verification through the initialization API. */
class DataPrefetchRepo(
    private val initializationApi: InitializationApi,
    private val json: Json
) {

    /**
     * A null clientId returns an OTHER error without any network call; otherwise the token call's
     * result decides whether verification creation follows.
     */
    suspend fun createAuthTokenIfNeeded(
        clientId: String?,
        flowId: String?,
        metadataProxy: MetadataProxy?,
        config: Config?
    ): FlowState = if (clientId == null) PrefetchResult.Error(MediaVerificationError.OTHER) else initializationApi.createAuthToken(clientId, flowId).let {
        // A token failure ends the flow here, and verification is attempted only after the token
        // call succeeds.
        when (it) {
            is ApiResult.SendCodeSuccess ->  createVerificationIfNeeded(
                authTokenResponse = it.value,
                flowId = flowId,
                clientId = clientId,
                metadataProxy = metadataProxy,
                config = config
            )

            is ApiResult.Failure -> PrefetchResult.Error(it.error.mapToError())
        }
    }

    /**
     * The token from the first step authorizes this call, and config's identityId is passed when
     * config exists or null otherwise.
     */
    private suspend fun createVerificationIfNeeded(
        authTokenResponse: NewAuthorizationTokenResponse,
        clientId: String,
        flowId: String?,
        metadataProxy: MetadataProxy?,
        config: Config?
    ): FlowState = authTokenResponse.token.let { token ->
        initializationApi.createVerification(token, flowId, config?.identityId, metadataProxy).let { result ->
            when (result) {
                is ApiResult.SendCodeSuccess -> {
                    // The merchant id and name come from the token response, decoded with the
                    // injected Json, not from the verification result.
                    val idTokenResponse = IdTokenMapper.toIdTokenResponse(authTokenResponse, json)
                    val consentData: List<ConsentData> = ConsentDataMapper.toConsentDataList(result.value)
                    val merchant = Merchant(idTokenResponse.merchantId, idTokenResponse.merchantName)

                    // Both verification fields are required here, because the !! operators throw
                    // if either is null.
                    PrefetchedData(
                        clientId = clientId,
                        flowId = flowId,
                        token = token,
                        verificationId = result.value.verificationId!!,
                        artifactId = result.value.verificationToken!!,
                        config = config,
                        consentData = consentData,
                        merchant = merchant
                    ).run {
                        // The redirect URL travels beside the prefetched data rather than inside
                        // it.
                        PrefetchResult.Success(this, result.value.redirectUrl)
                    }
                }

                is ApiResult.Failure -> PrefetchResult.Error(result.error.mapToError())
            }
        }
    }

    suspend fun sendSignalsData(body: SignalsDataBody) {
        // Any exception from the send is caught and dropped, so callers see neither a result nor a
        // failure.
        runCatching { initializationApi.sendSignalsData(body) }
    }
}
