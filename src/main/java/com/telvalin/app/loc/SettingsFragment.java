/*
 * Builds the settings screen from R.xml.settings, sends clicks on the purchase preference to
 * PurchaseClickListener, and shows a fixed version string.
 */
package com.telvalin.app.loc;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.telvalin.app.loc.c.DialogUtils;

public class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.settings);

        Preference purchase = findPreference("SETTING_PURCHASE");
        purchase.setOnPreferenceClickListener(new PurchaseClickListener(this));

        // Once the pro purchase is recorded, the preference shows a purchased summary and is
        // disabled, so its click listener cannot fire.
        if (DialogUtils.isProPurchased(this.getContext())) {
            purchase.setSummary(R.string.pro_version_purchased_summary);
            purchase.setEnabled(false);
        }

        Preference version = findPreference("SETTING_VERSION");
        version.setSummary("1.6.3");
    }
}
