/*
 * Runs the app's launch once as a test and draws the first screen after the splash into a PNG
 * named after that screen's class, which each run overwrites.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app from SplashActivity, prints the screen it reaches after
 * the splash and saves a PNG of it in target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Screens.start();
        System.out.println("Reached " + screen.getClass().getSimpleName() + " after the splash");
        View root = screen.getWindow().getDecorView();
        // The size is taken from the laid-out decor view; at xhdpi one dp is two pixels, so a
        // decor view that fills the 360 by 640 dp screen draws as 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The drawing holds real pixels because package-info sets the NATIVE graphics mode for
        // this package.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs on the parent creates
        // target/screenshots when it is absent.
        File file = new File("target/screenshots/" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
