package com.ralvanix.cashcalculator;

import androidx.preference.ListPreference;

import prefs.PreferenceListener;

/**
 * Holds the number format list preference.
 */
public final class NumberFormatListener implements PreferenceListener {

    public final ListPreference preference;

    /**
     * Stores the given list preference; the field is final and never reassigned.
     */
    public NumberFormatListener(ListPreference preference) {
        this.preference = preference;
    }
}
