/*
 * Builds a vertical gallery at start-up by decoding each file in the image folder, in path-name
 * order, into its own ImageView.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.adapter.AppConstant;

import java.io.File;
import java.util.Arrays;

/**
 * Every picture saved in the image folder.
 */
public class AlbumActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        File[] files = new File(AppConstant.Companion.getImageDirectory()).listFiles();
        // listFiles gives null when the folder is missing or unreadable, and the album is then
        // empty.
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                ImageView picture = new ImageView(this);
                picture.setAdjustViewBounds(true);
                // Each file is decoded at full size; decodeFile gives null for a non-image file,
                // which leaves that view blank.
                picture.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                ((LinearLayout) findViewById(R.id.album)).addView(picture);
            }
        }
    }
}
