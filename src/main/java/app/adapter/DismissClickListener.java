/*
 * Dismisses the AlertDialog held in a Kotlin ObjectRef when the view is tapped. The ref lets the
 * dialog be filled in after this listener is built, and any exception, such as one from an empty
 * ref, is ignored.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Ref;

public final class DismissClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        try {
            ((android.app.AlertDialog) this.dialog.element).dismiss();
        } catch (Exception e) {

        }

    }

    public DismissClickListener(Ref.ObjectRef dialog) {

        this.dialog = dialog;
    }

    public final Ref.ObjectRef dialog;
}
