package com.selvonix.wayaa.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager that sizes every item so the adapter's items split the usable width (horizontal)
 * or height (vertical) evenly.
 */
public class AutoFitLinearLayoutManager extends LinearLayoutManager {

  public AutoFitLinearLayoutManager(Context context, AttributeSet attrs, int n, int ns) {
    super(context, attrs, n, ns);
  }

  /**
   * Returns the horizontal space available for item views
   *
   * @return Horizontal space available to layout the child views.
   */
  private int getUsableWidth() {
    return getWidth() - getPaddingRight() - getPaddingLeft();
  }

  /**
   * Returns the vertical space available for item views
   *
   * @return Vertical space available to layout the child views.
   */
  private int getUsableHeight() {
    return getHeight() - getPaddingBottom() - getPaddingTop();
  }

  /**
   * Sets the size of the item layout params so that the items share the
   * available space evenly along the orientation
   *
   * @param lp LayoutParams that will be modified
   * @return Modified LayoutParams
   */
  private RecyclerView.LayoutParams applyItemSize(RecyclerView.LayoutParams lp) {
    // With usable width 1000 and getItemCount() returning 3, each item gets round(1000 / 3.0) = 333.
    // Orientations other than HORIZONTAL and VERTICAL leave lp unchanged.
    if (getOrientation() == LinearLayoutManager.HORIZONTAL)
      lp.width = (int) Math.round((double) getUsableWidth() / getItemCount());
    else if (getOrientation() == LinearLayoutManager.VERTICAL)
      lp.height = (int) Math.round((double) getUsableHeight() / getItemCount());
    return lp;
  }

  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    // All three layout-param factories are wrapped, so items built by any of them get the even
    // size.
    return applyItemSize(super.generateDefaultLayoutParams());
  }

  @Override
  public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
    return applyItemSize(super.generateLayoutParams(c, attrs));
  }

  @Override
  public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
    return applyItemSize(super.generateLayoutParams(lp));
  }

  @Override
  public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
    return super.checkLayoutParams(lp);
  }

  /**
   * Both overrides return false, so this manager never reports that it can scroll.
   */
  @Override
  public boolean canScrollHorizontally() {
    return false;
  }

  @Override
  public boolean canScrollVertically() {
    return false;
  }
}
