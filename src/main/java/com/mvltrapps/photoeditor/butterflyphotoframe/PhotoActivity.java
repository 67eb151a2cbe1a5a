/*
 * Displays the picture saved at AppConstant's current photo path and a horizontal apps strip whose
 * clicks go to PhotoCallback.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppConstant;
import app.adapter.Apps3Adapter;
import app.adapter.PhotoCallback;

/**
 * The saved picture, and the apps list under it.
 */
public class PhotoActivity extends Activity {

    public interface AppClickListener {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ((ImageView) findViewById(R.id.photo)).setImageBitmap(BitmapFactory.decodeFile(AppConstant.Companion.getCurrentPhotoPath()));
        RecyclerView apps = findViewById(R.id.apps);
        apps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The callback gets this activity so it can start the store intent from here.
        apps.setAdapter(new Apps3Adapter(this, new PhotoCallback(this)));
    }
}
