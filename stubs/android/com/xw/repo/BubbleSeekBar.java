// Stand-in for BubbleSeekBar (com.xw.repo:bubbleseekbar, not served): a horizontal seek bar from min to
// max (default 0 to 100, set through getConfigBuilder()). While dragged it shows the value above the
// thumb and reports each change; when the finger lifts it reports the value on release.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float thumbRadius;
    private float min = 0;
    private float max = 100;
    private float progress = 0;
    private boolean dragging;
    private OnProgressChangedListener onProgressChangedListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
        paint.setStrokeWidth(2 * density);
    }

    public BubbleConfigBuilder getConfigBuilder() {
        return new BubbleConfigBuilder(this, min, max, progress);
    }

    void config(float min, float max, float progress) {
        this.min = min;
        this.max = max;
        this.progress = clamp(progress);
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        onProgressChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (44 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() - getPaddingBottom() - 2 * thumbRadius;
        float x = xOf(progress);
        paint.setColor(0xffd4d4d4);
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, paint);
        paint.setColor(0xffff4081);
        canvas.drawLine(trackLeft(), cy, x, cy, paint);
        canvas.drawCircle(x, cy, thumbRadius, paint);
        if (dragging) {
            // This stub draws the value on the bar's own canvas; the library shows it in a
            // separate bubble view floating above the thumb.
            canvas.drawText(String.valueOf(Math.round(progress)), x, cy - 2 * thumbRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                // In this stub any touch jumps the value to the finger, whereas the library only
                // starts a drag from the thumb unless touch-to-seek is enabled.
                moveTo(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                moveTo(event.getX());
                dragging = false;
                invalidate();
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.getProgressOnActionUp(this, Math.round(progress), progress);
                    onProgressChangedListener.getProgressOnFinally(this, Math.round(progress), progress, true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.getProgressOnFinally(this, Math.round(progress), progress, true);
                }
                break;
        }
        return true;
    }

    private void moveTo(float x) {
        float value = clamp(min + (x - trackLeft()) / (trackRight() - trackLeft()) * (max - min));
        if (value != progress) {
            progress = value;
            invalidate();
            if (onProgressChangedListener != null) {
                onProgressChangedListener.onProgressChanged(this, Math.round(progress), progress, true);
            }
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        return trackLeft() + (value - min) / (max - min) * (trackRight() - trackLeft());
    }
}
