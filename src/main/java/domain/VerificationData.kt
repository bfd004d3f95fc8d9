package domain

/** The input a processed result belongs to ([id] is the input id, e.g. "connection-data"). */
data class VerificationData(val id: String?)
