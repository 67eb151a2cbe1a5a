/*
 * Re-renders the photo when the saturation bar moves, combining the current contrast, brightness
 * and saturation positions.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.mvltrapps.photoeditor.butterflyphotoframe.R;
import com.mvltrapps.photoeditor.butterflyphotoframe.SecondActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SecondActivity activity;

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A null seek bar throws a NullPointerException here.
        if (seekBar == null) {
            throw null;
        }
        ImageView view = activity.findViewById(R.id.photo);
        Bitmap bitmap = AppConstant.Companion.getPhotoBitmap();
        SeekBar contrastBar = activity.findViewById(R.id.contrastseekbar);
        Intrinsics.checkNotNullExpressionValue(contrastBar, "contrastseekbar");
        SeekBar brightnessBar = activity.findViewById(R.id.brightseekbar);
        Intrinsics.checkNotNullExpressionValue(brightnessBar, "brightseekbar");
        SeekBar saturationBar = activity.findViewById(R.id.saturationseekbar);
        Intrinsics.checkNotNullExpressionValue(saturationBar, "saturationseekbar");
        // All three bars are read again, so saturation changes keep the current contrast and
        // brightness. Saturation 60 becomes 3.0 and contrast 75 becomes 3.0, with brightness
        // passed unscaled. The call starts from AppConstant's stored bitmap each time.
        view.setImageBitmap(SecondActivity.adjustBitmap(bitmap, contrastBar.getProgress() / 25.0f, brightnessBar.getProgress(), saturationBar.getProgress() / 20.0f));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            throw null;
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            throw null;
        }
    }

    public SaturationSeekListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }
}
