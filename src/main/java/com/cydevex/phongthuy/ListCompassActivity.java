/*
 * Lists six compass entries by name and starts a screen for the tapped row. The first five open
 * LabanPhongthuyActivity with a "type" number, and the last opens the compass MainActivity.
 */
package com.cydevex.phongthuy;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.privetro.lichvannien.R;
import com.soltavik.compass.MainActivity;

/**
 * The compass list: the feng-shui dials, each opening LabanPhongthuyActivity with its "type"
 * extra (titles as that screen gives them), then the plain compass.
 */
public class ListCompassActivity extends AppCompatActivity {
    /**
     * Parallel to the first five NAMES, so tapping row 2, "60 Long Thấu Địa", sends type 4. NAMES
     * has one entry more than TYPES.
     */
    private static final int[] TYPES = {0, 3, 4, 5, 6};
    private static final String[] NAMES = {"Cơ bản", "24 Sơn Hướng", "60 Long Thấu Địa", "72 Xuyên Sơn", "Thiên Địa Nhân", "La bàn"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_compass);
        ListView list = findViewById(R.id.list_compass);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Only the last row, at position 5, fails this test and opens the plain compass.
            if (position < TYPES.length) {
                startActivity(new Intent(this, LabanPhongthuyActivity.class).putExtra("type", TYPES[position]));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        });
    }
}
