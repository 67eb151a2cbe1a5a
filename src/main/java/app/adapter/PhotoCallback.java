/*
 * Click callback for the apps list under the saved picture: it opens the app's store page and
 * reports the open, and it falls back to a general developer page when no store app can take the
 * link.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.mvltrapps.photoeditor.butterflyphotoframe.PhotoActivity;

public final class PhotoCallback implements PhotoActivity.AppClickListener {

    public final PhotoActivity activity;

    public PhotoCallback(PhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the app's link in the store app, or the developer page in any viewer without it.
     */
    public void onAppClicked(AppItem app) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.link));
            // Pinning the package lets only the store app take the intent; when it is missing,
            // startActivity throws ActivityNotFoundException.
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
            // This runs only after startActivity has returned, so a failed open is never reported
            // under the app's name.
            new AppOpenTask().execute(app.name);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
            new AppOpenTask().execute("Sample Studio");
        } catch (Exception e) {
            // Any other failure is only logged, and nothing opens.
            new ErrorLogTask().execute("PhotoActivity - appClick", e.getLocalizedMessage());
        }
    }
}
