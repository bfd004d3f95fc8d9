/*
 * Forwards view attach, detach, scrap, measure, layout and scroll calls to one
 * RecyclerView.LayoutManager, so layout code works through a single object. Several names differ
 * from what the body calls: addView attaches, attachView detaches and scraps, stopSmoothScroller
 * requests a layout, and updateState starts a smooth scroll. Read each body before relying on its
 * name.
 */
package app.resources;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutManagerDelegate {
    private RecyclerView.LayoutManager layoutManager;

    public LayoutManagerDelegate(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Reattaches a view that was detached earlier. Unlike LayoutManager.addView, it does not add a
     * view that is new to the RecyclerView.
     */
    public void addView(View view) {
        this.layoutManager.attachView(view);
    }

    /**
     * Detaches every attached child into the recycler's scrap, so the next layout pass can reuse
     * them.
     */
    public void recycleAll(RecyclerView.Recycler recycler) {
        this.layoutManager.detachAndScrapAttachedViews(recycler);
    }

    /**
     * Detaches only the given view and puts it in scrap; it does not attach anything.
     */
    public void attachView(View view, RecyclerView.Recycler recycler) {
        this.layoutManager.detachAndScrapView(view, recycler);
    }

    public void detachView(View view) {
        this.layoutManager.detachView(view);
    }

    public View getChildAt(int index) {
        return this.layoutManager.getChildAt(index);
    }

    public int getChildCount() {
        return this.layoutManager.getChildCount();
    }

    public int getWidth() {
        return this.layoutManager.getWidth();
    }

    public int getHeight() {
        return this.layoutManager.getHeight();
    }

    /**
     * Gets a view for the adapter position, adds it as a child and measures it with no used space.
     * The decorated sizes are then ready for the margin getters below.
     */
    public View getViewForPosition(int position, RecyclerView.Recycler recycler) {
        View view = recycler.getViewForPosition(position);
        this.layoutManager.addView(view);
        this.layoutManager.measureChildWithMargins(view, 0, 0);
        return view;
    }

    /**
     * The total height the view occupies: decorated measured height plus top and bottom margins.
     * For example, 100 px with margins of 8 and 12 gives 120.
     */
    public int getVerticalMargins(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return this.layoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    /**
     * The same as the height, but adding the left and right margins to the decorated width.
     */
    public int getHorizontalMargins(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return this.layoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    public int getMeasuredWidth(View view) {
        return this.layoutManager.getDecoratedMeasuredWidth(view);
    }

    public int getPaddingTop() {
        return this.layoutManager.getPaddingTop();
    }

    /**
     * The box passed in includes margins and decorations, and the view is placed inside it.
     */
    public void layoutDecorated(View view, int left, int top, int right, int bottom) {
        this.layoutManager.layoutDecoratedWithMargins(view, left, top, right, bottom);
    }

    public void offsetChildrenHorizontal(int dx) {
        this.layoutManager.offsetChildrenHorizontal(dx);
    }

    public void offsetChildrenVertical(int dy) {
        this.layoutManager.offsetChildrenVertical(dy);
    }

    /**
     * The recycler expects the view to be removed from its parent already; this call does not
     * remove it.
     */
    public void recycleView(View view, RecyclerView.Recycler recycler) {
        recycler.recycleView(view);
    }

    public void removeAllViews() {
        this.layoutManager.removeAllViews();
    }

    /**
     * Removes and recycles every child, whereas removeAllViews only removes them.
     */
    public void scrapAllViews(RecyclerView.Recycler recycler) {
        this.layoutManager.removeAndRecycleAllViews(recycler);
    }

    public void stopSmoothScroller() {
        this.layoutManager.requestLayout();
    }

    public void updateState(RecyclerView.SmoothScroller state) {
        this.layoutManager.startSmoothScroll(state);
    }
}
