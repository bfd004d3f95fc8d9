/*
 * Draws a filled circle with a single line of text centered in it. XML attributes set the text,
 * colors and size when the view is built, and these are turned into two Paint objects. onMeasure
 * picks the circle's diameter as the smaller measured side, and onDraw centers both the circle and
 * the text in the view. The setters change a stored value and then refresh the matching paint, so
 * onDraw always uses the current value.
 */
package com.selvonix.wayaa.ui.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.selvonix.wayaa.R;

public class RoundLetterView extends View {
    /**
     * Class-wide fallbacks, used when the XML gives no value for an attribute.
     */
    private static String defaultTitleText = "A";
    private static int defaultTitleColor = Color.WHITE;
    private static float defaultTitleSize = 25;
    private static int defaultBackgroundColor = Color.CYAN;

    private TextPaint titlePaint;
    private Paint circlePaint;
    private RectF circleRect;

    private int backgroundColor = defaultBackgroundColor;
    private int titleColor = defaultTitleColor;
    private String titleText = defaultTitleText;
    private float titleSize = defaultTitleSize;
    /**
     * Bold is the starting typeface; setTextTypeface replaces it and reapplies it to the text
     * paint.
     */
    private Typeface titleTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

    /**
     * The circle's diameter in pixels. onMeasure sets it and onDraw reads it, so it stays 0 until
     * the first measure pass.
     */
    private int viewSize;

    public RoundLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No default style is passed, so only the XML attributes and the styleable defaults apply.
        applyAttributes(attrs, 0);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        // Load the styled attributes and set their properties
        // Attribute indexes: 0 background color, 1 title color, 2 title size, 3 title text
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundLetterView, defStyle, 0);
        // The text keeps "A" unless the attribute is present; the colors and the size fall back
        // through the getter defaults instead.
        if (typedArray.hasValue(3)) {
            titleText = typedArray.getString(3);
        }
        titleColor = typedArray.getColor(1, defaultTitleColor);
        backgroundColor = typedArray.getColor(0, defaultBackgroundColor);
        // getDimension converts units such as sp or dp into pixels. The fallback 25 is used as raw
        // pixels.
        titleSize = typedArray.getDimension(2, defaultTitleSize);
        // The TypedArray must be recycled, and it is done only after every value has been read
        // from it.
        typedArray.recycle();

        titlePaint = new TextPaint();
        titlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTypeface(titleTypeface);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        // Centre alignment makes the x given to drawText the middle of the text, so onDraw can
        // pass the circle's centerX directly.
        titlePaint.setLinearText(true);
        titlePaint.setColor(titleColor);
        titlePaint.setTextSize(titleSize);

        circlePaint = new Paint();
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(backgroundColor);

        // Allocated once here and reset on each draw, so onDraw creates no new objects.
        circleRect = new RectF();
    }

    private void updateCirclePaint() {
        circlePaint.setColor(backgroundColor);
    }

    private void updateTextPaint() {
        titlePaint.setTypeface(titleTypeface);
        titlePaint.setTextSize(titleSize);
        titlePaint.setColor(titleColor);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public String getTitleText() {
        return titleText;
    }

    @Override
    protected void onDraw(Canvas g) {
        // Center the circle's bounds within the view
        circleRect.set(0, 0, viewSize, viewSize);
        // Example: a 200x100 view gives viewSize 100, so the offset is (50, 0) and the circle sits
        // in the horizontal middle.
        circleRect.offset((getWidth() - viewSize) / 2, (getHeight() - viewSize) / 2);

        // Calculate the center/origin for drawing the title
        float titleX = circleRect.centerX();
        // ascent is negative and descent is positive. With ascent -20 and descent 5 this gives
        // -7.5, so the baseline falls 7.5px below the center and the glyphs look vertically
        // centered.
        float heightTexPixelsAdjusted = (titlePaint.descent() + titlePaint.ascent()) / 2;
        // Example: centerY 50 minus -7.5 gives 57.5, which the int cast truncates to 57.
        int titleY = (int)(circleRect.centerY() - heightTexPixelsAdjusted);

        // Draw a circle with a diameter of Math.min(Width, Height)
        g.drawOval(circleRect, circlePaint);

        // Draw the title text to the center
        g.drawText(titleText, (int)titleX, titleY, titlePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Resolve both dimensions against a default size of 96 pixels
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minimumSize = 96;
        // resolveSize returns the spec size under EXACTLY, the smaller of 96 and the spec under
        // AT_MOST, and 96 under UNSPECIFIED.
        final int width = resolveSize(minimumSize, widthMeasureSpec);
        final int height = resolveSize(minimumSize, heightMeasureSpec);
        // The smaller side becomes the diameter, so the circle always fits. The view still reports
        // the full width and height.
        viewSize = Math.min(width, height);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        updateCirclePaint();
    }

    /**
     * Like the other paint setters, this only updates the paint; the change appears the next time
     * the view draws.
     */
    public void setTextTypeface(Typeface textTypeface) {
        this.titleTypeface = textTypeface;
        updateTextPaint();
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        updateTextPaint();
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        updateTextPaint();
    }

    public void setTitleText(String newTitleText) {
        titleText = newTitleText;
        // invalidate schedules onDraw so the new text appears; drawText uses titleText as it is at
        // draw time.
        invalidate();
    }

}
