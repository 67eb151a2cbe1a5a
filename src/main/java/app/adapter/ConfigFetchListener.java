/*
 * Runs when a remote config fetch finishes. On success it activates the fetched values and reads
 * the "version" string. It then compares that value, as a float, with the version stored in the
 * shared preferences that AppConstant holds, and shows the activity's update dialog when the
 * remote value is higher. A failed task does nothing.
 */
package app.adapter;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mvltrapps.photoeditor.butterflyphotoframe.MainActivity;

public final class ConfigFetchListener implements OnCompleteListener<Void> {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {

            FirebaseRemoteConfig remoteConfig = MainActivity.getRemoteConfig(this.activity);
            if (remoteConfig != null) {
                // The fetched values become readable only after activateFetched, so the read below
                // sees the values from this fetch.
                remoteConfig.activateFetched();
            }

            remoteConfig = MainActivity.getRemoteConfig(this.activity);
            String version;
            if (remoteConfig != null) {
                version = remoteConfig.getString("version");
            } else {
                version = null;
            }
            // If the config is null, the version is null and the method throws
            // NullPointerException, which nothing here catches.
            if (version == null) {
                throw new NullPointerException();
            } else {
                // Both versions are compared as floats, so a remote "1.2" beats a stored "1.1" and
                // triggers the dialog, while equal values do not. Text that is not a number makes
                // parseFloat throw NumberFormatException.
                float remoteVersion = Float.parseFloat(version);
                SharedPreferences prefs = AppConstant.Companion.getPrefs();
                String storedVersion = prefs.getString("version", "");
                if (storedVersion == null) {
                    throw new NullPointerException();
                } else {
                    // A newer version is published: ask the user to update
                    if (remoteVersion > Float.parseFloat(storedVersion)) {
                        this.activity.showUpdateDialog();
                    }

                }
            }
        }
    }

    public ConfigFetchListener(MainActivity activity) {

        this.activity = activity;
    }
}
