/*
 * Keeps two socket.io connections to the verification back end: one namespace joins the
 * verification room and receives the flow, input updates, processed results and the country list,
 * and the other carries analytics events. Both sockets are built lazily from the session's
 * prefetched data, so they must not be touched before a session exists. connect() registers every
 * handler and then opens both sockets. Incoming payloads are decoded with the shared Json, mapped,
 * stored in PrefetchDataHolder and published through one conflated state flow plus the inputs and
 * error flows, while analytics events wait in a queue until the stats socket is connected.
 */
package com.bravirex.sdk_components.common.managers.socket

import events.AnalyticsEvent
import analytics.PendingEventQueue
import com.bravirex.metamap_sdk.metadata.Environment
import com.bravirex.sdk_components.common.models.api.response.error.VerificationErrorResponse
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.socket.response.countries.CountryResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.JoinRoomResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationResultResponse
import com.bravirex.sdk_components.common.managers.LocalBackend
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputResponse
import io.socket.client.IO
import io.socket.client.Manager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import logging.Logger
import mapper.toCountries
import mapper.toInputs
import mapper.toSdkConfig
import mapper.toVerificationFlow
import mapper.toVerificationResult
import mapper.toWebContainerConfigs
import app.verification3.MerlinManager
import org.json.JSONObject
import prefetch.PrefetchDataHolder
import socket.SocketEvent
import state.SocketState
import java.net.URI

class SocketManager(
    private val prefetchDataHolder: PrefetchDataHolder,
    private val merlinManager: MerlinManager,
    private val jsonBuilder: Json
) {
    /**
     * Each of these lazies reads the holder once on first access and caches the result, so later
     * replacement of the prefetched data is not seen here.
     */
    private val prefetchedData by lazy { prefetchDataHolder.prefetchedData }
    private val accessToken by lazy { prefetchedData.accessToken }
    private val verificationId by lazy { prefetchedData.verificationId }
    /**
     * A non-null LocalBackend URL wins; otherwise a null or unmatched environment throws
     * IllegalArgumentException when the first socket is built.
     */
    private val socketUrl by lazy { LocalBackend.socketUrl() ?: getEnvironmentUrl(prefetchedData.config?.environment) }

    private val stateFlow = MutableStateFlow<SocketState>(SocketState.Idle)
    private val pendingEvents = PendingEventQueue<JSONObject>()
    /**
     * With no replay and one DROP_OLDEST slot, tryEmit always succeeds, a collector that
     * subscribes late misses earlier errors, and a slow collector sees only the newest one.
     */
    private val errorFlow = MutableSharedFlow<VerificationErrorResponse?>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val inputsFlow = MutableStateFlow<List<Input>?>(null)
    private val analyticsFlow = MutableStateFlow<AnalyticsEvent?>(null)

    val state: StateFlow<SocketState> = stateFlow
    val inputs: MutableStateFlow<List<Input>?> get() = inputsFlow
    val errors: MutableSharedFlow<VerificationErrorResponse?> get() = errorFlow

    /**
     * forceNew gives this namespace its own Manager and connection. The token is placed in the
     * query once, when the socket is first built.
     */
    private val flowSocket by lazy {
        Manager(URI(socketUrl), IO.Options().apply {
            path = "/ws/socket.io"
            reconnection = true
            query = "token=${accessToken}"
            timeout = 843
            transports = arrayOf("websocket")
            forceNew = true
        }).socket("/verification-flow")
    }

    /**
     * Same options as flowSocket; only the namespace differs.
     */
    private val eventSocket by lazy {
        Manager(URI(socketUrl), IO.Options().apply {
            path = "/ws/socket.io"
            reconnection = true
            query = "token=${accessToken}"
            timeout = 843
            transports = arrayOf("websocket")
            forceNew = true
        }).socket("/sdk-stats")
    }

    /**
     * Each call adds another listener per event name, so calling it twice runs body twice per
     * failure; disconnect() afterwards only closes the sockets once the holder is ready.
     */
    fun onFailure(body: () -> Unit) {
        // socket.io-client 2.x reports a failed connection as "connect_error" (1.x: "error"/"connect_timeout").
        listOf("error", "connect_timeout", "connect_error", "joinRoom.failed").forEach { event ->
            flowSocket.on(event) {
                body()
                disconnect()
            }
        }
    }

    // Sends queued analytics events for as long as the stats socket stays connected.
    private fun flushPendingEvents() {
        // Before the session exists the sockets cannot be built (no URL/token): events stay queued
        // and go out on the stats socket's first "connect".
        if (!prefetchDataHolder.hasSession()) return
        // The connection is re-checked on every pass, and an event is removed only after sendEvent
        // returned, so a drop mid-flush leaves the remaining events queued in order.
        while (!pendingEvents.isEmpty && eventSocket.connected()) {
            val event = pendingEvents.peek()
            sendEvent(name = event.name, payload = event.payload)
            pendingEvents.removeFirst()
        }
    }

    /**
     * Handlers are attached before either socket connects so that the first room and stats events
     * are not missed; a second call attaches a second set.
     */
    fun connect() {
        flowSocket.on("joinRoom.completed") { args ->
            args.firstOrNull()?.let { json ->
                json as JSONObject
                Logger.log("SocketManager joinRoom.completed ${json.toString(2)}")
                // A payload without a "data" object throws here, inside the socket listener.
                val jsonParsed = jsonBuilder.parseToJsonElement(json.optJSONObject("data")!!.toString())
                val response = jsonBuilder.decodeFromJsonElement<JoinRoomResponse>(jsonParsed)
                val inputs = response.inputs?.let { toInputs(it, jsonBuilder) }
                val config = response.sdkConfig?.let { toSdkConfig(it) }
                val webConfigs = response.webConfigs.toWebContainerConfigs()

                val flow: VerificationFlow = response.flow.toVerificationFlow(jsonBuilder)
                // Only steps change: merlinManager merges web verification steps into the server
                // steps using the inputs and web configs; the other flow fields are copied
                // unchanged.
                val newFlow: VerificationFlow = flow.copy(
                    steps = merlinManager.insertWebVerificationSteps(flow.steps, inputs, webConfigs)
                )

                // The state flow is conflated, so a collector may skip FlowReady and only observe
                // the Ready set a few lines below.
                stateFlow.value = SocketState.FlowReady(
                    inputs = inputs ?: emptyList(),
                    flow = newFlow,
                    webConfigs = webConfigs,
                    sdkConfig = config
                )

                inputsFlow.value = inputs

                // The session gets the flow, inputs and config; DataPrefetchVm then waits for Ready.
                prefetchDataHolder.verificationFlow = newFlow
                prefetchDataHolder.inputs = inputs ?: emptyList()
                prefetchDataHolder.sdkConfig = config
                stateFlow.value = SocketEvent.Ready(
                    clientId = prefetchedData.clientId,
                    flowId = prefetchedData.flowId,
                    accessToken = accessToken,
                    config = config
                )
            }
        }
        // The back end reports the new state of the inputs after each processed input.
        flowSocket.on("verification.inputs.updated") { args ->
            args.firstOrNull()?.let { json ->
                json as JSONObject
                Logger.log("SocketManager verification.inputs.updated ${json.toString(2)}")
                val jsonParsed = jsonBuilder.parseToJsonElement(
                    json.getJSONObject("data").getJSONArray("inputs").toString()
                )
                // The received list replaces the previous inputs completely, in both the session
                // and inputsFlow.
                val inputs = toInputs(jsonBuilder.decodeFromJsonElement<List<InputResponse>>(jsonParsed), jsonBuilder)
                prefetchDataHolder.inputs = inputs
                inputsFlow.value = inputs
                stateFlow.value = SocketEvent.InputsUpdate(inputs)
            }
        }
        flowSocket.on("verification.input.processed") { args ->
            args.firstOrNull()?.let { json ->
                Logger.log("SocketManager verification.input.processed}  ${(json as JSONObject).toString(2)}")
                val jsonParsed = jsonBuilder.parseToJsonElement(json.toString())
                val response = jsonBuilder.decodeFromJsonElement<VerificationResultResponse>(jsonParsed)
                val verificationResult = toVerificationResult(response, jsonBuilder)

                // For a result whose data id is "connection-data", the state changes twice in a
                // row, so a conflated collector may see only ConnectionData.
                stateFlow.value = SocketState.VerificationResultReceived(verificationResult)
                if (verificationResult.data?.id == "connection-data") {
                    stateFlow.value = SocketEvent.ConnectionData(verificationResult)
                }
                // The whole processed-input payload is decoded as an error response and emitted on
                // every processed input, whatever its contents.
                errorFlow.tryEmit(jsonBuilder.decodeFromJsonElement<VerificationErrorResponse?>(jsonParsed.jsonObject))
            }
        }
        // With reconnection enabled, this runs on every reconnect too, so the room is joined again
        // each time.
        flowSocket.on("connect") { flowSocket.emit("joinRoom", JSONObject().put("room", verificationId)) }
        flowSocket.on("countries.list") { args ->
            args.firstOrNull()?.let { json ->
                json as JSONObject
                Logger.log("SocketManager countries.list ${json.toString(2)}")
                val jsonParsed = jsonBuilder.parseToJsonElement(json.getJSONArray("data").toString())
                val countries = toCountries(
                    jsonBuilder.decodeFromJsonElement<List<CountryResponse>>(jsonParsed)
                )
                // Kept in the session too: the document screens read the countries' subtypes there.
                prefetchDataHolder.countries = countries
                // The state is conflated: a Ready must not be replaced before the prefetch screen saw
                // it (the countries are read from the session anyway).
                if (stateFlow.value !is SocketEvent.Ready) stateFlow.value =
                    SocketState.CountriesLoaded(
                        countries
                    )
            }
        }
        // Queued analytics leave on every stats-socket connect, including reconnects.
        eventSocket.on("connect") { flushPendingEvents() }
        eventSocket.connect()
        flowSocket.connect()
    }

    fun isConnected(): Boolean {
        // Reports true only when both namespaces are connected.
        return flowSocket.connected() && eventSocket.connected()
    }

    fun disconnect() {
        // Until the holder is ready this returns without closing anything, including when called
        // from an onFailure handler.
        if (!prefetchDataHolder.isReady()) return
        // Listeners are removed before close so that no handler runs while the socket shuts down.
        flowSocket.off(); flowSocket.close()
        eventSocket.off(); eventSocket.close()
    }

    fun trackEvent(event: String, analyticsData: JSONObject) {
        // Every event is queued first, so a new event is never sent ahead of older ones still
        // waiting for a connection.
        pendingEvents.enqueue(event, analyticsData)
        flushPendingEvents()
    }

    fun getAnalytics(): StateFlow<AnalyticsEvent?> = analyticsFlow

    /**
     * Devel interpolates the environment name into the host; Staging and Production use fixed
     * hosts.
     */
    private fun getEnvironmentUrl(environment: Environment?) = when (environment) {
        is Environment.Devel -> "wss://api.${environment.name}.sdk-dev.example"
        is Environment.Staging -> "wss://api.stage.sdk-service.example"
        is Environment.Production -> "wss://api.sdk-service.example"
        else -> throw IllegalArgumentException("Unhandled environment")
    }

    private fun sendEvent(name: String, payload: JSONObject) {
        // A null config counts as off, so nothing is logged then; the event is emitted either way.
        if (prefetchDataHolder.config?.showAnalyticsLogs == true) {
            Logger.log("SocketManager $name ${payload.toString(2)}")
        }
        eventSocket.emit(name, payload)
    }

    companion object
}
