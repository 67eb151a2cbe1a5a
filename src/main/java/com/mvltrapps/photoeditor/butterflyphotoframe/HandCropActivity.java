/*
 * Loads the picture named by the intent's data URI and lets the user trace a shape on it. Each
 * touch is mapped from view to bitmap coordinates and added to path. The traced line is drawn in
 * red on a fresh copy, so sourceBitmap itself is never drawn on. Crop shows a progress dialog and
 * posts the crop work, getCroppedBitmap clips to path, and clear starts the path over.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.adapter.CropCompleteRunnable;
import app.adapter.ErrorLogTask;

import java.io.InputStream;

/**
 * The user draws round the part of the picture to keep; crop keeps the inside of that path.
 */
public class HandCropActivity extends Activity {

    public Bitmap sourceBitmap;
    public ImageView imageView;
    public ProgressDialog progressDialog;
    // the drawn path, in the bitmap's coordinates
    public final Path path = new Path();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handcrop);
        imageView = findViewById(R.id.image);
        // try-with-resources closes the stream even when decoding fails.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            sourceBitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            new ErrorLogTask().execute("HandCropActivity - open", e.getLocalizedMessage());
            finish();
            // Without this return, the rest of setup would run with no picture.
            return;
        }
        imageView.setImageBitmap(sourceBitmap);
        imageView.setOnTouchListener((v, event) -> {
            Matrix toBitmap = new Matrix();
            // The inverse of the image matrix turns a view point into a bitmap point; for example,
            // an image shown at twice its size and not shifted maps a touch at 100,50 to 50,25.
            imageView.getImageMatrix().invert(toBitmap);
            float[] point = {event.getX(), event.getY()};
            toBitmap.mapPoints(point);
            // Each press starts a new subpath, and moves and the lift add straight segments to it.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(point[0], point[1]);
            } else {
                path.lineTo(point[0], point[1]);
            }
            showPath();
            return true;
        });
        findViewById(R.id.crop).setOnClickListener(v -> {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.cropping));
            // Posting puts off the crop work until this click handler has returned.
            imageView.post(new CropCompleteRunnable(this));
        });
        findViewById(R.id.clear).setOnClickListener(v -> clearCrop());
    }

    // The inside of the path as it is in the bitmap; the outside is transparent.
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        // ARGB_8888 has an alpha channel, so everything outside the clip stays transparent.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The clip fills the path and closes open subpaths, so only pixels inside it are drawn; an
        // empty path leaves the whole result transparent.
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    public void clearCrop() {
        path.reset();
        showPath();
    }

    private void showPath() {
        // A new copy each time keeps cleared and old strokes out of sourceBitmap. The copy has the
        // source's size, so the image matrix and the touch mapping stay the same.
        Bitmap shown = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3);
        new Canvas(shown).drawPath(path, paint);
        imageView.setImageBitmap(shown);
    }
}
