/*
 * Checks what the app exchanges with AppServer: the feeds that the splash loads into AppConstant
 * and the form posts that its tasks send. Each test first runs Screens.start, which starts the
 * server and makes AsyncTasks run inline. A task's post is therefore in AppServer.posts by the
 * time execute() returns, and lastPost can read it straight away.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.adapter.AppConstant;
import app.adapter.AppItem;
import app.adapter.AppOpenTask;
import app.adapter.AppsXmlDataParser;
import app.adapter.ErrorLogTask;
import app.adapter.FeedbackTask;
import app.adapter.GreetingItem;
import app.adapter.LogTask;
import app.adapter.ShareTask;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    @Test
    public void splashLoadsTheFeedsDownloadsNewFramesAndPostsTheView() throws Exception {
        // Puts a file with the first frame's name but different content into the frame cache
        // before launch, to show that the download skips names already present.
        File bgDir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b");
        bgDir.mkdirs();
        Files.write(new File(bgDir, "frame1.png").toPath(), "kept".getBytes());

        Screens.start();

        List<String> apps1 = new ArrayList<>();
        // Main apps come from the first apps feed, and each icon URL is the served files base
        // followed by icons/ and the icon file.
        for (AppItem app : AppConstant.Companion.getMainApps()) {
            apps1.add(app.name + " " + app.iconUrl);
        }
        assertEquals(Arrays.asList("Collage Maker https://apps.example/files/icons/app1.png",
                "Sticker Studio https://apps.example/files/icons/app2.png",
                "Card Designer https://apps.example/files/icons/app3.png"), apps1);
        // The second feed fills getPhotoApps, which holds two apps.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.filters",
                AppConstant.Companion.getPhotoApps().get(0).link);
        assertEquals(2, AppConstant.Companion.getPhotoApps().size());
        // a frame already in the cache is not fetched again
        assertEquals("kept", new String(Files.readAllBytes(new File(bgDir, "frame1.png").toPath())));
        // frame2 was absent before launch, so it was fetched and stored unchanged.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/frames/frame2.png")),
                Files.readAllBytes(new File(bgDir, "frame2.png").toPath()));
        List<String> cards = new ArrayList<>();
        // The cards come in AppServer's order, with the category folders sorted by name and the
        // files sorted within each; the files prefix is stripped to keep the expected list short.
        for (GreetingItem card : AppConstant.Companion.getGreetingCards()) {
            cards.add(card.category + " " + card.thumbUrl.replace("https://apps.example/files/greetings/", ""));
        }
        assertEquals(Arrays.asList("birthday birthday/birthday1.png", "birthday birthday/birthday2.png", "love love/love1.png",
                "love love/love2.png", "morning morning/morning1.png", "morning morning/morning2.png"), cards);
        List<String> tiles = new ArrayList<>();
        for (GreetingItem tile : AppConstant.Companion.getGreetingCategories()) {
            tiles.add(tile.category);
        }
        // The categories hold one entry per distinct category, in the order the cards arrived.
        assertEquals(Arrays.asList("birthday", "love", "morning"), tiles);

        Map<String, String> view = Screens.lastPost("/api/view.php");
        // appname joins the app name and its version in parentheses, using the values stored on
        // start.
        assertEquals("Photo Frames (1.0)", view.get("appname"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), view.get("packagename"));
        // On the first run installdate is today's date in year-month-day form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), view.get("installdate"));
        assertEquals(Build.BRAND, view.get("brand"));
        assertEquals(Build.MODEL, view.get("model"));
        // later runs send the date stored on the first
        AppConstant.Companion.getPrefs().edit().putString("installdate", "2000-01-31").commit();
        new AppsXmlDataParser().execute();
        assertEquals("2000-01-31", Screens.lastPost("/api/view.php").get("installdate"));
    }

    @Test
    public void feedbackPostsItsFieldsAndFailsWithoutAValue() throws Exception {
        Screens.start();

        // FeedbackTask takes a name and a feedback text, and its result tells whether it posted.
        assertEquals(true, new FeedbackTask().execute(new String[]{"Ann", "Nice frames"}).get());
        Map<String, String> post = Screens.lastPost("/api/feedback.php");
        assertEquals("Photo Frames (1.0)", post.get("appname"));
        assertEquals("Ann", post.get("name"));
        assertEquals("Nice frames", post.get("feedback"));
        assertEquals(Build.BRAND, post.get("brand"));
        assertEquals(Build.MODEL, post.get("model"));

        int posts = AppServer.posts.size();
        // With only one value the task returns false and posts nothing, as the unchanged post
        // count shows.
        assertEquals(false, new FeedbackTask().execute(new String[]{"Ann"}).get());
        assertEquals(posts, AppServer.posts.size());
    }

    @Test
    public void tokenShareAndLogTasksPostTheirFields() throws Exception {
        Screens.start();
        // sendRegistrationToServer reads the token from this preference key.
        AppConstant.Companion.getPrefs().edit().putString("token", "token-1").commit();

        new AppConstant().sendRegistrationToServer();
        Map<String, String> token = Screens.lastPost("/api/firebasetoken.php");
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), token.get("package"));
        assertEquals("token-1", token.get("token"));

        // logEvent sets the sharing type and setCategory sets the category that ShareTask then
        // posts; the posted appurl is the store link built from the package name.
        AppConstant.Companion.logEvent("Gmail");
        AppConstant.Companion.setCategory("love");
        assertEquals(true, new ShareTask().execute().get());
        Map<String, String> share = Screens.lastPost("/share.php");
        assertEquals("Gmail", share.get("sharingtype"));
        assertEquals("love", share.get("category"));
        assertEquals("https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName(), share.get("appurl"));

        // These tasks are not waited on with get(), yet the inline executor has finished their
        // posts before the checks run.
        new ErrorLogTask().execute("Where", "What");
        assertEquals("Where", Screens.lastPost("/api/errorlog.php").get("tag"));
        assertEquals("What", Screens.lastPost("/api/errorlog.php").get("message"));
        new LogTask().execute("Rate it :http");
        assertEquals("Rate it :http", Screens.lastPost("/api/log.php").get("message"));
        new AppOpenTask().execute("Collage Maker");
        assertEquals("Collage Maker", Screens.lastPost("/api/appopen.php").get("appname"));
    }
}
