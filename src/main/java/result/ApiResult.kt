/*
 * Wraps the result of a back-end call: SendCodeSuccess holds the value, Failure holds a
 * MediaVerificationFailure and optional text, and out T lets Failure, typed Nothing, stand for any
 * ApiResult.
 */
package result

/** Outcome of a call to the verification back end. */
sealed class ApiResult<out T> {
    data class SendCodeSuccess<out T>(val value: T) : ApiResult<T>() {
        val data: T get() = value
    }

    /** The call failed with [failedError]; [message] is the exception text, if any. */
    data class Failure(
        val failedError: MediaVerificationFailure,
        val message: String? = null
    ) : ApiResult<Nothing>() {
        val error: MediaVerificationFailure get() = failedError
    }

    /** Same as [Failure]; both names are used for a failed call. */
    typealias Error = Failure
}
