/*
 * Checks the main screen that Screens.start reaches: where its buttons and app rows lead, which
 * dialogs it opens and what their buttons do. click() and dialog() read back what a step left
 * behind, either the started intent or the latest alert dialog, whose message view must show the
 * given string resource. Robolectric gives each test fresh shared preferences, so the first
 * Screens.start in a test is a first launch, and tests that need a second launch call it twice.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;

import app.adapter.AppConstant;
import app.adapter.BackgroundType;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=Example+Developer";

    /**
     * Returns null when the click started nothing; each call consumes the intent it returns.
     */
    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Fails the test if no dialog was shown or if its message differs, so callers use it both to
     * check the dialog and to get it.
     */
    private static AlertDialog dialog(int message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(message),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        MainActivity main = (MainActivity) Screens.start();

        assertEquals(GreetingCategoryActivity.class.getName(), click(main, R.id.start).getComponent().getClassName());
        // Both R.id.frame and R.id.crop open BgsActivity; they differ in the BackgroundType they
        // leave in AppConstant, BGFirst or BGThird, and the frame button also creates the image
        // directory.
        assertEquals(BgsActivity.class.getName(), click(main, R.id.frame).getComponent().getClassName());
        assertEquals(BackgroundType.BGFirst, AppConstant.Companion.getBackgroundType());
        assertTrue(new File(AppConstant.Companion.getImageDirectory()).isDirectory());
        assertEquals(BgsActivity.class.getName(), click(main, R.id.crop).getComponent().getClassName());
        assertEquals(BackgroundType.BGThird, AppConstant.Companion.getBackgroundType());
        assertEquals(AlbumActivity.class.getName(), click(main, R.id.album).getComponent().getClassName());
        // The developer page is sent to the store app's package, com.android.vending.
        Intent store = click(main, R.id.moreapps);
        assertEquals(DEVELOPER, store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void withoutTheStoreAppLinksOpenInAnyViewer() throws Exception {
        Screens.start();
        // Two starts make this a second launch, so the rate dialog opens as well.
        MainActivity main = (MainActivity) Screens.start();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves; only the browser registered above resolves https views, so the
        // store-package intent fails and the code falls back to one with no package.
        shadowOf(main.getApplication()).checkActivities(true);

        Intent viewer = click(main, R.id.moreapps);
        assertEquals(DEVELOPER, viewer.getDataString());
        assertNull(viewer.getPackage());
        // The rate dialog's yes falls back in the same way and also posts a log message to
        // /api/log.php.
        dialog(R.string.rate_message).findViewById(R.id.yes).performClick();
        viewer = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), viewer.getDataString());
        assertNull(viewer.getPackage());
        assertEquals("Rate it :http", Screens.lastPost("/api/log.php").get("message"));
    }

    @Test
    public void anAppRowOpensItsStorePageAndPostsTheOpen() throws Exception {
        MainActivity main = (MainActivity) Screens.start();
        RecyclerView apps = main.findViewById(R.id.apps);
        // There are three rows, one per line of the first apps feed.
        assertEquals(3, apps.getAdapter().getItemCount());
        assertEquals("Collage Maker", ((TextView) apps.getChildAt(0).findViewById(R.id.appname)).getText().toString());

        // Row 1 opens the store page of that row's app and posts the app's name to
        // /api/appopen.php.
        apps.getChildAt(1).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.stickers", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("Sticker Studio", Screens.lastPost("/api/appopen.php").get("appname"));
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        MainActivity main = (MainActivity) Screens.start();

        main.onBackPressed();
        AlertDialog exit = dialog(R.string.exit_message);
        // No only dismisses the dialog; the activity keeps running.
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        // A second back shows the dialog again, and yes then finishes the activity.
        main.onBackPressed();
        dialog(R.string.exit_message).findViewById(R.id.yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateDialogShowsFromTheSecondLaunch() throws Exception {
        Screens.start();
        // The first launch shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MainActivity main = (MainActivity) Screens.start();
        // Yes opens the app's own store page.
        dialog(R.string.rate_message).findViewById(R.id.yes).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), store.getDataString());
        // After yes, the latest dialog still carries the rate message, and its no dismisses it.
        AlertDialog rate = dialog(R.string.rate_message);
        rate.findViewById(R.id.no).performClick();
        assertFalse(rate.isShowing());
    }

    @Test
    public void updateDialogShowsOnlyForANewerVersion() throws Exception {
        File config = File.createTempFile("remote-config", ".properties");
        try {
            // A remote version of 1.0 equals the app version stored on start, so no update dialog
            // appears; the 1.5 written below is newer and makes one appear.
            Files.write(config.toPath(), "version=1.0\n".getBytes());
            // The FirebaseRemoteConfig used in these tests reads the file that this property names
            // on every fetch.
            System.setProperty("remoteconfig.file", config.getPath());
            Screens.start();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            Files.write(config.toPath(), "version=1.5\n".getBytes());
            MainActivity main = (MainActivity) Screens.start();
            AlertDialog update = dialog(R.string.update_message);
            update.findViewById(R.id.yes).performClick();
            assertFalse(update.isShowing());
            assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                    shadowOf(main).getNextStartedActivity().getDataString());
        } finally {
            // Clearing the property and deleting the file send later tests back to the default
            // config file.
            System.clearProperty("remoteconfig.file");
            config.delete();
        }
    }
}
