// Stand-in for RangeSeekBar (com.jaygoo.widget), not served here: a single-thumb slider drawn on a
// Canvas. The value lies in [min, max], snaps to the step when one is set, follows the finger when
// enabled, and every change is reported to the listener (as both left and right value).
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0f;
    private float maxValue = 100f;
    private float step = 0f;
    private float value = 0f;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are passed only to View, so the library's own XML attributes for mode, range
     * and styling have no effect, and colours and sizes are fixed in code.
     */
    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#898AFF"));
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * @param step 步长，0 表示连续
     */
    public void setRange(float min, float max, float step) {
        this.minValue = Math.min(min, max);
        this.maxValue = Math.max(min, max);
        this.step = step;
        setValue(value, false);
    }

    public void setProgress(float value) {
        setValue(value, false);
    }

    private void setValue(float newValue, boolean fromUser) {
        float v = Math.max(minValue, Math.min(maxValue, newValue));
        if (step > 0) {
            v = minValue + Math.round((v - minValue) / step) * step;
            v = Math.min(maxValue, v);
        }
        value = v;
        invalidate();
        if (listener != null) {
            // Left and right always carry the same value, and touch callbacks always report the
            // left thumb, because this stub has one thumb; the library in range mode reports two
            // thumbs separately.
            listener.onRangeChanged(this, value, value, fromUser);
        }
    }

    private float thumbRadius() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius() * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = thumbRadius();
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float cy = getHeight() / 2f;
        float fraction = maxValue > minValue ? (value - minValue) / (maxValue - minValue) : 0f;
        float x = left + (right - left) * fraction;
        canvas.drawLine(left, cy, right, cy, trackPaint);
        canvas.drawLine(left, cy, x, cy, progressPaint);
        canvas.drawCircle(x, cy, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float radius = thumbRadius();
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (right > left) {
                    float fraction = (event.getX() - left) / (right - left);
                    setValue(minValue + fraction * (maxValue - minValue), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
