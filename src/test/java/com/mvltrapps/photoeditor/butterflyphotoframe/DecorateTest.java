/*
 * Tests the decoration screen, the text screen, saving and the album on a fixed 360 by 640 dp
 * xhdpi display. openDecorate goes through FrameTest.openEditor, sets a 10x10 green photo, answers
 * the photo screen with RESULT_OK, taps next and returns the started ThirdActivity. The helpers
 * tap list items, read drawable resource ids through Robolectric shadows and sample centre pixels,
 * so saved files can be compared with the resources.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.adapter.AppConstant;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DecorateTest {

    private static ThirdActivity openDecorate() throws Exception {
        SecondActivity second = (SecondActivity) FrameTest.openEditor();
        Bitmap photo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        AppConstant.Companion.setPhotoBitmap(photo);
        // Stands in for the photo screen: photoBitmap is set first, then RESULT_OK is delivered to
        // the frame editor.
        Screens.answer(second, Activity.RESULT_OK);
        second.findViewById(R.id.next).performClick();
        return Screens.next(second);
    }

    /**
     * getChildAt counts only attached children, so position is the on-screen index and the list
     * must already be laid out.
     */
    private static void tap(Activity activity, int list, int position) {
        ((RecyclerView) activity.findViewById(list)).getChildAt(position).performClick();
    }

    /**
     * Reads the resource id the drawable was created from, through the Robolectric shadow.
     */
    private static int resourceId(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static int middle(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void stickersAndABorderGoOverThePictureAndAreSaved() throws Exception {
        ThirdActivity third = openDecorate();
        // assertSame shows that the view displays the static bitmap itself.
        assertSame(ThirdActivity.picture, ((BitmapDrawable) ((ImageView) third.findViewById(R.id.picture)).getDrawable()).getBitmap());
        FrameLayout layers = third.findViewById(R.id.layers);

        // Butterfly 1 is added as the first child of layers.
        tap(third, R.id.butterflies, 1);
        ImageView butterfly = (ImageView) layers.getChildAt(0);
        assertEquals(R.drawable.sticker_butterfly2, resourceId(butterfly));
        Screens.settle();
        // Dragging from (10, 10) to (110, 110) moves the sticker by 100 each way, which is why the
        // saved pixel is read at 100 plus half the sticker's size.
        FrameTest.touch(butterfly, MotionEvent.ACTION_DOWN, 10, 10);
        FrameTest.touch(butterfly, MotionEvent.ACTION_MOVE, 110, 110);
        FrameTest.touch(butterfly, MotionEvent.ACTION_UP, 110, 110);
        tap(third, R.id.stickers, 0);
        assertEquals(R.drawable.sticker_animals1, resourceId((ImageView) layers.getChildAt(1)));
        ImageView border = third.findViewById(R.id.border);
        // Border positions map to resources: 2 is b2, 0 is transparent and 1 is b1. The last one
        // tapped, b1, is the border checked in the top row of the saved file.
        tap(third, R.id.borders, 2);
        assertEquals(R.drawable.b2, resourceId(border));
        tap(third, R.id.borders, 0);
        assertEquals(R.drawable.transparent25x25, resourceId(border));
        tap(third, R.id.borders, 1);
        Screens.settle();

        third.findViewById(R.id.save).performClick();
        // The path comes from AppConstant, set by save, and the file must sit directly in the
        // image folder.
        File saved = new File(AppConstant.Companion.getCurrentPhotoPath());
        assertEquals(new File(AppConstant.Companion.getImageDirectory()), saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        Bitmap sticker = BitmapFactory.decodeResource(third.getResources(), R.drawable.sticker_butterfly2);
        assertEquals(middle(sticker), picture.getPixel(100 + sticker.getWidth() / 2, 100 + sticker.getHeight() / 2));
        Bitmap frame = BitmapFactory.decodeResource(third.getResources(), R.drawable.b1);
        assertEquals(frame.getPixel(frame.getWidth() / 2, 1), picture.getPixel(picture.getWidth() / 2, 1));
        // The green photo still fills the middle of the saved picture, under the stickers and
        // border.
        assertEquals(Color.GREEN, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));

        PhotoActivity result = Screens.next(third);
        Bitmap shown = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.photo)).getDrawable()).getBitmap();
        // PhotoActivity shows the saved file; one pixel at (124, 124) is compared.
        assertEquals(picture.getPixel(124, 124), shown.getPixel(124, 124));
        RecyclerView apps = result.findViewById(R.id.apps);
        // The result screen lists the two feed apps. Tapping the first opens a store intent aimed
        // at the store app's package and posts an app-open record with its name.
        assertEquals(2, apps.getAdapter().getItemCount());
        apps.getChildAt(0).performClick();
        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.filters", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("Photo Filters", Screens.lastPost("/api/appopen.php").get("appname"));
    }

    @Test
    public void textScreenReturnsTheTextInItsColourAndFont() throws Exception {
        ThirdActivity third = openDecorate();
        third.findViewById(R.id.text).performClick();
        TextActivity text = Screens.next(third);

        // Confirming an empty input shows a toast and keeps the screen open.
        text.findViewById(R.id.confirm).performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());
        View colors = TextActivity.getColorPanel(text);
        View fonts = TextActivity.getFontPanel(text);
        // The colours button shows the panel; settle lays out the swatches before child 2, red, is
        // tapped.
        text.findViewById(R.id.colors).performClick();
        assertEquals(View.VISIBLE, colors.getVisibility());
        Screens.settle();
        ((RecyclerView) colors).getChildAt(2).performClick();
        assertEquals(Color.RED, TextActivity.getTextInput(text).getCurrentTextColor());
        // The fonts button swaps the panels. Font row 1 is "serif", from the order of
        // TextActivity's family list.
        text.findViewById(R.id.fonts).performClick();
        assertEquals(View.GONE, colors.getVisibility());
        assertEquals(View.VISIBLE, fonts.getVisibility());
        ((ViewGroup) fonts).getChildAt(1).performClick();
        assertEquals(Typeface.create("serif", Typeface.NORMAL), TextActivity.getTextInput(text).getTypeface());
        TextActivity.getTextInput(text).setText("Hello");
        text.findViewById(R.id.confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // Robolectric does not deliver results by itself, so receiveResult passes TextActivity's
        // result intent back to the decoration screen.
        shadowOf(third).receiveResult(shadowOf(third).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(text).getResultIntent());
        // The text is child 0 because this test added no stickers.
        TextView shown = (TextView) ((FrameLayout) third.findViewById(R.id.layers)).getChildAt(0);
        assertEquals("Hello", shown.getText().toString());
        assertEquals(Color.RED, shown.getCurrentTextColor());
        assertEquals(Typeface.create("serif", Typeface.NORMAL), shown.getTypeface());

        // A second trip checks that close finishes with RESULT_CANCELED.
        third.findViewById(R.id.text).performClick();
        TextActivity closed = Screens.next(third);
        closed.findViewById(R.id.close).performClick();
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }

    @Test
    public void albumShowsEverySavedPicture() throws Exception {
        ThirdActivity third = openDecorate();
        third.findViewById(R.id.save).performClick();
        Screens.settle();
        // Idling one second gives the second save a different millisecond name, so two files exist
        // rather than one overwritten.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        third.findViewById(R.id.save).performClick();
        assertEquals(2, new File(AppConstant.Companion.getImageDirectory()).list().length);

        // A fresh MainActivity opens the album, which holds one ImageView for each saved file.
        MainActivity main = (MainActivity) Screens.start();
        main.findViewById(R.id.album).performClick();
        AlbumActivity album = Screens.next(main);
        LinearLayout pictures = album.findViewById(R.id.album);
        assertEquals(2, pictures.getChildCount());
        assertTrue(((ImageView) pictures.getChildAt(1)).getDrawable() instanceof BitmapDrawable);
    }
}
