package com.garlerix.womanhairstyle;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Save settings, read from the default shared preferences.
 */
final class Prefs {
    static final String KEY_CUSTOM_FOLDER = "use_custom_save_folder";
    static final String KEY_SAVE_FOLDER = "save_folder";

    static boolean useCustomSaveFolder(Context context) {
        // False until the setting has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_CUSTOM_FOLDER, false);
    }

    /** The folder's path below the external storage root. */
    static String getSaveFolder(Context context) {
        // "WomanHairstyle" until a folder has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_SAVE_FOLDER, "WomanHairstyle");
    }
}
