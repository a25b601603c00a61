/*
 * A custom view that redraws itself about every 33 ms while attached to a window. It hands each
 * canvas and each size change to a helper of type k, and exposes that helper's SensorValue so
 * callers such as LabanPhongthuyFragment can push readings. Its measured size is derived from the
 * width the parent offers.
 */
package com.soltavik.compass.sensor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.firebase.k;
import com.google.firebase.SensorValue;

public class AccelerometerView extends View {
    /**
     * A no-argument Handler binds to the looper of the thread that builds the view, so the redraw
     * loop runs there.
     */
    private final Handler handler = new Handler();
    private final Runnable redrawTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
            // Removing before re-posting keeps at most one pending copy of the task, even if it
            // was posted twice, for example by a second attach.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 33); // Refresh at approximately 30fps
        }
    };
    private boolean isTallScreen;
    private k sensorHelper;

    public AccelerometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        final DisplayMetrics mgr = getResources().getDisplayMetrics();
        final float screenRatio = (float) mgr.heightPixels / (float) mgr.widthPixels;
        // Height-to-width ratio above 1.4 counts as tall: 1080×2340 gives about 2.17 (tall),
        // 1200×1600 gives 1.33 (not tall).
        isTallScreen = screenRatio > 1.4f;
        sensorHelper = new k(context);
    }

    public SensorValue getSensorValue() {
        return sensorHelper.c();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the redraw loop; onDetachedFromWindow removes it, so no posts outlive the window.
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
        // Both preferred sizes come from the offered width: at 1000 px, width is 1000 when tall or
        // 800 otherwise, and height is 860 either way.
        int chosenWidth = (isTallScreen) ? (int) (widthSize * 1.0f) : (int) (widthSize * 0.8f);
        int chosenHeight = (int) (widthSize * 0.86f);

        int initialWidth;
        int initialHeight;
        // EXACTLY takes the parent's size, AT_MOST caps the preferred size, and UNSPECIFIED uses
        // it as is. For example, an AT_MOST height of 500 gives min(860, 500) = 500.
        if (widthMode == MeasureSpec.EXACTLY) {//Must be this size
            initialWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) { //Can't be bigger than...
            initialWidth = Math.min(chosenWidth, widthSize);
        } else {
            initialWidth = chosenWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {// Must be this size
            initialHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {// Can't be bigger than...
            initialHeight = Math.min(chosenHeight, heightSize);
        } else {
            initialHeight = chosenHeight;
        }

        setMeasuredDimension(initialWidth, initialHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Passes the final size and the previous one on to the helper after every layout change.
        sensorHelper.e(w, h, oldw, oldh);
    }
}
