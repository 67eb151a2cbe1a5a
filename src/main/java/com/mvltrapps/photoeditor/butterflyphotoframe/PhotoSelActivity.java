/*
 * Opens the gallery picker as soon as it starts and shows the picked photo under a movable mask.
 * On done, it renders the framed view into AppConstant's photo bitmap before returning RESULT_OK.
 * Cancelling the picker ends the screen without setting a result, so the caller gets
 * RESULT_CANCELED.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppConstant;
import app.adapter.ErrorLogTask;
import app.adapter.MaskCallback;
import app.adapter.OverlayAdapter;
import app.adapter.SimpleMatrixTouchListener;

import java.io.InputStream;

/**
 * Picks a photo from the gallery and frames it under a mask; the framed photo goes back to the
 * frame editor.
 */
public class PhotoSelActivity extends Activity {

    public interface ChangeImageListener {
    }

    /**
     * Three masks; MaskCallback indexes this array, so list positions must stay 0 to 2.
     */
    public final Integer[] masks = {R.drawable.mask1, R.drawable.mask2, R.drawable.mask3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photosel);
        SimpleMatrixTouchListener touchListener = new SimpleMatrixTouchListener(this);
        touchListener.resetMatrix();
        findViewById(R.id.photo).setOnTouchListener(touchListener);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new OverlayAdapter(this, masks, new MaskCallback(this)));
        findViewById(R.id.done).setOnClickListener(v -> {
            // The bitmap is stored before setResult, because the caller reads it once it gets
            // RESULT_OK.
            AppConstant.Companion.setPhotoBitmap(ThirdActivity.toBitmap(findViewById(R.id.frame)));
            setResult(RESULT_OK);
            finish();
        });
        // Request code 1; onActivityResult ignores the code and checks only the result.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No photo was picked: the screen closes and the caller gets RESULT_CANCELED.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ((ImageView) findViewById(R.id.photo)).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            // A failed load is logged, the photo view stays empty, and the screen stays open.
            new ErrorLogTask().execute("PhotoSelActivity - pick", e.getLocalizedMessage());
        }
    }
}
