/*
 * Builds the Koin module that wires the SDK's shared services, storage, networking, navigation and
 * device-info collectors. Most entries are `single`, so each is created on first request and then
 * shared; `factory` entries give a new instance on every request. Constructor arguments come from
 * `get()`, which looks up other definitions by type, so declaration order inside the module does
 * not matter. Definitions that use `androidContext()` or `get<Application>()` need Koin to have
 * been started with an Application context. Device-info collectors all feed one `SignalsBuilder`.
 */
package com.bravirex.sdk_components.di

import android.app.Application

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.core.utils.device_info.BlueToothInfo
import com.bravirex.sdk_components.core.utils.device_info.CarrierInfo
import com.bravirex.sdk_components.core.utils.device_info.DiscInfo
import com.bravirex.sdk_components.core.utils.device_info.LocaleInfo
import com.bravirex.sdk_components.core.utils.device_info.NetworkInfo
import com.bravirex.sdk_components.core.utils.device_info.SensorInfo
import com.bravirex.sdk_components.core.utils.device_info.SystemInfo
import com.bravirex.sdk_components.crash_reporter.reporter.CrashReporter
import com.bravirex.sdk_components.crash_reporter.reporter.SentryCrashReporter
import com.bravirex.sdk_components.featue_common.navigation.MetamapNavigation
import com.bravirex.sdk_components.featue_common.ui.camera.face_detection.FaceDetector
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity

import navigationimpl.NavigationActionsImpl

import org.koin.android.ext.koin.androidContext

import dispatchers.DispatcherProvider
import dispatchers.DispatcherProviderImpl

import app.signals.SignalsBuilder

import app.verification3.MerlinManager

import prefetch.PrefetchDataHolder
import prefetch.PrefetchDataStore

import kotlinx.serialization.json.Json

import navigation.NavigationActions

import repository.Repository
import repository.RepositoryImpl

import sink.NoOpSink

import app.urls.UrlResolver

import org.koin.dsl.module

import deviceinfo.CommonDeviceInfo
import app.deviceinfo.CpuInfo
import app.deviceinfo.BatteryInfo

import com.bravirex.sdk_components.feature_data.location.domain.service.LocationService
import location.LocationServiceImpl

import settings.AppSettings
import drawable.DrawablePrefetchUtil

import storage.AppStorage

import analytics.AnalyticsRegistry
import app.countries.DocumentList
import prefetch.PrefetchDataSaveStateHandler
import yc.AppCommonInfo

internal val applicationModule = module {
    // Its three `get()` arguments are matched to other definitions by their parameter types when
    // the manager is first requested.
    single { SocketManager(get(), get(), get()) }
    single { NetManager(get()) }
    single { MerlinManager(get()) }
    single { AppSettings(androidContext()) }
    single { PrefetchDataHolder() }
    single { PrefetchDataSaveStateHandler() }
    single { AnalyticsRegistry() }
    single { AppCommonInfo() }
    single { DocumentList() }
    single { AppStorage(androidContext()) }
    // Bound under the `CrashReporter` type, so callers must ask for `CrashReporter` rather than
    // `SentryCrashReporter`.
    single<CrashReporter> { SentryCrashReporter(get(), get()) }
    single { NoOpSink }
    // One shared parser: `ignoreUnknownKeys` lets payloads carry extra fields without failing, and
    // `isLenient` accepts input that is not strict JSON, such as unquoted strings.
    single { Json { ignoreUnknownKeys = true; isLenient = true } }

    //navigation
    single<Repository> { RepositoryImpl(get(), get()) }
    single { PrefetchDataStore() }
    single { DrawablePrefetchUtil(androidContext()) }
    single<NavigationActions> {
        NavigationActionsImpl()
    }

    // A `factory`, so each request builds a fresh object.
    factory { VerificationActivityScope() }
    // Instances in this scope live and die with a `VerificationActivity` scope; resolving without
    // passing the activity as a parameter throws.
    scope<VerificationActivity> {
        // The activity is handed over as a definition parameter when the navigation is resolved.
        scoped { parameters ->
            MetamapNavigation(parameters.get<VerificationActivity>(), get())
        }
    }
    single { FaceDetector(get()) }

    single<DispatcherProvider> { DispatcherProviderImpl() }
    // Each injection receives its own `LocationServiceImpl`, not a shared one.
    factory<LocationService> { LocationServiceImpl(androidContext()) }

    // The type argument makes `UrlResolver` use the same `PrefetchDataHolder` singleton as every
    // other consumer.
    single { UrlResolver(get<PrefetchDataHolder>()) }

    // Each collector is built from the Application, not an activity context.
    single<BlueToothInfo> { BlueToothInfo(get<Application>()) }
    single<CommonDeviceInfo> { CommonDeviceInfo(get<Application>()) }
    single<NetworkInfo> { NetworkInfo(get<Application>()) }
    single<LocaleInfo> { LocaleInfo(get<Application>()) }
    single<CarrierInfo> { CarrierInfo(get<Application>()) }
    single<SystemInfo> { SystemInfo(get<Application>()) }
    single<SensorInfo> { SensorInfo(get<Application>()) }
    single<DiscInfo> { DiscInfo(get<Application>()) }
    single<BatteryInfo> { BatteryInfo(get<Application>()) }
    single<CpuInfo> { CpuInfo() }
    // Requesting the builder first creates all ten collectors, each as its own singleton.
    single<SignalsBuilder> {
        SignalsBuilder(
            get<BlueToothInfo>(),
            get<CommonDeviceInfo>(),
            get<NetworkInfo>(),
            get<LocaleInfo>(),
            get<CarrierInfo>(),
            get<SystemInfo>(),
            get<SensorInfo>(),
            get<DiscInfo>(),
            get<BatteryInfo>(),
            get<CpuInfo>(),
        )
    }
}
