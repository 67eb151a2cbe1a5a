/*
 * Background task that posts user feedback to a fixed endpoint as a URL-encoded form and returns
 * whether the exchange completed. It expects two strings, the name and then the feedback text. It
 * adds the app name with its version and the device brand and model. Any exception, including too
 * few arguments, makes it return false instead of raising.
 */
package app.adapter;

import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public final class FeedbackTask extends AsyncTask {
    @Override
    public Object doInBackground(Object[] params) {
        String[] strings = (String[]) params;
        boolean result;
        try {
            // The appname field joins the stored appname and version prefs as "name (version)";
            // missing prefs fall back to empty strings and give " ()".
            String data = URLEncoder.encode("appname", "UTF-8") + "=" + URLEncoder.encode(AppConstant.Companion.getPrefs().getString("appname", "") + " (" + AppConstant.Companion.getPrefs().getString("version", "") + ")", "UTF-8");
            data += "&" + URLEncoder.encode("name", "UTF-8") + "=" + URLEncoder.encode(strings[0], "UTF-8");
            data += "&" + URLEncoder.encode("feedback", "UTF-8") + "=" + URLEncoder.encode(strings[1], "UTF-8");
            data += "&" + URLEncoder.encode("brand", "UTF-8") + "=" + URLEncoder.encode(Build.BRAND, "UTF-8");
            data += "&" + URLEncoder.encode("model", "UTF-8") + "=" + URLEncoder.encode(Build.MODEL, "UTF-8");
            URL url = new URL("https://feedback.example/api/feedback.php");
            URLConnection conn = url.openConnection();
            // Only the connect timeout is set here, at 25 seconds; no read timeout is configured.
            conn.setConnectTimeout(25000);
            // Output must be enabled before getOutputStream is called; for an HTTP connection this
            // also turns the request into a POST.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();
            // opening the input stream completes the request; the response is not read
            new BufferedReader(new InputStreamReader(conn.getInputStream())).close();
            result = true;
        } catch (Exception exception) {
            result = false;
        }
        return result;
    }
}
