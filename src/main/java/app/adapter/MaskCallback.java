/*
 * Mask-list callback: the tapped index picks an entry of the activity's masks array for the mask
 * view.
 */
package app.adapter;

import android.widget.ImageView;

import com.mvltrapps.photoeditor.butterflyphotoframe.PhotoSelActivity;
import com.mvltrapps.photoeditor.butterflyphotoframe.R;

/**
 * Puts the mask at the tapped position over the photo of the activity.
 */
public final class MaskCallback implements PhotoSelActivity.ChangeImageListener {

    public final PhotoSelActivity activity;

    public MaskCallback(PhotoSelActivity activity) {
        this.activity = activity;
    }

    /**
     * position must be 0 to 2, the range of masks; anything else throws.
     */
    public void changeImage(int position) {
        ((ImageView) activity.findViewById(R.id.maskview)).setImageResource(activity.masks[position]);
    }
}
