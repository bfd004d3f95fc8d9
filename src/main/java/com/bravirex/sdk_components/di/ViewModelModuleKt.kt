/*
 * Registers view model constructors with Koin so that each injection builds a fresh instance, with
 * its dependencies resolved from the container by type. Some entries also read parameters that the
 * caller passes at injection time. The video upload entry chooses its repository at runtime from a
 * biometry type.
 */
package com.bravirex.sdk_components.di

import com.bravirex.sdk_components.common.managers.request_manager.ApiRequestManager
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.feature_data.video_liveness.data.repo.VideoLivenessRepo
import com.bravirex.sdk_components.feature_data.voice_liveness.data.repo.VoiceLivenessRepo
import com.bravirex.sdk_components.feature_data.videokyc.repo.VideoKYCRepo
import com.bravirex.sdk_components.featue_common.ui.country_picker.CountryPickViewModel
import com.bravirex.sdk_components.featue_common.ui.liveness.VideoUploadVm
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationVm
import com.bravirex.sdk_components.feature.document.doc_hint.DocSkipVm
import com.bravirex.sdk_components.feature.document.viewmodel.DocUploadVm
import com.bravirex.sdk_components.feature.document.viewmodel.DocumentConsentViewModel
import com.bravirex.sdk_components.feature.email.email_submission.EmailSubmissionVm
import com.bravirex.sdk_components.feature.email.email_validation.EmailVerificationVm
import com.bravirex.sdk_components.feature.esign.ESignVM
import com.bravirex.sdk_components.feature.iprestrictions.VpnDetectedVM
import com.bravirex.sdk_components.feature.location.viewmodel.LocationViewModel
import com.bravirex.sdk_components.feature.phonevalidation.vm.PhoneInputVM
import com.bravirex.sdk_components.feature.phonevalidation.vm.SmsCodeInputVM
import com.bravirex.sdk_components.feature.prefetch.DataPrefetchVm
import com.bravirex.sdk_components.feature.selfie.SelfieUploadVm
import com.bravirex.sdk_components.feature.start_verification.StartVerificationViewModel
import com.bravirex.sdk_components.feature.videokyc.viewmodel.VideoKYCViewModel
import com.bravirex.sdk_components.feature.webcontainer.WebVerificationVm
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import holder.EmptyHolder
import id.RegionPickViewModel
import prefetch.PrefetchViewModel
import rationale.RationaleViewModel
import app.countries.VideoRepository
import com.bravirex.sdk_components.feature.email.SharedVerificationViewModel as SavedStateHolder

/**
 * Every entry is a factory rather than a single, so view models built here hold no state in common
 * through this module.
 */
internal val viewModelModule = module {
    // Each get() resolves the matching constructor parameter by its declared type. If a definition
    // is missing, resolution fails when the view model is requested, not when the module loads.
    factory { DataPrefetchVm(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { VerificationVm(get(), get(), get(), get(), get()) }
    factory { PhoneInputVM(get(), get(), get()) }
    factory { SmsCodeInputVM(get(), get()) }
    factory { VpnDetectedVM(get(), get(), get()) }
    factory { DocSkipVm(get(), get()) }
    factory { DocUploadVm(get(), get(), get()) }
    factory { DocumentConsentViewModel(get(), get(), get()) }
    factory { EmailSubmissionVm(get(), get(), get()) }
    factory { EmailVerificationVm(get(), get()) }
    factory { ESignVM(get(), get()) }
    factory { StartVerificationViewModel(get()) }
    // it.get() reads a value from the parameters supplied by the caller, so the caller must pass
    // one of the required type.
    factory { SelfieUploadVm(it.get(), get(), get()) }
    // The base URL is read from ApiRequestManager once, when the view model is created.
    factory { WebVerificationVm(it.get(), get(), get<ApiRequestManager>().webVerificationBaseUrl) }
    factory {
        val type: BiometryType = it.get()
        // For example, SELFIE_VIDEO resolves the VideoRepository bound under the VideoLivenessRepo
        // qualifier, and any other BiometryType falls through to the VoiceLivenessRepo binding.
        val videoRepo: VideoRepository = when (type) {
            BiometryType.SELFIE_VIDEO -> get(TypeQualifier(VideoLivenessRepo::class))
            else -> get(TypeQualifier(VoiceLivenessRepo::class))
        }
        // it.get() takes a further caller-supplied parameter, in addition to the BiometryType
        // already read.
        VideoUploadVm(videoRepo, it.get(), get(), get())
    }

    // Because this is a factory, each request gets a new SharedVerificationViewModel, so any
    // sharing must come from how callers scope it.
    factory { SavedStateHolder(get()) }
    factory { PrefetchViewModel(get()) }
    factory { LocationViewModel(get(), get(), get(), get()) }
    factory { CountryPickViewModel(get(), get()) }
    factory { RegionPickViewModel() }
    factory { EmptyHolder() }
    factory { RationaleViewModel() }
    // The repository is resolved through the VideoKYCRepo type qualifier, and the second argument
    // must come from the caller's parameters.
    factory {
        VideoKYCViewModel(
            get(TypeQualifier(VideoKYCRepo::class)),
            it.get(),
            get(),
            get()
        )
    }
}
