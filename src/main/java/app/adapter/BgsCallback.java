/*
 * Handles background-picker events for BgsActivity. A selection stores the path in AppConstant,
 * then either shows the loaded interstitial or navigates at once by background type. An unlock
 * request records the position on the activity and calls its unlock routine. Each handler logs its
 * own exceptions through ErrorLogTask.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;

import com.mvltrapps.photoeditor.butterflyphotoframe.BgsActivity;
import com.mvltrapps.photoeditor.butterflyphotoframe.Second2Activity;
import com.mvltrapps.photoeditor.butterflyphotoframe.SecondActivity;

public final class BgsCallback implements BgsActivity.BgSelectionListener {

    public final BgsActivity activity;

    public BgsCallback(BgsActivity activity) {
        this.activity = activity;
    }

    public void onBackgroundSelected(String backgroundPath) {
        // A null path throws a NullPointerException outside the try block, so it is not logged.
        if (backgroundPath == null) {
            throw null;
        }

        try {
            // The path is stored before any ad or navigation, so whichever screen opens next can
            // read it.
            AppConstant.Companion.setBackgroundPath(backgroundPath);

            // When the ad is shown, navigation waits for the ad to close. Otherwise the same
            // type-based routing as in BgsAdListener runs here directly.
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            } else {
                if (AppConstant.Companion.getBackgroundType() == BackgroundType.BGFirst) {
                    activity.startActivity(new Intent(activity, SecondActivity.class));
                } else if (AppConstant.Companion.getBackgroundType() == BackgroundType.BGThird) {
                    activity.startActivity(new Intent(activity, Second2Activity.class));
                } else {
                    // For any type other than BGFirst or BGThird, only a result is set; the finish
                    // below still closes the picker.
                    activity.setResult(Activity.RESULT_OK);
                }
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null message into the text "null", so the logged array never
            // holds a null.
            new ErrorLogTask().execute(new String[]{"BgsActivity - bgSelected", String.valueOf(e.getMessage())});
        }
    }

    public void onUnlock(int position) {
        try {
            // The position is set before unlockBackground runs so that it can tell which item to
            // unlock.
            activity.position = position;

            activity.unlockBackground();
        } catch (Exception e) {
            new ErrorLogTask().execute(new String[]{"BgsActivity - unlock", String.valueOf(e.getMessage())});
        }
    }
}
