/*
 * Draws a red horizontal line that sweeps down and up the view. Each onDraw records the canvas
 * height and, while running, posts scanRunnable, which moves the line and invalidates the view.
 * That invalidation triggers the next draw, so the handler and onDraw form the animation loop.
 */
package com.privetro.lichvannien.view.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class ScanningIndicator extends View {
    private Paint paint = new Paint();
    private Handler handler;
    private Runnable scanRunnable;
    private int scanOffset = 0;
    private boolean running = true;
    private boolean visible = true;
    private boolean movingDown = true;
    private int viewHeight;

    public ScanningIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.RED);
        paint.setStrokeWidth(5);

        handler = new Handler();
        scanRunnable = new Runnable() {
            @Override
            public void run() {
                updateScanOffset();
            }
        };
    }

    /**
     * Steps 5 pixels per call and bounces at the edges. With a height of 12, the offset goes 0, 5,
     * 10, then 15 exceeds 12, so it clamps to 12 and reverses.
     */
    private void updateScanOffset() {
        if (movingDown) {
            scanOffset += 5;
            if (scanOffset > viewHeight) {
                movingDown = false;
                scanOffset = viewHeight;
            }
        } else {
            scanOffset -= 5;
            if (scanOffset < 0) {
                movingDown = true;
                scanOffset = 0;
            }
        }
        invalidate();
    }

    public void startScan() {
        running = true;
        visible = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Height is refreshed on every draw, so viewHeight stays 0 until the first draw.
        viewHeight = canvas.getHeight();
        if (visible) {
            canvas.drawLine(0, scanOffset, canvas.getWidth(), scanOffset, paint);
        }
        if (running) {
            // A zero delay queues the next step right away, so sweep speed follows how often the
            // view redraws rather than a fixed timer.
            handler.postDelayed(scanRunnable, 0);
        }
    }
}
