// Stand-in for me.toptas.fancyshowcase.FancyShowCaseView (FancyShowCaseView library), written from the callers.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A one-time hint over the whole screen: the screen is dimmed except for a hole around the
 * focused view, with a title beside it. A tap anywhere closes it. With showOnce(id) it is
 * shown only the first time for that id.
 */
public class FancyShowCaseView extends FrameLayout {

    private static final String PREFS = "FancyShowCaseViewPrefs";
    private static final int DIM_COLOR = 0xCC000000;

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    private Activity activity;
    private View focusView;
    private String titleText;
    private String showOnceId;
    private TextView titleView;

    public FancyShowCaseView(Context context) {
        this(context, (AttributeSet) null);
    }

    public FancyShowCaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private FancyShowCaseView(Builder builder) {
        this(builder.activity);
        activity = builder.activity;
        focusView = builder.focusView;
        titleText = builder.title;
        showOnceId = builder.showOnceId;
    }

    /** Puts the hint over the activity, unless showOnce's id was already shown. */
    public void show() {
        if (activity == null || getParent() != null) {
            return;
        }
        if (showOnceId != null && prefs().getBoolean(showOnceId, false)) {
            return;
        }
        if (focusView != null && focusView.getWidth() == 0 && !focusView.isLaidOut()) {
            // wait until the focused view has its place on screen
            focusView.post(new Runnable() {
                @Override
                public void run() {
                    attach();
                }
            });
            return;
        }
        // The hint appears at once with no entry animation, unlike the library, which animates it
        // in by default.
        attach();
    }

    private void attach() {
        if (getParent() != null || activity.isFinishing()) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int[] rootLocation = new int[2];
        root.getLocationInWindow(rootLocation);
        boolean focusInUpperHalf = true;
        if (focusView != null) {
            int[] location = new int[2];
            focusView.getLocationInWindow(location);
            float pad = dp(8);
            float left = location[0] - rootLocation[0];
            float top = location[1] - rootLocation[1];
            hole.set(left - pad, top - pad, left + focusView.getWidth() + pad, top + focusView.getHeight() + pad);
            focusInUpperHalf = hole.centerY() < root.getHeight() / 2f;
        }
        if (titleText != null) {
            titleView = new TextView(getContext());
            titleView.setText(titleText);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleView.setGravity(Gravity.CENTER);
            int side = (int) dp(24);
            titleView.setPadding(side, side, side, side);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (focusView == null) {
                params.gravity = Gravity.CENTER;
            } else if (focusInUpperHalf) {
                params.gravity = Gravity.TOP;
                params.topMargin = (int) hole.bottom;
            } else {
                params.gravity = Gravity.BOTTOM;
                params.bottomMargin = (int) (root.getHeight() - hole.top);
            }
            addView(titleView, params);
        }
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (showOnceId != null) {
            prefs().edit().putBoolean(showOnceId, true).apply();
        }
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(DIM_COLOR);
        if (focusView != null) {
            float radius = Math.min(hole.width(), hole.height()) / 2f;
            // The hole is a rounded rectangle around the view with 8dp of padding, unlike the
            // library, whose default focus shape is a circle.
            canvas.drawRoundRect(hole, radius, radius, clearPaint);
        }
        super.onDraw(canvas);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public static class Builder {

        private final Activity activity;
        private View focusView;
        private String title;
        private String showOnceId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The view left uncovered. */
        public Builder focusOn(View view) {
            this.focusView = view;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** Shows the hint only the first time for this id. */
        public Builder showOnce(String id) {
            this.showOnceId = id;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
