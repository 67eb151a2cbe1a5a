/*
 * Robolectric tests of the crop path. openEditor unlocks background 1, taps it from the crop
 * button's list and returns the started Second2Activity. The first test draws a freehand square on
 * HandCropActivity and checks which pixels survive. The second presets a cut-out result, drags it,
 * switches overlays and checks what is handed to ThirdActivity.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.adapter.AppConstant;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

    private static Second2Activity openEditor() throws Exception {
        BgsActivity bgs = FrameTest.backgrounds(R.id.crop);
        // commit is synchronous, so the unlock flag is stored before the tap reads it.
        AppConstant.Companion.getPrefs().edit().putBoolean("bg1", true).commit();
        ((RecyclerView) bgs.findViewById(R.id.list)).getChildAt(1).performClick();
        return Screens.next(bgs);
    }

    // Draws round the square from (20, 20) to (80, 80) of the bitmap, as the finger goes on the screen.
    private static void drawSquare(HandCropActivity crop) {
        // Corner pairs are in bitmap coordinates. mapPoints turns them into view coordinates, so
        // the stroke lands on the same bitmap pixels whatever scale the image matrix applies.
        float[] points = {20, 20, 80, 20, 80, 80, 20, 80};
        crop.imageView.getImageMatrix().mapPoints(points);
        for (int i = 0; i < points.length; i += 2) {
            // Point 0 is sent as DOWN and the other three as MOVE; the UP below repeats the last
            // corner (20, 80) to end the stroke.
            FrameTest.touch(crop.imageView, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
        }
        FrameTest.touch(crop.imageView, MotionEvent.ACTION_UP, points[6], points[7]);
    }

    /**
     * Reads the translation entries of the 3x3 matrix, truncated to int.
     */
    private static int[] translation(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return new int[]{(int) values[Matrix.MTRANS_X], (int) values[Matrix.MTRANS_Y]};
    }

    @Test
    public void handCropKeepsTheInsideOfThePath() throws Exception {
        Second2Activity second2 = openEditor();
        Screens.pick(second2, Screens.picture(Color.RED, 100));
        HandCropActivity crop = Screens.next(second2);
        // The picked 100 px picture arrives unscaled, so bitmap coordinates 20 to 80 mean the same
        // pixels in the crop.
        assertEquals(100, crop.sourceBitmap.getWidth());

        drawSquare(crop);
        Bitmap cut = crop.getCroppedBitmap(crop.sourceBitmap);
        // (50, 50) lies inside the square from 20 to 80 and stays red. (10, 50) lies left of it
        // and (90, 90) lies beyond its corner, so both are transparent.
        assertEquals(Color.RED, cut.getPixel(50, 50));
        assertEquals(Color.TRANSPARENT, cut.getPixel(10, 50));
        assertEquals(Color.TRANSPARENT, cut.getPixel(90, 90));

        // Clearing empties the path, so the second stroke starts fresh rather than adding to the
        // first.
        crop.clearCrop();
        assertTrue(crop.path.isEmpty());
        drawSquare(crop);
        crop.findViewById(R.id.crop).performClick();
        // A progress dialog is showing while the crop runs; settle lets the pending work finish
        // before the results are checked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.settle();
        assertEquals(Color.RED, AppConstant.croppedBitmap.getPixel(50, 50));
        assertEquals(Color.TRANSPARENT, AppConstant.croppedBitmap.getPixel(5, 5));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void cutOutMovesOverTheBackgroundWithAnOverlayAndGoesOn() throws Exception {
        Second2Activity second2 = openEditor();
        assertEquals(Color.rgb(250, 210, 225), ((BitmapDrawable) ((ImageView) second2.findViewById(R.id.background)).getDrawable()).getBitmap().getPixel(5, 5));
        Screens.pick(second2, Screens.picture(Color.RED, 100));
        Bitmap cut = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        cut.eraseColor(Color.BLUE);
        AppConstant.croppedBitmap = cut;
        // Stands in for the crop screen: croppedBitmap is preset, then RESULT_OK is delivered, and
        // assertSame proves the editor shows that exact bitmap.
        Screens.answer(second2, Activity.RESULT_OK);
        ImageView cutout = second2.findViewById(R.id.cutout);
        assertSame(cut, ((BitmapDrawable) cutout.getDrawable()).getBitmap());

        // Down at (100, 100), then moves to (110, 95) and (130, 90): the expected offsets are 130
        // - 100 = 30 and 90 - 100 = -10.
        FrameTest.touch(cutout, MotionEvent.ACTION_DOWN, 100, 100);
        FrameTest.touch(cutout, MotionEvent.ACTION_MOVE, 110, 95);
        FrameTest.touch(cutout, MotionEvent.ACTION_MOVE, 130, 90);
        // the offset since touch-down, however many moves came between
        assertEquals(30, translation(cutout.getImageMatrix())[0]);
        assertEquals(-10, translation(cutout.getImageMatrix())[1]);
        FrameTest.touch(cutout, MotionEvent.ACTION_UP, 130, 90);

        RecyclerView overlays = second2.findViewById(R.id.list);
        ImageView overlay = second2.findViewById(R.id.overlay);
        // Overlay position 1 sets o1, and position 0 sets the transparent drawable, which clears
        // the effect.
        overlays.getChildAt(1).performClick();
        assertEquals(R.drawable.o1, shadowOf(overlay.getBackground()).getCreatedFromResId());
        overlays.getChildAt(0).performClick();
        assertEquals(R.drawable.transparent25x25, shadowOf(overlay.getBackground()).getCreatedFromResId());

        second2.findViewById(R.id.next).performClick();
        assertEquals(ThirdActivity.class.getName(), shadowOf(second2).getNextStartedActivity().getComponent().getClassName());
        // next renders the editor into ThirdActivity.picture, so the dragged blue cut-out appears
        // at (35, 5).
        assertEquals(Color.BLUE, ThirdActivity.picture.getPixel(35, 5));
    }
}
