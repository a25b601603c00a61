/*
 * Shows a cropped image whose Uri arrives as the launching Intent's data. onCreate builds the
 * layout and toolbar, then submits an ImageLoadTask to a single-thread executor. The task reads
 * the EXIF orientation and decodes a down-sampled bitmap bounded by both the screen-derived size
 * and maxTextureSize. It then posts the bitmap and its orientation matrix back to the main thread.
 * The executor is shut down in onDestroy.
 */
package com.privetro.lichvannien.view.ui.wallpaper.imagecrop;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.as;
import com.google.firebase.CropBitmapUtils;
import com.privetro.lichvannien.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResultActivity extends AppCompatActivity {
    private ImageView imageView;
    private ExecutorService executor;

    /**
     * Uses the longer screen side so the bound fits either orientation. For example, a 1080x2400
     * display gives 2400, which is clamped to 2048, while 720x1280 gives 1280.
     */
    private int getMaxImageSize() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        float width  = outMetrics.widthPixels;
        float height = outMetrics.heightPixels;
        int maxSize = (int) Math.max(width, height);
        if (maxSize > 2048) return 2048;
        return maxSize;
    }

    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        as.b(ab, "Cropped Image");
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);

        as.a((ViewGroup) findViewById(R.id.layout_root));

        setupToolbar();

        imageView = findViewById(R.id.result_image);
        // One worker thread, so tasks run in submission order; each onCreate submits exactly one.
        executor = Executors.newSingleThreadExecutor();

        final Intent intent = getIntent();
        // The image Uri is read from the Intent's data field, so callers must launch this activity
        // with setData.
        final Uri resultUri = intent.getData();

        executor.submit(new ImageLoadTask(this, resultUri, imageView, getMaxImageSize()));
    }

    @Override
    protected void onDestroy() {
        // shutdown rejects new tasks but does not interrupt a load already in progress.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * Static nested class, so it captures no activity reference implicitly; everything it uses is
     * passed through the constructor.
     */
    public static class ImageLoadTask implements Runnable {
        Context context;
        Uri uri;
        ImageView imageView;
        int size;
        /**
         * Bound to the main looper, so posted runnables update the ImageView on the UI thread even
         * though run executes on the executor's worker.
         */
        private Handler handler  = new Handler(Looper.getMainLooper());

        public ImageLoadTask(Context context, Uri uri, ImageView imageView, int size) {
            this.context = context;
            this.uri = uri;
            this.imageView = imageView;
            this.size = size;
        }

        @Override
        public void run() {
            int orientation = CropBitmapUtils.exifOrientation(context, uri);
            int maxTextureSize = CropBitmapUtils.maxTextureSize();
            // Takes the smaller of the two limits; for example, size 2048 with a texture limit of
            // 4096 gives 2048.
            final int targetSize = Math.min(size, maxTextureSize);
            try {
                final Bitmap bitmap = CropBitmapUtils.decodeSampled(context, uri, targetSize);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Applies a matrix built from the EXIF orientation read before decoding,
                        // together with the decoded bitmap.
                        imageView.setImageMatrix(CropBitmapUtils.orientationMatrix(orientation));
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }  catch (OutOfMemoryError err) {
                err.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
