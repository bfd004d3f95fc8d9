/*
 * The two states a screen-open analytics event can carry.
 */
package com.bravirex.sdk_components.analytics.events.navigation

/** Whether a screen was opened for the first time or re-created (e.g. after rotation). */
enum class NavigationState {
    OPENED,
    REOPENED
}
