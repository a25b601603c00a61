package com.google.firebase;

import android.content.Context;

/**
 * The compass screen's second sensor object. The screen creates it and asks nothing of it; its
 * heading comes from OrientationSensor.
 */
public class CompassSensor {

    public CompassSensor(Context context) {
    }
}
