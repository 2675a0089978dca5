package com.ralvanix.cashcalculator;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * Holds the number format list preference.
 */
public final class NumberFormatListener implements Preference.OnPreferenceChangeListener {

    public final ListPreference preference;

    /**
     * Stores the given list preference; the field is final and never reassigned.
     */
    public NumberFormatListener(ListPreference preference) {
        this.preference = preference;
    }

    /**
     * Shows the picked entry as the summary and lets it be saved.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        this.preference.setSummary(newValue.toString());
        return true;
    }
}
