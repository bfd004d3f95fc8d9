/*
 * Registers the SDK's repositories and capture helpers with Koin as singletons. Each `get()` call
 * resolves a constructor argument by its parameter type, so those types must be declared in other
 * modules loaded into the same Koin application. Koin builds each instance lazily on first request
 * and then reuses it for every later injection. Three `VideoRepository` bindings share one type,
 * so consumers must request them with the matching `named<...>()` qualifier.
 */
package com.bravirex.sdk_components.di

import app.countries.CountryProvider
import repositories.DocumentCapture
import app.countries.VideoRepository
import app.countries.VoiceCapture
import com.bravirex.sdk_components.featue_common.translations.TranslationsRepo
import com.bravirex.sdk_components.feature_data.document.data.repo.DocHintRepository
import com.bravirex.sdk_components.feature_data.document.data.repo.DocUploadRepository
import com.bravirex.sdk_components.feature_data.email.data.repo.DefaultEmailVerificationRepository
import com.bravirex.sdk_components.feature_data.esign.data.repo.ESignRepo
import com.bravirex.sdk_components.feature_data.location.domain.repo.LocationUploadRepository
import com.bravirex.sdk_components.feature_data.phonevalidation.data.repo.PhoneVerificationRepo
import com.bravirex.sdk_components.feature_data.prefetch.data.repo.DataPrefetchRepo
import com.bravirex.sdk_components.feature_data.selfie.data.repo.SelfieRepo
import com.bravirex.sdk_components.feature_data.video_liveness.data.repo.VideoLivenessRepo
import com.bravirex.sdk_components.feature_data.videokyc.repo.VideoKYCRepo
import com.bravirex.sdk_components.feature_data.voice_liveness.data.repo.VoiceLivenessRepo
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.bravirex.sdk_components.feature.email.EmailVerificationRepository
import com.bravirex.sdk_components.feature_data.location.runtime.LocationRuntimeRepository

val repoModule: Module = module {
    // `androidContext()` needs Koin to have been started with an Android context; without it,
    // resolving `CountryProvider` fails.
    single {
        CountryProvider(
            appCtx = this.androidContext()
        )
    }
    single {
        TranslationsRepo(translationsApi = get())
    }
    single {
        PhoneVerificationRepo(
            netManager = get(),
            api = get(),
            skipApi = get()
        )
    }

    single {
        DocHintRepository(
            netManager = get(),
            skipApi = get()
        )
    }

    single {
        DocUploadRepository(
            netManager = get(),
            documentUploadApi = get(),
            customDocUploadApi = get(),
            docConsentAPI = get()
        )
    }

    // Bound under the interface type only, so callers must request `EmailVerificationRepository`;
    // a lookup by `DefaultEmailVerificationRepository` finds no definition.
    single<EmailVerificationRepository> {
        DefaultEmailVerificationRepository(
            netManager = get(),
            emailProcessApi = get(),
            skipApi = get(),
        )
    }

    single {
        // The last argument is passed by position, so the type Koin resolves for it is whatever
        // `ESignRepo` declares in that constructor slot.
        ESignRepo(
            application = get(),
            eSignApi = get(),
            netManager = get(),
            mediaDownloadApi = get(),
            get()
        )
    }

    // Several VideoRepository implementations are told apart by a type qualifier
    single<VideoRepository>(named<VideoLivenessRepo>()) {
        VideoLivenessRepo(
            netManager = get(),
            api = get()
        )
    }
    single<VideoRepository>(named<VoiceLivenessRepo>()) {
        VoiceLivenessRepo(
            netManager = get(),
            api = get()
        )
    }

    // Built with no dependencies; every injection point receives the same `VoiceCapture` instance.
    single<VoiceCapture> {
        VoiceCapture()
    }

    single {
        // `json` is resolved from the container like the API, so a definition for that parameter's
        // type must exist elsewhere.
        DataPrefetchRepo(
            initializationApi = get(),
            json = get()
        )
    }
    single {
        SelfieRepo(
            netManager = get(),
            selfieUploadApi = get()
        )
    }

    single {
        DocumentCapture()
    }

    single {
        // `prefetchDataHolder` comes from the container, tying this repository to whatever
        // instance other modules register for that type.
        LocationUploadRepository(
            locationUploadRepository = get(),
            prefetchDataHolder = get(),
            netManager = get()
        )
    }
    single { LocationRuntimeRepository() }


    // Because all three `VideoRepository` bindings carry qualifiers, an unqualified
    // `get<VideoRepository>()` matches none of them.
    single<VideoRepository>(named<VideoKYCRepo>()) {
        VideoKYCRepo(
            netManager = get(),
            api = get(),
        )
    }
}
