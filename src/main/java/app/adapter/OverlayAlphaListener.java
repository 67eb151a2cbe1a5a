/*
 * Sets the overlay image's transparency in SecondActivity from a seek bar's position.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.mvltrapps.photoeditor.butterflyphotoframe.R;
import com.mvltrapps.photoeditor.butterflyphotoframe.SecondActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayAlphaListener implements SeekBar.OnSeekBarChangeListener {

    public final SecondActivity activity;

    public OverlayAlphaListener(SecondActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A null seek bar throws a NullPointerException.
        if (seekBar == null) {
            throw null;
        }
        ImageView view = activity.findViewById(R.id.overlay);
        Intrinsics.checkNotNullExpressionValue(view, "overlay");
        // progress / 100 gives the alpha: 50 gives 0.5. If the bar's maximum is 100, its full
        // range maps to alpha values from 0 to 1. Only the view's alpha changes; no bitmap is
        // redrawn.
        view.setAlpha(progress / 100.0f);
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
}
