/*
 * Each read of ip scans the network interfaces again. Nothing is cached.
 */
package yc

import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Information about the device shared by every request: its IP address on the active network
 * (the first IPv4 address of an interface that is up and not a loopback), or an empty string.
 */
class AppCommonInfo {

    val ip: String
        get() = runCatching {
            // A null list from getNetworkInterfaces is covered by orEmpty. runCatching turns any
            // exception into null. Both cases end as an empty string.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
                ?.hostAddress
        }.getOrNull() ?: ""
}
