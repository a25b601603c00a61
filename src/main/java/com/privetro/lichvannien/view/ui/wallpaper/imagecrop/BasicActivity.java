/*
 * Hosts the wallpaper crop screen: on first creation it adds a fragment to the container, then
 * sets up a toolbar whose up arrow acts as back. When saveWallpaper receives a cropped image Uri,
 * it looks up the file path in MediaStore and stores it as a WallPaper row on a background thread.
 * Once that insert succeeds, the activity finishes on the UI thread.
 */
package com.privetro.lichvannien.view.ui.wallpaper.imagecrop;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.as;
import com.google.firebase.WallpaperCropFragment;
import com.privetro.lichvannien.LichVanNienApp;
import com.privetro.lichvannien.R;
import com.privetro.lichvannien.model.db.WallPaper;

public class BasicActivity extends AppCompatActivity {

    private void setupToolbar() {

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        // ab comes from the toolbar set just above, so activity_basic must contain R.id.toolbar or
        // this call would fail on a null action bar.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Returns the DATA column of the first row for the Uri, or null when the resolver gives no
     * cursor or the cursor has no rows; getColumnIndexOrThrow throws IllegalArgumentException if
     * that column is absent.
     */
    public String getPathFromUri(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};

        // Query MediaStore to get the file path
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }

        try {
            // Get the column index for the file path
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (!cursor.moveToFirst()) {
                return null;
            }

            // Retrieve the file path from the cursor
            String filePath = cursor.getString(columnIndex);
            return filePath;

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, WallpaperCropFragment.t())
                    .commit();
        }
        as.a((ViewGroup) findViewById(R.id.root_layout));
        setupToolbar();
    }

    /**
     * Does nothing if the activity is already finishing or no path is found, so no row is written
     * in those cases.
     */
    public void saveWallpaper(Uri uri) {
        if (isFinishing()) {
            return;
        }
        String path = getPathFromUri(this, uri);
        if (path == null) {
            return;
        }
        WallPaper wallPaper = new WallPaper(path);
        Log.e("Cropped result", path);
        // The database insert runs on a new thread so it stays off the main thread.
        Thread saveWallpaper = new Thread() {
            @Override
            public void run() {
                try {
                    LichVanNienApp.instance.eventDb.eventDao().insert(wallPaper);
                    // finish must run on the UI thread; if the insert throws, this step is skipped
                    // and the activity stays open with only a stack trace.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips finish if the activity began finishing while the insert was
                            // running.
                            if (isFinishing()) return;
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        saveWallpaper.start();
    }
}
