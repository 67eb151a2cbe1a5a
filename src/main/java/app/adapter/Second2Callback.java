/*
 * Overlay callback for the crop editor: the chosen drawable becomes the overlay view's background,
 * and failures are logged rather than thrown.
 */
package app.adapter;

import android.widget.ImageView;

import com.mvltrapps.photoeditor.butterflyphotoframe.R;
import com.mvltrapps.photoeditor.butterflyphotoframe.Second2Activity;

/**
 * Puts the chosen drawable on the overlay view of the activity.
 */
public final class Second2Callback implements Second2Activity.ChangeImageListener {

    public final Second2Activity activity;

    public Second2Callback(Second2Activity activity) {
        this.activity = activity;
    }

    public void changeImage(int resId) {
        // This sets a background, as the adapter's tiles do, so the overlay is stretched over the
        // whole overlay view.
        try {
            ((ImageView) activity.findViewById(R.id.overlay)).setBackgroundResource(resId);
        } catch (Exception e) {
            new ErrorLogTask().execute("Second2Activity - changeImage", e.getLocalizedMessage());
        }
    }
}
