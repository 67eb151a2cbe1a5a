/*
 * Builds the home screen: five buttons routed by kind to MainClickListener, a horizontal apps
 * strip, a rate prompt from the second launch on, and a remote config fetch whose result goes to
 * ConfigFetchListener. Every dialog goes through showDialog, which fills a Ref holder so that
 * button listeners made before the dialog exists can reach it later. Back asks before leaving
 * instead of closing at once.
 */
package com.mvltrapps.photoeditor.butterflyphotoframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AppConstant;
import app.adapter.Apps1Adapter;
import app.adapter.ConfigFetchListener;
import app.adapter.DismissClickListener;
import app.adapter.ExitConfirmListener;
import app.adapter.MainAppClickHandler;
import app.adapter.UpdateClickListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlin.jvm.internal.Ref;
import unnamed.MainClickListener;
import unnamed.RateDialogClickListener;

public class MainActivity extends Activity {

    public interface AppClickListener {
    }

    public FirebaseRemoteConfig remoteConfig;

    /**
     * Static accessor for the config fetched in onCreate; it is null until onCreate has run.
     */
    public static FirebaseRemoteConfig getRemoteConfig(MainActivity activity) {
        return activity.remoteConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // start, frame, crop, album and more apps are kinds 0 to 4
        int[] buttons = {R.id.start, R.id.frame, R.id.crop, R.id.album, R.id.moreapps};
        // kind is the index in buttons, so the array's order decides each button's action.
        for (int kind = 0; kind < buttons.length; kind++) {
            findViewById(buttons[kind]).setOnClickListener(new MainClickListener(kind, this));
        }
        RecyclerView apps = findViewById(R.id.apps);
        apps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        apps.setAdapter(new Apps1Adapter(this, new MainAppClickHandler(this)));

        SharedPreferences prefs = AppConstant.Companion.getPrefs();
        // This read comes before the write below: on the first run the missing key gives true, and
        // on every later run the stored false is read.
        AppConstant.Companion.setFirstLaunch(prefs.getBoolean("firstlaunch", true));
        // apply updates the in-memory preferences at once and writes to disk later.
        prefs.edit().putBoolean("firstlaunch", false).apply();
        // The rate prompt shows on every launch except the first.
        if (!AppConstant.Companion.getFirstLaunch()) {
            Ref.ObjectRef<AlertDialog> dialog = new Ref.ObjectRef<>();
            showDialog(dialog, R.string.rate_message, R.string.rate, new RateDialogClickListener(1, this), new RateDialogClickListener(0, dialog));
        }

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The fetch runs asynchronously, and onCreate returns before the listener is called.
        remoteConfig.fetch().addOnCompleteListener(new ConfigFetchListener(this));
    }

    public void onStartButtonClick() {
        startActivity(new Intent(this, GreetingCategoryActivity.class));
    }

    /**
     * Same dialog as the rate prompt, with the update texts; the Ref lets both listeners reach the
     * dialog once it shows.
     */
    public void showUpdateDialog() {
        Ref.ObjectRef<AlertDialog> dialog = new Ref.ObjectRef<>();
        showDialog(dialog, R.string.update_message, R.string.update, new UpdateClickListener(this, dialog), new DismissClickListener(dialog));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; leaving goes through the
        // exit dialog.
        Ref.ObjectRef<AlertDialog> dialog = new Ref.ObjectRef<>();
        showDialog(dialog, R.string.exit_message, R.string.yes, new ExitConfirmListener(this, dialog), new DismissClickListener(dialog));
    }

    // Shows a message with a yes button and a "later" button; the ref holds the dialog for their listeners.
    private void showDialog(Ref.ObjectRef<AlertDialog> dialog, int message, int yes, View.OnClickListener yesListener, View.OnClickListener laterListener) {
        View view = getLayoutInflater().inflate(R.layout.dialog, null);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        Button yesButton = view.findViewById(R.id.yes);
        yesButton.setText(yes);
        yesButton.setOnClickListener(yesListener);
        view.findViewById(R.id.no).setOnClickListener(laterListener);
        // show builds and displays the dialog, and it is stored only now, after the listeners were
        // made, so they must read the Ref when clicked, not when built.
        dialog.element = new AlertDialog.Builder(this).setView(view).show();
    }
}
