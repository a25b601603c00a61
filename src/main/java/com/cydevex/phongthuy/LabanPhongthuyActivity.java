/*
 * Sets up a portrait-only screen with a toolbar whose title is chosen from the launching intent's
 * integer "type" extra. It then runs two SensorAvailability checks and, if either fails, shows a
 * dialog whose OK button closes the activity. The toolbar's up arrow closes it as well.
 */
package com.cydevex.phongthuy;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.SensorAvailability;
import com.privetro.lichvannien.R;

public class LabanPhongthuyActivity extends AppCompatActivity {

    /**
     * True only when both checks pass; && short-circuits, so SensorAvailability.b is not called
     * once a returns false.
     */
    private boolean isCompassSupported() {
        return SensorAvailability.a(this) && SensorAvailability.b(this);
    }

    /**
     * The message says the device lacks compass and magnetic-field sensor support. Only the OK
     * listener calls finish(), and the builder keeps its default cancelable setting.
     */
    private void showUnsupportedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Thiết bị của bạn không hỗ trợ cảm biến la bàn và từ trường");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_laban_phongthuy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                int type = extras.getInt("type", 0);
                // Types 3 to 6 pick named titles; a missing extra (read as 0) or any other value
                // keeps "Cơ bản". For example, type 5 gives "72 Xuyên Sơn".
                String title = "Cơ bản";
                if (type == 6) title = "Thiên Địa Nhân";
                else if (type == 5) title = "72 Xuyên Sơn";
                else if (type == 4) title = "60 Long Thấu Địa";
                else if (type == 3) title = "24 Sơn Hướng";
                getSupportActionBar().setTitle(title);
            }
        }
        
        // Checked after the layout and toolbar are set, so the dialog opens over the already built
        // screen.
        if (!isCompassSupported()) {
            showUnsupportedDialog();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled above; after finish() the item still goes to
        // super, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
