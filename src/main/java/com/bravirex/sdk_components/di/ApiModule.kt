/*
 * Registers the SDK's remote API clients as Koin singletons, so each one is built once, when it is
 * first requested, and then shared. ApiRequestManager is the root: its client property is
 * re-exposed as the HttpClient binding. Any constructor parameter of that type therefore receives
 * the manager's own client. Koin fills each API's constructor arguments through get(), resolving
 * them by parameter type from any loaded module.
 */
package com.bravirex.sdk_components.di

import com.bravirex.sdk_components.common.api.MediaDownloadApi
import com.bravirex.sdk_components.common.api.SkipApi
import com.bravirex.sdk_components.common.api.TranslationsApi
import com.bravirex.sdk_components.common.managers.request_manager.ApiRequestManager
import com.bravirex.sdk_components.feature_data.document.data.remote.CustomDocUploadApi
import com.bravirex.sdk_components.feature_data.document.data.remote.UploadDocumentConsentApi
import com.bravirex.sdk_components.feature_data.email.data.remote.EmailProcessApi
import com.bravirex.sdk_components.feature_data.esign.data.remote.ESignApi
import com.bravirex.sdk_components.feature_data.iprestrictions.data.remote.ConnectionApi
import com.bravirex.sdk_components.feature_data.location.remote.LocationUploadApi
import com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.PhoneInputApi
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.InitializationApi
import org.koin.dsl.module
import contract.ContractApi
import document.DocumentApi
import me.DocumentUploadApi
import io.ktor.client.HttpClient
import signature.SignatureApi
import upload.SelfieUploadApi
import com.bravirex.sdk_components.common.api.MediaUploadApi

val apiModule = module {

    // All three arguments come from definitions outside this module. If one is missing, Koin fails
    // when the manager is first resolved, not when the module loads.
    single<ApiRequestManager> {
        ApiRequestManager(
            get(),
            get(),
            get()
        )
    }

    // No separate client is built here. Resolving HttpClient first creates ApiRequestManager, and
    // every API that takes an HttpClient then shares the manager's single instance.
    single<HttpClient> {
        get<ApiRequestManager>().client
    }

    single {
        InitializationApi(
            get(),
            get()
        )
    }

    single {
        TranslationsApi(
            get(),
            get()
        )
    }

    single {
        PhoneInputApi(
            get()
        )
    }

    single {
        SkipApi(
            get()
        )
    }

    single {
        EmailProcessApi(
            get()
        )
    }

    single {
        ESignApi(
            get()
        )
    }

    single {
        ConnectionApi(
            get()
        )
    }

    // The explicit type argument only names the binding type, which here matches the constructed
    // class. Lookups therefore behave the same as for the untyped singles above.
    single<DocumentUploadApi> {
        DocumentUploadApi(
            get(),
            get()
        )
    }

    single<DocumentApi> {
        DocumentApi(
            get(),
            get()
        )
    }

    single<ContractApi> {
        ContractApi(
            get(),
            get()
        )
    }

    single<SignatureApi> {
        SignatureApi(
            get(),
            get()
        )
    }

    single<CustomDocUploadApi> {
        CustomDocUploadApi(
            get(),
            get()
        )
    }

    single<MediaDownloadApi> {
        MediaDownloadApi(
            get(),
            get()
        )
    }

    single<UploadDocumentConsentApi> {
        UploadDocumentConsentApi(
            get()
        )
    }

    single<LocationUploadApi> {
        LocationUploadApi(
            get()
        )
    }

    // AuthApi is written with its package-qualified name because it is not imported.
    single<auth.AuthApi> {
        auth.AuthApi(
            get(),
            get()
        )
    }

    // Media uploads of the biometry steps: the selfie photo, and the liveness/voice/video KYC videos.
    single<SelfieUploadApi> {
        SelfieUploadApi(
            get(),
            get()
        )
    }

    // This is registered separately from SelfieUploadApi, so each upload API is its own singleton
    // with its own resolved dependencies.
    single<MediaUploadApi> {
        MediaUploadApi(
            get(),
            get()
        )
    }
}
