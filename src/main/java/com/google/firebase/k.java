package com.google.firebase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws AccelerometerView: a spirit level whose bubble moves to the raised side, 90° of pitch or
 * roll reaching the rim.
 */
public class k {
    private final SensorValue value = new SensorValue();
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubble = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;

    public k(Context context) {
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        line.setColor(Color.DKGRAY);
        bubble.setColor(Color.GREEN);
    }

    public void a(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, line);
        canvas.drawLine(centerX - radius, centerY, centerX + radius, centerY, line);
        canvas.drawLine(centerX, centerY - radius, centerX, centerY + radius, line);
        // Roll grows as the left edge goes down, pitch as the top edge goes down.
        float dx = Math.max(-1f, Math.min(1f, value.roll / 90f)) * radius;
        float dy = Math.max(-1f, Math.min(1f, value.pitch / 90f)) * radius;
        canvas.drawCircle(centerX + dx, centerY + dy, radius / 8, bubble);
    }

    public SensorValue c() {
        return value;
    }

    public void e(int w, int h, int oldw, int oldh) {
        centerX = w / 2f;
        centerY = h / 2f;
        radius = Math.min(w, h) / 2f - line.getStrokeWidth();
    }
}
