/*
 * Forwards location defaults, the GPS check and the loading dialog to LocationHelper. It also
 * reads the merchant id from the prefetched session data through SdkKoinContext.koin, which throws
 * until the SDK's Koin application is started. It converts dp to pixels as well: 16 dp at a
 * density of 2.625 rounds to 42 px.
 */
package extensions

import android.app.Dialog
import android.content.Context
import android.location.LocationManager
import androidx.fragment.app.Fragment
import koincontext.SdkKoinContext
import location.LocationHelper
import prefetch.PrefetchDataHolder
import kotlin.math.roundToInt

/**
 * Small shared helpers of the verification screens.
 */
object CommonUtils {

    /**
     * These values are not a device reading: LocationHelper returns fixed default coordinates and
     * the wall-clock time of the call.
     */
    fun defaultLatitude(): Double = LocationHelper.getLatitude()

    fun defaultLongitude(): Double = LocationHelper.getLongitude()

    fun defaultTimestamp(): Long = LocationHelper.getTimestamp()

    /**
     * Pass in the dialog returned by the previous call and keep what this returns. That is the
     * shown dialog, or null after dismissal.
     */
    fun showLoadingDialog(fragment: Fragment, dialog: Dialog?, show: Boolean): Dialog? =
        LocationHelper.showLoading(fragment, dialog, show)

    /**
     * Only the GPS provider is checked.
     */
    fun isLocationEnabledOrNot(locationManager: LocationManager): Boolean =
        LocationHelper.isGpsEnabled(locationManager)

    /** Id of the business (merchant) running the verification; "" before the session is known. */
    fun businessId(): String =
        SdkKoinContext.koin.get<PrefetchDataHolder>().prefetchedData.merchant?.id.orEmpty()

    /** [dp] density-independent pixels in pixels of the screen of [context]. */
    fun dp(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
