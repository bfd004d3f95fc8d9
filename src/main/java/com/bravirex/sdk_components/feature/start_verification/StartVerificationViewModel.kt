/*
 * Fills in the translation of every web step of a verification flow and reports progress as a
 * state flow. The state moves from Idle to Loading to Success. Each step object is changed in
 * place, so callers should read step.translation only after they see Success.
 */
package com.bravirex.sdk_components.feature.start_verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.models.clean.Language
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import com.bravirex.sdk_components.featue_common.translations.TranslationsRepo
import locale.LocaleManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class StartVerificationViewModel(private val translationsRepo: TranslationsRepo) :
    ViewModel() {

    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        object Success : ViewState()
    }

    private val mutableState = MutableStateFlow<ViewState>(ViewState.Idle)
    val state: StateFlow<ViewState> = mutableState

    fun fillMerlinStepsTranslations(verificationFlow: VerificationFlow) {
        val mainLanguage = Language.ENGLISH.code
        // Runs on Dispatchers.Default inside viewModelScope; if the ViewModel is cleared first,
        // the job is cancelled and Success is never sent.
        viewModelScope.launch(Dispatchers.Default) {
            mutableState.value = ViewState.Loading
            verificationFlow.steps.filterIsInstance<WebVerificationStep>()
                .forEach {
                    val translationMap =
                        translationsRepo.fetchTranslationsForMerlin(it.translationKey)
                    // Prefers the current language and falls back to English. For example, a map
                    // without "es" gives the English entry, and a null map or a map with neither
                    // language leaves translation null.
                    it.translation =
                        translationMap?.get(LocaleManager.currentLanguage()) ?: translationMap?.get(mainLanguage)
                }
            mutableState.value = ViewState.Success
        }
    }
}
