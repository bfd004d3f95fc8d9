// Stand-in for com.gauravk.bubblenavigation.BubbleNavigationLinearView (BubbleNavigation library), written from the callers.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

/**
 * A horizontal bar whose child views are the navigation items. The active item is marked
 * selected (and fully opaque, the others dimmed); tapping an item makes it active and tells the
 * listener its position.
 */
public class BubbleNavigationLinearView extends LinearLayout {

    private static final float INACTIVE_ALPHA = 0.6f;

    private BubbleNavigationChangeListener navigationChangeListener;
    private int currentActiveItemPosition;

    public BubbleNavigationLinearView(Context context) {
        this(context, null);
    }

    public BubbleNavigationLinearView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleNavigationLinearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        this.navigationChangeListener = listener;
    }

    /** Marks the item at position active without telling the listener. */
    public void setCurrentActiveItem(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        currentActiveItemPosition = position;
        markActive();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = indexOfChild(v);
                if (position < 0) {
                    return;
                }
                currentActiveItemPosition = position;
                markActive();
                if (navigationChangeListener != null) {
                    navigationChangeListener.onNavigationChanged(v, position);
                }
            }
        });
        markActive();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        child.setOnClickListener(null);
        if (currentActiveItemPosition >= getChildCount()) {
            currentActiveItemPosition = Math.max(0, getChildCount() - 1);
        }
        markActive();
    }

    /**
     * Items are marked only by selected, activated and alpha; in the library they are
     * BubbleToggleView children that animate their own bubble.
     */
    private void markActive() {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            boolean active = i == currentActiveItemPosition;
            item.setSelected(active);
            item.setActivated(active);
            item.setAlpha(active ? 1f : INACTIVE_ALPHA);
        }
    }
}
