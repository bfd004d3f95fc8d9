/*
 * Describes the JSON shape of the device signals. Every key is fixed with SerialName, so renaming
 * a Kotlin property leaves the wire key unchanged. Almost every leaf is nullable, so a signal that
 * cannot be read can be left null while the rest are still sent.
 */
package com.bravirex.sdk_components.common.models.api.request.signals

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Device signals sent once per session to `/verification/v1/signals`. */
@Serializable
data class SignalsData(
    @SerialName("device") val device: DeviceData,
    @SerialName("bluetooth") val bluetooth: BlueToothData,
    @SerialName("network") val network: NetworkData,
    @SerialName("locale") val locale: LocalData,
    @SerialName("carrier") val carrier: CarrierData,
    @SerialName("hardware") val hardware: HardwareData,
    @SerialName("screen") val screen: ScreenData,
    @SerialName("sensors") val sensors: SensorsData,
    @SerialName("audio") val audio: AudioData,
    @SerialName("disc") val disc: DiscData,
    @SerialName("battery") val battery: BatteryData,
    @SerialName("application") val application: ApplicationData
)

/** Body of the signals request: the session's access token and the signals. */
@Serializable
data class SignalsDataBody(
    @SerialName("accessToken") val accessToken: String,
    @SerialName("signals") val signals: SignalsData
)

/**
 * Device identity, emulator flag and orientation, all optional.
 */
@Serializable
data class DeviceData(
    @SerialName("manufacturer") val manufacturer: String?,
    @SerialName("model") val model: String?,
    @SerialName("name") val name: String?,
    @SerialName("isEmulator") val isEmulator: Boolean?,
    @SerialName("orientation") val orientation: String?
)

@Serializable
data class BlueToothData(
    @SerialName("enabled") val enabled: Boolean?
)

@Serializable
data class NetworkData @JvmOverloads constructor(
    @SerialName("cellular") val cellular: Boolean?,
    @SerialName("wifi") val wifi: Boolean?,
    @SerialName("vpn") val vpn: Boolean? = null
)

@Serializable
data class LocalData(
    @SerialName("language") val language: String?,
    @SerialName("timeZoneId") val timeZoneId: String?,
    @SerialName("timeZoneName") val timeZoneName: String?,
    @SerialName("countryIso") val countryIso: String?,
    @SerialName("currencyCode") val currencyCode: String?,
    @SerialName("currencySymbol") val currencySymbol: String?,
    @SerialName("siUnits") val siUnits: Boolean?
)

@Serializable
data class CarrierData(
    @SerialName("isSipPhone") val isSipPhone: Boolean?,
    @SerialName("name") val name: String?,
    @SerialName("simCountry") val simCountry: String?
)

/**
 * cpuCores and totalMemory are strings, so a count such as the Int from CpuInfo.getCoreCount must
 * be converted before it is set here. uptime is an Int.
 */
@Serializable
data class HardwareData(
    @SerialName("osVersion") val osVersion: String?,
    @SerialName("uptime") val uptime: Int?,
    @SerialName("cpuCores") val cpuCores: String?,
    @SerialName("os") val os: String?,
    @SerialName("powerSaveMode") val powerSaveMode: Boolean?,
    @SerialName("totalMemory") val totalMemory: String?
)

/**
 * Screen size and brightness are carried as strings, not numbers.
 */
@Serializable
data class ScreenData(
    @SerialName("width") val width: String?,
    @SerialName("height") val height: String?,
    @SerialName("brightness") val brightness: String?
)

@Serializable
data class SensorsData(
    @SerialName("accelerometer") val accelerometer: Boolean?,
    @SerialName("gyroscope") val gyroscope: Boolean?,
    @SerialName("magnetometer") val magnetometer: Boolean?,
    @SerialName("uncalibratedAccelerometer") val uncalibratedAccelerometer: Boolean?
)

@Serializable
data class AudioData(
    @SerialName("volume") val volume: String?
)

/**
 * Disk usage figures are strings under the key "disc". Used, available and total are each
 * optional.
 */
@Serializable
data class DiscData(
    @SerialName("used") val used: String?,
    @SerialName("available") val available: String?,
    @SerialName("total") val total: String?
)

/**
 * The battery level and charging state are both strings.
 */
@Serializable
data class BatteryData(
    @SerialName("level") val level: String?,
    @SerialName("chargingState") val chargingState: String?
)

/**
 * sdkVersion is the only leaf in the signals that cannot be null.
 */
@Serializable
data class ApplicationData(
    @SerialName("sdkVersion") val sdkVersion: String
)
