/*
 * Builds a portrait-only screen whose pager holds a single CompassFragment page. If either
 * SensorAvailability check fails, it shows a dialog whose OK button finishes the activity.
 */
package com.soltavik.compass;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.soltavik.compass.view.CustomViewPager;
import androidx.fragment.app.FragmentPagerAdapter;
import com.google.firebase.SensorAvailability;
import com.google.firebase.CompassFragment;
import com.privetro.lichvannien.R;

/**
 * Hosts a one-page pager holding a CompassFragment fragment. It checks the sensors the same way as
 * LabanPhongthuyActivity.
 */
public class MainActivity extends AppCompatActivity {

    private void setupViewPager() {
        CustomViewPager mViewPager = findViewById(R.id.view_pager);
        // getItem handles only position 0 and returns null otherwise; the count of 1 keeps the
        // pager from asking for any other position.
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new CompassFragment();
                }
                return null;
            }

            @Override
            public int getCount() {
                return 1;
            }
        };
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mViewPager.setCurrentItem(1);
    }

    private boolean isCompassSupported() {
        // Both checks must pass; && skips SensorAvailability.b when a already fails.
        return SensorAvailability.a(this) && SensorAvailability.b(this);
    }

    private void showUnsupportedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Thiết bị của bạn không hỗ trợ cảm biến la bàn và từ trường");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only this button closes the screen; the dialog keeps the builder's default
                // cancelable setting.
                finish();
            }
        }).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        // The pager is filled before the sensor check, so the compass page is already in place
        // behind any dialog.
        setupViewPager();
        if (!isCompassSupported()) {
            showUnsupportedDialog();
        }
    }
}
