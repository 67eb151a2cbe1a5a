package app.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.mvltrapps.photoeditor.butterflyphotoframe.R;
import com.mvltrapps.photoeditor.butterflyphotoframe.SecondActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every change re-renders from the stored photo bitmap using all three bars, not only this one.
 */
public final class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SecondActivity activity;

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (seekBar == null) {
            throw null;
        }
        ImageView view = (ImageView) activity.d(R.id.photo);
        SecondActivity secondActivity = activity;
        Bitmap bitmap = AppConstant.Companion.getPhotoBitmap();
        SeekBar seekBar2 = (SeekBar) activity.d(R.id.contrastseekbar);
        Intrinsics.checkNotNullExpressionValue(seekBar2, "contrastseekbar");
        SeekBar seekBar3 = (SeekBar) activity.d(R.id.brightseekbar);
        Intrinsics.checkNotNullExpressionValue(seekBar3, "brightseekbar");
        SeekBar seekBar4 = (SeekBar) activity.d(R.id.saturationseekbar);
        Intrinsics.checkNotNullExpressionValue(seekBar4, "saturationseekbar");
        // The progress argument is ignored and each bar is read directly. Contrast is progress /
        // 25 (50 gives 2.0), brightness is passed raw, and saturation is progress / 20 (20 gives
        // 1.0).
        view.setImageBitmap(SecondActivity.a(secondActivity, bitmap, ((float) seekBar2.getProgress()) / 25.0f, (float) seekBar3.getProgress(), ((float) seekBar4.getProgress()) / 20.0f));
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
