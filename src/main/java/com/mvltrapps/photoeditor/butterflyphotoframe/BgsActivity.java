/*
 * Lists the background files cached in the b folder as a two-column grid and lets a chosen row be
 * unlocked. onCreate stores the sorted paths in AppConstant before the adapter is built.
 * unlockBackground saves the unlock in shared preferences under a key built from position and
 * refreshes that row. An interstitial ad starts loading as the screen opens.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppConstant;
import app.adapter.BgAdapter;
import app.adapter.BgsAdListener;
import app.adapter.BgsCallback;
import app.adapter.FinishClickListener;
import c.c.b.a.a.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The backgrounds in cache/b, two a row.
 */
public class BgsActivity extends Activity {

    public interface BgSelectionListener {
    }

    public final InterstitialAd interstitialAd = new InterstitialAd();
    // the position that unlockBackground unlocks
    public int position;
    public RecyclerView list;

    public void unlockBackground() {
        // The key is bg plus the position, so position 3 gives bg3; position must already hold the
        // row to unlock and is 0 until set.
        AppConstant.Companion.getPrefs().edit().putBoolean("bg" + position, true).apply();
        // Rebinds only that row, so it shows its new state at once.
        list.getAdapter().notifyItemChanged(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bgs);
        // Sorted, so that each file keeps its position and its unlock key.
        List<String> paths = new ArrayList<>();
        File[] files = new File(getCacheDir(), "b").listFiles();
        // A missing b folder gives null, and the grid is then empty.
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        AppConstant.Companion.setBgPaths(paths);
        list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(new BgAdapter(this, new BgsCallback(this)));
        findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
        interstitialAd.setAdListener(new BgsAdListener(this));
        interstitialAd.loadAd();
    }
}
