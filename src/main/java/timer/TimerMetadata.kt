package timer

/**
 * A countdown of [millisInFuture] ticking every [countDownInterval], both in seconds (converted
 * with TimerUtils.toMillis).
 */
data class TimerMetadata(
    val millisInFuture: Int,
    val countDownInterval: Int = 1,
)
