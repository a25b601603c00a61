/*
 * Checks for compass hardware by asking the SensorManager system service for a default sensor of
 * each needed type, with no state kept between calls.
 */
package com.google.firebase;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * The sensors a compass needs: a(context) the accelerometer, b(context) the magnetometer.
 */
public final class SensorAvailability {

    private SensorAvailability() {
    }

    public static boolean a(Context context) {
        return hasSensor(context, Sensor.TYPE_ACCELEROMETER);
    }

    public static boolean b(Context context) {
        return hasSensor(context, Sensor.TYPE_MAGNETIC_FIELD);
    }

    /**
     * Gives false when getDefaultSensor returns null, meaning the device has no sensor of that
     * type; each call fetches the service anew.
     */
    private static boolean hasSensor(Context context, int type) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager.getDefaultSensor(type) != null;
    }
}
