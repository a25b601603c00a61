/*
 * Draws a compass dial on a Canvas from a SensorValue, which m() returns to callers. Calling o
 * sizes the dial from the view's dimensions, and a paints it.
 */
package com.google.firebase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws CompassView2: a compass card turned so that its north points to magnetic north, a fixed
 * mark at the top for the heading, and the heading in degrees in the middle.
 */
public class CompassRenderer {
    private static final String[] POINTS = {"B", "Đ", "N", "T"}; // Bắc, Đông, Nam, Tây
    private final SensorValue value = new SensorValue();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float centerX;
    private float centerY;
    /**
     * All three stay 0 until o is called, so a draws a zero-size dial before the first size
     * change.
     */
    private float radius;

    public CompassRenderer(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void a(Canvas canvas) {
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        // Turning by minus the azimuth keeps the card's north aimed at north. At azimuth 90 the
        // card turns 90° anticlockwise, putting B on the left.
        canvas.rotate(-value.azimuth, centerX, centerY);
        for (int degree = 0; degree < 360; degree += 10) {
            // Tick length as a fraction of the radius: 0.2 at the four points, 0.12 at other
            // multiples of 30°, and 0.06 elsewhere.
            float tick = degree % 90 == 0 ? 0.2f : degree % 30 == 0 ? 0.12f : 0.06f;
            canvas.drawLine(centerX, centerY - radius, centerX, centerY - radius * (1 - tick), paint);
            if (degree % 90 == 0) {
                paint.setColor(degree == 0 ? Color.RED : Color.DKGRAY);
                canvas.drawText(POINTS[degree / 90], centerX, centerY - radius * 0.7f, paint);
                paint.setColor(Color.DKGRAY);
            }
            // Rotations accumulate, so each tick and label is drawn at the top of an already
            // turned canvas. restore() undoes all 36 turns and the azimuth turn.
            canvas.rotate(10, centerX, centerY);
        }
        canvas.restore();
        paint.setColor(Color.RED);
        // Drawn after restore, so this mark, two density units wide, stays fixed while the card
        // turns.
        canvas.drawRect(centerX - density, centerY - radius - 8 * density, centerX + density, centerY - radius, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText((int) value.azimuth + "°", centerX, centerY + paint.getTextSize() / 3, paint);
    }

    public SensorValue m() {
        return value;
    }

    public void o(int w, int h, int oldw, int oldh) {
        centerX = w / 2f;
        centerY = h / 2f;
        // Leaves a margin of 10 density units: a 1080×1920 view at density 3 gives a radius of 540
        // − 30 = 510.
        radius = Math.min(w, h) / 2f - 10 * density;
    }
}
