/*
 * Shows a rotating compass face and two text readouts, one for the heading and one for the
 * opposite direction, driven by OrientationSensor callbacks. onViewCreated binds the views,
 * creates the sensor and registers this fragment through a(this); onStart and onStop call the
 * sensor's b() and c(). Each d() callback, unless the lock toggle is on, rewrites both readouts,
 * animates the face to the new angle and forwards the raw values to the AccelerometerView. The
 * face image comes from the hosting activity's "type" extra, using the same 3 to 6 mapping as
 * LabanPhongthuyActivity's title.
 */
package com.cydevex.phongthuy;

import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavik.compass.sensor.view.AccelerometerView;
import com.google.firebase.BaseLayoutFragment;
import com.google.firebase.OrientationSensor;
import com.google.firebase.CompassSensor;
import com.privetro.lichvannien.R;

public class LabanPhongthuyFragment extends BaseLayoutFragment implements OrientationSensor.a {
    private android.widget.TextView directionText;
    private android.widget.TextView coordinateText;
    private android.widget.ImageView compassImage;
    private android.widget.ImageView lockButton;
    private android.widget.ImageView cameraButton;
    private android.widget.ImageView helpButton;
    /**
     * When true, d() returns at once, so both readouts and the face stay at their last values
     * until unlocked.
     */
    private boolean locked = false;
    
    private CompassSensor compassSensor;
    private OrientationSensor orientationSensor;
    private com.soltavik.compass.sensor.view.AccelerometerView accelerometerView;
    /**
     * Start angle of the next rotation, kept in the negated frame used by rotateCompass; it begins
     * at 0 with the face unrotated.
     */
    private float lastAngle = 0f;
    
    private void initViews() {
        directionText = (TextView) i(R.id.txt_direction);
        coordinateText = (TextView) i(R.id.txt_toa);
        compassImage = (ImageView) i(R.id.compass_view);
        accelerometerView = (AccelerometerView) i(R.id.accelerometer_view);
        lockButton = (ImageView) i(R.id.img_lock);
        cameraButton = (ImageView) i(R.id.img_camera);
        helpButton = (ImageView) i(R.id.img_help);
        
        // Lock button click
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state and swaps the icon to match, so the icon always shows
                // the current lock state.
                locked = !locked;
                if (locked) {
                    lockButton.setImageResource(R.drawable.ic_lock);
                } else {
                    lockButton.setImageResource(R.drawable.ic_lockopen);
                }
            }
        });
        
        // Camera button click
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCameraClick();
            }
        });
        
        // With no extras the layout's own image stays. With extras, an unknown or missing type
        // falls back to bg_laban_default.
        if (getActivity() != null && getActivity().getIntent() != null) {
            Bundle extras = getActivity().getIntent().getExtras();
            if (extras != null) {
                int type = extras.getInt("type", 0);
                int imageRes = R.drawable.bg_laban_default;
                if (type == 6) imageRes = R.drawable.bg_laban_thiendianhan;
                else if (type == 5) imageRes = R.drawable.bg_laban_72long;
                else if (type == 4) imageRes = R.drawable.bg_laban_60mach;
                else if (type == 3) imageRes = R.drawable.bg_laban_24son;
                compassImage.setImageResource(imageRes);
            }
        }
    }
    
    private void rotateCompass(float azimuth) {
        // Rotation nên ngược chiều với góc của la bàn (azimuth)
        float compassAngle = -azimuth;
        
        // Pivots are half the view's own width and height, so the face turns about its centre,
        // going from the previous angle to the new one.
        RotateAnimation ra = new RotateAnimation(
                lastAngle,
                compassAngle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(210);
        // Without fill-after the image would snap back to 0° when each 210 ms animation ends,
        // instead of holding the heading.
        ra.setFillAfter(true);
        compassImage.startAnimation(ra);
        // Saved so the next animation starts where this one stopped, avoiding a jump.
        lastAngle = compassAngle;
    }
    
    private void onCameraClick() {
    }
    
    @Override
    public void d(float azimuth, float pitch, float roll) {
        if (locked) return;
        
        // The int cast truncates; for example, azimuth 45.7 shows "Cấn(Đông Bắc) 45°".
        String dir = getTrigramName(azimuth) + "(" + getCompassDirection(azimuth) + ") " + ((int) azimuth) + "°";
        directionText.setText(dir);
        
        // Opposite bearing wrapped into 0..360 for inputs in that range: 45.7 − 180 = −134.3, plus
        // 360 gives 225.7, shown as "Khôn(Tây Nam) 225°".
        float toa = azimuth - 180;
        if (toa < 0) toa += 360;
        String toaStr = getTrigramName(toa) + "(" + getCompassDirection(toa) + ") " + ((int) toa) + "°";
        coordinateText.setText(toaStr);
        
        rotateCompass(azimuth);
        // The same three values are handed to the view's SensorValue through f, so the view's
        // drawing follows each reading.
        accelerometerView.getSensorValue().f(azimuth, pitch, roll);
    }

    @Override
    public void c(float f) {
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1001 && grantResults.length > 0) {
            int permission = grantResults[0];
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Null only if onViewCreated has not run, because that is where the sensor is created.
        if (orientationSensor != null) {
            orientationSensor.b();
        }
    }
    
    @Override
    public void onStop() {
        // Called before super.onStop, mirroring b() in onStart.
        if (orientationSensor != null) {
            orientationSensor.c();
        }
        super.onStop();
    }

    @Override
    public int j() {
        return R.layout.fragment_laban_phongthuy;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are assigned before the fragment is registered with a(this), so the fields that
        // d() writes to are set before any callback.
        initViews();
        orientationSensor = new OrientationSensor(getContext());
        orientationSensor.a(this);
        compassSensor = new CompassSensor(requireContext());
    }

    /**
     * Eight 45° sectors centred on the points of the compass, with boundaries going to the higher
     * sector: 112.5 gives "Đông Nam". North spans 337.5 and above plus 0 up to 22.5, so any value
     * ≥ 360 also gives "Bắc". Negative or NaN input matches no sector and returns "".
     */
    public static String getCompassDirection(float degrees) {
        if ((degrees >= 0.0f && degrees < 22.5f) || degrees >= 337.5f) return "Bắc";
        if (degrees >= 22.5f && degrees < 67.5f) return "Đông Bắc";
        if (degrees >= 67.5f && degrees < 112.5f) return "Đông";
        if (degrees >= 112.5f && degrees < 157.5f) return "Đông Nam";
        if (degrees >= 157.5f && degrees < 202.5f) return "Nam";
        if (degrees >= 202.5f && degrees < 247.5f) return "Tây Nam";
        if (degrees >= 247.5f && degrees < 292.5f) return "Tây";
        if (degrees >= 292.5f && degrees < 337.5f) return "Tây Bắc";
        return "";
    }

    /**
     * Uses the same sector bounds as getCompassDirection, so each heading pairs one trigram with
     * one direction: "Khảm" with "Bắc", "Ly" with "Nam" at 180, and so on. Negative or NaN input
     * gives "".
     */
    public static String getTrigramName(float degrees) {
        if ((degrees >= 0.0f && degrees < 22.5f) || degrees >= 337.5f) return "Khảm";
        if (degrees >= 22.5f && degrees < 67.5f) return "Cấn";
        if (degrees >= 67.5f && degrees < 112.5f) return "Chấn";
        if (degrees >= 112.5f && degrees < 157.5f) return "Tốn";
        if (degrees >= 157.5f && degrees < 202.5f) return "Ly";
        if (degrees >= 202.5f && degrees < 247.5f) return "Khôn";
        if (degrees >= 247.5f && degrees < 292.5f) return "Đoài";
        if (degrees >= 292.5f && degrees < 337.5f) return "Càn";
        return "";
    }
}
