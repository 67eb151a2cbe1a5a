package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

/**
 * Stand-in for Firebase Remote Config (Firebase is not part of this build). fetch() reads the
 * values from stubs/remote-config.properties, or from the file that the setting remoteconfig.file
 * names; activateFetched() makes them the values that getString answers.
 */
public final class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private final Properties fetched = new Properties();
    private final Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> fetch() {
        try (Reader in = new FileReader(System.getProperty("remoteconfig.file", "stubs/remote-config.properties"))) {
            fetched.clear();
            fetched.load(in);
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * This always returns true, even when nothing new was fetched; Firebase returns false when no
     * fetched config is waiting to be activated.
     */
    public boolean activateFetched() {
        active.clear();
        active.putAll(fetched);
        return true;
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
