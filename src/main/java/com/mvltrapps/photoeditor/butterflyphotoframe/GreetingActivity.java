/*
 * Shows the greeting cards of the chosen category in a swipe pager, with prev, next and share
 * buttons. onCreate narrows AppConstant's card list to that category and keeps the full list in
 * allCards; onDestroy puts the full list back. The pager and share code therefore see the narrowed
 * list only while this screen lives. Static helpers check whether a package is installed and build
 * a shareable URI for the saved card. Back shows the interstitial ad if it has loaded.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ActivityFinisher;
import app.adapter.AppConstant;
import app.adapter.FragmentSwitcherAdapter;
import app.adapter.GreetingItem;
import app.adapter.ShareActionHandler;
import c.c.b.a.a.InterstitialAd;
import unnamed.GreetingClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GreetingActivity extends FragmentActivity {

    public interface Callback {
    }

    public final Callback callback = new ShareActionHandler(this);
    public final InterstitialAd interstitialAd = new InterstitialAd();
    public ViewPager viewPager;
    // every card of the feed, given back to AppConstant when the screen closes
    public List<GreetingItem> allCards;

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * becomes false.
     */
    public static boolean checkAppInstalled(GreetingActivity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // The card that ImageDownloadTask saved, as a URI that other apps may read.
    public static Uri getUriFor(GreetingActivity activity) {
        // The authority is the package name plus .fileprovider, and it must match a FileProvider
        // declared for the app, or getUriForFile throws.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
    }

    public Callback getCallback() {
        return callback;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting);
        // The pager and the shares read greetingCards: it holds the chosen category's cards here.
        allCards = AppConstant.Companion.getGreetingCards();
        List<GreetingItem> cards = new ArrayList<>();
        for (GreetingItem card : allCards) {
            // Example: with ten cards, three of them in the chosen category, the pager gets those
            // three.
            if (card.category.equals(AppConstant.Companion.getCategory())) {
                cards.add(card);
            }
        }
        AppConstant.Companion.setGreetingCards(cards);
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentSwitcherAdapter(getSupportFragmentManager()));
        // prev, next, then the share targets: kinds 0 to 6
        int[] buttons = {R.id.prev, R.id.next, R.id.whatsapp, R.id.gmail, R.id.facebook, R.id.instagram, R.id.more};
        for (int kind = 0; kind < buttons.length; kind++) {
            // kind is the index in buttons, so reordering the array changes what each button does.
            findViewById(buttons[kind]).setOnClickListener(new GreetingClickListener(kind, this));
        }
        interstitialAd.setAdListener(new ActivityFinisher(this));
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // While the ad shows, this method does not finish the screen; closing is left to the ad's
        // listener.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Without this, the next category would be filtered from this category's cards only and
        // would come up empty.
        AppConstant.Companion.setGreetingCards(allCards);
        super.onDestroy();
    }
}
