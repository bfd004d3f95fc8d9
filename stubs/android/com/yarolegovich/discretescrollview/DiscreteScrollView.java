// Stand-in for com.yarolegovich.discretescrollview.DiscreteScrollView (DiscreteScrollView library), written from the callers.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal carousel: a RecyclerView whose items snap to the centre. The centred item is the
 * current item; listeners hear when a scroll starts, while it moves, and where it ends.
 */
public class DiscreteScrollView extends RecyclerView {

    public static final int NO_POSITION = -1;

    private final CarouselLayoutManager carouselLayoutManager;
    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateChangeListeners = new ArrayList<>();
    private SnapHelper snapHelper;
    private int currentItem = NO_POSITION;
    private int lastScrollState = SCROLL_STATE_IDLE;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        carouselLayoutManager = new CarouselLayoutManager(context);
        // Builds on LinearLayoutManager with a SnapHelper and leaves setLayoutManager as
        // RecyclerView has it, so a caller can replace the manager; the library uses its own
        // layout manager and throws if another one is set.
        setLayoutManager(carouselLayoutManager);
        setSlideOnFling(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                onCarouselScrollStateChanged(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onCarouselScrolled();
            }
        });
    }

    /** With true a fling may pass several items; with false it moves one item at a time. */
    public void setSlideOnFling(boolean slideOnFling) {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    /** How many items beyond the visible ones are laid out on each side. */
    public void setOffscreenItems(int items) {
        carouselLayoutManager.offscreenItems = Math.max(0, items);
        carouselLayoutManager.requestLayout();
    }

    /** Adapter position of the centred item, or NO_POSITION when there are no items. */
    public int getCurrentItem() {
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (count == 0) {
            return NO_POSITION;
        }
        if (currentItem < 0) {
            return 0;
        }
        return Math.min(currentItem, count - 1);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> scrollStateChangeListener) {
        @SuppressWarnings("unchecked")
        ScrollStateChangeListener<ViewHolder> listener = (ScrollStateChangeListener<ViewHolder>) scrollStateChangeListener;
        scrollStateChangeListeners.add(listener);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        currentItem = adapter != null && adapter.getItemCount() > 0 ? 0 : NO_POSITION;
    }

    /** Jumps to the item and centres it. */
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        currentItem = position;
        post(new Runnable() {
            @Override
            public void run() {
                centreSnapView();
            }
        });
    }

    private void centreSnapView() {
        View snapView = snapHelper.findSnapView(carouselLayoutManager);
        if (snapView == null) {
            return;
        }
        int[] distance = snapHelper.calculateDistanceToFinalSnap(carouselLayoutManager, snapView);
        if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
            scrollBy(distance[0], distance[1]);
        }
        int position = getChildAdapterPosition(snapView);
        if (position != NO_POSITION) {
            currentItem = position;
        }
    }

    private void onCarouselScrollStateChanged(int newState) {
        if (lastScrollState == SCROLL_STATE_IDLE && newState != SCROLL_STATE_IDLE) {
            ViewHolder holder = holderAt(getCurrentItem());
            if (holder != null) {
                for (ScrollStateChangeListener<ViewHolder> l : scrollStateChangeListeners) {
                    l.onScrollStart(holder, getCurrentItem());
                }
            }
        } else if (newState == SCROLL_STATE_IDLE) {
            View snapView = snapHelper.findSnapView(carouselLayoutManager);
            int position = snapView == null ? NO_POSITION : getChildAdapterPosition(snapView);
            if (position != NO_POSITION) {
                currentItem = position;
                ViewHolder holder = getChildViewHolder(snapView);
                for (ScrollStateChangeListener<ViewHolder> l : scrollStateChangeListeners) {
                    l.onScrollEnd(holder, position);
                }
            }
        }
        lastScrollState = newState;
    }

    /**
     * Tells how far the current item has moved from the centre, in item widths: 0 when centred,
     * up to 1 as the next item comes in, down to -1 as the previous one does.
     */
    private void onCarouselScrolled() {
        if (scrollStateChangeListeners.isEmpty()) {
            return;
        }
        int current = getCurrentItem();
        ViewHolder currentHolder = holderAt(current);
        if (currentHolder == null || currentHolder.itemView.getWidth() == 0) {
            return;
        }
        View view = currentHolder.itemView;
        float offset = getWidth() / 2f - (view.getLeft() + view.getRight()) / 2f;
        float scrollPosition = Math.max(-1f, Math.min(1f, offset / view.getWidth()));
        int newIndex = current;
        if (scrollPosition > 0 && current + 1 < getAdapter().getItemCount()) {
            newIndex = current + 1;
        } else if (scrollPosition < 0 && current > 0) {
            newIndex = current - 1;
        }
        ViewHolder newHolder = holderAt(newIndex);
        for (ScrollStateChangeListener<ViewHolder> l : scrollStateChangeListeners) {
            l.onScroll(scrollPosition, current, newIndex, currentHolder, newHolder);
        }
    }

    private ViewHolder holderAt(int position) {
        return position == NO_POSITION ? null : findViewHolderForAdapterPosition(position);
    }

    /** Told about the scrolling of the carousel. */
    public interface ScrollStateChangeListener<T extends ViewHolder> {

        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      T currentHolder, T newCurrent);
    }

    private static class CarouselLayoutManager extends LinearLayoutManager {

        int offscreenItems;

        CarouselLayoutManager(Context context) {
            super(context, HORIZONTAL, false);
        }

        @Override
        protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
            if (offscreenItems > 0 && getChildCount() > 0) {
                int extra = offscreenItems * getChildAt(0).getWidth();
                extraLayoutSpace[0] = Math.max(extraLayoutSpace[0], extra);
                extraLayoutSpace[1] = Math.max(extraLayoutSpace[1], extra);
            }
        }
    }
}
