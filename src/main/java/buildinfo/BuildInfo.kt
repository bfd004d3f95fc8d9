/*
 * Returns the build flavor by asking FlavorProvider on each call.
 */
package buildinfo

import com.bravirex.sdk_components.core.utils.FlavorType
import flavor.FlavorProvider

object BuildInfo {
    fun flavor(): FlavorType = FlavorProvider.getFlavor()
}
