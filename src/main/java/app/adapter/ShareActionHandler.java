/*
 * Share actions for the greeting screen. Each method builds an intent whose text recommends the
 * app with the stored appurl pref, starts it, and then runs a ShareTask. The Facebook, Instagram
 * and WhatsApp methods aim at that app's package. All methods except Facebook attach the URI from
 * GreetingActivity.getUriFor. Any failure, such as no app able to handle the intent, goes to
 * ErrorLogTask with a per-method tag, and the ShareTask is then skipped.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;

import com.mvltrapps.photoeditor.butterflyphotoframe.GreetingActivity;
import com.mvltrapps.photoeditor.butterflyphotoframe.R;

public final class ShareActionHandler implements GreetingActivity.Callback {

    public final GreetingActivity activity;

    public ShareActionHandler(GreetingActivity activity) {
        this.activity = activity;
    }

    /**
     * share to fb
     */
    public void shareOnFacebook(String greetingUrl) {
        // Only text goes to Facebook, with the given greeting URL placed ahead of the
        // recommendation and the app link.
        try {
            Intent i = new Intent("android.intent.action.SEND");
            i.setType("text/plain");
            i.setPackage("com.facebook.katana");
            i.putExtra(Intent.EXTRA_TEXT, greetingUrl + "\nLet me recommend you this application\n" + AppConstant.Companion.getPrefs().getString("appurl", "") + "\n");
            activity.startActivity(i);
            new ShareTask().execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
            new ErrorLogTask().execute(new String[]{"GreetingActivity" + " - FBShare", String.valueOf(e.getMessage())});
        }
    }

    /**
     * Opens a mail app through a mailto: view intent, with the app name as subject and the image
     * attached as a stream.
     */
    public void shareByEmail() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setType("text/plain");
            // The read grant lets the receiving app open the attached image URI.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            i.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, "\n Let me recommend you this application\n" + AppConstant.Companion.getPrefs().getString("appurl", "") + "\n");
            // Intent.setData clears the type set above, so the intent resolves on the mailto: URI
            // alone.
            i.setData(Uri.parse("mailto:"));
            i.putExtra(Intent.EXTRA_STREAM, GreetingActivity.getUriFor(activity));
            activity.startActivity(i);
            new ShareTask().execute(new String[0]);
        } catch (Exception e) {
            new ErrorLogTask().execute(new String[]{"GreetingActivity" + " - " + "gmail", String.valueOf(e.getMessage())});
        }
    }


    /**
     * Sends the image as image/png to the Instagram package, together with the recommendation
     * text.
     */
    public void shareOnInstagram() {
        Intent i = new Intent(Intent.ACTION_SEND);
        try {
            i.putExtra(Intent.EXTRA_STREAM, GreetingActivity.getUriFor(activity));
            i.setType("image/png");
            i.setPackage("com.instagram.android");
            i.putExtra(Intent.EXTRA_TEXT, "\n Let me recommend you this application\n" + AppConstant.Companion.getPrefs().getString("appurl", "") + "\n");
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(i);
            new ShareTask().execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
            new ErrorLogTask().execute(new String[]{"GreetingActivity" + " - " + "Instashare", String.valueOf(e.getMessage())});
        }
    }


    /**
     * No package is set, so any app that accepts an image/png send can take it.
     */
    public void shareByMore() {
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_STREAM, GreetingActivity.getUriFor(activity));
            i.putExtra(Intent.EXTRA_TEXT, "\n Let me recommend you this application\n" + AppConstant.Companion.getPrefs().getString("appurl", "") + "\n");
            i.setType("image/png");
            activity.startActivity(i);
            new ShareTask().execute(new String[0]);
        } catch (Exception e) {
            new ErrorLogTask().execute(new String[]{"GreetingActivity" + " - " + "moreshare", String.valueOf(e.getMessage())});
        }
    }


    /**
     * Sends the same payload as shareOnInstagram, aimed at the WhatsApp package instead.
     */
    public void shareOnWhatsapp() {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);

        try {
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, GreetingActivity.getUriFor(activity));
            whatsappIntent.setType("image/png");

            whatsappIntent.putExtra(Intent.EXTRA_TEXT, "\n Let me recommend you this application\n" + AppConstant.Companion.getPrefs().getString("appurl", "") + "\n");
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(whatsappIntent);
            new ShareTask().execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
            new ErrorLogTask().execute(new String[]{"GreetingActivity" + " - " + "Whatsappshare", String.valueOf(e.getMessage())});
        }
    }


}
