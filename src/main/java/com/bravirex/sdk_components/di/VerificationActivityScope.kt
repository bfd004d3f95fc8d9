package com.bravirex.sdk_components.di

import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import koincontext.SdkKoinComponent
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The Koin scope of the verification activity: every lookup gets the same scope until it is
 * cleared, after which the next lookup opens a new one (e.g. for a recreated activity).
 */
internal class VerificationActivityScope : SdkKoinComponent {

    val koinScope: Scope
        get() = getKoin().getOrCreateScope(SCOPE_ID, named<VerificationActivity>())

    fun clear() {
        getKoin().getScopeOrNull(SCOPE_ID)?.close()
    }

    private companion object {
        const val SCOPE_ID = "VerificationActivityScope"
    }
}
