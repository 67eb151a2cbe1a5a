/*
 * Closes the background picker activity when its view is tapped.
 */
package app.adapter;

import android.view.View;

import com.mvltrapps.photoeditor.butterflyphotoframe.BgsActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final BgsActivity activity;

    public FinishClickListener(BgsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
