package com.bravirex.sdk_components.feature.videokyc.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Label and optional icon of a rationale page button.
 */
data class RationaleFragmentButtonData(
    @StringRes val labelText: Int,
    @DrawableRes val iconRes: Int? = null,
)
