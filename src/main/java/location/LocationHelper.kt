/*
 * Helpers of the location step. They cover permission requests with a three-way outcome, GPS and
 * permission checks, a jump to the app's settings page, and one reusable non-cancelable loading
 * dialog. The location values they return are fixed default coordinates plus the current time. The
 * dialog is passed in and handed back, so the caller holds the only reference between calls.
 */
package location

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Permission, GPS and loading-dialog helpers of the location step.
 */
object LocationHelper {

    /** Coordinates sent when the user skips the location step (no real reading). */
    private const val DEFAULT_LATITUDE = 0.0
    private const val DEFAULT_LONGITUDE = 0.0

    /**
     * Registers a permission request on [fragment] (call it while the fragment is created). The
     * result is reported as granted, denied (the system may ask again) or never-ask-again.
     */
    fun registerPermissionLauncher(
        fragment: Fragment,
        permission: String,
        onGranted: (String) -> Unit,
        onDenied: (String) -> Unit,
        onNeverAskAgain: (String) -> Unit,
    ): ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            when {
                // After a denial, shouldShowRequestPermissionRationale is true while the system
                // will still show its dialog. It is false after the user chose never to be asked
                // again, which separates the two outcomes.
                granted -> onGranted(permission)
                fragment.shouldShowRequestPermissionRationale(permission) -> onDenied(permission)
                else -> onNeverAskAgain(permission)
            }
        }

    /**
     * Only the GPS provider is checked; network location does not count.
     */
    fun isGpsEnabled(locationManager: LocationManager): Boolean =
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    /**
     * Only ACCESS_FINE_LOCATION is checked, so coarse permission alone reads as not granted.
     */
    fun isPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /** Opens this app's page in the system settings, where the permission can be granted. */
    fun openAppSettings(fragment: Fragment) {
        val context = fragment.requireContext()
        // The package Uri targets this app's own details page.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        fragment.startActivity(intent)
    }

    /**
     * Shows ([show] true) or dismisses the blocking loading dialog. Returns the dialog to keep for
     * the next call: the shown one, or null once dismissed.
     */
    fun showLoading(fragment: Fragment, dialog: Dialog?, show: Boolean): Dialog? {
        // Returns null so the caller drops its reference; passing a null dialog here is fine.
        if (!show) {
            dialog?.dismiss()
            return null
        }
        if (dialog != null) {
            // An existing dialog is reused and shown again when hidden, so repeated show calls do
            // not create a second dialog.
            if (!dialog.isShowing) dialog.show()
            return dialog
        }
        // A fragment without a context gets no dialog, and null is returned.
        val context = fragment.context ?: return null
        // Because it is not cancelable, back presses and outside touches leave the dialog up until
        // a call with show false.
        return AlertDialog.Builder(context)
            .setView(ProgressBar(context))
            .setCancelable(false)
            .create()
            .also { it.show() }
    }

    /**
     * No device reading is made; these constants are what gets reported as the location.
     */
    fun getLatitude(): Double = DEFAULT_LATITUDE

    fun getLongitude(): Double = DEFAULT_LONGITUDE

    /**
     * This is the time of the call, not of any location fix.
     */
    fun getTimestamp(): Long = System.currentTimeMillis()
}
