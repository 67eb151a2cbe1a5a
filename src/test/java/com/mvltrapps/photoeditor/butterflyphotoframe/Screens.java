/*
 * Walks the app screen by screen. start() reaches the first screen after the splash, next() opens
 * whatever a screen started, and settle() pumps the main looper between steps. pick() and answer()
 * feed results back to startActivityForResult calls, and lastPost() reads what AppServer received.
 * serve() has to run before any screen is built, because the app's feeds and tasks need the server
 * and the inline executor.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import server.AppServer;

/**
 * Runs the app as a user does: from SplashActivity, each started screen opened in turn. Tasks run
 * at once on the thread that starts them, against the stand-in server.
 */
final class Screens {

    static Activity start() throws Exception {
        serve();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor moves the paused main looper's clock three seconds ahead and runs what falls
        // due, so the splash's delayed work, including the start of the next screen, has run
        // before next() reads it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(splash);
    }

    static void serve() throws Exception {
        // After its first successful call, AppServer.start returns at once, so calling serve on
        // every start costs little.
        AppServer.start();
        // AsyncTasks then run inline on the caller, so a task has finished, posts included, by the
        // time execute() returns, and get() does not block.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    // The last form post that the stand-in server got at the path.
    static Map<String, String> lastPost(String path) {
        // Searches from the newest post back, so when a path was posted several times the latest
        // post wins; the AssertionError fails the test instead of returning null.
        for (int i = AppServer.posts.size() - 1; i >= 0; i--) {
            if (AppServer.posts.get(i).get("path").equals(path)) {
                return AppServer.posts.get(i);
            }
        }
        throw new AssertionError("no post to " + path);
    }

    // Opens the screen that the activity started last.
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        // Consumes the started intent; if the activity started nothing, the intent is null and the
        // next line throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // The screen is built with the same intent, so the extras set by the caller reach it, and
        // setup takes it through create, start and resume.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    // A picture file of one colour, as the gallery hands it over.
    static Uri picture(int color, int size) throws Exception {
        // Example: picture(0xFFFF0000, 4) gives a 4 by 4 opaque red PNG in a temp file, returned
        // as a file Uri.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    // Answers the activity's gallery request with the picture.
    static void pick(Activity activity, Uri picture) {
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!Intent.ACTION_GET_CONTENT.equals(gallery.getAction()) || !"image/*".equals(gallery.getType())) {
            throw new AssertionError("no gallery request: " + gallery);
        }
        // receiveResult matches the request by its intent and delivers RESULT_OK, with the picture
        // as the data Uri, to onActivityResult.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
    }

    // Gives the result of the screen that the activity started last.
    static void answer(Activity activity, int resultCode) {
        // No data intent is given, so the activity gets only the result code.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, null);
    }

    // Lets images load and posted work run.
    static void settle() throws InterruptedException {
        // Ten rounds of a 50 ms sleep and an idle give work on other threads, such as image loads,
        // about half a second to finish and post back to the main looper, and each idle runs what
        // they posted.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }
}
