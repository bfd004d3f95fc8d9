package com.bravirex.sdk_components.feature_data.phonevalidation.data.repo

import app.response.VerificationResponse
import app.verification.StatusInputValidator
import com.bravirex.sdk_components.common.api.SkipApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.PhoneInputApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import result.ApiResult

/**
 * The phone step's calls to the back end, the country picked on the dialing-code screen and the
 * number of SMS codes sent in this session.
 */
class PhoneVerificationRepo internal constructor(
    private val netManager: NetManager,
    private val api: PhoneInputApi,
    private val skipApi: SkipApi,
) {

    private val mutableCountryState = MutableSharedFlow<Country>(extraBufferCapacity = 1)

    /** Countries picked on the dialing-code screen, for the phone input screen. */
    val countryState: Flow<Country> = mutableCountryState

    /** SMS codes sent successfully so far. */
    var attemptCount: Int = 0
        private set

    fun setCountryState(country: Country) {
        mutableCountryState.tryEmit(country)
    }

    /** Asks the server to send a code by SMS to [phoneDigits] (formatting is dropped). */
    suspend fun sendSms(verificationId: String, country: Country, phoneDigits: String): ApiResult<Unit> {
        val result = api.sendSms(verificationId, phoneDigits.filter(Char::isDigit), country)
        if (result is ApiResult.SendCodeSuccess) {
            attemptCount++
        }
        return result
    }

    /** Checks the [smsCode] sent to the number; the answer comes with the input's status. */
    suspend fun verifyPhoneNumber(
        sessionId: String,
        phoneDigits: String,
        country: Country,
        smsCode: String,
    ): VerificationResponse<Unit> = netManager.processVerification(
        type = VerificationType.PHONE_VERIFICATION,
        mapper = StatusInputValidator(),
        useErrorType = true,
    ) {
        api.processVerification(sessionId, phoneDigits.filter(Char::isDigit), country, flowId = null, code = smsCode)
    }

    suspend fun skip(verificationId: String): VerificationResponse<Unit> =
        netManager.processVerification(
            type = VerificationType.PHONE_VERIFICATION,
            mapper = StatusInputValidator(),
            null,
            true,
        ) {
            skipApi.skip(verificationId, VerificationType.PHONE_VERIFICATION.id)
        }
}
