/*
 * Holds one verification session in memory. Setting flowData also copies the config, clientId,
 * flowId and token out of the session, so those separate fields stay in step with it. Most getters
 * derive from flowData and throw IllegalStateException before a session is set, so callers check
 * hasSession or isReady first. clear resets everything for the next session except config.
 */
package prefetch

import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData
import com.bravirex.sdk_components.common.models.clean.sdk_config.SdkConfig
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Session data shared by the screens of one verification: the host's [config], the session
 * created at start ([flowData]), the flow and inputs the socket delivers, and the access token.
 */
class PrefetchDataHolder {

    var config: Config? = null

    private var session: PrefetchedData? = null

    /** Access token of the session, used as bearer token of API calls; null before the session exists. */
    val token: MutableStateFlow<String?> = MutableStateFlow(null)

    /** The session; set once the verification was created. */
    var flowData: PrefetchedData
        get() = session ?: throw IllegalStateException("The verification session is not created yet")
        set(value) {
            session = value
            // A session without a config keeps the host's config instead of overwriting it with
            // null.
            if (value.config != null) config = value.config
            clientId = value.clientId
            flowId = value.flowId
            // Publishing through the StateFlow lets collectors of token see the new session's
            // token.
            token.value = value.token
        }

    /**
     * prefetchedData, prefetchData and getPrefetchResponse are aliases of flowData and throw in
     * the same way before a session exists.
     */
    val prefetchedData: PrefetchedData get() = flowData

    val prefetchData: PrefetchedData get() = flowData

    fun getPrefetchResponse(): PrefetchedData = flowData

    /** The flow delivered by the socket. */
    var verificationFlow: VerificationFlow
        get() = flowData.verificationFlow ?: throw IllegalStateException("The verification flow is not loaded yet")
        set(value) {
            // This writes into the session object, so it throws when there is no session yet. A
            // flow cannot be stored ahead of the session.
            flowData.verificationFlow = value
        }

    fun verification(): VerificationFlow = verificationFlow

    var inputs: List<Input> = emptyList()

    /** Countries of the last `countries.list` socket event. */
    var countries: List<Country> = emptyList()

    var sdkConfig: SdkConfig? = null

    var error: MediaVerificationError? = null

    var clientId: String? = null

    var flowId: String? = null

    var accessToken: String
        get() = token.value ?: flowData.token
        set(value) {
            token.value = value
        }

    val verificationId: String get() = flowData.verificationId

    val sessionId: String get() = verificationId

    @JvmName("sessionIdOf")
    fun getSessionId(): String = verificationId

    /** Key of the session in API paths: the verification id. */
    fun getKey(): String = verificationId

    /** Name of the screen on show, for analytics and crash reports. */
    var screen: String? = null
        private set

    fun setScreen(screenName: String) {
        screen = screenName
    }

    /**
     * An empty token counts as not authorized, the same as null.
     */
    fun isAuthorized(): Boolean = !token.value.isNullOrEmpty()

    /** The session exists and its flow is loaded. */
    fun isReady(): Boolean = session?.verificationFlow != null

    fun hasSession(): Boolean = session != null

    /**
     * config is left as it is, so the host's configuration carries over into the next session.
     */
    fun clear() {
        session = null
        token.value = null
        inputs = emptyList()
        countries = emptyList()
        sdkConfig = null
        error = null
        clientId = null
        flowId = null
        screen = null
    }
}
