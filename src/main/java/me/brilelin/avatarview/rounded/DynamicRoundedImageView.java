/*
 * A RoundedImageView whose height can follow its width by a ratio set in code; a ratio of zero or
 * less, which is the default, leaves measuring to the superclass.
 */
package me.brilelin.avatarview.rounded;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class DynamicRoundedImageView extends RoundedImageView {

    public DynamicRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private double heightRatio;

    public double getHeightRatio() {
        return heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0.0) {
            // set the image views size
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The cast truncates: a width of 300 with ratio 0.75 gives 225, and with ratio 0.333
            // gives 99.
            int height = (int)(width * heightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeightRatio(double ratio) {
        // An unchanged ratio skips requestLayout and so avoids a needless re-measure.
        if (ratio != this.heightRatio) {
            this.heightRatio = ratio;
            requestLayout();
        }
    }

}
