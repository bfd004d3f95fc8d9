package step

import com.bravirex.sdk_components.common.models.clean.SerialParcelable

/**
 * One step of a verification flow. The flow runs its steps in order; each kind of step opens its
 * own first screen.
 */
abstract class VerificationStep : SerialParcelable {
    /** Name of the step in analytics and in the navigation state. */
    open val stepId: String get() = javaClass.simpleName
}
