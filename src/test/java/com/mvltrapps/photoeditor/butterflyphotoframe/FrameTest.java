/*
 * Tests the frame path: the background list and its per-item unlock, routing by the main screen's
 * button, masking in PhotoSelActivity, the adjustments and effects of SecondActivity, and the
 * arithmetic of adjustBitmap. touch, backgrounds and openEditor are package-visible so CropTest
 * and DecorateTest reuse them to drive screens and gestures. Each test starts from MainActivity
 * through Screens.start and follows started activities with Screens.next.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.adapter.AppConstant;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    /**
     * Resource id the drawable was created from, read through the Robolectric shadow.
     */
    private static int drawableId(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * Centre pixel of the shown bitmap; a drawable that is not a BitmapDrawable throws
     * ClassCastException.
     */
    private static int center(ImageView image) {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Builds a single-pointer MotionEvent with down time and event time both now and meta state 0,
     * and dispatches it straight to the view, so no parent hit testing takes part.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Starts MainActivity, taps the given button and returns the activity that tap started.
     */
    static BgsActivity backgrounds(int button) throws Exception {
        MainActivity main = (MainActivity) Screens.start();
        main.findViewById(button).performClick();
        return Screens.next(main);
    }

    @Test
    public void backgroundsListTheCacheAndUnlockOnTap() throws Exception {
        BgsActivity bgs = backgrounds(R.id.frame);
        RecyclerView list = bgs.findViewById(R.id.list);
        // three bundled backgrounds and the feed's two frames
        assertEquals(5, AppConstant.Companion.getBgPaths().size());
        // List position i reads the key "bg" + i and shows path index i, which is bg(i+1).png:
        // position 2 uses key bg2 and file bg3.png.
        assertTrue(AppConstant.Companion.getBgPaths().get(0).endsWith("/b/bg1.png"));
        assertEquals(5, list.getAdapter().getItemCount());
        ImageView first = list.getChildAt(0).findViewById(R.id.bgimg);
        // Locked items show the lock drawable.
        assertEquals(R.drawable.lock, drawableId(first));

        // Tapping locked item 1 stores bg1 as true and clears its lock icon, while item 0 stays
        // locked, so unlocking is per item.
        list.getChildAt(1).performClick();
        Screens.settle();
        assertTrue(AppConstant.Companion.getPrefs().getBoolean("bg1", false));
        assertEquals(R.drawable.transparent25x25, drawableId(list.getChildAt(1).findViewById(R.id.bgimg)));
        assertEquals(R.drawable.lock, drawableId(list.getChildAt(0).findViewById(R.id.bgimg)));

        bgs.findViewById(R.id.back).performClick();
        assertTrue(bgs.isFinishing());
    }

    @Test
    public void anUnlockedBackgroundOpensTheEditorOfItsButton() throws Exception {
        // Both buttons open the same list; only the editor started afterwards differs.
        for (int button : new int[]{R.id.frame, R.id.crop}) {
            BgsActivity bgs = backgrounds(button);
            // commit stores bg2 before the tap on position 2 reads it.
            AppConstant.Companion.getPrefs().edit().putBoolean("bg2", true).commit();
            RecyclerView list = bgs.findViewById(R.id.list);

            list.getChildAt(2).performClick();
            assertTrue(AppConstant.Companion.getBackgroundPath().endsWith("/b/bg3.png"));
            assertEquals((button == R.id.frame ? SecondActivity.class : Second2Activity.class).getName(),
                    shadowOf(bgs).getNextStartedActivity().getComponent().getClassName());
            assertTrue(bgs.isFinishing());
        }
    }

    @Test
    public void photoIsFramedUnderAMaskAndReturned() throws Exception {
        SecondActivity second = (SecondActivity) openEditor();
        PhotoSelActivity photoSel = Screens.next(second);
        // A 1000 px picture is picked; the centre check shows it reached the view with its colour
        // intact.
        Screens.pick(photoSel, Screens.picture(Color.rgb(100, 50, 25), 1000));
        ImageView photo = photoSel.findViewById(R.id.photo);
        assertEquals(Color.rgb(100, 50, 25), center(photo));

        RecyclerView masks = photoSel.findViewById(R.id.list);
        masks.getChildAt(2).performClick();
        assertEquals(R.drawable.mask3, drawableId(photoSel.findViewById(R.id.maskview)));
        // Dragging from (10, 10) to (40, 30) gives a translation of 40 - 10 = 30 and 30 - 10 = 20.
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 40, 30);
        touch(photo, MotionEvent.ACTION_UP, 40, 30);
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        assertEquals(30f, values[Matrix.MTRANS_X], 0f);
        assertEquals(20f, values[Matrix.MTRANS_Y], 0f);

        // done returns RESULT_OK, finishes the screen and stores a bitmap as wide as the frame
        // view, so it is rendered from that view.
        photoSel.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(photoSel).getResultCode());
        assertTrue(photoSel.isFinishing());
        Bitmap framed = AppConstant.Companion.getPhotoBitmap();
        View frame = photoSel.findViewById(R.id.frame);
        assertEquals(frame.getWidth(), framed.getWidth());
        // the photo in the mask's hole, the mask round it
        assertEquals(Color.rgb(100, 50, 25), framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2));
        // The pixel at x = 1 differs from the photo's colour because the mask covers the edge.
        assertNotEquals(Color.rgb(100, 50, 25), framed.getPixel(1, framed.getHeight() / 2));
    }

    static Activity openEditor() throws Exception {
        BgsActivity bgs = backgrounds(R.id.frame);
        // Unlocks item 0, so the tap below opens the editor rather than unlocking.
        AppConstant.Companion.getPrefs().edit().putBoolean("bg0", true).commit();
        ((RecyclerView) bgs.findViewById(R.id.list)).getChildAt(0).performClick();
        return Screens.next(bgs);
    }

    @Test
    public void editorAdjustsThePhotoAddsAnEffectAndGoesOn() throws Exception {
        SecondActivity second = (SecondActivity) openEditor();
        assertEquals(Color.rgb(190, 220, 250), center(second.findViewById(R.id.background)));
        Bitmap photo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(100, 50, 25));
        AppConstant.Companion.setPhotoBitmap(photo);
        // Stands in for the photo screen: photoBitmap is set, then RESULT_OK is delivered.
        Screens.answer(second, Activity.RESULT_OK);
        ImageView photoView = second.findViewById(R.id.photo);
        assertEquals(Color.rgb(100, 50, 25), center(photoView));

        ((SeekBar) second.findViewById(R.id.contrastseekbar)).setProgress(50);
        assertEquals(Color.rgb(200, 100, 50), center(photoView));
        ((SeekBar) second.findViewById(R.id.brightseekbar)).setProgress(20);
        assertEquals(Color.rgb(220, 120, 70), center(photoView));

        RecyclerView effects = second.findViewById(R.id.effects);
        effects.getChildAt(1).performClick();
        ImageView overlay = second.findViewById(R.id.overlay);
        assertEquals(R.drawable.o1, shadowOf(overlay.getBackground()).getCreatedFromResId());
        ((SeekBar) second.findViewById(R.id.alphaseekbar)).setProgress(40);
        assertEquals(0.4f, overlay.getAlpha(), 0.001f);
        effects.getChildAt(0).performClick();
        assertEquals(R.drawable.transparent25x25, shadowOf(overlay.getBackground()).getCreatedFromResId());

        // next renders the frame view into ThirdActivity.picture, which keeps the frame's width
        // and the adjusted centre colour.
        second.findViewById(R.id.next).performClick();
        assertEquals(ThirdActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals(second.findViewById(R.id.frame).getWidth(), ThirdActivity.picture.getWidth());
        assertEquals(Color.rgb(220, 120, 70), ThirdActivity.picture.getPixel(ThirdActivity.picture.getWidth() / 2, ThirdActivity.picture.getHeight() / 2));
    }

    @Test
    public void adjustmentScalesAddsAndDesaturates() {
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        pixel.setPixel(0, 0, Color.rgb(100, 50, 25));

        // Scale 1, offset 0 and saturation 1 leave the pixel unchanged.
        assertEquals(Color.rgb(100, 50, 25), SecondActivity.adjustBitmap(pixel, 1f, 0f, 1f).getPixel(0, 0));
        assertEquals(Color.rgb(200, 100, 50), SecondActivity.adjustBitmap(pixel, 2f, 0f, 1f).getPixel(0, 0));
        // Scale 3 gives 300, 150, 75, and red is clamped to 255.
        assertEquals(Color.rgb(255, 150, 75), SecondActivity.adjustBitmap(pixel, 3f, 0f, 1f).getPixel(0, 0));
        // An offset of 50 is added to every channel.
        assertEquals(Color.rgb(150, 100, 75), SecondActivity.adjustBitmap(pixel, 1f, 50f, 1f).getPixel(0, 0));
        // Saturation 0 turns the pixel grey: the three channels are equal, a weighted mix that
        // lands within 1 of 59.
        int grey = SecondActivity.adjustBitmap(pixel, 1f, 0f, 0f).getPixel(0, 0);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        assertEquals(59, Color.red(grey), 1);
    }
}
