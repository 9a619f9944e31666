/*
 * Handles a click on the purchase preference by passing the hosting activity and the string
 * "loc_pro" to MainActivity's billingProcessor. Returning true marks the click as handled.
 */
package com.telvalin.app.loc;

import android.support.v7.preference.Preference;

class PurchaseClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    PurchaseClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MainActivity.billingProcessor.a(this.fragment.getActivity(), "loc_pro");
        return true;
    }
}
