package app.deviceinfo

/** The processor facts the signals report. */
class CpuInfo {
    /** Number of processor cores available to the app. */
    fun getCoreCount(): Int = Runtime.getRuntime().availableProcessors()
}
