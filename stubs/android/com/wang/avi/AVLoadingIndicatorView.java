// Stand-in for com.wang.avi.AVLoadingIndicatorView (AVLoadingIndicatorView library), written from the callers.
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A small view that shows a looping loading animation. show() and hide() switch its visibility;
 * the animation runs only while the view is visible and attached.
 * Layouts may give app:indicatorColor and app:indicatorName (the full class name of an Indicator).
 */
public class AVLoadingIndicatorView extends View {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final int DEFAULT_SIZE_DP = 48;

    private Indicator indicator;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Indicator chosen = null;
        int color = 0xFF888888;
        if (attrs != null) {
            chosen = indicatorByName(attrs.getAttributeValue(APP_NS, "indicatorName"));
            int colorRes = attrs.getAttributeResourceValue(APP_NS, "indicatorColor", 0);
            if (colorRes != 0) {
                color = context.getColor(colorRes);
            } else {
                color = attrs.getAttributeIntValue(APP_NS, "indicatorColor", color);
            }
        }
        // The library's default indicator is a row of pulsing balls; this stub's default is a
        // single dot that grows and shrinks.
        setIndicator(chosen != null ? chosen : new PulseIndicator());
        indicator.setColor(color);
    }

    private static Indicator indicatorByName(String name) {
        // A name without a dot gives null here, so the pulse default is used, unlike the library,
        // which looks such a short name up among its own com.wang.avi.indicators classes.
        if (name == null || name.indexOf('.') < 0) {
            return null;
        }
        try {
            return (Indicator) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    private void setIndicator(Indicator d) {
        if (indicator == d) {
            return;
        }
        if (indicator != null) {
            indicator.setCallback(null);
            indicator.stop();
        }
        indicator = d;
        if (d != null) {
            d.setCallback(this);
            updateBounds(getWidth(), getHeight());
            updateRunning();
        }
        postInvalidate();
    }

    /** Makes the view visible; the animation starts. */
    public void show() {
        // Changes visibility at once, unlike the library, whose show() and hide() wait a short
        // delay and keep the view up for a minimum time before switching.
        setVisibility(VISIBLE);
    }

    /** Takes the view out of the layout; the animation stops. */
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        int w = resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds(w, h);
    }

    private void updateBounds(int w, int h) {
        if (indicator == null) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = Math.max(left, w - getPaddingRight());
        int bottom = Math.max(top, h - getPaddingBottom());
        // keep the drawing square and centred
        int side = Math.min(right - left, bottom - top);
        int x = left + (right - left - side) / 2;
        int y = top + (bottom - top - side) / 2;
        indicator.setBounds(x, y, x + side, y + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator != null) {
            indicator.draw(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (indicator != null) {
            indicator.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateRunning();
    }

    private void updateRunning() {
        if (indicator == null) {
            return;
        }
        if (isAttachedToWindow() && getVisibility() == VISIBLE && isShown()) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }

    /** The default look: one dot that grows and shrinks. */
    private static class PulseIndicator extends Indicator {
        private float scale = 1f;

        @Override
        public void draw(Canvas canvas, Paint paint) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), radius * scale, paint);
        }

        @Override
        public ArrayList<ValueAnimator> onCreateAnimators() {
            ArrayList<ValueAnimator> list = new ArrayList<>();
            ValueAnimator animator = ValueAnimator.ofFloat(0.3f, 1f, 0.3f);
            animator.setDuration(1000L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            addUpdateListener(animator, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator a) {
                    scale = (Float) a.getAnimatedValue();
                    postInvalidate();
                }
            });
            list.add(animator);
            return list;
        }
    }
}
