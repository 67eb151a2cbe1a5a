/*
 * Routes the main screen's button taps by kind, with target always cast to MainActivity. Kinds 1
 * and 2 set AppConstant's background type, open BgsActivity and then make sure the image directory
 * exists. Kind 3 opens AlbumActivity, kind 4 opens a store listing, and kind 0 defers to the
 * activity's own start handler.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.adapter.AppConstant;
import app.adapter.BackgroundType;
import app.adapter.ErrorLogTask;

import com.mvltrapps.photoeditor.butterflyphotoframe.AlbumActivity;
import com.mvltrapps.photoeditor.butterflyphotoframe.BgsActivity;
import com.mvltrapps.photoeditor.butterflyphotoframe.MainActivity;

import java.io.File;

public final class MainClickListener implements View.OnClickListener {
    public final int kind ;
    public final Object target;

    public MainClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                try {
                    Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                    launchIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                    // Limiting the intent to the store app's package makes startActivity throw
                    // ActivityNotFoundException when that app is absent, and the first catch then
                    // opens the same URL without the package restriction.
                    launchIntent.setPackage("com.android.vending");
                    ((MainActivity) this.target).startActivity(launchIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // Play Store app missing: open the page in any viewer instead
                    ((MainActivity) this.target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                    return;
                } catch (Exception e2) {
                    new ErrorLogTask().execute("MainActivity-moreAppsBtnClick", e2.getLocalizedMessage());
                    return;
                }
            case 3:
                try {
                    ((MainActivity) this.target).startActivity(new Intent((MainActivity) this.target, AlbumActivity.class));
                    return;
                } catch (Exception e3) {
                    new ErrorLogTask().execute("MainActivity-albumBtnClick", e3.getLocalizedMessage());
                    return;
                }
            case 2:
                try {
                    // The background type set here, BGThird against BGFirst in kind 1, is the only
                    // difference between the two branches apart from the log tag.
                    AppConstant.Companion.setBackgroundType(BackgroundType.BGThird);
                    ((MainActivity) this.target).startActivity(new Intent((MainActivity) this.target, BgsActivity.class));
                    File file = new File(AppConstant.Companion.getImageDirectory());
                    // mkdirs also creates any missing parent directories; its result is not
                    // checked, and both paths return the same way.
                    if (!file.exists()) {
                        new File(AppConstant.Companion.getImageDirectory()).mkdirs();
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    new ErrorLogTask().execute("MainActivity-cropBtnClick", e4.getLocalizedMessage());
                    return;
                }
            case 1:
                try {
                    AppConstant.Companion.setBackgroundType(BackgroundType.BGFirst);
                    ((MainActivity) this.target).startActivity(new Intent((MainActivity) this.target, BgsActivity.class));
                    File file2 = new File(AppConstant.Companion.getImageDirectory());
                    if (!file2.exists()) {
                        new File(AppConstant.Companion.getImageDirectory()).mkdirs();
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    new ErrorLogTask().execute("MainActivity-frameBtnClick", e5.getLocalizedMessage());
                    return;
                }
            // This branch has no try, so an exception from onStartButtonClick propagates out of
            // onClick.
            case 0:
                ((MainActivity) this.target).onStartButtonClick();
                return;
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }
}
