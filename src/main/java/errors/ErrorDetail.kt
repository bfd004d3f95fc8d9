package errors

/** Detail text of an [ErrorInfo]. */
data class ErrorDetail(val message: String?)
