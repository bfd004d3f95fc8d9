/*
 * Sorts failed back-end requests into fixed cases without data and status cases that keep the HTTP
 * code; the companion's four lookups all go through fromStatusCode, so they always agree.
 */
package result

/** Why a request to the verification back end failed. */
sealed class MediaVerificationFailure {
    object NoInternetFailure : MediaVerificationFailure()

    object Unknown : MediaVerificationFailure()

    object UnknownFailure : MediaVerificationFailure()

    object OtherFailure : MediaVerificationFailure()

    /** The server answered with a 5xx [code]. */
    data class ServerFailure(val code: Int) : MediaVerificationFailure()

    /** The server answered with a 4xx (or other non-success) [code]. */
    data class ClientFailure(val code: Int) : MediaVerificationFailure()

    companion object {
        /**
         * Splits at 500 only: 503 gives ServerFailure(503), while 404, 200 or -1 all give
         * ClientFailure with that code.
         */
        @JvmStatic
        fun fromStatusCode(code: Int): MediaVerificationFailure =
            if (code >= 500) ServerFailure(code) else ClientFailure(code)

        @JvmStatic
        fun fromStatus(code: Int): MediaVerificationFailure = fromStatusCode(code)

        @JvmStatic
        fun fromCode(code: Int): MediaVerificationFailure = fromStatusCode(code)

        operator fun get(code: Int): MediaVerificationFailure = fromStatusCode(code)
    }
}
