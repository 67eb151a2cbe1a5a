/*
 * Reports a share event to a remote endpoint from a background thread. It builds a form-encoded
 * body from AppConstant's share target, category and the stored "appurl" preference, then writes
 * it over a URL connection. The task returns true once the response stream opens and false on any
 * exception. The arguments passed to the task are only checked for null.
 */
package app.adapter;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import kotlin.jvm.internal.Intrinsics;

public final class ShareTask extends AsyncTask {

    public Object doInBackground(Object[] strings) {
        if (strings == null) {
            throw null;
        }
        // Stays empty if encoding throws, and the failure then returns false.
        String query = "";

        try {
            // Each name and value is URL-encoded as UTF-8 and joined as name=value pairs with "&",
            // giving a body of the form sharingtype=...&category=...&appurl=... A missing "appurl"
            // preference becomes an empty value.
            query = "" +
                    URLEncoder.encode("sharingtype", "UTF-8") +
                    "=" +
                    URLEncoder.encode(AppConstant.Companion.getShareTarget(), "UTF-8") +
                    "&" +
                    URLEncoder.encode("category", "UTF-8") +
                    "=" +
                    URLEncoder.encode(AppConstant.Companion.getCategory(), "UTF-8") +
                    "&" +
                    URLEncoder.encode("appurl", "UTF-8") +
                    "=" +
                    URLEncoder.encode(
                            AppConstant.Companion.getPrefs().getString("appurl", ""),
                            "UTF-8");

            URL url = new URL("https://apps.example/share.php");

            URLConnection connection = url.openConnection();
            // The timeout of 25000 ms covers only connecting.
            connection.setConnectTimeout(25000);
            Intrinsics.checkNotNullExpressionValue(connection, "conn");
            // Enabling output makes an HTTP connection send a POST with the written body.
            connection.setDoOutput(true);

            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(query);
            writer.flush();
            writer.close();

            // Opening the input stream waits for the server's response. The body is then closed
            // unread, so only getting a response counts as success.
            new BufferedReader(
                    new InputStreamReader(connection.getInputStream())).close();
            return true;
        } catch (Exception e) {
        }
        // Reached only after an exception, which is swallowed without being logged.
        return false;
    }
}
