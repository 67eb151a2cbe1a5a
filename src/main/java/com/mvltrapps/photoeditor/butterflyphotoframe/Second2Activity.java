/*
 * Runs the crop editor in three steps: onCreate starts the gallery picker, its result starts
 * HandCropActivity with the picked URI, and that result puts AppConstant.croppedBitmap on the
 * cut-out view. The cut-out is then moved by a MatrixTouchListener whose matrix TouchToMoveHandler
 * applies. It sits over the background read from AppConstant's path, and next passes the frame
 * view to ThirdActivity.open.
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
import app.adapter.MatrixTouchListener;
import app.adapter.Second2Adapter;
import app.adapter.Second2Callback;
import app.adapter.TouchToMoveHandler;

/**
 * The crop editor: a cut-out of the user's photo, moved over the chosen background, and an overlay.
 */
public class Second2Activity extends Activity {

    public interface TouchToMove {
    }

    public interface ChangeImageListener {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second2);
        ((ImageView) findViewById(R.id.background)).setImageBitmap(BitmapFactory.decodeFile(AppConstant.Companion.getBackgroundPath()));
        MatrixTouchListener touchListener = new MatrixTouchListener(this, new TouchToMoveHandler(this));
        touchListener.resetMatrix();
        findViewById(R.id.cutout).setOnTouchListener(touchListener);
        RecyclerView overlays = findViewById(R.id.list);
        overlays.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        overlays.setAdapter(new Second2Adapter(this, new Second2Callback(this)));
        findViewById(R.id.next).setOnClickListener(v -> ThirdActivity.open(this, findViewById(R.id.frame)));
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    // 1: the picked photo goes to HandCropActivity; 2: its cut-out is shown.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancel, in the picker or in the crop, closes the editor.
        if (resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == 1) {
            // The picked URI goes in as the intent's data, which HandCropActivity opens.
            startActivityForResult(new Intent(this, HandCropActivity.class).setData(data.getData()), 2);
        } else {
            ((ImageView) findViewById(R.id.cutout)).setImageBitmap(AppConstant.croppedBitmap);
        }
    }
}
