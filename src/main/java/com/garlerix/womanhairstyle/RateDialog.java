package com.garlerix.womanhairstyle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks for a store rating once the app has been launched often enough over enough days, until the
 * user rates it or says no.
 */
class RateDialog {
    static final int LAUNCHES_UNTIL_PROMPT = 5;
    /**
     * 3 days is 3 * 24 * 60 * 60 * 1000 = 259200000 ms. The long type keeps the product long.
     */
    static final long DAYS_UNTIL_PROMPT = 3;

    final Context context;
    String title, message, rateText, laterText, noText;
    String storeUrl;
    String prefsName, dontShowKey, launchCountKey, firstLaunchKey;

    RateDialog(Context context) {
        this.context = context;
    }

    void setTexts(String title, String message, String rateText, String laterText, String noText) {
        this.title = title;
        this.message = message;
        this.rateText = rateText;
        this.laterText = laterText;
        this.noText = noText;
    }

    void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    void setPrefKeys(String prefsName, String dontShowKey, String launchCountKey, String firstLaunchKey) {
        this.prefsName = prefsName;
        this.dontShowKey = dontShowKey;
        this.launchCountKey = launchCountKey;
        this.firstLaunchKey = firstLaunchKey;
    }

    /**
     * Counts this launch in the editor and commits it; shows the dialog when due. packageName is
     * the app whose store page storeUrl opens.
     */
    void showIfNeeded(final Activity activity, final SharedPreferences.Editor editor, String packageName, long firstLaunchTime) {
        // The count is read from prefsName but written through editor. Unless editor belongs to
        // that same file, the count never grows.
        long launches = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(launchCountKey, 0) + 1;
        editor.putLong(launchCountKey, launches);
        // commit writes synchronously, so the next launch sees this count.
        editor.commit();
        // Both thresholds must be met, for example the 5th launch at least 3 days after
        // firstLaunchTime. This method never reads dontShowKey.
        if (launches < LAUNCHES_UNTIL_PROMPT
                || System.currentTimeMillis() < firstLaunchTime + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(rateText, (dialog, which) -> {
                    // Rate and No both set dontShowKey. Later sets nothing, so the dialog comes
                    // back on the next due launch.
                    editor.putBoolean(dontShowKey, true).commit();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                })
                .setNeutralButton(laterText, null)
                .setNegativeButton(noText, (dialog, which) -> editor.putBoolean(dontShowKey, true).commit())
                .show();
    }
}
