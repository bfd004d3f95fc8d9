// Stand-in for com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener (BubbleNavigation library), written from the callers.
package com.gauravk.bubblenavigation.listener;

import android.view.View;

/** Told when the user taps a navigation item. */
public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
