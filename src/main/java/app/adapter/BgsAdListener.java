/*
 * Routes the user on from the background picker once its interstitial ad is dismissed, choosing
 * the next screen from AppConstant's background type.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;

import c.c.b.a.a.AdListener;
import com.mvltrapps.photoeditor.butterflyphotoframe.BgsActivity;
import com.mvltrapps.photoeditor.butterflyphotoframe.Second2Activity;
import com.mvltrapps.photoeditor.butterflyphotoframe.SecondActivity;

public final class BgsAdListener extends AdListener {

    public final BgsActivity activity;

    public BgsAdListener(BgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Activity activity;
        Intent intent;

        // BGFirst opens SecondActivity and BGThird opens Second2Activity. Any other type returns
        // RESULT_OK to the caller and finishes without starting anything.
        if (AppConstant.Companion.getBackgroundType() ==
                BackgroundType.BGFirst) {
            activity = this.activity;
            intent = new Intent(activity, SecondActivity.class);
        } else if (AppConstant.Companion.getBackgroundType() ==
                BackgroundType.BGThird) {
            activity = this.activity;
            intent = new Intent(activity, Second2Activity.class);
        } else {
            activity = this.activity;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        // The next screen is started before this one finishes, so the picker does not stay in the
        // back stack.
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void d() {
    }

    /**
     * Load failures are ignored here. BgsCallback only shows the ad when isLoaded() is true and
     * otherwise navigates by itself.
     */
    @Override
    public void onAdFailedToLoad(int i) {
    }
}
