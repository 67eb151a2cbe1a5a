/*
 * Decoration screen. open renders the editor's view into a bitmap, stores it in the static picture
 * and starts this activity; onCreate shows that bitmap and fills three horizontal lists whose
 * adapters share one ImageChangeCallback. Text comes back from TextActivity through
 * onActivityResult and is stacked as a centred TextView in the layers frame. save renders the
 * frame view to a PNG, stores its path in AppConstant and opens PhotoActivity.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppConstant;
import app.adapter.BorderAdapter;
import app.adapter.ButterflyAdapter;
import app.adapter.ErrorLogTask;
import app.adapter.ImageChangeCallback;
import app.adapter.MiscStickerAdapter;
import app.adapter.SimpleMatrixTouchListener;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Decorates the editor's picture with butterflies, stickers, a border and a text, and saves it.
 */
public class ThirdActivity extends Activity {

    public interface ImageChangeListener {
    }

    // the picture that the frame or crop editor hands on
    public static Bitmap picture;

    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap. createBitmap throws
     * IllegalArgumentException for a zero width or height, so the view must already be laid out.
     */
    public static Bitmap toBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Opens this screen on the editor's picture as it is shown.
    public static void open(Activity editor, View picture) {
        // The static must be set before startActivity because onCreate reads it; it stays set
        // after this screen closes.
        ThirdActivity.picture = toBitmap(picture);
        editor.startActivity(new Intent(editor, ThirdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third);
        ((ImageView) findViewById(R.id.picture)).setImageBitmap(picture);
        new SimpleMatrixTouchListener(this).resetMatrix();
        // One callback instance is shared by all three adapters.
        ImageChangeCallback callback = new ImageChangeCallback(this);
        showList(R.id.butterflies, new ButterflyAdapter(this, callback));
        showList(R.id.stickers, new MiscStickerAdapter(this, callback));
        showList(R.id.borders, new BorderAdapter(this, callback));
        // onActivityResult reads only resultCode, so the request code 1 is not checked on return.
        findViewById(R.id.text).setOnClickListener(v -> startActivityForResult(new Intent(this, TextActivity.class), 1));
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    private void showList(int id, RecyclerView.Adapter adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK adds a layer; close returns RESULT_CANCELED and adds nothing. Each
        // accepted result adds one more TextView on top of the earlier ones.
        if (resultCode == RESULT_OK) {
            TextView text = new TextView(this);
            text.setText(data.getStringExtra("TEXT"));
            // Falls back to black when COLOR_CODE is absent.
            text.setTextColor(data.getIntExtra("COLOR_CODE", Color.BLACK));
            text.setTypeface(Typeface.create(data.getStringExtra("TYPEFACE_NAME"), Typeface.NORMAL));
            // The float overload of setTextSize takes scaled pixels, so the size follows the
            // user's font scale.
            text.setTextSize(28);
            ((FrameLayout) findViewById(R.id.layers)).addView(text, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    // Writes the picture as shown into the image folder and opens the result screen on it.
    private void save() {
        File dir = new File(AppConstant.Companion.getImageDirectory());
        // mkdirs creates any missing parent folders and does nothing when the folder already
        // exists.
        dir.mkdirs();
        // Files are named by the current time in milliseconds, so saves made at least a
        // millisecond apart get separate files; DecorateTest waits a second between its two saves.
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Renders R.id.frame rather than the picture alone, and DecorateTest shows that
            // butterflies and the border end up in the file.
            toBitmap(findViewById(R.id.frame)).compress(Bitmap.CompressFormat.PNG, 100, out);
            // The path is stored and the result screen opened only after compress has returned.
            // Any exception, including a failed open, is logged and no screen opens. The stream is
            // closed before the catch runs.
            AppConstant.Companion.setCurrentPhotoPath(file.getAbsolutePath());
            startActivity(new Intent(this, PhotoActivity.class));
        } catch (Exception e) {
            new ErrorLogTask().execute("ThirdActivity - save", e.getLocalizedMessage());
        }
    }
}
