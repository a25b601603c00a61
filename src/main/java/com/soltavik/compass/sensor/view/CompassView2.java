/*
 * Redraws about every 16 ms while attached, handing each canvas to CompassRenderer.a and each new
 * size to its o method. Callers reach the renderer's SensorValue, taken from its m method, through
 * getSensorValue. Measuring follows the same width-based rules as AccelerometerView.
 */
package com.soltavik.compass.sensor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.firebase.SensorValue;
import com.google.firebase.CompassRenderer;

/**
 * A timer-driven view like AccelerometerView, but drawing through CompassRenderer and refreshing twice as
 * often.
 */
public class CompassView2 extends View {
    /**
     * Bound to the looper of the thread that constructs the view, normally the UI thread, so
     * invalidate() runs where drawing happens.
     */
    private final Handler handler = new Handler();
    private final Runnable redrawTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
            // Clearing pending copies first keeps a single loop running, so the rate stays near 60
            // fps instead of multiplying.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 16); // Refresh at approximately 60fps
        }
    };

    private CompassRenderer sensorHelper;

    private boolean isTallScreen;

    public CompassView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        final DisplayMetrics mgr = getResources().getDisplayMetrics();
        final float screenRatio = (float) mgr.heightPixels / (float) mgr.widthPixels;
        // Above 1.4 height per width the view claims the full offered width; otherwise it claims
        // 80%.
        isTallScreen = screenRatio > 1.4f;
        sensorHelper = new CompassRenderer(context);
    }

    public SensorValue getSensorValue() {
        return sensorHelper.m();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loop lives only between attach and detach; the removal on detach stops posting once
        // the view leaves the window.
        handler.post(redrawTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(redrawTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        sensorHelper.a(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Example at 720 px offered width: preferred width 720 when tall or 576 otherwise, and
        // preferred height (int) 619.2 = 619.
        int chosenWidth = (isTallScreen) ? (int) (widthSize * 1.0f) : (int) (widthSize * 0.8f);
        int chosenHeight = (int) (widthSize * 0.86f);

        int initialWidth;
        int initialHeight;
        // An exact spec wins over the preferred size, AT_MOST takes the smaller of the two, and
        // UNSPECIFIED takes the preferred size.
        if (widthMode == MeasureSpec.EXACTLY) {//Must be this size
            initialWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) { //Can't be bigger than...
            initialWidth = Math.min(chosenWidth, widthSize);
        } else {
            initialWidth = chosenWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {//Must be this size
            initialHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) { //Can't be bigger than...
            initialHeight = Math.min(chosenHeight, heightSize);
        } else {
            initialHeight = chosenHeight;
        }

        setMeasuredDimension(initialWidth, initialHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The renderer receives both the new and old dimensions after each size change, before the
        // next scheduled draw.
        sensorHelper.o(w, h, oldw, oldh);
    }
}
