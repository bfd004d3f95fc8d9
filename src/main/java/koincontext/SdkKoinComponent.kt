/*
 * Makes every get and inject of an implementing class resolve through SdkKoinContext.koin, which
 * throws until the SDK's Koin application is started.
 */
package koincontext

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * A KoinComponent that resolves from the SDK's own Koin application.
 */
interface SdkKoinComponent : KoinComponent {
    override fun getKoin(): Koin = SdkKoinContext.koin
}
