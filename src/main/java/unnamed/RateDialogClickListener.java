package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.adapter.ErrorLogTask;
import app.adapter.LogTask;

import android.app.AlertDialog;

import com.mvltrapps.photoeditor.butterflyphotoframe.MainActivity;

import kotlin.jvm.internal.Ref;

/**
 * The target type depends on kind: a MainActivity for kind 1 and the Ref.ObjectRef holding the dialog for kind 0.
 */
public final class RateDialogClickListener implements View.OnClickListener {
    public final int kind ;
    public final Object target;

    public RateDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object o = this.target;
        switch (kind) {
            case 1:
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The store link is built from this app's own package name as returned by
                    // getPackageName.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ((MainActivity) this.target).getPackageName()));
                    intent.setPackage("com.android.vending");
                    ((MainActivity) o).startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // Play Store app missing: open the page in any viewer instead
                    ((MainActivity) this.target).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + ((MainActivity) this.target).getPackageName())));
                    // Only the fallback path records a log entry; a normal store launch logs
                    // nothing.
                    new LogTask().execute("Rate it :http");
                    return;
                } catch (Exception e2) {
                    new ErrorLogTask().execute("MainActivity - rateit", e2.getLocalizedMessage());
                    return;
                }
            case 0:
                // Dismisses the dialog held in the ref. Any failure here is ignored without
                // logging.
                try {
                    ((AlertDialog) ((Ref.ObjectRef) o).element).dismiss();
                    return;
                } catch (Exception e3) {
                    return;
                }
            default:
                throw null;
        }
    }
}
