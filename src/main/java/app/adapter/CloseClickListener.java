/*
 * Closes the text screen on tap without putting any text, typeface or colour into a result intent,
 * unlike ConfirmClickListener.
 */
package app.adapter;

import android.view.View;

import com.mvltrapps.photoeditor.butterflyphotoframe.TextActivity;

public class CloseClickListener implements View.OnClickListener {

    public final TextActivity activity;


    public CloseClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
