package app.resources;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards every call to the wrapped layout manager. A null manager is accepted here and fails on
 * first use.
 */
public class LayoutManagerDelegate {
    private RecyclerView.LayoutManager layoutManager;

    public LayoutManagerDelegate(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void addView(View view) {
        this.layoutManager.h(view);
    }

    public void recycleAll(RecyclerView.Recycler recycler) {
        this.layoutManager.x(recycler);
    }

    public void attachView(View view, RecyclerView.Recycler recycler) {
        this.layoutManager.y(view, recycler);
    }

    public void detachView(View view) {
        this.layoutManager.z(view);
    }

    public View getChildAt(int index) {
        return this.layoutManager.L(index);
    }

    public int getChildCount() {
        return this.layoutManager.M();
    }

    public int getWidth() {
        return this.layoutManager.Z();
    }

    public int getHeight() {
        return this.layoutManager.b0();
    }

    public View getViewForPosition(int position, RecyclerView.Recycler recycler) {
        // The view comes from the recycler first and only then is handed to the layout manager.
        View view = recycler.o(position);
        this.layoutManager.d(view);
        this.layoutManager.D0(view, 0, 0);
        return view;
    }

    public int getVerticalMargins(View view) {
        // Throws ClassCastException unless the view's layout params are MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Adds both margins to the manager's value, for example 40 + 8 + 8 = 56.
        return this.layoutManager.U(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    public int getHorizontalMargins(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Same cast rule as above, but the left and right margins are added instead.
        return this.layoutManager.V(view) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    public int getMeasuredWidth(View view) {
        return this.layoutManager.k0(view);
    }

    public int getPaddingTop() {
        return this.layoutManager.r0();
    }

    public void layoutDecorated(View view, int left, int top, int right, int bottom) {
        this.layoutManager.C0(view, left, top, right, bottom);
    }

    public void offsetChildrenHorizontal(int dx) {
        this.layoutManager.F0(dx);
    }

    public void offsetChildrenVertical(int dy) {
        this.layoutManager.G0(dy);
    }

    public void recycleView(View view, RecyclerView.Recycler recycler) {
        // Goes straight to the recycler, bypassing the layout manager.
        recycler.B(view);
    }

    public void removeAllViews() {
        this.layoutManager.n1();
    }

    public void scrapAllViews(RecyclerView.Recycler recycler) {
        this.layoutManager.o1(recycler);
    }

    public void stopSmoothScroller() {
        this.layoutManager.x1();
    }

    public void updateState(RecyclerView.State state) {
        this.layoutManager.N1(state);
    }
}
