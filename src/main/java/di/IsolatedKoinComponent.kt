package di

import koincontext.SdkKoinComponent

/**
 * A KoinComponent that resolves from the SDK's own Koin application.
 */
interface IsolatedKoinComponent : SdkKoinComponent
