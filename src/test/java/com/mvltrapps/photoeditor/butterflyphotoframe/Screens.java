package com.mvltrapps.photoeditor.butterflyphotoframe;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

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
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(splash);
    }

    static void serve() throws Exception {
        AppServer.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    // The last form post that the stand-in server got at the path.
    static Map<String, String> lastPost(String path) {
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    // Lets images load and posted work run.
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }
}
