/*
 * Handles the update button of a dialog. It dismisses the dialog held in the ObjectRef and opens
 * this app's own store page, whose address is built from the activity's package name.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mvltrapps.photoeditor.butterflyphotoframe.MainActivity;

import kotlin.jvm.internal.Ref;

public final class UpdateClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        try {
            ((android.app.AlertDialog) this.dialog.element).dismiss();
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.VIEW");
            // The page URL is the store's details address with the package name appended as the id
            // value.
            StringBuilder urlBuilder = (new StringBuilder()).append("https://play.google.com/store/apps/details?id=");
            MainActivity activity = this.activity;
            shareIntent.setData(Uri.parse(urlBuilder.append(activity.getPackageName()).toString()));
            // Restricting the intent to the store app's package makes startActivity throw
            // ActivityNotFoundException when that app is missing.
            shareIntent.setPackage("com.android.vending");
            this.activity.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            // The fallback opens the same details URL with any handler for VIEW intents.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName()));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            (new ErrorLogTask()).execute(new String[]{"MainActivity - Update-Click", e.getLocalizedMessage()});
        }

    }

    public UpdateClickListener(MainActivity activity, Ref.ObjectRef dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    public final MainActivity activity;
    public final Ref.ObjectRef dialog;
}
