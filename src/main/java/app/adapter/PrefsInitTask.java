/*
 * Opens the app's private shared preferences, named after the package name, and stores them in
 * AppConstant for later reads, such as the version check in ConfigFetchListener.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.mvltrapps.photoeditor.butterflyphotoframe.SplashActivity;

public final class PrefsInitTask extends AsyncTask {

    @Override
    public Object doInBackground(Object[] params) {
        return true;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute((Boolean) result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // This work happens in onPreExecute, on the thread that calls execute, while
        // doInBackground only returns true. SplashActivity.getInstance must already return a live
        // instance.
        SharedPreferences prefs = SplashActivity.getInstance().getSharedPreferences(SplashActivity.getInstance().getPackageName(), Context.MODE_PRIVATE);
        AppConstant.Companion.setPrefs(prefs);

    }
}
