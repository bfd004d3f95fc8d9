/*
 * Callers pass back the dialog returned by the last call, so one dialog is created, reused and
 * finally dismissed. The location checks are independent of it and hold no state.
 */
package utils

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * The blocking progress dialog of the start screen while the location is captured, and the two
 * checks deciding whether a location capture can start at all.
 */
object ProgressDialogUtils {

    /**
     * Shows (reusing [existingDialog] when there is one) or dismisses the progress dialog; returns
     * the dialog now shown, or null once it is dismissed.
     */
    fun showProgressDialog(host: Fragment, existingDialog: Dialog?, isLoading: Boolean): Dialog? {
        // Stops here when not loading; returning null tells the caller to forget the dialog.
        if (!isLoading) {
            existingDialog?.dismiss()
            return null
        }
        // A new dialog is built only when none was passed: a bare spinner, not cancelable, on a
        // transparent window.
        val dialog = existingDialog ?: Dialog(host.requireContext()).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Shows only for a fragment still added, and never twice. The dialog is returned even when
        // not shown, so a later call can still show it.
        if (!dialog.isShowing && host.isAdded) {
            dialog.show()
        }
        return dialog
    }

    /** True when the GPS or the network location provider is switched on. */
    fun isProviderEnabled(locationManager: LocationManager): Boolean =
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    /** True when the app may read the location (fine or coarse permission granted). */
    fun hasLocationEnable(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
