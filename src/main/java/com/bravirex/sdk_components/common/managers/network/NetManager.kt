/*
 * Races three coroutines to produce one verification result: a timeout, errors pushed through the
 * socket for this verification type, and the request followed by waiting for its input to finish.
 * Each coroutine sends into a shared rendezvous channel. The caller takes the first value from the
 * channel. Cancelling the shared supervisor job then stops the remaining coroutines.
 */
package com.bravirex.sdk_components.common.managers.network

import result.ApiResult
import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.input.InputStatus
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.mapper.ResultMapper
import mapper.toMediaVerificationError
import app.response.VerificationResponse

class NetManager(
    private val socketManager: SocketManager,
) {

    /**
     * Matches on both type and group, so a null inputId matches only inputs whose group is null;
     * the first match is returned.
     */
    private fun List<Input>.findInput(type: VerificationType, inputId: Int?): Input? {
        return this.firstOrNull { it.type == type.value && inputId == it.group }
    }

    /**
     * The mapper turns a socket error or finished input into the response; useErrorType picks
     * which error field is compared with type.value; socketWaitTimeout is in milliseconds.
     */
    suspend fun <T> processVerification(
        type: VerificationType,
        mapper: ResultMapper<T>,
        inputId: Int? = null,
        useErrorType: Boolean = false,
        socketWaitTimeout: Long = SOCKET_WAIT_TIMEOUT,
        request: suspend () -> ApiResult<*>
    ): VerificationResponse<T> {
        // The first response sent by any of the jobs below wins.
        val channel = Channel<VerificationResponse<T>>(0)
        // A SupervisorJob keeps a failure in one racer from cancelling the others.
        val parentJob = SupervisorJob()

        // Each launch names parentJob as its parent, so this block returns without waiting for the
        // jobs, and the read below receives whichever sends first.
        coroutineScope {
            // Timeout: report a generic error if nothing arrived in time.
            launch(parentJob) {
                delay(socketWaitTimeout)
                // Skips sending once the channel is closed.
                if (!channel.isClosedForSend)
                    channel.send(VerificationResponse(error = VerificationError(MediaVerificationError.OTHER)))
            }

            // Errors pushed through the socket for this verification type.
            launch(parentJob) {
                socketManager.errors.distinctUntilChanged().filter {
                    type.value == if (useErrorType) {
                        it?.errorType
                    } else {
                        it?.docUpload?.type
                    }
                }.collect {
                    if (!channel.isClosedForSend)
                        channel.send(mapper.mapError(it))
                }
            }

            // Send the request, then wait for the matching input to leave the in-progress state.
            launch(parentJob) {
                when (val result = request.invoke()) {
                    is ApiResult.SendCodeSuccess -> {
                        // drop(1) skips the first emitted value, so state present before the
                        // request is not taken as its result.
                        socketManager.inputs.drop(1).distinctUntilChanged().map {
                                it?.findInput(type, inputId)
                            }.distinctUntilChanged().filterNotNull()
                            .filter { it.status?.value != InputStatus.IN_PROGRESS.value }.collect {
                                if (!channel.isClosedForSend)
                                    channel.send(mapper.mapInput(it))
                            }
                    }

                    is ApiResult.Error -> {
                        // Other ApiResult cases send nothing, which leaves the timeout or socket
                        // errors to answer.
                        if (!channel.isClosedForSend)
                            channel.send(
                                VerificationResponse(
                                    error = VerificationError(error = result.error.toMediaVerificationError())
                                )
                            )
                    }
                }
            }
        }

        try {
            // first() stops collecting after one element, and consumeAsFlow then cancels the
            // channel.
            val verificationResponse = channel.consumeAsFlow().first()
            channel.close()
            return verificationResponse
        } finally {
            // Cancels the losing jobs, including one suspended in delay or collecting a flow.
            parentJob.cancel()
        }
    }

    companion object {
        /**
         * 40000 ms, which is 40 seconds.
         */
        private const val SOCKET_WAIT_TIMEOUT = 40000L
    }

}
