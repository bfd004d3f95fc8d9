/*
 * Runs the location verification step. Permission results are written into the view model, and the
 * collected permission state picks one of four screen setups; each setup rebinds the primary
 * button and the skip link. Continue starts location updates and, when GPS is on, the loading
 * dialog and a fetch timer. The first fix within the accuracy threshold is submitted, and the
 * collected location state then proceeds, opens an error screen or opens a timeout screen. When
 * GPS is off, a dialog sends the user to system location settings, and the flow restarts on return
 * if GPS is then on.
 */
package com.bravirex.sdk_components.feature.location.fragment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceFlowData
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.location.viewmodel.LocationViewModel
import com.bravirex.sdk_components.feature.location.viewmodel.LocationViewModel.PermissionState
import com.bravirex.sdk_components.feature.location.viewmodel.LocationViewModel.LocationState
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import errorscreen.buildErrorScreenInputData
import location.LocationHelper
import locationdata.LocationData
import locationdata.createLocationData
import com.bravirex.sdk_components.feature_data.location.domain.service.LocationListener
import navigation.MetamapDestination
import timer.TimerMetadata
import viewbinding.MetamapFragmentVerifyLocationBinding

/**
 * Location step: asks for the location permission, makes sure GPS is on
 * and submits the device location for verification.
 */
internal class VerifyLocationFragment : BaseVerificationFragment(R.layout.metamap_fragment_verify_location),
    LocationListener {
    /**
     * Holds whatever LocationHelper.showLoading returned last; every call passes it back in and
     * replaces it with the new result.
     */
    private var gpsDialog: Dialog? = null

    /** Registers the runtime permission launcher once during creation. */
    private val permissionManager = LocationHelper.registerPermissionLauncher(
        this,
        locationPermission,
        ::updatePermissionGranted,
        ::updatePermissionDeny,
        ::updateNeverAskAgain
    )
    /**
     * Read lazily from the key written by newInstance; falls back to the view model's flow data
     * when the key is absent, while requireArguments throws if no arguments bundle was set at all.
     */
    private val flowData by lazy {
        requireArguments().getParcelable<LocationIntelligenceFlowData>("argLocationIntelligenceKey")
            ?: viewModel.createFlowData()
    }

    /** Settings launcher (post-dialog) to re-evaluate GPS after user returns. */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs on return from system location settings; if GPS is still off or there is no
            // location manager, nothing happens and the current screen stays.
            if (LocationHelper.isGpsEnabled(locationManager ?: return@registerForActivityResult)) {
                // READY: GPS enabled -> start fetching.
                startLocationFlow()
            }
        }
    private val binding by viewBinding(MetamapFragmentVerifyLocationBinding::bind)
    /**
     * Lazy caches its first result, including null when the fragment had no context at that
     * moment, so a null manager stays null for this instance.
     */
    private val locationManager by lazy {
        context?.let {
            ContextCompat.getSystemService(
                it,
                LocationManager::class.java
            )
        }
    }
    private val viewModel: LocationViewModel by viewModel()
    override val screenName = "LocationFragment"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips the step immediately when the view model reports that an upload already happened.
        if (viewModel.isUploaded()) navigation.proceed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors are bound to the view lifecycle and only process states while the view
        // is at least started.
        observePermissionState()
        observeApiState()
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(false) // hide Back button
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so a permission granted in app settings turns into Granted on
        // return. The system prompt launches automatically only while the state is Unknown; after
        // a denial the user must tap the button to be asked again.
        if (!LocationHelper.isPermissionGranted(requireContext())) {
            if (viewModel.isPermissionUnknown()) {
                permissionManager.launch(locationPermission)
            }
        } else {
            viewModel.setPermissionState(PermissionState.Granted(locationPermission))
        }
    }

    override fun onLocationChange(locationData: LocationData) {
        /* Accept first accurate fix within threshold; ignore less accurate. */
        val acc = locationData.accuracy ?: return
        // Example: with a threshold of 50, a fix of accuracy 30 stops updates and is submitted
        // with the flag false, while 80 is ignored and updates continue. Updates stop before
        // submitting so that later fixes cannot submit a second time.
        if (acc <= flowData.accuracyThreshold) {
            stopLocationUpdates()
            // SUCCESS: first accurate fix -> submit it
            viewModel.submitLocation(locationData, false)
        }
    }

    override fun onLocationFetchException(exception: Exception) {
        // Only the GPS-off case is handled; other exceptions, or a missing location manager, leave
        // the screen unchanged.
        locationManager?.let { lm ->
            if (!LocationHelper.isGpsEnabled(lm)) {
                // IDLE/ERROR: GPS off -> prompt user.
                showGpsDialog()
            }
        }
    }

    // region Setup & State
    private fun onAllowAccessClicked() {
        // Launches the request unconditionally, unlike onGrantClicked, which checks first.
        permissionManager.launch(locationPermission)
    }

    private fun onGrantClicked() {
        // Does nothing if the permission is already granted.
        requestLocationPermission()
    }

    private fun onOpenSettingsClicked() {
        // No result is awaited here; the permission check in onStart picks up any change made in
        // settings.
        LocationHelper.openAppSettings(this)
    }

    private fun onContinueClicked() {
        startLocationFlow()
    }

    private fun onGpsDialogOk() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // The result goes to settingsLauncher, which re-checks GPS before restarting the flow.
        settingsLauncher.launch(intent)
    }

    // endregion

    // region PermissionScreenState
    /** Idle state: asks the user to allow location access. */
    private fun showAllowAccessState() = binding.run {
        mainImage.setImageResource(R.drawable.metamap_ic_location_verification_step)
        skipText.visibility = if (flowData.isSkippable) View.VISIBLE else View.GONE
        title.text = getString(R.string.metamap_please_allow_location_access)
        subtitle.text = getString(R.string.metamap_enable_location_desc)
        primaryButton.text = getString(R.string.metamap_allow_locaiton_access)
        // setOnClickListener replaces the previous listener, so the button always runs the action
        // of the state last shown.
        primaryButton.setOnClickListener { onAllowAccessClicked() }
        bindSkipClick(this)
    }

    /** User denied the permission; allow asking again. */
    private fun showGrantPermissionState() = binding.run {
        mainImage.setImageResource(R.drawable.metamap_ic_location_disabled)
        // The skip link is shown when the flow is skippable and hidden when it is not. The same
        // rule applies in every screen that binds the skip click.
        skipText.visibility = if (flowData.isSkippable) View.VISIBLE else View.GONE
        primaryButton.text = getString(R.string.metamap_grant_location_access)
        subtitle.text = getString(R.string.metamap_location_disabled_desc)
        primaryButton.setOnClickListener { onGrantClicked() }
        bindSkipClick(this)
    }

    /** Permission denied with "never ask again"; send the user to app settings. */
    private fun showOpenSettingsState() = binding.run {
        mainImage.setImageResource(R.drawable.metamap_ic_location_disabled)
        skipText.visibility = if (flowData.isSkippable) View.VISIBLE else View.GONE
        primaryButton.text = getString(R.string.metamap_could_not_access_location)
        subtitle.text = getString(R.string.metamap_location_disabled_desc_never_ask_again)
        primaryButton.text = getString(R.string.metamap_open_location_settings)
        primaryButton.setOnClickListener { onOpenSettingsClicked() }
        bindSkipClick(this)
    }

    /** Access granted → allow user to fetch location. */
    private fun showVerificationStep() = binding.run {
        mainImage.setImageResource(R.drawable.metamap_ic_location_verification_step)
        skipText.visibility = if (flowData.isSkippable) View.VISIBLE else View.GONE
        title.text = getString(R.string.metamap_thankyou_providing_location)
        subtitle.text = getString(R.string.metamap_can_proceed_verification)
        primaryButton.text = getString(R.string.metamap_label_continue)
        primaryButton.setOnClickListener { onContinueClicked() }
        bindSkipClick(this)
    }

    //endregion
    // region: PermissionState → UI + actions
    /** A tap on skip saves the location data provided by the helper. */
    private fun bindSkipClick(binding: MetamapFragmentVerifyLocationBinding) {
        // Skipping submits coordinates and a timestamp taken from LocationHelper, not a fix from
        // this screen, with the flag true, in contrast to the false used in onLocationChange.
        binding.skipText.setOnClickListener {
            // Save location when skipping
            val latitude = LocationHelper.getLatitude()
            val longitude = LocationHelper.getLongitude()
            val timestamp = LocationHelper.getTimestamp()
            val locationData = createLocationData(
                latitude,
                longitude,
                timestamp
            )
            viewModel.submitLocation(locationData, true)
        }
    }


    /** Observes the permission state and shows the matching screen. */
    private fun observePermissionState() {
        // Each emitted permission state redraws the whole screen; Deny and NeverAskAgain also stop
        // any running location updates.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.permissionState.collect { state ->
                when (state) {
                    is PermissionState.Unknown -> showAllowAccessState()
                    is PermissionState.Deny -> onPermissionDenied()
                    is PermissionState.NeverAskAgain -> onPermissionNeverAskAgain()
                    is PermissionState.Granted -> onPermissionGranted()
                }
            }
        }
    }

    private fun onPermissionDenied() {
        showPermissionDeniedState()
    }

    private fun onPermissionNeverAskAgain() {
        showSettingsRequiredState()
    }

    private fun onPermissionGranted() {
        onPermissionAllowed()
    }

    fun handleApiError(error: MediaVerificationError) {
        // Hides loading and resets the location state before opening an error screen built from
        // the error's icon and string resources, then re-enables the button that startLocationFlow
        // disabled.
        showLoadingState(false)
        viewModel.resetLocationState()
        val screen = BaseErrorFragment.createScreen(
            buildErrorScreenInputData(
                iconRes = error.iconRes,
                title = getString(error.title),
                description = getString(error.subtitle),
                buttonText = getString(error.primaryButtonLabel),
                error = error
            )
        )
        navigation.navigateTo(screen)
        binding.primaryButton.isEnabled = true
    }

    fun handleApiSuccess() {
        // Same cleanup as the error path, then moves to the next step.
        showLoadingState(false)
        viewModel.resetLocationState()
        navigation.proceed()
    }

    private fun observeApiState() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Loading only shows the dialog; any state not listed, such as the one left after a
            // reset, is ignored.
            viewModel.locationState.collect { uiState ->
                when (uiState) {
                    is LocationState.Success -> handleApiSuccess()
                    is LocationState.Error -> {
                        handleApiError(uiState.error.mediaError)
                        viewModel.resetLocationState()
                    }
                    is LocationState.Loading -> showLoadingState(true)
                    is LocationState.TimedOut -> onLocationTimeout()
                    else -> Unit
                }
            }
        }
    }

    private fun onLocationTimeout() {
        // Opens the timeout screen with the same flow data and re-enables the primary button so
        // the fetch can be started again.
        showLoadingState(false)
        viewModel.resetLocationState()
        val action = LocationFetchTimeOutErrorFragment.createScreen(flowData)
        navigation.navigateTo(action)
        viewModel.resetLocationState()
        binding.primaryButton.isEnabled = true
    }
    // endregion
    // ------------------ Permission ------------------
    /** Updates shared VM state with the permission result. */
    internal fun updatePermissionGranted(perm: String) {
        // These three callbacks were given to registerPermissionLauncher; they only update view
        // model state, and observePermissionState renders the result.
        viewModel.setPermissionState(PermissionState.Granted(perm))
    }

    internal fun updatePermissionDeny(perm: String) {
        viewModel.setPermissionState(PermissionState.Deny(perm))
    }

    internal fun updateNeverAskAgain(perm: String) {
        viewModel.setPermissionState(PermissionState.NeverAskAgain(perm))
    }

    private fun requestLocationPermission() {
        if (!LocationHelper.isPermissionGranted(requireContext())) {
            permissionManager.launch(locationPermission)
        }
    }

    private fun showPermissionDeniedState() {
        // Stops updates first so that no fix can be submitted while the denial screen is shown.
        stopLocationUpdates()
        showGrantPermissionState()
    }

    private fun showSettingsRequiredState() {
        stopLocationUpdates()
        showOpenSettingsState()
    }

    private fun onPermissionAllowed() {
        showVerificationStep()
    }

    private fun requestLocationFetch() {
        // The timer runs in the view model; this screen only reacts to its TimedOut state in
        // observeApiState.
        val timerMetadata = TimerMetadata(flowData.timerMetadata)
        viewModel.startTimer(timerMetadata)
    }

    // ------------------ Misc ------------------
    private fun startLocationUpdates(locationListener: LocationListener) {
        val threshold = flowData.accuracyThreshold
        // The same threshold is checked again in onLocationChange before anything is submitted.
        viewModel.startLocationUpdates(locationListener, threshold)
    }

    private fun stopLocationUpdates() {
        viewModel.stopLocationUpdates()
    }

    /** Shows/hides the loading dialog. */
    internal fun showLoadingState(show: Boolean) {
        // Passing true shows the loading dialog and false hides it.
        gpsDialog = LocationHelper.showLoading(this, gpsDialog, show)
    }

    private fun startLocationFlow() {
        // Updates start even when GPS is off or the location manager is null; only the button
        // lock, the loading dialog and the timer depend on GPS being on.
        startLocationUpdates(this)
        if (LocationHelper.isGpsEnabled(locationManager ?: return)) {
            // GPS on: lock the button, show loading and start the fetch timer
            binding.primaryButton.isEnabled = false
            showLoadingState(true)
            requestLocationFetch()
        }
    }

    /** Prompt to enable GPS; handles OK → settings. */
    private fun showGpsDialog(): AlertDialog {
        // Not cancelable, so the dialog closes only through OK, which opens system location
        // settings.
        return AlertDialog.Builder(requireContext()).setCancelable(false)
            .setMessage(getString(R.string.metamap_location_intelligence_gps_dialog_message))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.metamap_lable_ok)) { _, _ ->
                onGpsDialogOk()
            }.create().also { it.show() }
    }

    companion object {
        /**
         * Fine location is the only permission both requested and checked on this screen.
         */
        const val locationPermission = Manifest.permission.ACCESS_FINE_LOCATION
        fun newInstance(
            FDLocationIntelligenceIntelligence: LocationIntelligenceFlowData
        ): MetamapDestination {
            val args = Bundle().apply {
                // Must stay identical to the key read by flowData, or the fragment silently falls
                // back to the view model's flow data.
                putParcelable("argLocationIntelligenceKey", FDLocationIntelligenceIntelligence)
            }
            return MetamapDestination(
                R.id.toVerifyLocation,
                args
            )
        }
    }
}
