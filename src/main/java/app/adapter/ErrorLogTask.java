/*
 * Holds the form POST that every report task shares. doInBackground here supplies the error
 * fields, and the static post encodes and sends the fields for the other tasks too. post runs on
 * the thread that calls it, so callers reach it from doInBackground to keep network work off the
 * main thread.
 */
package app.adapter;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Reports an error as a form-encoded POST. params[0] is where it happened and params[1] the
 * message.
 */
public final class ErrorLogTask extends AsyncTask<String, Void, Boolean> {

    @Override
    public Boolean doInBackground(String... params) {
        // execute must be given two strings; with fewer, the task throws in the background before
        // anything is sent.
        return post("https://server.example/api/errorlog.php", "tag", params[0], "message", params[1]);
    }

    /**
     * Posts the given names and values, in pairs, to the address. True only when the request
     * completes without an exception.
     */
    public static boolean post(String address, String... fields) {
        try {
            String data = "";
            // Fields go in name and value pairs, so an odd count throws at fields[i + 1] and post
            // returns false. Example: tag, "A - b", message, null gives tag=A+-+b&message=null.
            for (int i = 0; i < fields.length; i += 2) {
                // A null value, such as a missing exception message, is sent as "null".
                data += (i == 0 ? "" : "&") + URLEncoder.encode(fields[i], "UTF-8") + "=" + URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8");
            }
            URLConnection conn = new URL(address).openConnection();
            conn.setConnectTimeout(25000);
            // Asking for output makes an HTTP connection send a POST.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();
            // opening the input stream completes the request; the response is not read
            new BufferedReader(new InputStreamReader(conn.getInputStream()));
            return true;
        } catch (Exception exception) {
            // For an HTTP connection, getInputStream throws on an error status, so a 4xx or 5xx
            // reply also ends here and gives false.
            return false;
        }
    }
}
