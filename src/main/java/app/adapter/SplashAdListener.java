/*
 * Moves from the splash screen to MainActivity once the splash interstitial ad is dismissed.
 */
package app.adapter;

import android.content.Intent;

import c.c.b.a.a.AdListener;
import com.mvltrapps.photoeditor.butterflyphotoframe.MainActivity;
import com.mvltrapps.photoeditor.butterflyphotoframe.SplashActivity;

public final class SplashAdListener extends AdListener {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The main screen is started before the splash finishes, so going back does not return to
        // the splash.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void d() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
