package com.google.firebase;

/**
 * The latest orientation a compass view draws, in degrees.
 */
public class SensorValue {
    public float azimuth;
    public float pitch;
    public float roll;

    public void f(float azimuth, float pitch, float roll) {
        this.azimuth = azimuth;
        this.pitch = pitch;
        this.roll = roll;
    }
}
