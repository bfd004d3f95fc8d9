/*
 * Drives one location check: it listens for GPS fixes, races them against a countdown timer, and
 * uploads the first fix that is accurate enough. The view model acts as its own location listener
 * and timer listener, so fixes arrive in onLocationChange and timeouts arrive in onFinish. A good
 * enough fix stops both the updates and the timer, then uploads on the IO dispatcher. The screen
 * follows progress through two state flows, one for permission and one for location, where
 * location goes from Idle to Loading to Success or Error, or to TimedOut. The upload result is
 * also recorded in the runtime repository.
 */
package com.bravirex.sdk_components.feature.location.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dispatchers.DispatcherProvider
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceFlowData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.utils.TimerUtils
import com.bravirex.sdk_components.feature_data.location.domain.mapper.LocationRequestMapper
import com.bravirex.sdk_components.feature_data.location.domain.repo.LocationUploadRepository
import com.bravirex.sdk_components.feature_data.location.domain.service.LocationListener
import com.bravirex.sdk_components.feature_data.location.domain.service.LocationService
import com.bravirex.sdk_components.feature_data.location.domain.timer.CountdownTimer
import com.bravirex.sdk_components.feature_data.location.domain.timer.LocationTimer
import com.bravirex.sdk_components.feature_data.location.domain.timer.LocationTimerListener
import timer.TimerMetadata
import locationdata.LocationData
import com.bravirex.sdk_components.feature_data.location.runtime.LocationRuntimeRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class LocationViewModel(
    private val locationUploadRepository: LocationUploadRepository,
    private val dispatcher: DispatcherProvider,
    private val locationRuntimeRepo: LocationRuntimeRepository,
    private val locationService: LocationService,
) : ViewModel(), LocationTimerListener, LocationListener {

    /**
     * Holds at most one countdown at a time; startTimer replaces it, and cancelTimer and onFinish
     * set it back to null.
     */
    private var locationTimer: LocationTimer? = null
    /**
     * Written by startLocationUpdates and read by onLocationChange; until then it stays 0f, so
     * only fixes with accuracy 0 or lower would pass.
     */
    private var accuracyThreshold = 0f
    private val _permissionState = MutableStateFlow<PermissionState>(PermissionState.Unknown)
    private val _locationState = MutableStateFlow<LocationState>(LocationState.Idle)

    /**
     * Read-only views of the mutable flows above; all writes go through setPermissionState and
     * setLocationState.
     */
    val permissionState: StateFlow<PermissionState> = _permissionState
    val locationState: StateFlow<LocationState> = _locationState
    val mainDispatcher: CoroutineDispatcher
        get() = dispatcher.main

    /**
     * True only while no other permission state has been set, because Unknown is a single object
     * compared by identity.
     */
    fun isPermissionUnknown() =
        permissionState.value == PermissionState.Unknown

    fun setPermissionState(newState: PermissionState) {
        TimerUtils.setValue(_permissionState, newState)
    }

    fun setLocationState(state: LocationState) {
        TimerUtils.setValue(_locationState, state)
    }

    fun resetLocationState() {
        setLocationState(LocationState.Idle)
    }

    sealed class PermissionState {
        object Unknown : PermissionState()
        /**
         * The permission string is private but still counts in data class equality, so
         * Granted("a") and Granted("b") are different states.
         */
        data class Granted(private val permission: String? = null) : PermissionState()
        data class Deny(private val permission: String? = null) : PermissionState()
        data class NeverAskAgain(private val permission: String? = null) : PermissionState()
    }

    internal sealed class LocationState {
        object Idle : LocationState()
        object Loading : LocationState()
        object Success : LocationState()
        data class Error(val error: VerificationError) : LocationState()
        object TimedOut : LocationState()
    }

    /**
     * A null accuracy always fails; otherwise a smaller number is better and a tie passes, e.g.
     * with 20f requested, 12f and 20f pass but 25f fails.
     */
    fun isAccurateEnough(
        locationDataFromGPS: LocationData,
        requestedAccuracy: Float
    ) =
        locationDataFromGPS.accuracy != null && locationDataFromGPS.accuracy <= requestedAccuracy

    fun markUploaded(success: Boolean) {
        locationRuntimeRepo.setUploaded(success)
    }

    fun isUploaded() =
        locationRuntimeRepo.isUploaded()

    // ───────────────────────────────────────────────────────────────────────
    // Location change handling / upload
    // ───────────────────────────────────────────────────────────────────────

    fun handleLocation(
        locationDataFromGPS: LocationData,
        requestedAccuracy: Float
    ) {
        // Only an accurate fix has an effect; other fixes are dropped, and updates and the timer
        // keep running until a better fix comes or the timer finishes.
        when {
            isAccurateEnough(locationDataFromGPS, requestedAccuracy) -> {
                // Stops updates and cancels the timer before uploading, so the cancelled timer
                // cannot later set TimedOut over the upload result.
                stopAll()
                uploadLocation(locationDataFromGPS, false)
            }
        }
    }

    fun submitLocation(
        locationData: LocationData,
        forceSync: Boolean,
    ) {
        uploadLocation(locationData, forceSync)
    }

    fun uploadLocation(
        locationData: LocationData,
        forceSync: Boolean,
    ) {
        // Loading is set on the caller's thread before the coroutine starts. The request runs on
        // the IO dispatcher inside viewModelScope, so it is cancelled when the view model is
        // cleared.
        setLocationState(LocationState.Loading)
        viewModelScope.launch(dispatcher.io) {
            val response = locationUploadRepository.uploadLocation(
                LocationRequestMapper.map(locationData),
                forceSync
            )

            // Any non-null error in the response gives Error and records a failed upload; a null
            // error counts as Success and records an upload.
            setLocationState(
                response.error?.let {
                    markUploaded(false)
                    LocationState.Error(it)
                } ?: run {
                    markUploaded(true)
                    LocationState.Success
                }
            )
        }
    }

    // ───────────────────────────────────────────────────────────────────────
    // GPS updates
    // ───────────────────────────────────────────────────────────────────────

    fun startLocationUpdates(
        callback: LocationListener,
        requestedAccuracy: Float,
    ) {
        // Resets the state and stores the threshold before the service starts, so even the first
        // fix is judged against the new value.
        setLocationState(LocationState.Idle)
        accuracyThreshold = requestedAccuracy
        locationService.start(callback)
    }

    fun stopLocationUpdates() {
        locationService.stop()
    }

    // ───────────────────────────────────────────────────────────────────────
    // Timer
    // ───────────────────────────────────────────────────────────────────────

    fun startTimer(timerMetadata: TimerMetadata) {
        // Cancels any running countdown first, so two timers never report to this listener at
        // once.
        cancelTimer()
        locationTimer = createTimer(
            duration = TimerUtils.toMillis(timerMetadata.millisInFuture),
            interval = TimerUtils.toMillis(timerMetadata.countDownInterval),
            callback = this
        )
        locationTimer?.start()
    }

    /**
     * Ticks are ignored; only the end of the countdown matters.
     */
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // Marks the check as timed out and drops the finished timer. GPS updates are left as they
        // are.
        setLocationState(LocationState.TimedOut)
        cancelTimer()
    }

    fun cancelTimer() {
        // Calling this with no timer does nothing, and a second call only clears an already null
        // field.
        locationTimer?.cancel()
        locationTimer = null
    }

    internal fun createFlowData() =
        LocationIntelligenceFlowData(false, Float.MIN_VALUE, Int.MIN_VALUE)

    internal fun createTimer(
        duration: Long,
        interval: Long,
        callback: LocationTimerListener
    ): LocationTimer =
        CountdownTimer(duration, interval, callback)

    fun startWithTimer(timerMetadata: TimerMetadata, accuracy: Float) {
        // Passes this view model as the listener, so fixes reach onLocationChange and use the
        // threshold stored here.
        startLocationUpdates(this, accuracy)
        startTimer(timerMetadata)
    }

    fun stopAll() {
        // Shared by handleLocation and the screen aliases below; it stops the GPS updates and
        // cancels the timer.
        stopLocationUpdates()
        cancelTimer()
    }

    // The names the location timeout screen calls these by.
    fun destroySDK() = stopAll()

    fun stopWatch() = stopAll()

    fun resetState() = resetLocationState()

    fun startWatch(callback: LocationListener, threshold: Float) = startLocationUpdates(callback, threshold)

    fun requestLocation(timerMetadata: TimerMetadata) = startTimer(timerMetadata)

    override fun onLocationChange(locationData: LocationData) {
        // Uses the threshold saved by the last startLocationUpdates call, not one passed with the
        // fix.
        handleLocation(locationData, accuracyThreshold)
    }

    override fun onLocationFetchException(exception: Exception) {
        // Fetch errors are ignored here.
    }

}
