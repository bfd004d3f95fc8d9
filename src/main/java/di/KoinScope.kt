/*
 * Hands every screen the root scope of the SDK's own Koin application.
 */
package di

import androidx.fragment.app.Fragment
import koincontext.SdkKoinComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/**
 * Gives screens the scope of the SDK's Koin application to resolve shared instances from.
 */
object KoinScope : SdkKoinComponent {
    /**
     * The fragment argument is ignored, so all screens share the same root-scoped instances.
     */
    @OptIn(KoinInternalApi::class)
    @Suppress("UNUSED_PARAMETER")
    fun getScope(fragment: Fragment): Scope = getKoin().scopeRegistry.rootScope
}
