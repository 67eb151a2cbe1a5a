/*
 * Handles taps on the greeting screen, with kind choosing the action and target always cast to
 * GreetingActivity. Kinds 0 and 1 step the activity's ViewPager back or forward one page. Kinds 2
 * to 6 share the card on the current page. They look the card up in AppConstant's greeting card
 * list by the pager's current index, then either pass its thumbUrl to a new ImageDownloadTask
 * built on the activity's callback or, for kind 4, hand the URL straight to that callback.
 * Failures in the share branches are sent to an ErrorLogTask instead of propagating.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import app.adapter.AppConstant;
import app.adapter.ErrorLogTask;
import app.adapter.GreetingItem;
import app.adapter.ImageDownloadTask;
import app.adapter.ShareActionHandler;

import com.mvltrapps.photoeditor.butterflyphotoframe.GreetingActivity;

import java.util.List;

public final class GreetingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 through 6 are handled, and any other value reaches the
     * default branch.
     */
    public final int kind ;
    /**
     * A target of another type throws ClassCastException on the first cast; the share branches
     * catch and log it, and the paging branches drop it.
     */
    public final Object target;

    public GreetingClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object o = this.target;
        GreetingActivity.Callback callback;
        switch (kind) {
            case 6:
                try {
                    AppConstant.Companion.logEvent("More Share");
                    callback = ((GreetingActivity) o).getCallback();
                    // AsyncTask runs the download off the UI thread, so this branch only starts it
                    // and returns; what is done with the image is left to the task and the
                    // callback.
                    AsyncTask<String, Void, Boolean> task = new ImageDownloadTask(callback);
                    List<GreetingItem> items = AppConstant.Companion.getGreetingCards();
                    // The pager's current index is used directly as the list index, so pages must
                    // follow the list order; page 2, for example, shares the third card's
                    // thumbUrl. An index past the end of the list throws
                    // IndexOutOfBoundsException, which the catch below logs.
                    task.execute(items.get(((GreetingActivity) this.target).getViewPager().getCurrentItem()).thumbUrl);
                    return;

                } catch (Exception e) {
                    new ErrorLogTask().execute("GreetingActivity-share click 1", e.getLocalizedMessage());
                }
                return;
            case 5:
                try {
                    // The install check runs first; when it fails, only a short toast is shown and
                    // nothing is logged.
                    if (GreetingActivity.checkAppInstalled((GreetingActivity) o, "com.instagram.android")) {
                        try {
                            AppConstant.Companion.logEvent("Instagram");
                            callback = ((GreetingActivity) this.target).getCallback();
                            AsyncTask<String, Void, Boolean> task = new ImageDownloadTask(callback);
                            List<GreetingItem> items = AppConstant.Companion.getGreetingCards();
                            task.execute(items.get(((GreetingActivity) this.target).getViewPager().getCurrentItem()).thumbUrl);
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            new ErrorLogTask().execute("GreetingAdapter - Instashare", String.valueOf(e2.getMessage()));
                            return;
                        }
                    }
                    Toast.makeText((GreetingActivity) o, "Instagram is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e3) {
                    new ErrorLogTask().execute("GreetingActivity-instagram click 1", e3.getLocalizedMessage());
                }
                return;
            case 4:
                try {
                    if (GreetingActivity.checkAppInstalled((GreetingActivity) o, "com.facebook.katana")) {
                        try {
                            AppConstant.Companion.logEvent("Facebook");
                            callback = ((GreetingActivity) this.target).getCallback();
                            List<GreetingItem> items = AppConstant.Companion.getGreetingCards();
                            // Unlike the other share kinds, no download task starts here; the URL
                            // goes straight to the callback, which must implement
                            // ShareActionHandler or the cast throws and the inner catch logs it.
                            String url = items.get(((GreetingActivity) this.target).getViewPager().getCurrentItem()).thumbUrl;
                            ((ShareActionHandler) callback).shareOnFacebook(url);
                            return;
                        } catch (Exception e4) {
                            e4.printStackTrace();
                            new ErrorLogTask().execute("GreetingAdapter - FBShare", String.valueOf(e4.getMessage()));
                            return;
                        }
                    }
                    Toast.makeText((GreetingActivity) o, "Facebook is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e5) {
                    new ErrorLogTask().execute("GreetingActivity-facebook click 1", e5.getLocalizedMessage());
                }
                return;
            case 3:
                try {
                    AppConstant.Companion.logEvent("Gmail");
                    // There is no install check in this branch, so the download starts whenever
                    // the card lookup succeeds.
                    callback = ((GreetingActivity) o).getCallback();
                    AsyncTask<String, Void, Boolean> task = new ImageDownloadTask(callback);
                    List<GreetingItem> items = AppConstant.Companion.getGreetingCards();
                    task.execute(items.get(((GreetingActivity) this.target).getViewPager().getCurrentItem()).thumbUrl);
                    return;
                } catch (Exception e6) {
                    new ErrorLogTask().execute("GreetingActivity-gmail click 1", e6.getLocalizedMessage());
                }
                return;
            case 2:
                try {
                    // A single try wraps this branch, so a failed share and a failed toast both
                    // log under the same tag.
                    if (GreetingActivity.checkAppInstalled((GreetingActivity) o, "com.whatsapp")) {
                        AppConstant.Companion.logEvent("Whatsapp");
                        callback = ((GreetingActivity) this.target).getCallback();
                        AsyncTask<String, Void, Boolean> task = new ImageDownloadTask(callback);
                        List<GreetingItem> items = AppConstant.Companion.getGreetingCards();
                        task.execute(items.get(((GreetingActivity) this.target).getViewPager().getCurrentItem()).thumbUrl);
                        return;
                    } else {
                        Toast.makeText((GreetingActivity) o, "Whatsapp is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e8) {
                    new ErrorLogTask().execute("GreetingActivity-whatsapp click 1", e8.getLocalizedMessage());
                }
                return;
            case 1:
                // Moves one page forward with smooth scrolling; from page 3 it asks for page 4.
                // Any exception is dropped without logging.
                try {
                    ((GreetingActivity) o).getViewPager().setCurrentItem(((GreetingActivity) this.target).getViewPager().getCurrentItem() + 1, true);
                    return;
                } catch (Exception e9) {
                    return;
                }
            case 0:
                // Moves one page back; on page 0 it asks for page -1.
                try {
                    ((GreetingActivity) o).getViewPager().setCurrentItem(((GreetingActivity) this.target).getViewPager().getCurrentItem() - 1, true);
                    return;
                } catch (Exception e10) {
                    return;
                }
            default:
                // throw null raises a NullPointerException, so any kind outside 0 to 6 fails the
                // click.
                throw null;
        }
    }
}
