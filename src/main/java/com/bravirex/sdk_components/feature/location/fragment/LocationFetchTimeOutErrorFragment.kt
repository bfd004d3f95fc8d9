/*
 * Shows a retry screen after a location fetch has timed out, and runs a new location attempt
 * through LocationViewModel. createScreen puts the flow data into the arguments, and onCreate
 * reads it back. onViewCreated starts collecting locationState, and the Idle state sets up the
 * image, the skip link and the retry button. Retry starts the view model's watch with this
 * fragment as listener, then requests a location only if the provider is enabled. Accepted updates
 * are submitted, and the Success, Error or TimedOut state that follows closes the loader and calls
 * destroySDK. Fetch exceptions open a GPS settings dialog, whose result either retries or shows
 * the dialog again.
 */
package com.bravirex.sdk_components.feature.location.fragment

import android.app.Dialog
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.DrawableRes
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.metamap_sdk.StringResources
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceFlowData
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.location.viewmodel.LocationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import errorscreen.buildErrorScreenInputData
import com.bravirex.sdk_components.feature_data.location.domain.service.LocationListener
import locationdata.LocationData
import locationdata.createLocationData
import navigation.MetamapDestination
import timer.TimerMetadata
import extensions.CommonUtils
import viewbinding.MetamapFragmentLocationFetchTimeoutErrorBinding

internal class LocationFetchTimeOutErrorFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_location_fetch_timeout_error), LocationListener {

    // region Variables
    override val screenName: String = "locationFetchTimeOutErrorFragment"
    private val binding by viewBinding(MetamapFragmentLocationFetchTimeoutErrorBinding::bind)
    private val viewModel: LocationViewModel by viewModel()
    /**
     * Assigned in onCreate, so it must not be read before that callback runs.
     */
    private lateinit var flowData: LocationIntelligenceFlowData
    /**
     * Holds the last accepted location; its speed is passed to startWatch on the next retry, or 0F
     * if none was accepted yet.
     */
    private var lastLocation: LocationData? = null

    // Location Manager
    private val locationManager: LocationManager? by lazy {
        // Resolved on first access and cached by lazy, including a null result when no context is
        // attached at that moment.
        context?.let { ctx -> ContextCompat.getSystemService(ctx, LocationManager::class.java) }
    }
    // endregion Variables

    private var loadingDialog: Dialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the argument is absent; createScreen always supplies it.
        flowData = requireArguments().getParcelable(ARG_LOCATION_INTELLIGENCE_KEY)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeApiState()
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(false)
    }

    private fun observeApiState() {
        // Collection pauses while the view is below STARTED and is cancelled with the view
        // lifecycle, so binding is only touched while the view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Idle re-runs setupViews each time it is emitted, which simply replaces the click
            // listeners.
            viewModel.locationState.collect { apiState ->
                when (apiState) {
                    is LocationViewModel.LocationState.Loading -> showLoadingState(true)
                    is LocationViewModel.LocationState.Success -> handleApiSuccess()
                    is LocationViewModel.LocationState.Error -> handleApiError(apiState.error.mediaError)
                    is LocationViewModel.LocationState.Idle -> setupViews()
                    is LocationViewModel.LocationState.TimedOut -> handleApiIdle()
                }
            }
        }
    }

    /**
     * TimedOut neither navigates nor shows an error; it only re-enables the button so the user can
     * tap retry again.
     */
    private fun handleApiIdle() {
        viewModel.destroySDK()
        showLoadingState(false)
        binding.primaryActionButton.isEnabled = true
    }

    private fun handleApiSuccess() {
        showLoadingState(false)
        viewModel.destroySDK()
        binding.primaryActionButton.isEnabled = true
        navigation.proceed()
    }

    private fun handleApiError(error: MediaVerificationError) {
        showLoadingState(false)
        viewModel.destroySDK()
        binding.primaryActionButton.isEnabled = true

        val navigationData = buildErrorScreenInputData(
            iconRes = error.iconRes,
            title = getString(error.title),
            description = getString(error.subtitle),
            buttonText = getString(error.primaryButtonLabel),
            error = error
        )

        // Navigate to error screen first
        navigation.navigateTo(BaseErrorFragment.createScreen(navigationData))
        // The watch is stopped only after the error destination has been requested.
        viewModel.stopWatch()
    }

    private fun setupRetryListener() {
        binding.utvSkip.setOnClickListener {
            // Skip bypasses fetching and submits the CommonUtils default coordinates and timestamp
            // with the same true flag as a real fix.
            val timestamp = CommonUtils.defaultTimestamp()
            viewModel.submitLocation(
                createLocationData(CommonUtils.defaultLatitude(), CommonUtils.defaultLongitude(), timestamp),
                true
            )
        }
    }

    private fun showLoadingState(show: Boolean) {
        loadingDialog = CommonUtils.showLoadingDialog(this, loadingDialog, show)
    }

    override fun onLocationChange(locationData: LocationData) {
        // Updates without a speed are dropped. With a limit of 5, a speed of 3 or 5 is accepted
        // and 7 is ignored.
        locationData.speedMetersPerSecond?.let { speedData ->
            if (speedData <= flowData.speedMetersPerSecond) {
                // Dismisses the loader and resets the view model state before the submission moves
                // it on.
                resetLoadingState()
                lastLocation = locationData

                // Emit the captured location data
                viewModel.submitLocation(locationData, true)
            }
        }
    }

    override fun onLocationFetchException(exception: java.lang.Exception) {
        // Every fetch exception, whatever its cause, is treated as location being off.
        showGPSSettingAlert()
    }

    private fun resetLoadingState() {
        showLoadingState(false)
        viewModel.resetState()
    }

    private fun setupViews() {
        binding.mainImage.setImageResource(DrawableRes.metamap_ic_location_disabled)
        // Skip is shown when enableLocationIntelligenceSkip is true and hidden when it is false.
        binding.utvSkip.visibility = if (flowData.enableLocationIntelligenceSkip) View.VISIBLE else View.GONE

        binding.primaryActionButton.setOnClickListener {
            handleRetryClick()
        }

        // Binds the skip link, not the primary button.
        setupRetryListener()
    }

    /**
     * Registered during property initialization, because the Activity Result API requires
     * registration before the fragment reaches STARTED.
     */
    private val gpsSettingsLauncher =
        registerGpsResultLauncher(
            onGpsOn = { handleRetryClick() },
            onGpsOff = { showGPSSettingAlert() }
        )

    /**
     * Not cancelable, so only the OK button closes it; callers ignore the returned dialog.
     */
    private fun showGPSSettingAlert(): AlertDialog? {
        return AlertDialog.Builder(requireContext()).apply {
            setCancelable(false)
            setMessage(getString(StringResources.metamap_location_intelligence_gps_dialog_message))
            setCancelable(false)
            setPositiveButton(getString(StringResources.metamap_lable_ok)) { _, _ ->
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).also {
                    // When settings returns, the launcher re-checks the provider instead of
                    // trusting the result code.
                    gpsSettingsLauncher.launch(it)
                }
            }
        }.create().also {
            it.show()
        }
    }

    private fun handleRetryClick() {
        fetchLocation()
    }

    private fun fetchLocation() {
        // The watch starts before the provider check, whatever that check returns.
        viewModel.startWatch(this, lastLocation?.speedMetersPerSecond ?: 0F)

        // If the manager is null or the provider is off, nothing else happens here; no dialog is
        // shown from this path.
        if (locationManager?.let { CommonUtils.isLocationEnabledOrNot(it) } == true) {
            showLoadingState(true)
            binding.primaryActionButton.isEnabled = false
            // The loader and the disabled button stay in place until an observed state clears
            // them.
            viewModel.requestLocation(TimerMetadata(flowData.timerMetadata))
        }
    }

    private fun registerGpsResultLauncher(onGpsOn: () -> Unit, onGpsOff: () -> Unit) =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code and intent are ignored; only the current provider state picks the
            // callback.
            if (locationManager?.let { manager -> CommonUtils.isLocationEnabledOrNot(manager) } == true) {
                onGpsOn()
            } else {
                onGpsOff()
            }
        }

    companion object {
        private const val ARG_LOCATION_INTELLIGENCE_KEY = "argLocationIntelligenceKey"

        /**
         * Builds the navigation target whose bundle onCreate unpacks under the same key.
         */
        fun createScreen(FDLocationIntelligenceIntelligence: LocationIntelligenceFlowData): MetamapDestination {
            return MetamapDestination(
                NavigationIds.toLocationFetchTimeOutError,
                bundleOf(ARG_LOCATION_INTELLIGENCE_KEY to FDLocationIntelligenceIntelligence)
            )
        }
    }
}
