/*
 * Records the display size in AppConstant and writes the package name, app label, version name and
 * store link into the shared preferences. It then prepares animations and assets, and parses the
 * apps feed only when a network is up. Finally it loads the interstitial ad with a
 * SplashAdListener and posts a SplashTimerTask two seconds later, and both are handed this
 * activity.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import app.adapter.AppConstant;
import app.adapter.AppsXmlDataParser;
import app.adapter.ErrorLogTask;
import app.adapter.PrefsInitTask;
import app.adapter.SplashAdListener;
import app.adapter.SplashTimerTask;
import c.c.b.a.a.InterstitialAd;

/**
 * The start: stores the screen size and the app's keys, prepares the shared data, then leads to
 * MainActivity.
 */
public class SplashActivity extends Activity {

    /**
     * Set in onCreate and never cleared here, so getInstance returns null until the first onCreate
     * runs.
     */
    public static SplashActivity instance;

    public final InterstitialAd interstitialAd = new InterstitialAd();

    public static SplashActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AppConstant.Companion.setScreenWidth(metrics.widthPixels);
        AppConstant.Companion.setScreenHeight(metrics.heightPixels);
        new PrefsInitTask().execute();
        try {
            // All four keys go in one apply. The version lookup is evaluated as an argument before
            // apply is reached, so if it throws, none of the four keys is written.
            AppConstant.Companion.getPrefs().edit()
                    .putString("package", getPackageName())
                    .putString("appname", getString(R.string.app_name))
                    .putString("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName)
                    .putString("appurl", "https://play.google.com/store/apps/details?id=" + getPackageName())
                    .apply();
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged, and onCreate carries on with the rest of the setup.
            new ErrorLogTask().execute("SplashActivity - version", e.getLocalizedMessage());
        }
        AppConstant appConstant = new AppConstant();
        appConstant.loadAnimation();
        appConstant.copyAssets();
        // When offline, AppsXmlDataParser is never started.
        if (appConstant.isNetworkAvailable(this)) {
            new AppsXmlDataParser().execute();
        }
        interstitialAd.setAdListener(new SplashAdListener(this));
        interstitialAd.loadAd();
        // The 2000 ms delay runs on the main looper, so the task runs on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashTimerTask(this), 2000);
    }
}
