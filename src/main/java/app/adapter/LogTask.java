/*
 * Sends one general log line on a background thread through the shared ErrorLogTask.post, as a
 * single message field.
 */
package app.adapter;

import android.os.AsyncTask;

/**
 * Posts one log message, params[0].
 */
public final class LogTask extends AsyncTask<String, Void, Boolean> {

    @Override
    public Boolean doInBackground(String... params) {
        return ErrorLogTask.post("https://server.example/api/log.php", "message", params[0]);
    }
}
