/*
 * Swaps the drawable shown behind the overlay view of SecondActivity when an effect is chosen,
 * logging any failure instead of throwing it.
 */
package app.adapter;

import android.widget.ImageView;

import com.mvltrapps.photoeditor.butterflyphotoframe.R;
import com.mvltrapps.photoeditor.butterflyphotoframe.SecondActivity;

public final class EffectsCallback implements SecondActivity.ChangeImageListener {

    public final SecondActivity activity;

    public EffectsCallback(SecondActivity activity) {
        this.activity = activity;
    }

    public void changeImage(int resId) {
        // A missing overlay view or a bad resource ID is caught and sent to ErrorLogTask. The tag
        // names EffectsActivity even though the view belongs to SecondActivity.
        try {
            ((ImageView) activity.findViewById(R.id.overlay)).setBackgroundResource(resId);
        } catch (Exception e) {
            new ErrorLogTask().execute(new String[]{"EffectsActivity - changeImage", e.getLocalizedMessage()});
        }
    }
}
