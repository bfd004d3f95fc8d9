// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (ExpandableLayout library), written from the callers.
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * A frame that shows its content fully (expanded) or not at all (collapsed), sliding its height
 * between the two. Layouts may give app:el_expanded and app:el_duration.
 */
public class ExpandableLayout extends FrameLayout {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final int DEFAULT_DURATION = 300;

    /** The states given to OnExpansionUpdateListener. */
    public static final class State {
        public static final int COLLAPSED = 0;
        public static final int COLLAPSING = 1;
        public static final int EXPANDING = 2;
        public static final int EXPANDED = 3;

        private State() {
        }
    }

    /** Told on every step of a change: the shown fraction (0 to 1) and the State. */
    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private int duration;
    private float expansion;
    private int state;
    /**
     * The library's default interpolator is FastOutSlowInInterpolator; this stub uses
     * AccelerateDecelerateInterpolator.
     */
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean expanded = false;
        duration = DEFAULT_DURATION;
        // Only el_expanded and el_duration are read, so this stub always slides the height; the
        // library also reads el_parallax and android:orientation and can expand sideways.
        if (attrs != null) {
            expanded = attrs.getAttributeBooleanValue(APP_NS, "el_expanded", false);
            duration = attrs.getAttributeIntValue(APP_NS, "el_duration", DEFAULT_DURATION);
        }
        expansion = expanded ? 1f : 0f;
        state = expanded ? State.EXPANDED : State.COLLAPSED;
        setVisibility(expanded ? VISIBLE : GONE);
    }

    public boolean isExpanded() {
        return state == State.EXPANDING || state == State.EXPANDED;
    }

    public void expand() {
        setExpanded(true, true);
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (expand == isExpanded()) {
            return;
        }
        float target = expand ? 1f : 0f;
        if (animate && isAttachedToWindow()) {
            animateTo(target);
        } else {
            if (animator != null) {
                animator.cancel();
            }
            setExpansion(target);
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    private void animateTo(final float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setExpansion((Float) a.getAnimatedValue(), target);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator a) {
                state = target == 0f ? State.COLLAPSING : State.EXPANDING;
            }

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!cancelled) {
                    setExpansion(target);
                }
            }
        });
        animator.start();
    }

    /** Sets the shown fraction and settles the state at the end points. */
    private void setExpansion(float fraction) {
        setExpansion(fraction, fraction);
    }

    private void setExpansion(float fraction, float target) {
        if (fraction == target && (fraction == 0f || fraction == 1f)) {
            state = fraction == 0f ? State.COLLAPSED : State.EXPANDED;
        } else {
            state = target == 0f ? State.COLLAPSING : State.EXPANDING;
        }
        expansion = fraction;
        setVisibility(state == State.COLLAPSED ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(fraction, state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // an overshooting interpolator may pass 1 for a moment; the height stays within the content
        float shown = Math.max(0f, Math.min(1f, expansion));
        setMeasuredDimension(getMeasuredWidth(), Math.round(height * shown));
    }
}
