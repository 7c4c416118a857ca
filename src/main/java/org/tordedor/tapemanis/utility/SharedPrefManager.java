/*
 * Reads the device's push token from the Firebase preference file.
 */
package org.tordedor.tapemanis.utility;

import android.content.Context;

import org.tordedor.tapemanis.config.ConfigFirebase;

/**
 * Reads the device's push token from the Firebase prefs.
 */
public class SharedPrefManager {

    private final Context context;

    private SharedPrefManager(Context context) {
        // Keeps only the application context, so an activity passed in is not held.
        this.context = context.getApplicationContext();
    }

    /**
     * Builds a new object on each call. The instances share nothing but the preference file.
     */
    public static SharedPrefManager getInstance(Context context) {
        return new SharedPrefManager(context);
    }

    public String getDeviceToken() {
        // null when no token has been stored yet.
        return context.getSharedPreferences(ConfigFirebase.SHARED_PREF, Context.MODE_PRIVATE)
                .getString(ConfigFirebase.TAG_TOKEN, null);
    }
}
