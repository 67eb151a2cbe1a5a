/*
 * Sends one app-open report on a background thread through the shared ErrorLogTask.post, as a
 * single appname field; execute must be given at least one string.
 */
package app.adapter;

import android.os.AsyncTask;

/**
 * Posts the name of an app the user opened from a list, params[0].
 */
public final class AppOpenTask extends AsyncTask<String, Void, Boolean> {

    @Override
    public Boolean doInBackground(String... params) {
        return ErrorLogTask.post("https://server.example/api/appopen.php", "appname", params[0]);
    }
}
