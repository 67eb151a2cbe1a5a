/*
 * Confirms exit by dismissing the dialog held in the ObjectRef and then finishing the activity.
 */
package app.adapter;

import android.view.View;

import com.mvltrapps.photoeditor.butterflyphotoframe.MainActivity;

import kotlin.jvm.internal.Ref;

public final class ExitConfirmListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        try {
            ((android.app.AlertDialog) this.dialog.element).dismiss();
            // finish runs only after dismiss succeeds. If dismiss throws, the activity stays open
            // and the tag and message are passed to ErrorLogTask.
            this.activity.finish();
        } catch (Exception e) {
            (new ErrorLogTask()).execute(new String[]{"MainActivity - yes-Click", e.getLocalizedMessage()});
        }
    }

    public ExitConfirmListener(MainActivity activity, Ref.ObjectRef dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    public final MainActivity activity;
    public final Ref.ObjectRef dialog;
}
