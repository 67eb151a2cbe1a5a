/*
 * Checks the state that the splash leaves after a first launch: MainActivity is the screen
 * reached, the three background images are in the cache folder b, and AppConstant's preferences
 * hold the package, the app name and the version.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.adapter.AppConstant;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsToMainWithBackgroundsCopiedAndKeysStored() throws Exception {
        Activity main = Screens.start();

        assertTrue(main instanceof MainActivity);
        for (String name : new String[]{"bg1.png", "bg2.png", "bg3.png"}) {
            assertTrue(name, new File(main.getCacheDir(), "b/" + name).isFile());
        }
        SharedPreferences prefs = AppConstant.Companion.getPrefs();
        assertEquals(main.getPackageName(), prefs.getString("package", ""));
        assertEquals("Photo Frames", prefs.getString("appname", ""));
        // The version is stored as a string, so it is parsed and compared exactly, with zero
        // tolerance.
        assertEquals(1.0f, Float.parseFloat(prefs.getString("version", "")), 0f);
    }
}
