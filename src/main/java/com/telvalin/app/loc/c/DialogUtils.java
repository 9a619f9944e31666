/*
 * Static helpers: a progress dialog showing the loading message, a cache file name built from the
 * app name, and a check of the stored purchase preference.
 */
package com.telvalin.app.loc.c;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telvalin.app.loc.R;

public class DialogUtils {

    public static ProgressDialog createProgressDialog(Context context, boolean cancellable){
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(context.getApplicationContext().getResources().getString(R.string.loading));
        progress.setCancelable(cancellable); // allow dismiss by back only if cancellable
        progress.setCanceledOnTouchOutside(cancellable); // allow dismiss by tapping outside of the dialog only if cancellable

        return progress;
    }

    public static String getCacheFileName(Context context){
        // Spaces are replaced after the suffix is added, so an app name of "My App" yields
        // "My_App_CACHE.mp3".
        return (context.getResources().getString(R.string.app_name) + "_CACHE.mp3").replace(' ', '_');
    }

    public static boolean isProPurchased(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        // True only when the stored SETTING_PURCHASE string equals this fixed value exactly;
        // SettingsFragment uses the same key for its purchase preference.
        return sharedPref.getString("SETTING_PURCHASE", "").equals("1844608640580771697021676197545229761820454040974630010");
    }
}
