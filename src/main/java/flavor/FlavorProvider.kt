/*
 * Fixes the build flavour to PROD; getFlavor always returns that constant.
 */
package flavor

import com.bravirex.sdk_components.core.utils.FlavorType

/**
 * The flavour this SDK was built as; this build is the released SDK.
 */
object FlavorProvider {
    private val flavor: FlavorType = FlavorType.PROD

    fun getFlavor(): FlavorType = flavor
}
