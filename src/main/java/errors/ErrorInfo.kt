package errors

/** Error of a processed input: its [code] (error key), whether it is [recoverable], and details. */
data class ErrorInfo(
    val code: String,
    val recoverable: Boolean,
    val detail: ErrorDetail? = null
) {
    /** The detail text, or the code when there is none. */
    val message: String get() = detail?.message ?: code
}
