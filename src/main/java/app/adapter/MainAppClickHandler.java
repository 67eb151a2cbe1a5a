/*
 * Opens another app's store listing from the link in its AppItem, then passes the app's name to
 * AppOpenTask.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.mvltrapps.photoeditor.butterflyphotoframe.MainActivity;

public final class MainAppClickHandler implements MainActivity.AppClickListener {


    public void openApp(AppItem app) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.VIEW");

            shareIntent.setData(Uri.parse(app.link));
            // Restricting the intent to the store app's package makes startActivity throw
            // ActivityNotFoundException when that app is missing, which leads to the fallback
            // below.
            shareIntent.setPackage("com.android.vending");
            this.activity.startActivity(shareIntent);
            (new AppOpenTask()).execute(new String[]{app.name});

        } catch (ActivityNotFoundException e) {
            // Without the store app, a developer page URL is opened with any VIEW handler, and the
            // developer name goes to AppOpenTask instead of the app name. Other failures go to
            // ErrorLogTask.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            this.activity.startActivity(intent);
            (new AppOpenTask()).execute(new String[]{"Sample Studio"});


        } catch (Exception e) {
            (new ErrorLogTask()).execute(new String[]{"MainActivity - appClick", e.getLocalizedMessage()});
        }
    }

    public MainAppClickHandler(MainActivity activity) {

        this.activity = activity;
    }

    public final MainActivity activity;
}
