package com.bravirex.sdk_components.feature.email

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Bookkeeping of the email step shared by the submission and the code screens (activity scoped):
 * the email a code was sent to, wrong codes entered, codes resent and the resend cool-down.
 * It lives in the saved state, seeded from the screen arguments ARG_ATTEMPT_LIMIT (how many wrong
 * codes and how many resends are allowed) and ARG_COOL_DOWN (ms to wait before a code can be
 * sent again).
 */
class SharedVerificationViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val attemptLimit: Int
        get() = savedStateHandle.get<Int>(ARG_ATTEMPT_LIMIT) ?: DEFAULT_ATTEMPT_LIMIT

    private val coolDown: Long
        get() = (savedStateHandle.get<Int>(ARG_COOL_DOWN) ?: 0).toLong()

    /** The email the last code was sent to, null before the first one. */
    val email: String?
        get() = savedStateHandle.get<String>(KEY_EMAIL)

    /** Records that a code was sent to [email]; the cool-down starts now. */
    fun setEmail(email: String) {
        savedStateHandle[KEY_EMAIL] = email
        savedStateHandle[KEY_LAST_SENT_AT] = System.currentTimeMillis()
    }

    /** Wrong codes entered so far. */
    fun getAttempts(): Int = savedStateHandle.get<Int>(KEY_ATTEMPTS) ?: 0

    fun getAttemptsLeft(): Int = (attemptLimit - getAttempts()).coerceAtLeast(0)

    fun registerWrongCode() {
        savedStateHandle[KEY_ATTEMPTS] = getAttempts() + 1
    }

    /** The server refused further codes for the current one (too many attempts). */
    fun registerTooManyAttempts() {
        savedStateHandle[KEY_TOO_MANY_ATTEMPTS] = true
    }

    fun isTooManyAttempts(): Boolean =
        savedStateHandle.get<Boolean>(KEY_TOO_MANY_ATTEMPTS) == true || getAttempts() >= attemptLimit

    private fun getResends(): Int = savedStateHandle.get<Int>(KEY_RESENDS) ?: 0

    /**
     * A new code was sent: one resend more, the cool-down restarts and a new code gets all its
     * attempts again.
     */
    fun registerCodeResent() {
        savedStateHandle[KEY_RESENDS] = getResends() + 1
        savedStateHandle[KEY_LAST_SENT_AT] = System.currentTimeMillis()
        savedStateHandle[KEY_ATTEMPTS] = 0
        savedStateHandle[KEY_TOO_MANY_ATTEMPTS] = false
    }

    /** The server answered that no more codes are resent. */
    fun registerResend() {
        savedStateHandle[KEY_RESEND_LIMIT_REACHED] = true
    }

    fun isResendLimitReached(): Boolean = savedStateHandle.get<Boolean>(KEY_RESEND_LIMIT_REACHED) == true

    /**
     * The step can't go on: the server refused further codes (too many attempts or resends), or every
     * allowed resend was used.
     */
    fun isExhausted(): Boolean =
        savedStateHandle.get<Boolean>(KEY_TOO_MANY_ATTEMPTS) == true || isResendLimitReached() ||
            getResends() >= attemptLimit

    /** Resending is locked for an email that already got its codes. */
    fun isResendLocked(): Boolean = email != null && isExhausted()

    fun setResendSuccessShown(shown: Boolean) {
        savedStateHandle[KEY_RESEND_SUCCESS_SHOWN] = shown
    }

    /** Time (epoch ms) at which the next code may be sent. */
    fun getCoolDownMillis(): Long = (savedStateHandle.get<Long>(KEY_LAST_SENT_AT) ?: 0L) + coolDown

    fun canResend(): Boolean = !isExhausted() && System.currentTimeMillis() >= getCoolDownMillis()

    companion object {
        const val ARG_ATTEMPT_LIMIT = "ARG_ATTEMPT_LIMIT"
        const val ARG_COOL_DOWN = "ARG_COOL_DOWN"
        private const val DEFAULT_ATTEMPT_LIMIT = 5

        private const val KEY_EMAIL = "email_shared_email"
        private const val KEY_LAST_SENT_AT = "email_shared_last_sent_at"
        private const val KEY_ATTEMPTS = "email_shared_attempts"
        private const val KEY_TOO_MANY_ATTEMPTS = "email_shared_too_many_attempts"
        private const val KEY_RESENDS = "email_shared_resends"
        private const val KEY_RESEND_LIMIT_REACHED = "email_shared_resend_limit_reached"
        private const val KEY_RESEND_SUCCESS_SHOWN = "email_shared_resend_success_shown"
    }
}
