/*
 * Shows a compass page that copies each azimuth, pitch and roll passed to d into CompassView2's
 * sensor value. The fragment hands itself to orientationSensor.a, and ties the sensor's b and c
 * calls to onStart and onStop.
 */
package com.google.firebase;

import android.os.Bundle;
import android.view.View;

import com.privetro.lichvannien.R;
import com.soltavik.compass.sensor.view.CompassView2;

/**
 * The plain compass page: CompassView2 turned with the device's heading while the page is started.
 */
public class CompassFragment extends BaseLayoutFragment implements OrientationSensor.a {
    private OrientationSensor orientationSensor;
    private CompassView2 compassView;

    @Override
    public int j() {
        return R.layout.fragment_compass;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Found through i, which uses requireView(), so this needs the layout that onCreateView
        // inflated from j().
        compassView = (CompassView2) i(R.id.compass_view2);
        // Set here because onStart and onStop both use this field, and onViewCreated always runs
        // before them.
        orientationSensor = new OrientationSensor(getContext());
        orientationSensor.a(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        orientationSensor.b();
    }

    @Override
    public void onStop() {
        orientationSensor.c();
        super.onStop();
    }

    @Override
    public void d(float azimuth, float pitch, float roll) {
        compassView.getSensorValue().f(azimuth, pitch, roll);
    }

    @Override
    public void c(float f) {
    }
}
