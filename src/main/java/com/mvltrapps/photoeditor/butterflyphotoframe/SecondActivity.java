/*
 * Runs the frame editor: onCreate shows the background from AppConstant's path, wires the four
 * seek bars and the effects strip, then opens PhotoSelActivity for the photo. When that returns
 * RESULT_OK, the framed photo it left in AppConstant is shown; otherwise the editor closes.
 * adjustBitmap is a static colour filter taking contrast, brightness and saturation, and next
 * hands the frame view to ThirdActivity.open.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppConstant;
import app.adapter.BackgroundAdapter;
import app.adapter.BrightnessSeekListener;
import app.adapter.ContrastSeekListener;
import app.adapter.EffectsCallback;
import app.adapter.OverlayAlphaListener;
import app.adapter.SaturationSeekListener;

/**
 * The frame editor: the chosen background, the user's photo with its colour bars, and an effect
 * overlay.
 */
public class SecondActivity extends Activity {

    public interface ChangeImageListener {
    }

    /**
     * The photo with its contrast scaled, brightness added to each colour and saturation set as
     * ColorMatrix.setSaturation does; 1, 0 and 1 leave it as it was.
     */
    public static Bitmap adjustBitmap(Bitmap bitmap, float contrast, float brightness, float saturation) {
        // Each colour channel becomes contrast times itself plus brightness, in 0 to 255 units,
        // and alpha is kept. Example: contrast 1.5 and brightness 20 turn 100 into 170, and 200
        // into 320, which ends up clamped to 255.
        ColorMatrix matrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0});
        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(saturation);
        // postConcat applies saturation after contrast and brightness. The two are merged into one
        // matrix, so clamping happens only on the final result.
        matrix.postConcat(saturationMatrix);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // A new bitmap of the same size receives the filtered drawing, so the input bitmap is left
        // as it was.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        ((ImageView) findViewById(R.id.background)).setImageBitmap(BitmapFactory.decodeFile(AppConstant.Companion.getBackgroundPath()));
        ((SeekBar) findViewById(R.id.contrastseekbar)).setOnSeekBarChangeListener(new ContrastSeekListener(this));
        ((SeekBar) findViewById(R.id.brightseekbar)).setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        ((SeekBar) findViewById(R.id.saturationseekbar)).setOnSeekBarChangeListener(new SaturationSeekListener(this));
        ((SeekBar) findViewById(R.id.alphaseekbar)).setOnSeekBarChangeListener(new OverlayAlphaListener(this));
        RecyclerView effects = findViewById(R.id.effects);
        effects.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effects.setAdapter(new BackgroundAdapter(this, new EffectsCallback(this)));
        findViewById(R.id.next).setOnClickListener(v -> ThirdActivity.open(this, findViewById(R.id.frame)));
        // Request code 1; the result handler does not check it.
        startActivityForResult(new Intent(this, PhotoSelActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoSelActivity stores the photo bitmap before returning RESULT_OK, so it can be read
        // here.
        if (resultCode == RESULT_OK) {
            ((ImageView) findViewById(R.id.photo)).setImageBitmap(AppConstant.Companion.getPhotoBitmap());
        } else {
            // no photo, no frame to edit
            finish();
        }
    }
}
