/*
 * Gathers a snapshot of device, locale, connectivity, hardware, storage, battery and sensor
 * readings into one nested signals object. The ten info sources are supplied at construction and
 * kept. Nothing is read until build, which queries the sources afresh on each call, so two calls
 * can return different values. The result groups the readings into twelve sections, the last of
 * which holds only a fixed string.
 */
package app.signals;

import android.os.Build;

import com.bravirex.sdk_components.common.models.api.request.signals.ApplicationData;
import com.bravirex.sdk_components.common.models.api.request.signals.AudioData;
import com.bravirex.sdk_components.common.models.api.request.signals.BatteryData;
import com.bravirex.sdk_components.common.models.api.request.signals.BlueToothData;
import com.bravirex.sdk_components.common.models.api.request.signals.CarrierData;
import com.bravirex.sdk_components.common.models.api.request.signals.DeviceData;
import com.bravirex.sdk_components.common.models.api.request.signals.DiscData;
import com.bravirex.sdk_components.common.models.api.request.signals.HardwareData;
import com.bravirex.sdk_components.common.models.api.request.signals.LocalData;
import com.bravirex.sdk_components.common.models.api.request.signals.NetworkData;
import com.bravirex.sdk_components.common.models.api.request.signals.ScreenData;
import com.bravirex.sdk_components.common.models.api.request.signals.SensorsData;
import com.bravirex.sdk_components.common.models.api.request.signals.SignalsData;
import com.bravirex.sdk_components.core.utils.device_info.BlueToothInfo;
import com.bravirex.sdk_components.core.utils.device_info.CarrierInfo;
import com.bravirex.sdk_components.core.utils.device_info.DiscInfo;
import com.bravirex.sdk_components.core.utils.device_info.LocaleInfo;
import com.bravirex.sdk_components.core.utils.device_info.NetworkInfo;
import com.bravirex.sdk_components.core.utils.device_info.SensorInfo;
import com.bravirex.sdk_components.core.utils.device_info.SystemInfo;

import kotlin.jvm.internal.Intrinsics;

import app.deviceinfo.BatteryInfo;
import deviceinfo.CommonDeviceInfo;
import app.deviceinfo.CpuInfo;

public final class SignalsBuilder {
    private final BatteryInfo batteryInfo;
    private final BlueToothInfo bluetoothInfo;
    private final CarrierInfo carrierInfo;
    private final CpuInfo cpuInfo;
    private final DiscInfo discInfo;
    private final LocaleInfo localeInfo;
    private final CommonDeviceInfo commonInfo;
    private final NetworkInfo networkInfo;
    private final SystemInfo systemInfo;
    private final SensorInfo sensorInfo;

    /**
     * Every source is null-checked up front, so a missing dependency fails here rather than midway
     * through build.
     */
    public SignalsBuilder(BlueToothInfo blueToothInfo, CommonDeviceInfo commonDeviceInfo, NetworkInfo networkInfo, LocaleInfo localeInfo, CarrierInfo carrierInfo, SystemInfo systemInfo, SensorInfo sensorInfo, DiscInfo discInfo, BatteryInfo batteryInfo, CpuInfo cpuInfo) {
        Intrinsics.checkNotNullParameter(blueToothInfo, "blueToothInfo");
        Intrinsics.checkNotNullParameter(commonDeviceInfo, "commonInfo");
        Intrinsics.checkNotNullParameter(networkInfo, "networkInfo");
        Intrinsics.checkNotNullParameter(localeInfo, "localeInfo");
        Intrinsics.checkNotNullParameter(carrierInfo, "carrierInfo");
        Intrinsics.checkNotNullParameter(systemInfo, "systemInfo");
        Intrinsics.checkNotNullParameter(sensorInfo, "sensorInfo");
        Intrinsics.checkNotNullParameter(discInfo, "discInfo");
        Intrinsics.checkNotNullParameter(batteryInfo, "batteryInfo");
        Intrinsics.checkNotNullParameter(cpuInfo, "cpuInfo");
        this.bluetoothInfo = blueToothInfo;
        this.commonInfo = commonDeviceInfo;
        this.networkInfo = networkInfo;
        this.localeInfo = localeInfo;
        this.carrierInfo = carrierInfo;
        this.systemInfo = systemInfo;
        this.sensorInfo = sensorInfo;
        this.discInfo = discInfo;
        this.batteryInfo = batteryInfo;
        this.cpuInfo = cpuInfo;
    }

    /**
     * Reads everything on the calling thread in the order written; a source that throws aborts the
     * whole build, and no partial result is returned.
     */
    public final SignalsData build() {
        // Manufacturer and model come straight from android.os.Build; the name, emulator flag and
        // orientation come from the injected sources.
        DeviceData deviceData = new DeviceData(Build.MANUFACTURER, Build.MODEL, this.commonInfo.getDeviceName(), Boolean.valueOf(this.commonInfo.isEmulator()), this.systemInfo.getOrientationName());
        // Bluetooth and network flags are boxed with Boolean.valueOf before they are handed to the
        // request models.
        BlueToothData blueToothData = new BlueToothData(Boolean.valueOf(this.bluetoothInfo.isBluetoothEnabled()));
        NetworkData networkData = new NetworkData(Boolean.valueOf(this.networkInfo.isCellularConnected()), Boolean.valueOf(this.networkInfo.isWifiConnected()));
        // Seven locale readings are passed by position; swapping two String readings would still
        // compile and would silently put each value in the other's slot.
        LocalData localData = new LocalData(this.localeInfo.getLanguage2(), this.localeInfo.getTimeZoneId(), this.localeInfo.getTimeZoneName(), this.localeInfo.getCountryIso(), this.localeInfo.getCurrencyCode(), this.localeInfo.getCurrencySymbol(), this.localeInfo.isSiUnitSystem());
        CarrierData carrierData = new CarrierData(Boolean.valueOf(this.carrierInfo.isSipPhone()), this.carrierInfo.getCarrierName(), this.carrierInfo.getSimCountry());
        // The uptime stays a number, but the core count becomes text through String.valueOf; the
        // fourth slot is the literal "Android" rather than a reading.
        HardwareData hardwareData = new HardwareData(Build.VERSION.RELEASE, Integer.valueOf(this.systemInfo.getUptimeSeconds()), String.valueOf(this.cpuInfo.getCoreCount()), "Android", Boolean.valueOf(this.systemInfo.getPowerSaveMode()), this.systemInfo.getTotalMemoryFormatted());
        // Screen width, height and brightness, volume and battery level are all turned into
        // strings with String.valueOf, so a numeric 0 arrives as "0". The disc figures are passed
        // as their source returns them, and the application section gets a fixed literal rather
        // than a reading.
        return new SignalsData(deviceData, blueToothData, networkData, localData, carrierData, hardwareData, new ScreenData(String.valueOf(this.systemInfo.getScreenWidth()), String.valueOf(this.systemInfo.getScreenHeight()), String.valueOf(this.systemInfo.getScreenBrightness())), new SensorsData(Boolean.valueOf(this.sensorInfo.hasAccelerometer()), Boolean.valueOf(this.sensorInfo.hasGyroscope()), Boolean.valueOf(this.sensorInfo.hasMagnetometer()), Boolean.valueOf(this.sensorInfo.hasUncalibratedAccelerometer())), new AudioData(String.valueOf(this.systemInfo.getVolumeLevel())), new DiscData(this.discInfo.getFormattedUsedSpace(), this.discInfo.getFormattedAvailableSpace(), this.discInfo.getFormattedTotalSpace()), new BatteryData(String.valueOf(this.batteryInfo.getBatteryLevel()), this.batteryInfo.getChargingState()), new ApplicationData("3.29.1"));
    }
}
