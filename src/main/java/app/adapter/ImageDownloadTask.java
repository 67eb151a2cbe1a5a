/*
 * Downloads one image from a URL into temp.jpg on external storage in the background. Back on the
 * main thread, it hands off to the owner's share method, chosen by AppConstant's share target. The
 * owner is stored as a GreetingActivity.Callback but is cast to ShareActionHandler when used, so
 * it must implement both. Failures in either phase end quietly: a failed download skips sharing,
 * and a share error is printed and logged.
 */
package app.adapter;

import android.os.AsyncTask;
import android.os.Environment;

import com.mvltrapps.photoeditor.butterflyphotoframe.GreetingActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ImageDownloadTask extends AsyncTask<String, Void, Boolean> {

    public final GreetingActivity.Callback owner;

    public ImageDownloadTask(GreetingActivity.Callback owner) {
        this.owner = owner;
    }

    @Override
    public Boolean doInBackground(String... strings) {
        try {
            // Only the first argument is used. With no arguments the index throws, and the task
            // returns false.
            // downloadImage catches its own errors and reports them as false.
            return this.downloadImage(strings[0]);
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // A failed download shares nothing, so no missing or stale card goes out.
        if (!result) {
            return;
        }
        // hand the downloaded image to the chosen share target
        try {
            // Matching is exact and case-sensitive; any other value, such as "Facebook", falls
            // through to shareByMore. A null target throws here and lands in the catch.
            if (AppConstant.Companion.getShareTarget().equals("Whatsapp")) {
                GreetingActivity.Callback callback = this.owner;
                ((ShareActionHandler) callback).shareOnWhatsapp();
            } else if (AppConstant.Companion.getShareTarget().equals("Instagram")) {
                GreetingActivity.Callback callback = this.owner;
                ((ShareActionHandler) callback).shareOnInstagram();
            } else if (AppConstant.Companion.getShareTarget().equals("Gmail")) {
                GreetingActivity.Callback callback = this.owner;
                ((ShareActionHandler) callback).shareByEmail();
            } else {
                GreetingActivity.Callback callback = this.owner;
                ((ShareActionHandler) callback).shareByMore();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
                // String.valueOf turns a null message into the text "null" instead of failing.
                new ErrorLogTask().execute(new String[]{"GreetingAdapter - onPostExecute", String.valueOf(e.getMessage())});
            } catch (Exception ignored) {

            }

        }

    }

    /**
     * Returns true only after copyStream finishes without throwing; any error, from a malformed
     * URL to an unwritable file, gives false.
     */
    public final boolean downloadImage(String imageURL) {
        try {
            URL url = new URL(imageURL);
            URLConnection connection = url.openConnection();
            connection.connect();
            InputStream input = url.openStream();
            BufferedInputStream bufferedInputStream = new BufferedInputStream(input, 8192);
            File sdCard = Environment.getExternalStorageDirectory();
            // The file name is fixed, so each download truncates and overwrites the previous
            // temp.jpg.
            String pathtofile = sdCard.getAbsolutePath() + "/" + "temp.jpg";
            FileOutputStream localFileOutputStream = new FileOutputStream(pathtofile);
            new AppConstant().copyStream(bufferedInputStream, localFileOutputStream);
            return true;
        } catch (Exception e) {
            return false;
        }

    }
}
