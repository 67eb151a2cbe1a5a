/*
 * Runs when the splash delay ends: it shows the interstitial if one has loaded, otherwise it goes
 * straight to MainActivity.
 */
package app.adapter;

import android.content.Intent;

import com.mvltrapps.photoeditor.butterflyphotoframe.MainActivity;
import com.mvltrapps.photoeditor.butterflyphotoframe.SplashActivity;

public final class SplashTimerTask implements Runnable {

    public final SplashActivity activity;

    public SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // When the ad is shown, leaving the splash waits for SplashAdListener.onAdClosed. Without
        // a loaded ad, this method navigates at once.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
