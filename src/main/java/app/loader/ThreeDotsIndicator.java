/*
 * Draws three dots in a row and pulses each dot's size with its own repeating animator. Each
 * animator writes its dot's scale into the shared array and requests a redraw, which draw then
 * reads.
 */
package app.loader;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import com.wang.avi.Indicator;

public class ThreeDotsIndicator extends Indicator {
    private float[] scales = {1.0f, 1.0f, 1.0f};

    @Override // com.wang.avi.Indicator
    public void draw(Canvas canvas, Paint paint) {
        // Three diameters plus two 4px gaps fill the smaller side: for a 50x50 view the radius is
        // (50-8)/6 = 7, and the centres land at 7, 25 and 43.
        float radius = (Math.min(getWidth(), getHeight()) - 8.0f) / 6.0f;
        float spacing = 4.0f;
        float diameter = 2.0f * radius;
        float startX = (getWidth() / 2) - (diameter + spacing);
        float centerY = getHeight() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate((diameter * i) + startX + (spacing * i), centerY);
            canvas.scale(this.scales[i], this.scales[i]);
            canvas.drawCircle(0.0f, 0.0f, radius, paint);
            canvas.restore();
        }
    }

    @Override // com.wang.avi.Indicator
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = {120, 240, 360};
        for (int i = 0; i < 3; i++) {
            // Each dot shrinks to 30% and back over 750 ms, repeating forever; the 120, 240 and
            // 360 ms start delays stagger the dots into a wave.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.3f, 1.0f);
            animator.setDuration(750L);
            animator.setRepeatCount(-1);
            animator.setStartDelay(delays[i]);
            final int index = i;
            addUpdateListener(animator, new ValueAnimator.AnimatorUpdateListener() {
                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    ThreeDotsIndicator.this.scales[index] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    ThreeDotsIndicator.this.postInvalidate();
                }
            });
            animators.add(animator);
        }
        return animators;
    }
}
