package com.bravirex.sdk_components.feature.videokyc.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One page of the video KYC rationale pager: a header image, a description and up to two buttons.
 */
data class RationaleMessage(
    @DrawableRes val headerIconRes: Int,
    @StringRes val description: Int,
    val primaryButton: RationaleFragmentButtonData? = null,
    val secondaryButton: RationaleFragmentButtonData? = null,
)
