/*
 * Drives the greeting screens from the main screen and checks what they show or start.
 * categories() goes through Screens.start and the start button, and greetings() then taps the tile
 * of a named category. Cards are told apart by the colour at the centre of their bitmap, which is
 * compared with the same pixel of the file under stubs/data/greetings. Shares are read back from
 * the intent the click started, from packages registered with the shadow package manager, and from
 * the form posts that AppServer kept.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import app.adapter.AppConstant;

@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {

    /**
     * Starts from a fresh SplashActivity on each call and returns the GreetingCategoryActivity
     * that the start button opens; Screens.next throws a NullPointerException if the button
     * started nothing.
     */
    private static GreetingCategoryActivity categories() throws Exception {
        MainActivity main = (MainActivity) Screens.start();
        main.findViewById(R.id.start).performClick();
        return Screens.next(main);
    }

    private static GreetingActivity greetings(String category) throws Exception {
        GreetingCategoryActivity categories = categories();
        RecyclerView tiles = categories.findViewById(R.id.list);
        // Tile i is matched with entry i of getGreetingCategories(), so this relies on the adapter
        // laying out the tiles in that list's order; a category with no tile starts nothing, and
        // Screens.next then fails.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (AppConstant.Companion.getGreetingCategories().get(i).category.equals(category)) {
                tiles.getChildAt(i).performClick();
            }
        }
        return Screens.next(categories);
    }

    // The number and the centre colour of the page's card as shown.
    private static String page(GreetingActivity greeting, int position) {
        // The tag is the one FragmentPagerAdapter gives a page, made of the pager id and the
        // position, so the pager must already have created that page; otherwise findFragmentByTag
        // gives null and getView throws.
        View page = greeting.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
        ImageView card = page.findViewById(R.id.greeting);
        android.graphics.Bitmap bitmap = ((BitmapDrawable) card.getDrawable()).getBitmap();
        // Example: the first love page gives its sno text "# 1", a space and the centre pixel as
        // ARGB hex; the tests compare that with colour() of love1.png.
        return ((TextView) page.findViewById(R.id.sno)).getText() + " " + Integer.toHexString(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    private static String colour(String file) {
        // The path is relative to the working directory, so the test must run from the project
        // root; decodeFile gives null for a missing file, and the next line then throws.
        android.graphics.Bitmap bitmap = BitmapFactory.decodeFile("stubs/data/greetings/" + file);
        return Integer.toHexString(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    /**
     * Settling before the read lets the click's background work and posted steps finish; null
     * comes back when the click started no activity, as when the target app is not installed.
     */
    private static Intent share(GreetingActivity greeting, int button) throws Exception {
        greeting.findViewById(button).performClick();
        Screens.settle();
        return shadowOf(greeting).getNextStartedActivity();
    }

    private static void install(GreetingActivity greeting, String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        // Only the package name is registered, and that is enough for the matching share button to
        // start its intent afterwards.
        shadowOf(greeting.getPackageManager()).installPackage(app);
    }

    @Test
    public void aCategoryTileOpensItsGreetingsOnlyWhenLoaded() throws Exception {
        GreetingCategoryActivity categories = categories();
        RecyclerView tiles = categories.findViewById(R.id.list);
        // There are three tiles, one per category folder that AppServer lists.
        assertEquals(3, tiles.getAdapter().getItemCount());
        Screens.settle();
        // Settling first lets tile 0's image finish loading, so its ImageView then holds a
        // BitmapDrawable.
        assertTrue(((ImageView) tiles.getChildAt(0).findViewById(R.id.bgimg)).getDrawable() instanceof BitmapDrawable);

        // Tile 1 is love because the categories arrive sorted by folder name.
        tiles.getChildAt(1).performClick();
        assertEquals("love", AppConstant.Companion.getCategory());
        assertEquals(GreetingActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());

        // Emptying the card list after the screen opened shows that the tile checks the cards at
        // click time: the tile then starts nothing and toasts nodata1.
        AppConstant.Companion.setGreetingCards(new ArrayList<>());
        tiles.getChildAt(2).performClick();
        assertNull(shadowOf(categories).getNextStartedActivity());
        assertEquals(categories.getString(R.string.nodata1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesShowTheCategorysCardsInTurn() throws Exception {
        GreetingActivity greeting = greetings("love");
        // love holds two cards, so the pager has two pages.
        assertEquals(2, greeting.getViewPager().getAdapter().getCount());
        assertEquals("# 1 " + colour("love/love1.png"), page(greeting, 0));
        assertEquals("# 2 " + colour("love/love2.png"), page(greeting, 1));

        // next and prev each move the pager by one page.
        greeting.findViewById(R.id.next).performClick();
        assertEquals(1, greeting.getViewPager().getCurrentItem());
        greeting.findViewById(R.id.prev).performClick();
        assertEquals(0, greeting.getViewPager().getCurrentItem());
    }

    @Test
    public void sharesGoToTheirTargetsWithTheCard() throws Exception {
        GreetingActivity greeting = greetings("morning");
        // Moving to page 1 makes morning2.png the card that every share below sends.
        greeting.findViewById(R.id.next).performClick();
        Screens.settle();

        // No target package is installed yet, so none of the three buttons starts an activity;
        // each shows a toast, and the last toast is the one for R.id.instagram.
        for (int button : new int[]{R.id.whatsapp, R.id.facebook, R.id.instagram}) {
            assertNull(share(greeting, button));
        }
        assertEquals("Instagram is not installed in your mobile.", ShadowToast.getTextOfLatestToast());

        install(greeting, "com.whatsapp");
        Intent whatsapp = share(greeting, R.id.whatsapp);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        Uri card = whatsapp.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", card.getScheme());
        // The card is written to temp.jpg in external storage byte for byte, as it was served,
        // despite the jpg name, and it is shared through a content Uri rather than the file path.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/greetings/morning/morning2.png")),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "temp.jpg").toPath()));
        // Each share also posts its type, the category and the store link to /share.php; lastPost
        // reads the newest post to that path.
        assertEquals("Whatsapp", Screens.lastPost("/share.php").get("sharingtype"));
        assertEquals("morning", Screens.lastPost("/share.php").get("category"));
        String store = "https://play.google.com/store/apps/details?id=" + greeting.getPackageName();
        // The text is a fixed recommendation line followed by the store link built from the
        // package name.
        assertEquals("\n Let me recommend you this application\n" + store + "\n", whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(store, Screens.lastPost("/share.php").get("appurl"));

        install(greeting, "com.facebook.katana");
        Intent facebook = share(greeting, R.id.facebook);
        assertEquals("com.facebook.katana", facebook.getPackage());
        // This target instead gets the card's image URL on the first line of its text.
        assertTrue(facebook.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://apps.example/files/greetings/morning/morning2.png\n"));
        assertEquals("Facebook", Screens.lastPost("/share.php").get("sharingtype"));

        install(greeting, "com.instagram.android");
        assertEquals("com.instagram.android", share(greeting, R.id.instagram).getPackage());
        assertEquals("Instagram", Screens.lastPost("/share.php").get("sharingtype"));

        // The mail button and the last button need no installed package: mail goes through the
        // mailto: data, and the last intent has no package, so any app can take it; both reuse the
        // same content Uri.
        Intent gmail = share(greeting, R.id.gmail);
        assertEquals("mailto:", gmail.getDataString());
        assertEquals(card, gmail.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Gmail", Screens.lastPost("/share.php").get("sharingtype"));

        Intent more = share(greeting, R.id.more);
        assertNull(more.getPackage());
        assertEquals(card, more.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("More Share", Screens.lastPost("/share.php").get("sharingtype"));

        // a card that the server cannot hand over is not shared
        AppConstant.Companion.getGreetingCards().get(1).thumbUrl += ".missing";
        assertNull(share(greeting, R.id.more));
    }

    @Test
    public void backShowsTheInterstitialThatClosesTheScreen() throws Exception {
        GreetingActivity greeting = greetings("birthday");
        // The ad is already loaded as soon as the screen opens.
        assertTrue(greeting.interstitialAd.isLoaded());

        // Back shows the ad; showing it calls onAdClosed, and the activity then finishes.
        greeting.onBackPressed();
        assertFalse(greeting.interstitialAd.isLoaded());
        assertTrue(greeting.isFinishing());
    }
}
