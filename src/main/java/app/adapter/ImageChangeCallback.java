/*
 * Turns a picked drawable into either the single border image or a new sticker view on the
 * activity's layers frame. changeImage chooses between the two, and addSticker can also be called
 * on its own. Failures are logged, not thrown.
 */
package app.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mvltrapps.photoeditor.butterflyphotoframe.R;
import com.mvltrapps.photoeditor.butterflyphotoframe.ThirdActivity;

/**
 * Puts stickers and borders over the picture of the activity.
 */
public final class ImageChangeCallback implements ThirdActivity.ImageChangeListener {

    public final ThirdActivity activity;

    public ImageChangeCallback(ThirdActivity activity) {
        this.activity = activity;
    }

    // A sticker is a new view over the picture that the user can drag, pinch and rotate.
    public void addSticker(int resId) {
        try {
            ImageView sticker = new ImageView(activity);
            sticker.setImageResource(resId);
            // With MATRIX scaling, the sticker's place and size come only from the image matrix
            // that the touch listener sets.
            sticker.setScaleType(ImageView.ScaleType.MATRIX);
            sticker.setOnTouchListener(new SimpleMatrixTouchListener(activity));
            ((FrameLayout) activity.findViewById(R.id.layers)).addView(sticker);
        } catch (Exception e) {
            new ErrorLogTask().execute("ThirdActivity - addSticker", e.getLocalizedMessage());
        }
    }

    // Type 2 is the border, which lies over the whole picture; any other type adds a sticker.
    public void changeImage(int resId, int type) {
        // A new border replaces the old one because one view holds it, while stickers pile up:
        // each call adds another view on top of the last.
        if (type == 2) {
            ((ImageView) activity.findViewById(R.id.border)).setImageResource(resId);
        } else {
            addSticker(resId);
        }
    }
}
